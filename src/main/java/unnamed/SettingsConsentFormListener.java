/*
 * Bridges the consent SDK's form callbacks to SettingsActivity's static helpers, which hold the
 * form between loading and showing.
 */
package unnamed;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.zenvorix.bmicalculator.ui.activity.SettingsActivity;

/**
 * Shows SettingsActivity's consent form once it is loaded, and asks for the ad that the chosen status allows
 * once it is closed.
 */
public final class SettingsConsentFormListener extends ConsentFormListener
{
    private final SettingsActivity activity;

    public SettingsConsentFormListener(SettingsActivity activity) { this.activity = activity; }

    @Override
    public void onConsentFormLoaded()
    {
        SettingsActivity.getConsentForm(activity).show();
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree)
    {
        // Any closing status other than PERSONALIZED, UNKNOWN included, leads to a
        // non-personalized ad request.
        SettingsActivity.requestAd(activity, consentStatus == ConsentStatus.PERSONALIZED);
    }
}
