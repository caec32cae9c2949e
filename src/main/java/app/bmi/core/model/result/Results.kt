/*
 * Computes the BMI and body-fat figures and picks their categories.
 */
package app.bmi.core.model.result

import com.bmi.calculator.model.bmi.BmiCategory
import com.zenvorix.bmicalculator.R
import java.math.BigDecimal
import java.math.RoundingMode

/** BMI, its category and the body-fat estimate, computed as CalculatedResultActivity does. */
data class BmiResult(val bmi: BigDecimal, val category: BmiCategory, val bodyFat: BigDecimal) {
    companion object {
        fun of(weightKg: Float, heightCm: Float, age: Int, isMale: Boolean): BmiResult {
            // Example: 60 kg and 160 cm give 60 / 1.6² = 23.4375, rounded to 23.44, which
            // BmiCategory places in NORMAL. A zero height gives Infinity, which BigDecimal can't
            // parse, so of throws NumberFormatException.
            val bmi = rounded(weightKg / Math.pow((heightCm / 100f).toDouble(), 2.0).toFloat())
            // Uses the rounded BMI. Example: a 30-year-old man with BMI 23.44 gets 4.8 + 32.58 −
            // 19.34 ≈ 18.04; for a woman 9 is subtracted instead.
            val bodyFat = rounded(age * 0.16f + bmi.toFloat() * 1.39f - if (isMale) 19.34f else 9f)
            return BmiResult(bmi, BmiCategory.of(bmi), bodyFat)
        }

        /**
         * Going through the Float's shortest decimal string keeps binary noise out of the
         * rounding; HALF_EVEN rounds an exact tie to the even digit.
         */
        private fun rounded(value: Float) = BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_EVEN)
    }
}

/** Body fat and its category; the bands differ for men and women. */
data class BfpResult(val bodyFat: BigDecimal, val category: Category) {
    enum class Category(val title: Int) {
        ESSENTIAL_FAT(R.string.essential_fat),
        ATHLETES(R.string.athletes),
        FITNESS(R.string.fitness),
        AVERAGE(R.string.average),
        OBESE(R.string.obese);

        companion object {
            fun of(bodyFat: BigDecimal, isMale: Boolean): Category {
                val bounds = if (isMale) listOf(6f, 14f, 18f, 25f) else listOf(14f, 21f, 25f, 32f)
                // The number of bounds reached picks the band, so the enum order must match the
                // bounds. A man at 18.04 reaches 6, 14 and 18, which gives index 3, AVERAGE. A
                // value equal to a bound falls in the upper band, and anything below the first
                // bound is ESSENTIAL_FAT.
                return values()[bounds.count { bodyFat.toFloat() >= it }]
            }
        }
    }
}
