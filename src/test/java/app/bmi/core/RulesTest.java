/*
 * Checks the core calculation rules without Android: BMI and body-fat values with their category
 * bands, and the weight and height unit conversions.
 */
package app.bmi.core;

import static org.junit.Assert.assertEquals;

import app.bmi.core.model.result.BfpResult;
import app.bmi.core.model.result.BmiResult;
import app.bmi.core.model.units.UnitOfHeight;
import app.bmi.core.model.units.UnitOfWeight;

import com.bmi.calculator.model.bmi.BmiCategory;

import java.math.BigDecimal;

import org.junit.Test;

public class RulesTest {
    @Test
    public void bmiResultAndItsBandsMatchTheResultActivity() {
        BmiResult male = BmiResult.Companion.of(60f, 160f, 30, true);
        // 60 kg over 1.60 m squared is 23.4375, shown as 23.44; male body fat is 0.16·30 +
        // 1.39·23.44 − 19.34, giving 18.04.
        assertEquals("23.44 NORMAL 18.04", male.getBmi() + " " + male.getCategory() + " " + male.getBodyFat());
        // Women use −9 instead of −19.34: 4.8 + 32.58 − 9 = 28.38. BigDecimal equality needs the
        // scale of 2 as well as the value.
        assertEquals(new BigDecimal("28.38"), BmiResult.Companion.of(60f, 160f, 30, false).getBodyFat());
        // Each pair is a band's lower edge or the value just below it, which shows that every band
        // includes its lower bound.
        String[][] edges = {{"14.99", "VERY_SEVERELY_UNDERWEIGHT"}, {"15.00", "SEVERELY_UNDERWEIGHT"}, {"18.49", "UNDERWEIGHT"},
                {"18.50", "NORMAL"}, {"25.00", "OVERWEIGHT"}, {"59.99", "OBESE_CLASS_V"}, {"60.00", "OBESE_CLASS_VI"}};
        for (String[] edge : edges) {
            assertEquals(edge[1], BmiCategory.Companion.of(new BigDecimal(edge[0])).name());
        }
    }

    @Test
    public void bodyFatBandsDifferForMenAndWomen() {
        // The same value lands in different bands by sex: 6.00 is already athletes for men,
        // whereas women only reach athletes at 14.00.
        String[][] edges = {{"5.99", "true", "ESSENTIAL_FAT"}, {"6.00", "true", "ATHLETES"}, {"18.00", "true", "AVERAGE"},
                {"25.00", "true", "OBESE"}, {"13.99", "false", "ESSENTIAL_FAT"}, {"14.00", "false", "ATHLETES"},
                {"31.99", "false", "AVERAGE"}, {"32.00", "false", "OBESE"}};
        for (String[] edge : edges) {
            assertEquals(edge[2], BfpResult.Category.Companion.of(new BigDecimal(edge[0]), Boolean.parseBoolean(edge[1])).name());
        }
    }

    @Test
    public void unitsConvertBothWays() {
        // 60 kg is about 132.277 lb, and converting back must land within 0.0001 kg.
        assertEquals(132.277f, UnitOfWeight.LB.fromKilograms(60f), 0.001f);
        assertEquals(60f, UnitOfWeight.LB.toKilograms(UnitOfWeight.LB.fromKilograms(60f)), 0.0001f);
        // 63 in × 2.54 = 160.02 cm, and the reverse must return 63.
        assertEquals(160.02f, UnitOfHeight.IN.toCentimetres(63f), 0.001f);
        assertEquals(63f, UnitOfHeight.IN.fromCentimetres(160.02f), 0.001f);
        assertEquals(70f, UnitOfWeight.KG.toKilograms(70f), 0f);
    }
}
