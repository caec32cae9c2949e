/*
 * Builds the result screen from callbacks its fragment holds. The launch block sets the title, and
 * two observers write the BMI and body-fat figures with their category names into text views. A
 * third observer loads the banner once ads are permitted. All of them reach the views through the
 * fragment, so they work only while its view exists.
 */
package bmi.app.core.presentation.result

import android.widget.TextView
import androidx.lifecycle.Observer
import app.bmi.core.model.result.BfpResult
import app.bmi.core.model.result.BmiResult
import com.bmi.calculator.extensions.loadConsentedAd
import com.bmi.calculator.presentation.enterdata.BaseFragment
import com.zenvorix.bmicalculator.R
import com.zenvorix.bmicalculator.presentation.result.ResultFragment
import kotlinx.coroutines.CoroutineScope

abstract class BaseAdFragment(contentLayoutId: Int) : BaseFragment(contentLayoutId)

private fun ResultFragment.show(id: Int, text: String) {
    /**
     * requireView throws IllegalStateException when the fragment has no view, so this must run
     * between view creation and destruction.
     */
    requireView().findViewById<TextView>(id).text = text
}

/** Sets the screen up when it starts: its title. */
class ResultLaunchBlock(private val fragment: ResultFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.requireActivity().setTitle(R.string.result)
}

class BmiResultObserver(private val fragment: ResultFragment) : Observer<BmiResult> {
    override fun onChanged(result: BmiResult) {
        // The BigDecimal text keeps its two decimals, so 23.44 or 18.00 is shown as is.
        fragment.show(R.id.bmi_text, fragment.getString(R.string.bmi_value, result.bmi.toString()))
        fragment.show(R.id.bmi_category_text, fragment.getString(R.string.category_value, fragment.getString(result.category.title)))
    }
}

class ResultStateObserver(private val fragment: ResultFragment) : Observer<BfpResult> {
    override fun onChanged(result: BfpResult) {
        fragment.show(R.id.fat_text, fragment.getString(R.string.fat_value, result.bodyFat.toString()))
        fragment.show(R.id.fat_category_text, fragment.getString(R.string.category_value, fragment.getString(result.category.title)))
    }
}

class ResultEventObserver(private val fragment: ResultFragment) : Observer<Boolean> {
    override fun onChanged(permitted: Boolean) {
        // A false value leaves any ad already loaded in place.
        if (permitted) fragment.adView.loadConsentedAd()
    }
}
