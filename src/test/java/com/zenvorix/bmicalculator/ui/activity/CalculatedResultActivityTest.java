/*
 * Opens the result activity directly with intent extras and reads its four texts, checking the BMI
 * and body-fat figures and the band each falls in. Consent is set to PERSONALIZED first so that
 * the banner loads without a form.
 */
package com.zenvorix.bmicalculator.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;
import com.zenvorix.bmicalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CalculatedResultActivityTest {
    /**
     * Static so that the text helper can read whichever activity show opened most recently.
     */
    private static Activity result;

    private static String[] show(float weight, int height, int age, boolean isMale) {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        // The extra types matter: weight is a float, height and age are ints, and gender is a
        // boolean where true means male.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatedResultActivity.class)
                .putExtra("EXTRA_KEY_WEIGHT", weight).putExtra("EXTRA_KEY_HEIGHT", height)
                .putExtra("EXTRA_KEY_AGE", age).putExtra("EXTRA_KEY_GENDER", isMale);
        result = Robolectric.buildActivity(CalculatedResultActivity.class, intent).setup().get();
        // The texts come back in this order: BMI, BMI category, body fat, body-fat category; the
        // later helpers index into it.
        return new String[] {text(R.id.bmiText), text(R.id.bmiCategoryText), text(R.id.fatText), text(R.id.fatCategoryText)};
    }

    private static String text(int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBmiBodyFatAndTheirCategoriesFromTheExtras() {
        // 60 kg, 160 cm, age 30, male: BMI 23.44 and body fat 18.04, which falls in the male
        // average band starting at 18.
        assertArrayEquals(new String[] {"BMI 23.44 kg/m²", "Category: Normal (healthy weight)", "Body fat 18.04 %", "Category: Average"},
                show(60f, 160, 30, true));
        assertNotNull(((AdView) result.findViewById(R.id.resultAdView)).getLoadedRequest());
        assertTrue((((AppCompatActivity) result).getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void bmiBandsChangeAtTheirLowerEdges() {
        // at 100 cm the BMI equals the weight
        String[][] cases = {
                {"14.99", "Very severely underweight"}, {"15", "Severely underweight"}, {"18.49", "Underweight"},
                {"18.5", "Normal (healthy weight)"}, {"25", "Overweight"}, {"30", "Obese Class I (Moderately obese)"},
                {"35", "Obese Class II (Severely obese)"}, {"40", "Obese Class III (Very severely obese)"},
                {"45", "Obese Class IV (Morbidly obese)"}, {"50", "Obese Class V (Super obese)"}, {"60", "Obese Class VI (Hyper obese)"}};
        for (String[] c : cases) {
            // Each case puts its input beside the text after "Category: ", so a wrong band shows
            // up next to the weight that caused it.
            assertArrayEquals(c, new String[] {c[0], show(Float.parseFloat(c[0]), 100, 30, true)[1].substring("Category: ".length())});
        }
    }

    @Test
    public void maleAndFemaleBodyFatHaveTheirOwnBands() {
        // body fat = 0.16 age + 1.39 BMI - 19.34 (male) or - 9 (female); at 100 cm the BMI is the weight
        assertArrayEquals(new String[] {"Body fat 5.96 %", "Category: Essential fat"}, fat(show(15.9f, 100, 20, true)));
        // Male, age 20: 15.9 gives 3.2 + 22.10 − 19.34 = 5.96, just under the 6 where athletes
        // start, while 20 gives 11.66.
        assertArrayEquals(new String[] {"Body fat 11.66 %", "Category: Athletes"}, fat(show(20f, 100, 20, true)));
        // Female, BMI 20, age 20: 3.2 + 27.8 − 9 = 22.00, which is in fitness.
        assertArrayEquals(new String[] {"Body fat 22.00 %", "Category: Fitness"}, fat(show(20f, 100, 20, false)));
        // Female, BMI 25, age 40: 6.4 + 34.75 − 9 = 32.15, past the obese edge at 32.
        assertArrayEquals(new String[] {"Body fat 32.15 %", "Category: Obese"}, fat(show(25f, 100, 40, false)));
    }

    private static String[] fat(String[] shown) {
        // Keeps only the body-fat text and its category.
        return new String[] {shown[2], shown[3]};
    }
}
