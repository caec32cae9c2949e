/*
 * Input screen where three rulers, a segmented button and a calculate button each get a listener
 * object built with this activity. The public setters write the current inputs into the fields.
 * startResultActivity copies those four fields into intent extras that CalculatedResultActivity
 * reads back under the same keys. onCreate also writes the starting values into the labels and
 * requests ad consent. The consent form, ad loading, view cache and lifecycle forwarding follow
 * the same pattern as the result screen.
 */
package com.zenvorix.bmicalculator.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.zenvorix.bmicalculator.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import ke.tang.ruler.RulerView;

import unnamed.CalculateClickListener;
import unnamed.MainConsentFormListener;
import unnamed.MainConsentInfoListener;
import unnamed.NullChecks;
import unnamed.RulerValueListener;
import unnamed.SegmentedButtonListener;
import unnamed.TextFormatter;
import unnamed.ViewIds;

public final class MainActivity extends AppCompatActivity 
{
    /**
     * Current inputs start at 60, 160, 30 and male. The setters below only assign them, and the
     * value labels are written once in onCreate.
     */
    public float weight = 60f;
    public int height = 160;
    public int age = 30;
    public boolean isMale = true;

    public ConsentForm consentForm;

    /**
     * Raw map from boxed view id to View, created on first use by findCachedViewById.
     */
    public HashMap viewCache;

    // Accessors used by the listener classes

    public static final ConsentForm getConsentForm(MainActivity activity)
    {
        return activity.consentForm;
    }

    /**
     * Static entry into startResultActivity for code holding a MainActivity.
     */
    public static final void openResult(MainActivity activity)
    {
        activity.startResultActivity();
    }

    public static final void requestConsentForm(MainActivity activity)
    {
        activity.loadConsentForm();
    }

    public static final void requestAd(MainActivity activity, boolean isPersonalize)
    {
        activity.loadAd(isPersonalize);
    }

    /**
     * FUNC UI INITIALIZATION
     */

    public final void startResultActivity()
    {
        // Keys and value types must match the getFloat, getInt and getBoolean reads in
        // CalculatedResultActivity; a mismatch reads back there as 0 or false.
        var intent = new Intent(this, CalculatedResultActivity.class);
        intent.putExtra("EXTRA_KEY_WEIGHT", weight);
        intent.putExtra("EXTRA_KEY_HEIGHT", height);
        intent.putExtra("EXTRA_KEY_AGE", age);
        intent.putExtra("EXTRA_KEY_GENDER", isMale);

        // Each call opens a new result screen with the field values at that moment.
        startActivity(intent);
    }

    public final void loadConsentForm()
    {
        URL privacyUrl = null;

        try { privacyUrl = new URL("https://policy.example/privacy"); }

        catch (MalformedURLException e) { e.printStackTrace(); }

        // Rebuilding replaces any earlier form held in the field.
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new MainConsentFormListener(this))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        if (consentForm == null) NullChecks.throwNpe(); consentForm.load();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // Must come before the lookups below, which would otherwise find no views. Each ruler's
        // listener is told apart by its first argument, 0, 1 or 2.
        setContentView(R.layout.activity_main);

        ((RulerView) findCachedViewById(ViewIds.weightPicker)).setOnRulerValueChangeListener(new RulerValueListener(0, this));
        ((RulerView) findCachedViewById(ViewIds.heightPicker)).setOnRulerValueChangeListener(new RulerValueListener(1, this));
        ((RulerView) findCachedViewById(ViewIds.agePicker)).setOnRulerValueChangeListener(new RulerValueListener(2, this));

        ((SegmentedButtonGroup) findCachedViewById(ViewIds.segmentedButtonGroup)).setOnClickedButtonListener(new SegmentedButtonListener(this));

        ((MaterialButton) findCachedViewById(ViewIds.calculateBMIButton)).setOnClickListener(new CalculateClickListener(this));

        // The labels show the starting field values: String.valueOf(60f) gives "60.0", so the
        // weight label reads 60.0, a space, then the kg string.
        setTitle(R.string.app_name);

        ((AppCompatTextView) findCachedViewById(ViewIds.weightValueText)).setText(TextFormatter.toBuilder(TextFormatter.concat(String.valueOf(weight), " ")).append(getString(R.string.kg)).toString());
        ((AppCompatTextView) findCachedViewById(ViewIds.heightValueText)).setText(TextFormatter.toBuilder(TextFormatter.concat(String.valueOf(height), " ")).append(getString(R.string.cm)).toString());
        ((AppCompatTextView) findCachedViewById(ViewIds.ageValueText)).setText(TextFormatter.toBuilder(TextFormatter.concat(String.valueOf(age), " ")).append(getString(R.string.yrs)).toString());

        // Gathering Consent

        var appsConsentInfo = ConsentInformation.getInstance(getApplicationContext());

        String[] publisherIds = {"pub-0000000000000000"};

        // The update completes asynchronously, and its result goes to the listener built with this
        // activity.
        appsConsentInfo.requestConsentInfoUpdate(publisherIds, new MainConsentInfoListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu)
    {
        if (menu == null) NullChecks.throwParameterIsNullNpe("menu");

        var menuInflater = getMenuInflater();

        menuInflater.inflate(R.menu.main, menu);

        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        if (item == null) NullChecks.throwParameterIsNullNpe("item");

        // Only the settings item opens a screen; every other item does nothing but is still
        // reported as handled by the return below.
        if (item.getItemId() == R.id.settings)
        {
            var intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        }

        return true;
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

        ((AdView) findCachedViewById(ViewIds.mainAdView)).loadAd(adRequest);
    }

    /**
     * The banner pauses before super.onPause and resumes after super.onResume, so it is idle
     * whenever the activity is not in the foreground.
     */
    @Override
    public void onPause()
    {
        ((AdView) findCachedViewById(ViewIds.mainAdView)).pause();

        super.onPause();
    }

    /**
     * The banner is destroyed before the activity tears down its views.
     */
    @Override 
    public void onDestroy()
    {
        ((AdView) findCachedViewById(ViewIds.mainAdView)).destroy();
        
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        ((AdView) findCachedViewById(ViewIds.mainAdView)).resume();
    }

    // Setters
    
    public final void setWeight(float weight) { this.weight = weight; }

    /**
     * Plain assignments with no range check.
     */
    public final void setHeight(int height) { this.height = height; }

    public final void setAge(int age) { this.age = age; }
    
    public final void setGender(boolean isMale) { this.isMale = isMale; }

    /**
     * Runs findViewById only on the first call for an id and reuses the result. A null result is
     * stored but looked up again on each later call.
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
