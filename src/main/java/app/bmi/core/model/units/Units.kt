/*
 * Converts between the stored units and the shown ones; each constant holds how many kilograms or
 * centimetres one of its units is.
 */
package app.bmi.core.model.units

import com.zenvorix.bmicalculator.R

/** Weights are kept in kilograms and shown in the chosen unit. */
enum class UnitOfWeight(val title: Int, private val kilograms: Float) {
    KG(R.string.kg, 1f),
    LB(R.string.lb, 0.45359237f);

    /**
     * Example: 60 kg shown in LB is 60 / 0.45359237 ≈ 132.28; in KG it stays 60.
     */
    fun fromKilograms(kilograms: Float) = kilograms / this.kilograms

    fun toKilograms(value: Float) = value * kilograms
}

/** Heights are kept in centimetres and shown in the chosen unit. */
enum class UnitOfHeight(val title: Int, private val centimetres: Float) {
    CM(R.string.cm, 1f),
    IN(R.string.inch, 2.54f);

    /**
     * Example: 160 cm shown in IN is 160 / 2.54 ≈ 62.99.
     */
    fun fromCentimetres(centimetres: Float) = centimetres / this.centimetres

    fun toCentimetres(value: Float) = value * centimetres
}
