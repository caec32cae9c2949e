/*
 * Routes the stored consent status to CalculatedResultActivity: either the consent form is loaded
 * first, or an ad is requested at once.
 */
package unnamed;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.zenvorix.bmicalculator.ui.activity.CalculatedResultActivity;

/**
 * The consent status known, CalculatedResultActivity asks for a personalized or a non-personalized ad; an unknown
 * status where the user may be in the EEA loads the consent form first.
 */
public final class ResultConsentInfoListener implements ConsentInfoUpdateListener
{
    private final CalculatedResultActivity activity;

    public ResultConsentInfoListener(CalculatedResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus)
    {
        // The location check is read from the shared ConsentInformation for this activity and
        // matters only for UNKNOWN. PERSONALIZED, and UNKNOWN outside the EEA, lead to a
        // personalized request; NON_PERSONALIZED leads to a non-personalized one.
        if (consentStatus == ConsentStatus.UNKNOWN && ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown())
            CalculatedResultActivity.requestConsentForm(activity);
        else
            CalculatedResultActivity.requestAd(activity, consentStatus != ConsentStatus.NON_PERSONALIZED);
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) { }
}
