/*
 * Routes the stored consent status to SettingsActivity, using a ConsentInformation handed in by
 * the caller rather than looking one up from the activity.
 */
package unnamed;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.zenvorix.bmicalculator.ui.activity.SettingsActivity;

/**
 * The consent status known, SettingsActivity asks for a personalized or a non-personalized ad; an unknown
 * status where the user may be in the EEA loads the consent form first.
 */
public final class SettingsConsentInfoListener implements ConsentInfoUpdateListener
{
    private final SettingsActivity activity;
    private final ConsentInformation consentInformation;

    public SettingsConsentInfoListener(SettingsActivity activity, ConsentInformation consentInformation)
    {
        this.activity = activity;
        // The EEA answer comes from this instance, so whichever ConsentInformation the caller
        // passes decides whether the form is shown.
        this.consentInformation = consentInformation;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus)
    {
        // UNKNOWN together with an EEA or undetermined location loads the form; every other status
        // requests an ad, personalized unless the status is NON_PERSONALIZED.
        if (consentStatus == ConsentStatus.UNKNOWN && consentInformation.isRequestLocationInEeaOrUnknown())
            SettingsActivity.requestConsentForm(activity);
        else
            SettingsActivity.requestAd(activity, consentStatus != ConsentStatus.NON_PERSONALIZED);
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) { }
}
