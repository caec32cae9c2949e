/*
 * Maps a BMI value to its band.
 */
package com.bmi.calculator.model.bmi

import com.zenvorix.bmicalculator.R
import java.math.BigDecimal

/** The BMI bands of CalculatedResultActivity, each with its lower bound. */
enum class BmiCategory(val title: Int, private val from: Float) {
    VERY_SEVERELY_UNDERWEIGHT(R.string.very_severely_underweight, Float.NEGATIVE_INFINITY),
    SEVERELY_UNDERWEIGHT(R.string.severely_underweight, 15f),
    UNDERWEIGHT(R.string.underweight, 16f),
    NORMAL(R.string.normal_healthy_weight, 18.5f),
    OVERWEIGHT(R.string.overweight, 25f),
    OBESE_CLASS_I(R.string.obese_class_I_moderately_obese, 30f),
    OBESE_CLASS_II(R.string.obese_class_II_severely_obese, 35f),
    OBESE_CLASS_III(R.string.obese_class_III_very_severely_obese, 40f),
    OBESE_CLASS_IV(R.string.obese_class_IV_morbidly_obese, 45f),
    OBESE_CLASS_V(R.string.obese_class_V_super_obese, 50f),
    OBESE_CLASS_VI(R.string.obese_class_VI_hyper_obese, 60f);

    companion object {
        /**
         * last picks the highest band whose lower bound the value reaches, so the entries must
         * stay in ascending order; the NEGATIVE_INFINITY bound means a match always exists.
         * Example: 23.44 gives NORMAL, 25.00 gives OVERWEIGHT, 14.99 gives
         * VERY_SEVERELY_UNDERWEIGHT.
         */
        fun of(bmi: BigDecimal) = values().last { bmi.toFloat() >= it.from }
    }
}
