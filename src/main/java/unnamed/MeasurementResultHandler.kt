/*
 * Fills a weight or height field and its unit label from the stored value, converting from
 * kilograms or centimetres into the unit the view model currently holds. The work runs in the
 * fragment's view lifecycle scope, so it stops if the view is destroyed; it must be invoked only
 * once the fragment has a view.
 */
package unnamed

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zenvorix.bmicalculator.R
import com.zenvorix.bmicalculator.presentation.enterdata.EnterDataFragment
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch

/** Shows the saved weight (0) or height (1) in the current unit. */
class MeasurementResultHandler(private val which: Int, private val fragment: EnterDataFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val viewModel = fragment.viewModel
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val view = fragment.requireView()
            // which == 0 selects weight; every other value, not only 1, selects height.
            val (value, title) = if (which == 0) {
                viewModel.unitOfWeight.fromKilograms(viewModel.getWeightUseCase(Unit)) to viewModel.unitOfWeight.title
            } else {
                viewModel.unitOfHeight.fromCentimetres(viewModel.getHeightUseCase(Unit)) to viewModel.unitOfHeight.title
            }
            // Going through the float's decimal string keeps its shortest form, so 132.277 becomes
            // 132.3; HALF_EVEN sends an exact tie such as 60.05 down to 60.0.
            val shown = BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_EVEN).toPlainString()
            view.findViewById<EditText>(if (which == 0) R.id.weight_input else R.id.height_input).setText(shown)
            view.findViewById<TextView>(if (which == 0) R.id.weight_unit else R.id.height_unit).setText(title)
        }
    }
}
