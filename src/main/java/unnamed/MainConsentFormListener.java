/*
 * Bridges the consent SDK's form callbacks to MainActivity's static helpers; the form object lives
 * in MainActivity and is fetched only when it is ready to show.
 */
package unnamed;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.zenvorix.bmicalculator.ui.activity.MainActivity;

/**
 * Shows MainActivity's consent form once it is loaded, and asks for the ad that the chosen status allows
 * once it is closed.
 */
public final class MainConsentFormListener extends ConsentFormListener
{
    private final MainActivity activity;

    public MainConsentFormListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onConsentFormLoaded()
    {
        MainActivity.getConsentForm(activity).show();
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree)
    {
        // Only PERSONALIZED yields a personalized request; NON_PERSONALIZED and UNKNOWN both ask
        // for a non-personalized ad, and userPrefersAdFree plays no part.
        MainActivity.requestAd(activity, consentStatus == ConsentStatus.PERSONALIZED);
    }
}
