/*
 * Sets up the settings screen. The launch block links each row's click to the view model and shows
 * the current theme and units as they change. One observer shows or hides the ads settings row,
 * and another loads the banner when ads are permitted. Row clicks open no dialog here; they post
 * one-shot events for a handler to act on.
 */
package bmi.app.core.presentation.settings

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.bmi.core.model.common.Event
import com.bmi.calculator.extensions.loadConsentedAd
import com.bmi.calculator.presentation.enterdata.BaseFragment
import com.zenvorix.bmicalculator.R
import com.zenvorix.bmicalculator.presentation.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope

abstract class BaseSettingsFragment(contentLayoutId: Int) : BaseFragment(contentLayoutId)

/** Wires the rows to the view model and shows their current values. */
class SettingsLaunchBlock(private val fragment: SettingsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val view = fragment.requireView()
        val viewModel = fragment.viewModel
        val owner = fragment.viewLifecycleOwner
        fragment.requireActivity().setTitle(R.string.settings)
        // A new Event on every click, so the same row can be handled again after earlier events
        // were consumed.
        view.findViewById<View>(R.id.theme_row).setOnClickListener { viewModel.themeEvent.value = Event(Unit) }
        view.findViewById<View>(R.id.unit_of_weight_row).setOnClickListener { viewModel.unitOfWeightEvent.value = Event(Unit) }
        view.findViewById<View>(R.id.unit_of_height_row).setOnClickListener { viewModel.unitOfHeightEvent.value = Event(Unit) }
        view.findViewById<View>(R.id.ads_settings_row).setOnClickListener { viewModel.openAdsSettings() }
        // Observing with the view's lifecycle owner stops these updates when the view is
        // destroyed.
        viewModel.currentTheme.observe(owner) { view.findViewById<TextView>(R.id.theme_value).setText(it.title) }
        viewModel.currentUnitOfWeight.observe(owner) { view.findViewById<TextView>(R.id.unit_of_weight_value).setText(it.title) }
        viewModel.currentUnitOfHeight.observe(owner) { view.findViewById<TextView>(R.id.unit_of_height_value).setText(it.title) }
    }
}

/** Shows the ads settings row where it is needed. */
class UiStateObserver(private val fragment: SettingsFragment) : Observer<Boolean> {
    override fun onChanged(needed: Boolean) {
        // GONE also frees the row's space, unlike INVISIBLE.
        fragment.requireView().findViewById<View>(R.id.ads_settings_row).visibility = if (needed) View.VISIBLE else View.GONE
    }
}

class SettingsStateObserver(private val fragment: SettingsFragment) : Observer<Boolean> {
    override fun onChanged(permitted: Boolean) {
        if (permitted) fragment.adView.loadConsentedAd()
    }
}
