/*
 * Settings screen with two rows: one opens a store search, the other reopens the ad consent form.
 * onCreate requests consent info with a listener that receives both this activity and the
 * ConsentInformation instance, then registers the activity itself as click listener for both rows.
 * onClick dispatches on the view id. Consent-form building, ad loading, view caching and
 * forwarding the lifecycle to the banner follow the same pattern as the other screens.
 */
package com.zenvorix.bmicalculator.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenvorix.bmicalculator.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import unnamed.NullChecks;
import unnamed.SettingsConsentFormListener;
import unnamed.SettingsConsentInfoListener;
import unnamed.UnhandledBranchException;
import unnamed.ViewIds;

public final class SettingsActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Form built by the latest loadConsentForm call; null until a consent path or the ads row
     * triggers it.
     */
    public ConsentForm consentForm;

    public HashMap viewCache;

    // Accessors used by the listener classes

    public static final ConsentForm getConsentForm(SettingsActivity activity)
    {
        return activity.consentForm;
    }

    public static final void requestConsentForm(SettingsActivity activity)
    {
        activity.loadConsentForm();
    }

    public static final void requestAd(SettingsActivity activity, boolean isPersonalize)
    {
        activity.loadAd(isPersonalize);
    }

    /**
     * FUNC UI INITIALIZATION
     */

    public final void loadConsentForm()
    {
        // Stays null if the address fails to parse, and the builder then receives null.
        URL privacyUrl = null;

        try { privacyUrl = new URL("https://policy.example/privacy"); }

        catch (MalformedURLException e) { e.printStackTrace(); }

        // Rebuilding replaces any earlier form held in the field.
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new SettingsConsentFormListener(this))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        if (consentForm == null) NullChecks.throwNpe(); consentForm.load();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        setTitle(R.string.settings);

        // The action bar can be absent under a theme without one, so each call is guarded.
        if (getSupportActionBar() != null) getSupportActionBar().setHomeButtonEnabled(true);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Gathering Consent

        var appsConsentInfo = ConsentInformation.getInstance(getApplicationContext());

        String[] publisherIds = {"pub-0000000000000000"};

        // Unlike the other screens, this listener also receives the ConsentInformation instance
        // itself.
        appsConsentInfo.requestConsentInfoUpdate(publisherIds, new SettingsConsentInfoListener(this, appsConsentInfo));

        ((ConstraintLayout) findCachedViewById(ViewIds.moreAppsButton)).setOnClickListener(this);
        ((ConstraintLayout) findCachedViewById(ViewIds.adsSettingsButton)).setOnClickListener(this);
    }

    /**
     * Only the two rows registered in onCreate reach this method; any other view id hits the
     * default branch and throws UnhandledBranchException.
     */
    @Override
    public void onClick(@NonNull View view)
    {
        if (view == null) NullChecks.throwParameterIsNullNpe("view");

        switch (view.getId())
        {
            case R.id.moreAppsButton:
                try
                {
                    // First tries the store app's market scheme. If no activity handles it,
                    // startActivity throws ActivityNotFoundException and the catch retries with a
                    // web address.
                    var intent = new Intent(Intent.ACTION_VIEW); intent.setData(Uri.parse("market://search?q=pub:ExampleStudio"));

                    startActivity(intent);
                }

                catch (ActivityNotFoundException e)
                {
                    // The same search as an http link, opened by whatever app handles web
                    // addresses.
                    var intent = new Intent(Intent.ACTION_VIEW); intent.setData(Uri.parse("http://play.google.com/store/search?q=pub:ExampleStudio"));

                    startActivity(intent);
                }

                break;

            case R.id.adsSettingsButton:
                // Each tap builds and loads a fresh consent form, replacing the previous one.
                loadConsentForm();

                break;

            default:
                throw new UnhandledBranchException(null, 1);
        }
    }

    /**
     * FUNC AD INITIALIZATION
     */

    public final void loadAd(boolean isPersonalize)
    {
        // When personalization is allowed, the request carries no network extras.
        var adRequestBuilder = new AdRequest.Builder();

        // Request non-personalized ads when personalization is not allowed

        if (!isPersonalize)
        {
            var extras = new Bundle();

            extras.putString("npa", "1");

            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        var adRequest = adRequestBuilder.build();

        ((AdView) findCachedViewById(ViewIds.settingsAdView)).loadAd(adRequest);
    }

    /**
     * The banner is paused before the activity's own pause work, matching the resume-after-super
     * order below.
     */
    @Override
    public void onPause()
    {
        ((AdView) findCachedViewById(ViewIds.settingsAdView)).pause();

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        ((AdView) findCachedViewById(ViewIds.settingsAdView)).resume();
    }

    /**
     * The banner is destroyed before super.onDestroy tears down the activity's views.
     */
    @Override
    public void onDestroy()
    {
        ((AdView) findCachedViewById(ViewIds.settingsAdView)).destroy();

        super.onDestroy();
    }

    /**
     * Runs findViewById only on the first call for an id and reuses the stored view. A null result
     * is stored but looked up again on every later call.
     */
    public View findCachedViewById(int id)
    {
        if (viewCache == null) viewCache = new HashMap<>();

        View view = (View) viewCache.get(id);

        if (view == null)
        {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
