/*
 * Drives AppActivity end to end under Robolectric: the theme from the saved store, the consent
 * form and banner, entering data and reading the result, and the settings screen. Each test seeds
 * consent and preferences first, builds the activity, then drains the main looper so posted work
 * finishes before its assertions. Dialogs, the consent form included, are answered through the
 * latest AlertDialog.
 */
package com.zenvorix.bmicalculator.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.zenvorix.bmicalculator.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;
    private ActivityController<AppActivity> controller;

    /** A live activity from an earlier test would reapply its own theme on the next night-mode change. */
    @After
    public void destroy() {
        controller.pause().stop().destroy();
    }

    /**
     * The consent status must be in place before setup starts the activity. Night mode is
     * process-wide, so it is reset here to keep one test's theme from leaking into the next.
     */
    private void start(ConsentStatus status) {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(status);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper so that posted work completes before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void pick(int item) {
        // Fails if no dialog was shown; otherwise it clicks the item at the given index and lets
        // the result settle.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        shadowOf(dialog).clickOnItem(item);
        idle();
    }

    private AdView banner() {
        // The banner is found as the first child of the ad container rather than by an id of its
        // own.
        return (AdView) ((android.view.ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0);
    }

    @Test
    public void startsWithTheSavedThemeAndTheConsentFormThenLoadsTheBannerOnceConsented() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_store", Context.MODE_PRIVATE).edit().putString("theme", "DARK").commit();
        start(ConsentStatus.UNKNOWN);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertNotNull(activity.consentForm);
        // With UNKNOWN consent, no request is made until the form is answered, and the loading
        // indicator stays visible.
        assertNull(banner().getLoadedRequest());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_loading).getVisibility());

        // Item 1 answers the form so that the request carries npa "1", AdMob's flag for
        // non-personalized ads.
        pick(1);
        assertNull(activity.consentForm);
        assertEquals("1", banner().getLoadedRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        assertEquals(View.GONE, activity.findViewById(R.id.ad_loading).getVisibility());
    }

    @Test
    public void aRecreatedActivityRestartsTheAdsAndAnUnreadableThemeFallsBackToTheSystemOne() {
        // A theme name the store cannot read leaves night mode following the system.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_store", Context.MODE_PRIVATE).edit().putString("theme", "PURPLE").commit();
        start(ConsentStatus.UNKNOWN);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // After recreation the consent form is requested again, since the status is still UNKNOWN.
        activity = controller.recreate().get();
        idle();
        assertNotNull(activity.consentForm);
    }

    @Test
    public void enteredDataIsSavedAndTheResultShowsBmiAndBodyFat() {
        start(ConsentStatus.PERSONALIZED);
        // The defaults give BMI 23.44, the figure for 60 kg and 160 cm.
        assertEquals("60.0", text(R.id.weight_input));
        assertEquals("BMI 23.44 kg/m²", text(R.id.bmi_text));
        assertEquals("Category: Normal (healthy weight)", text(R.id.bmi_category_text));
        assertNotNull(banner().getLoadedRequest());

        ((EditText) activity.findViewById(R.id.weight_input)).setText("70");
        ((EditText) activity.findViewById(R.id.height_input)).setText("175");
        ((EditText) activity.findViewById(R.id.age_input)).setText("40");
        click(R.id.female);
        click(R.id.result_button);

        // 70 kg over 1.75 m squared is 22.857, shown as 22.86. A woman of 40 gets 6.4 + 31.78 − 9
        // = 29.18, which is in the average band below 32.
        assertEquals("BMI 22.86 kg/m²", text(R.id.bmi_text));
        assertEquals("Category: Normal (healthy weight)", text(R.id.bmi_category_text));
        assertEquals("Body fat 29.18 %", text(R.id.fat_text));
        assertEquals("Category: Average", text(R.id.fat_category_text));
        assertNotNull(banner().getLoadedRequest());

        // Going back shows the saved entries, weight with one decimal and age as an integer, and
        // keeps the last result.
        activity.onBackPressed();
        idle();
        assertEquals("70.0", text(R.id.weight_input));
        assertEquals("40", text(R.id.age_input));
        assertEquals("BMI 22.86 kg/m²", text(R.id.bmi_text));
    }

    @Test
    public void settingsChangeTheUnitsTheThemeAndReopenTheConsentForm() {
        start(ConsentStatus.PERSONALIZED);
        click(R.id.settings_button);
        assertEquals("kg", text(R.id.unit_of_weight_value));
        assertNotNull(banner().getLoadedRequest());

        // Item 1 in each unit list switches weight to lb and height to in.
        click(R.id.unit_of_weight_row);
        pick(1);
        click(R.id.unit_of_height_row);
        pick(1);
        assertEquals("lb", text(R.id.unit_of_weight_value));

        click(R.id.ads_settings_row);
        assertNotNull(activity.consentForm);
        pick(0);

        activity.onBackPressed();
        idle();
        // The saved 60 kg and 160 cm return converted: 132.277 lb rounds to 132.3, and 62.99 in
        // rounds to 63.0.
        assertEquals("132.3", text(R.id.weight_input));
        assertEquals("lb", text(R.id.weight_unit));
        assertEquals("63.0", text(R.id.height_input));
        assertEquals("in", text(R.id.height_unit));

        click(R.id.settings_button);
        click(R.id.theme_row);
        // Item 2 in the theme list turns night mode on.
        pick(2);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
