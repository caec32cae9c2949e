/*
 * Decides, once the consent SDK reports the stored status, whether MainActivity must first load
 * the consent form or may request an ad straight away.
 */
package unnamed;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.zenvorix.bmicalculator.ui.activity.MainActivity;

/**
 * The consent status known, MainActivity asks for a personalized or a non-personalized ad; an unknown
 * status where the user may be in the EEA loads the consent form first.
 */
public final class MainConsentInfoListener implements ConsentInfoUpdateListener
{
    private final MainActivity activity;

    public MainConsentInfoListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus)
    {
        // The form is needed only when both hold: the status is UNKNOWN and the location is in the
        // EEA or undetermined. UNKNOWN outside it takes the else branch and, not being
        // NON_PERSONALIZED, gets a personalized ad.
        if (consentStatus == ConsentStatus.UNKNOWN && ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown())
            MainActivity.requestConsentForm(activity);
        else
            MainActivity.requestAd(activity, consentStatus != ConsentStatus.NON_PERSONALIZED);
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) { }
}
