/*
 * Shows the body mass index and an estimated body-fat percentage for the values MainActivity packs
 * into the launching intent, then gathers ad consent and loads a banner ad. onCreate reads the
 * extras, computes BMI as weight over height in metres squared, and rounds it to two places. It
 * picks a category string by thresholds and derives body fat from the rounded BMI, age and gender.
 * Consent info is requested with a listener holding this activity, and the static accessors expose
 * loadConsentForm, loadAd and the form to code holding the activity. Every view lookup goes
 * through findCachedViewById, and the lifecycle overrides forward pause, resume and destroy to the
 * ad view.
 */
package com.zenvorix.bmicalculator.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenvorix.bmicalculator.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import unnamed.NullChecks;
import unnamed.ResultConsentFormListener;
import unnamed.ResultConsentInfoListener;
import unnamed.TextFormatter;
import unnamed.ViewIds;

public final class CalculatedResultActivity extends AppCompatActivity
{
    /**
     * Defaults kept when the intent has no extras bundle; otherwise onCreate overwrites each, and
     * a missing key reads back as 0 or false.
     */
    public float weight = 60f;
    public int height = 160;
    public int age = 30;
    public boolean isMale = true;
    /**
     * Two-decimal text of the rounded BMI and body fat; both stay empty when there are no extras.
     */
    public String bmiValue = "";
    public String fatPercent = "";

    /**
     * Form built by the latest loadConsentForm call; null until that has run.
     */
    public ConsentForm consentForm;

    /**
     * Raw map from boxed view id to View, created on first use by findCachedViewById.
     */
    public HashMap viewCache;

    // Accessors used by the listener classes

    public static final ConsentForm getConsentForm(CalculatedResultActivity activity)
    {
        // Returns null if loadConsentForm has not yet run on this activity.
        return activity.consentForm;
    }

    public static final void requestConsentForm(CalculatedResultActivity activity)
    {
        activity.loadConsentForm();
    }

    public static final void requestAd(CalculatedResultActivity activity, boolean isPersonalize)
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

