/*
 * Bridges the consent SDK's form callbacks to CalculatedResultActivity's static helpers, fetching
 * the form from the activity only once it has loaded and can be shown.
 */
package unnamed;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.zenvorix.bmicalculator.ui.activity.CalculatedResultActivity;

/**
 * Shows CalculatedResultActivity's consent form once it is loaded, and asks for the ad that the chosen status allows
 * once it is closed.
 */
public final class ResultConsentFormListener extends ConsentFormListener
{
    private final CalculatedResultActivity activity;

    public ResultConsentFormListener(CalculatedResultActivity activity) { this.activity = activity; }

    @Override
    public void onConsentFormLoaded()
    {
        CalculatedResultActivity.getConsentForm(activity).show();
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree)
    {
        // Only PERSONALIZED gives a personalized request; any other closing status, UNKNOWN
        // included, asks for a non-personalized one.
        CalculatedResultActivity.requestAd(activity, consentStatus == ConsentStatus.PERSONALIZED);
    }
}
