/*
 * The theme choices, each with its display string; applySettings maps each one to a night mode.
 */
package app.bmi.core.model.theme

import com.zenvorix.bmicalculator.R

enum class Theme(val title: Int) {
    SYSTEM(R.string.theme_system),
    LIGHT(R.string.theme_light),
    DARK(R.string.theme_dark),
}