        // Offering both ad options lets the user choose either; each call replaces any earlier
        // form held in the field.
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ResultConsentFormListener(this))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        // The form is stored in the field before load() starts fetching it, so getConsentForm
        // returns this instance from then on.
        if (consentForm == null) NullChecks.throwNpe(); consentForm.load();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calculated_result);

        setTitle(R.string.result);

        // The action bar can be absent under a theme without one, so each call is guarded.
        if (getSupportActionBar() != null) getSupportActionBar().setHomeButtonEnabled(true);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        var intent = getIntent(); NullChecks.checkExpressionValueIsNotNull(intent, "intent");

        var extras = intent.getExtras();

        // With no extras, the calculation and all four result texts are skipped, leaving the
        // layout's own text and the default fields; consent is still requested below.
        if (extras != null)
        {
            // Value types must match what MainActivity put: float weight, int height and age,
            // boolean gender. A missing or differently typed key reads back as 0 or false.
            weight = extras.getFloat("EXTRA_KEY_WEIGHT");
            height = extras.getInt("EXTRA_KEY_HEIGHT");
            age = extras.getInt("EXTRA_KEY_AGE");
            isMale = extras.getBoolean("EXTRA_KEY_GENDER");

            // Height arrives in centimetres and is converted to metres. Example: 60 kg and 160 cm
            // give 60 / 1.6² = 60 / 2.56 = 23.4375. Height must be above 0: at 0 the quotient is
            // Infinity or NaN, whose text BigDecimal cannot parse.
            var bmi = weight / ((float) Math.pow((height / 100f), 2));

            // Going through String.valueOf gives the float's short decimal text rather than its
            // full binary expansion, so the rounding below works on the digits a user would see.
            var bmiBigDecimal = new BigDecimal(String.valueOf(bmi));

            // HALF_EVEN sends exact ties to the even neighbour: 23.4375 becomes 23.44, while an
            // exact 23.125 would become 23.12.
            bmiBigDecimal = bmiBigDecimal.setScale(2, RoundingMode.HALF_EVEN);

            var bmiCategoryStr = TextFormatter.concat(getString(R.string.category), " ");

            // This rounded text is both displayed and fed into the body-fat formula below.
            bmiValue = bmiBigDecimal.toString();

            // Bounds are tested in ascending order on the rounded value, so each branch covers the
            // range from the previous bound up to its own. 23.44 lands in the 18.5 to 25 branch,
            // and a raw 24.996 rounds to 25.00 and is reported as overweight. The final test takes
            // all values of 60 and above, so exactly one category is always chosen.
            if (bmiBigDecimal.floatValue() < 15f)
                bmiCategoryStr = TextFormatter.formatWithContext(this, R.string.very_severely_underweight, TextFormatter.toBuilder(bmiCategoryStr));

            else if (bmiBigDecimal.floatValue() < 16f)
                bmiCategoryStr = TextFormatter.formatWithContext(this, R.string.severely_underweight, TextFormatter.toBuilder(bmiCategoryStr));

            else if (bmiBigDecimal.floatValue() < 18.5f)
                bmiCategoryStr = TextFormatter.formatWithContext(this, R.string.underweight, TextFormatter.toBuilder(bmiCategoryStr));

            else if (bmiBigDecimal.floatValue() < 25f)
                bmiCategoryStr = TextFormatter.formatWithContext(this, R.string.normal_healthy_weight, TextFormatter.toBuilder(bmiCategoryStr));

            else if (bmiBigDecimal.floatValue() < 30f)
                bmiCategoryStr = TextFormatter.formatWithContext(this, R.string.overweight, TextFormatter.toBuilder(bmiCategoryStr));

            else if (bmiBigDecimal.floatValue() < 35f)
                bmiCategoryStr = TextFormatter.formatWithContext(this, R.string.obese_class_I_moderately_obese, TextFormatter.toBuilder(bmiCategoryStr));

            else if (bmiBigDecimal.floatValue() < 40f)
                bmiCategoryStr = TextFormatter.formatWithContext(this, R.string.obese_class_II_severely_obese, TextFormatter.toBuilder(bmiCategoryStr));

            else if (bmiBigDecimal.floatValue() < 45f)
                bmiCategoryStr = TextFormatter.formatWithContext(this, R.string.obese_class_III_very_severely_obese, TextFormatter.toBuilder(bmiCategoryStr));

            else if (bmiBigDecimal.floatValue() < 50f)
                bmiCategoryStr = TextFormatter.formatWithContext(this, R.string.obese_class_IV_morbidly_obese, TextFormatter.toBuilder(bmiCategoryStr));

            else if (bmiBigDecimal.floatValue() < 60f)
                bmiCategoryStr = TextFormatter.formatWithContext(this, R.string.obese_class_V_super_obese, TextFormatter.toBuilder(bmiCategoryStr));

            else if (bmiBigDecimal.floatValue() >= 60f)
                bmiCategoryStr = TextFormatter.formatWithContext(this, R.string.obese_class_VI_hyper_obese, TextFormatter.toBuilder(bmiCategoryStr));

            ((AppCompatTextView) findCachedViewById(ViewIds.bmiText)).setText(TextFormatter.toBuilder(TextFormatter.concat(TextFormatter.toBuilder(TextFormatter.concat(getString(R.string.bmi), " ")).append(bmiValue).toString(), " ")).append(getString(R.string.kgm2)).toString());
            ((AppCompatTextView) findCachedViewById(ViewIds.bmiCategoryText)).setText(bmiCategoryStr);

            // Starts from the same category prefix as the BMI text; each gender branch below
            // appends one body-fat class to it.
            String fatCategoryStr = TextFormatter.concat(getString(R.string.category), " ");

            // Male estimate is 0.16 × age + 1.39 × rounded BMI − 19.34. Example: age 30 and BMI
            // 23.44 give 4.8 + 32.5816 − 19.34 ≈ 18.04, which falls in the 18 to 25 average band.
            if (isMale) // Calculate Body Fat only for males
            {
                // Based on the rounded BMI value
                float bodyFatValue = age * 0.16f + Float.parseFloat(bmiValue) * 1.39f - 19.34f;

                // Rounded the same way as the BMI, so the band is chosen from the two-decimal
                // value that is shown.
                BigDecimal fatPercentBigDecimal = new BigDecimal(String.valueOf(bodyFatValue));

                fatPercentBigDecimal = fatPercentBigDecimal.setScale(2, RoundingMode.HALF_EVEN);

                fatPercent = fatPercentBigDecimal.toString();

                // Male bands are below 6, 6 to 14, 14 to 18, 18 to 25, and 25 or more; the last
                // test takes everything left.
                if (fatPercentBigDecimal.floatValue() < 6f)
                    fatCategoryStr = TextFormatter.formatWithContext(this, R.string.essential_fat, TextFormatter.toBuilder(fatCategoryStr));

                else if (fatPercentBigDecimal.floatValue() < 14f)
                    fatCategoryStr = TextFormatter.formatWithContext(this, R.string.athletes, TextFormatter.toBuilder(fatCategoryStr));

                else if (fatPercentBigDecimal.floatValue() < 18f)
                    fatCategoryStr = TextFormatter.formatWithContext(this, R.string.fitness, TextFormatter.toBuilder(fatCategoryStr));

                else if (fatPercentBigDecimal.floatValue() < 25f)
                    fatCategoryStr = TextFormatter.formatWithContext(this, R.string.average, TextFormatter.toBuilder(fatCategoryStr));

                else if (fatPercentBigDecimal.floatValue() >= 25f)
                    fatCategoryStr = TextFormatter.formatWithContext(this, R.string.obese, TextFormatter.toBuilder(fatCategoryStr));
            }

            else if (!isMale) // Calculate Body Fat only for females
            {
                // Differs from the male formula only in the constant, 9 instead of 19.34. Age 30
                // and BMI 23.44 give about 28.38, in the 25 to 32 average band.
                float bodyFatValue = age * 0.16f + Float.parseFloat(bmiValue) * 1.39f - 9f;

                BigDecimal fatPercentBigDecimal = new BigDecimal(String.valueOf(bodyFatValue));

                fatPercentBigDecimal = fatPercentBigDecimal.setScale(2, RoundingMode.HALF_EVEN);

                fatPercent = fatPercentBigDecimal.toString();

                // Female bands sit higher: below 14, 14 to 21, 21 to 25, 25 to 32, and 32 or more.
                if (fatPercentBigDecimal.floatValue() < 14f)
                    fatCategoryStr = TextFormatter.formatWithContext(this, R.string.essential_fat, TextFormatter.toBuilder(fatCategoryStr));

                else if (fatPercentBigDecimal.floatValue() < 21f)
                    fatCategoryStr = TextFormatter.formatWithContext(this, R.string.athletes, TextFormatter.toBuilder(fatCategoryStr));

                else if (fatPercentBigDecimal.floatValue() < 25f)
                    fatCategoryStr = TextFormatter.formatWithContext(this, R.string.fitness, TextFormatter.toBuilder(fatCategoryStr));

                else if (fatPercentBigDecimal.floatValue() < 32f)
                    fatCategoryStr = TextFormatter.formatWithContext(this, R.string.average, TextFormatter.toBuilder(fatCategoryStr));

                else if (fatPercentBigDecimal.floatValue() >= 32f)
                    fatCategoryStr = TextFormatter.formatWithContext(this, R.string.obese, TextFormatter.toBuilder(fatCategoryStr));
            }

            ((AppCompatTextView) findCachedViewById(ViewIds.fatText)).setText(TextFormatter.toBuilder(TextFormatter.concat(getString(R.string.fat), " ")).append(fatPercent).toString() + " %");
            ((AppCompatTextView) findCachedViewById(ViewIds.fatCategoryText)).setText(fatCategoryStr);
        }

        // Gathering Consent

        final var appsConsentInfo = ConsentInformation.getInstance(getApplicationContext());

        // Publisher ids whose consent status the SDK checks.
        String[] publisherIds = {"pub-0000000000000000"};

        // The update completes asynchronously, and its result is delivered to the listener built
        // with this activity.
        appsConsentInfo.requestConsentInfoUpdate(publisherIds, new ResultConsentInfoListener(this));
    }

    /**
     * FUNC AD INITIALIZATION
     */

    public final void loadAd(boolean isPersonalize)
    {
        // When personalization is allowed, the request is built with no network extras at all.
        var adRequestBuilder = new AdRequest.Builder();

        // Request non-personalized ads when personalization is not allowed

        if (!isPersonalize)
        {
            var extras = new Bundle();

            extras.putString("npa", "1");

            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        // The finished request is loaded into this screen's banner, which is found through the
        // view cache.
        var adRequest = adRequestBuilder.build();

        ((AdView) findCachedViewById(ViewIds.resultAdView)).loadAd(adRequest);
    }

    /**
     * The banner is paused before the activity's own pause work and resumed only after
     * super.onResume, so it stays idle while the activity is not in the foreground.
     */
    @Override
    public void onPause()
    {
        ((AdView) findCachedViewById(ViewIds.resultAdView)).pause();

        super.onPause();
    }

    /**
     * The banner is destroyed before the activity tears down its views.
     */
    @Override
    public void onDestroy()
    {
        ((AdView) findCachedViewById(ViewIds.resultAdView)).destroy();

        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        ((AdView) findCachedViewById(ViewIds.resultAdView)).resume();
    }

    /**
     * Runs findViewById only on the first call for an id and reuses the stored view afterwards. A
     * null result is stored too, but since get then returns null again, the lookup repeats on
     * every call. It finds nothing before setContentView has run.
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
