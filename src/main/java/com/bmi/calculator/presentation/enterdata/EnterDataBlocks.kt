/*
 * Runs the data entry screen. The launch block shows the saved gender and wires the result and
 * settings buttons. The view model blocks load the age, follow the units of weight and height and
 * the ad permission, and compute the BMI from the saved profile, pushing each result into
 * LiveData. The observers write those values into the views, and the handler loads the banner when
 * ads are permitted. Entered values are converted to kilograms and centimetres with the units the
 * view model last received, then saved.
 */
package com.bmi.calculator.presentation.enterdata

import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.bmi.core.model.common.Event
import app.bmi.core.model.result.BmiResult
import app.bmi.core.model.units.UnitOfHeight
import app.bmi.core.model.units.UnitOfWeight
import app.bmi.core.util.dataOrDefault
import com.bmi.calculator.extensions.loadConsentedAd
import com.bmi.calculator.model.bmi.BmiCategory
import com.zenvorix.bmicalculator.R
import com.zenvorix.bmicalculator.presentation.enterdata.EnterDataFragment
import com.zenvorix.bmicalculator.presentation.enterdata.EnterDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Gives null for an empty field or text that isn't a number, so that field's save is skipped and
 * its stored value stays.
 */
private fun EditText.number() = text.toString().toFloatOrNull()

/**
 * Started with the screen: shows the saved gender; the result button saves what the user entered, in
 * the current units, and goes to the result; the settings button goes to the settings.
 */
class EnterDataLaunchBlock(private val fragment: EnterDataFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val view = fragment.requireView()
        val viewModel = fragment.viewModel
        val gender = view.findViewById<RadioGroup>(R.id.gender)
        fragment.requireActivity().setTitle(R.string.app_name)
        // The stored gender is male unless a female was saved, so a fresh install starts with male
        // checked.
        gender.check(if (viewModel.getGenderUseCase(Unit)) R.id.male else R.id.female)
        view.findViewById<View>(R.id.result_button).setOnClickListener {
            // Launched in the view's lifecycle scope, so leaving the screen cancels saves not yet
            // done.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // Example: 132.28 typed with LB chosen is stored as 132.28 × 0.45359237 ≈ 60 kg.
                view.findViewById<EditText>(R.id.weight_input).number()?.let { viewModel.setWeightUseCase(viewModel.unitOfWeight.toKilograms(it)) }
                view.findViewById<EditText>(R.id.height_input).number()?.let { viewModel.setHeightUseCase(viewModel.unitOfHeight.toCentimetres(it)) }
                view.findViewById<EditText>(R.id.age_input).number()?.let {
                    // The age is parsed as a Float and cut to an Int, so 30.7 is saved as 30;
                    // ageValue then puts the cut value back in the field.
                    viewModel.setAgeUseCase(it.toInt())
                    viewModel.ageValue.value = it.toInt()
                }
                // With no radio checked the id is -1, which saves as female.
                viewModel.setGenderUseCase(gender.checkedRadioButtonId == R.id.male)
                // Navigation follows the saves in the same coroutine, and each setter updates the
                // store in memory at once, so the result screen reads the new values.
                Navigation.findNavController(view).navigate(R.id.to_result)
            }
        }
        view.findViewById<View>(R.id.settings_button).setOnClickListener { Navigation.findNavController(view).navigate(R.id.to_settings) }
    }
}

/** The view model's start: the saved age. */
class LoadAgeBlock(private val viewModel: EnterDataViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Before any age is saved this is the store's default, 30.
        viewModel.ageValue.value = viewModel.getAgeUseCase(Unit)
    }
}

/** Follows the unit of weight; each change shows the weight again. */
class ObserveUnitOfWeightBlock(private val viewModel: EnterDataViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * collect never completes, since the store flow never ends, so this block runs until its scope
     * is cancelled. The store flow emits at once, so the unit is set at start.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.observeCurrentUnitOfWeightUseCase(Unit).collect {
        // A failed read falls back to KG.
        viewModel.unitOfWeight = it.dataOrDefault(UnitOfWeight.KG)
        // A fresh Event each time, so the weight is shown again once per unit change.
        viewModel.weightResult.value = Event(Unit)
    }
}

/** Follows the unit of height; each change shows the height again. */
class ObserveUnitOfHeightBlock(private val viewModel: EnterDataViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.observeCurrentUnitOfHeightUseCase(Unit).collect {
        viewModel.unitOfHeight = it.dataOrDefault(UnitOfHeight.CM)
        viewModel.heightResult.value = Event(Unit)
    }
}

/** Follows the permission to load ads: the ad is loading until it is given. */
class ObserveAdPermissionBlock(private val viewModel: EnterDataViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.observePermissionToLoadAdUseCase(Unit).collect {
        val permitted = it.dataOrDefault(false)
        // The loading view shows while ads are not permitted and hides once they are.
        viewModel.isLoadingAd.value = !permitted
        // Wrapped in an Event so the permission reaches its handler once per emission; the use
        // case already drops repeated values.
        viewModel.permissionEvent.value = Event(permitted)
    }
}

/** The BMI and its category for the saved data. */
class CalculateBmiBlock(private val viewModel: EnterDataViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // of runs outside resourceOf, so an exception it throws, such as NumberFormatException for
        // a zero height, propagates from the block.
        val result = BmiResult.of(viewModel.getWeightUseCase(Unit), viewModel.getHeightUseCase(Unit), viewModel.getAgeUseCase(Unit), viewModel.getGenderUseCase(Unit))
        viewModel.bmiResult.value = result
        // The category is posted on its own, for BmiCategoryObserver.
        viewModel.bmiCategory.value = result.category
    }
}

class BmiResultObserver(private val fragment: EnterDataFragment) : Observer<BmiResult> {
    override fun onChanged(result: BmiResult) {
        fragment.requireView().findViewById<TextView>(R.id.bmi_text).text = fragment.getString(R.string.bmi_value, result.bmi.toString())
    }
}

class BmiCategoryObserver(private val fragment: EnterDataFragment) : Observer<BmiCategory> {
    override fun onChanged(category: BmiCategory) {
        fragment.requireView().findViewById<TextView>(R.id.bmi_category_text).text = fragment.getString(R.string.category_value, fragment.getString(category.title))
    }
}

class AgeObserver(private val fragment: EnterDataFragment) : Observer<Int> {
    override fun onChanged(age: Int) {
        // Rewrites the field, so a typed 30.7 becomes 30 once the save posts the value.
        fragment.requireView().findViewById<EditText>(R.id.age_input).setText(age.toString())
    }
}

class LoadingAdObserver(private val fragment: EnterDataFragment) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        fragment.requireView().findViewById<View>(R.id.ad_loading).visibility = if (loading) View.VISIBLE else View.GONE
    }
}

class AdPermissionHandler(private val fragment: EnterDataFragment) : (Boolean) -> Unit {
    override fun invoke(permitted: Boolean) {
        // Nothing happens on false; each true delivered loads the ad again.
        if (permitted) fragment.adView.loadConsentedAd()
    }
}
