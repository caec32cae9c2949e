/*
 * Exercises MainActivity: the rulers and the gender switch update the labels and the extras sent
 * to the result screen, and the consent status decides whether the banner request is personalized.
 * Each start sets the status first and builds a fresh activity.
 */
package com.zenvorix.bmicalculator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenvorix.bmicalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import ke.tang.ruler.RulerView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity start(ConsentStatus status) {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(status);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void pickersAndCalculateOpenTheResultWithTheFourValues() {
        MainActivity activity = start(ConsentStatus.PERSONALIZED);
        // Before any move, the weight label shows the default with one decimal and its unit.
        assertEquals("60.0 kg", ((TextView) activity.findViewById(R.id.weightValueText)).getText().toString());

        ((RulerView) activity.findViewById(R.id.weightPicker)).setProgress(75);
        ((RulerView) activity.findViewById(R.id.heightPicker)).setProgress(180);
        ((RulerView) activity.findViewById(R.id.agePicker)).setProgress(41);
        ((RadioButton) ((android.view.ViewGroup) activity.findViewById(R.id.segmentedButtonGroup)).getChildAt(1)).performClick();
        // Weight prints as a decimal while height and age print as integers, the format
        // RulerValueListener writes.
        assertEquals("75.0 kg", ((TextView) activity.findViewById(R.id.weightValueText)).getText().toString());
        assertEquals("180 cm", ((TextView) activity.findViewById(R.id.heightValueText)).getText().toString());
        assertEquals("41 yrs", ((TextView) activity.findViewById(R.id.ageValueText)).getText().toString());

        // Calculate starts CalculatedResultActivity with the four values as extras; gender is
        // false because the second segment was chosen.
        activity.findViewById(R.id.calculateBMIButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalculatedResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(75f, intent.getFloatExtra("EXTRA_KEY_WEIGHT", 0f), 0f);
        assertEquals(180, intent.getIntExtra("EXTRA_KEY_HEIGHT", 0));
        assertEquals(41, intent.getIntExtra("EXTRA_KEY_AGE", 0));
        assertFalse(intent.getBooleanExtra("EXTRA_KEY_GENDER", true));

        // The settings menu item opens SettingsActivity.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static Bundle npaExtras(MainActivity activity) {
        // Fails if no request was loaded; the AdMob extras bundle is null for a personalized
        // request.
        AdRequest request = ((AdView) activity.findViewById(R.id.mainAdView)).getLoadedRequest();
        assertNotNull(request);
        return request.getNetworkExtrasBundle(AdMobAdapter.class);
    }

    @Test
    public void knownConsentAsksForThePersonalizedOrNonPersonalizedAd() {
        // PERSONALIZED sends no extras, while NON_PERSONALIZED sends npa "1".
        assertNull(npaExtras(start(ConsentStatus.PERSONALIZED)));
        assertEquals("1", npaExtras(start(ConsentStatus.NON_PERSONALIZED)).getString("npa"));
    }

    @Test
    public void unknownConsentShowsTheFormAndTheChoiceDecidesTheAd() {
        MainActivity activity = start(ConsentStatus.UNKNOWN);
        // With UNKNOWN the form comes first, and no ad is requested yet.
        assertNull(((AdView) activity.findViewById(R.id.mainAdView)).getLoadedRequest());

        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 closes the form with NON_PERSONALIZED, which is both stored and used for the ad
        // request.
        shadowOf(form).clickOnItem(1);

        assertEquals("1", npaExtras(activity).getString("npa"));
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
    }
}
