/*
 * Handles a settings row's event by showing a list dialog of the matching choices and saving the
 * one picked. The choices come from the view model's LiveData, read once as a flow. The pick goes
 * to the view model's setter and is also written straight into the row's value text.
 */
package callbacks

import android.app.AlertDialog
import android.widget.TextView
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.bmi.core.model.theme.Theme
import app.bmi.core.model.units.UnitOfHeight
import app.bmi.core.model.units.UnitOfWeight
import com.zenvorix.bmicalculator.R
import com.zenvorix.bmicalculator.presentation.settings.SettingsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Offers the available themes (0), units of weight (1) or units of height (2) and saves the pick. */
class SettingsEventHandler(private val type: Int, private val fragment: SettingsFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val viewModel = fragment.viewModel
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Any type other than 0 or 1 falls to the height branch.
            when (type) {
                // asFlow().first() suspends until the LiveData holds a value, so the dialog waits
                // for the list.
                0 -> choose(R.string.theme, R.id.theme_value, viewModel.availableThemes.asFlow().first(), Theme::title, viewModel::setTheme)
                1 -> choose(R.string.unit_of_weight, R.id.unit_of_weight_value, viewModel.availableUnitsOfWeight.asFlow().first(), UnitOfWeight::title, viewModel::setUnitOfWeight)
                else -> choose(R.string.unit_of_height, R.id.unit_of_height_value, viewModel.availableUnitsOfHeight.asFlow().first(), UnitOfHeight::title, viewModel::setUnitOfHeight)
            }
        }
    }

    private fun <T> choose(title: Int, valueView: Int, items: List<T>, name: (T) -> Int, pick: (T) -> Unit) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setItems(items.map { fragment.getString(name(it)) }.toTypedArray()) { _, which ->
                pick(items[which])
                // The picked item and its label come from the same index, because the labels were
                // mapped from items in order.
                fragment.requireView().findViewById<TextView>(valueView).setText(name(items[which]))
            }
            .show()
    }
}
