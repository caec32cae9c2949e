/*
 * Robolectric tests that drive SettingsActivity through its buttons and check what the clicks lead
 * to. Each test builds the activity through start(), clicks a view found by id, and then reads
 * either the next intent the activity started or the latest alert dialog. The store test and the
 * fallback test differ only in the package manager state set up before start(). The ads test
 * follows one path through the consent form and checks the ad request that is loaded after a pick.
 */
package com.zenvorix.bmicalculator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.ActionBar;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;
import com.zenvorix.bmicalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static SettingsActivity start() {
        // Runs before the activity is built so that setup() already sees a known consent status.
        // The status is kept in shared preferences, so the fresh ConsentInformation object made
        // here and the one the activity gets read the same value.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void moreAppsOpensTheStoreSearch() {
        SettingsActivity activity = start();
        activity.findViewById(R.id.moreAppsButton).performClick();
        assertEquals("market://search?q=pub:ExampleStudio", shadowOf(activity).getNextStartedActivity().getDataString());
        // Checks that the action bar shows the up arrow.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void moreAppsFallsBackToTheWebAddressWithoutAStoreApp() {
        // With checkActivities on, starting an intent that no activity resolves throws. Only the
        // web intent is registered below, so the store intent fails and the click has to fall back
        // to the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/search?q=pub:ExampleStudio";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

        SettingsActivity activity = start();
        activity.findViewById(R.id.moreAppsButton).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void adsSettingsReopensTheConsentForm() {
        SettingsActivity activity = start();
        // Setup has already loaded a banner, so a request is recorded before any click.
        assertNotNull(((AdView) activity.findViewById(R.id.settingsAdView)).getLoadedRequest());

        activity.findViewById(R.id.adsSettingsButton).performClick();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(form);
        // Picks the second option in the form's list.
        shadowOf(form).clickOnItem(1);
        // After the pick, a new request must have been loaded whose AdMobAdapter extras carry npa
        // set to "1", the non-personalized flag.
        assertEquals("1", ((AdView) activity.findViewById(R.id.settingsAdView)).getLoadedRequest().getNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class).getString("npa"));
    }
}
