/*
 * Callbacks AppActivity runs at launch and in response to view model output. They load the
 * settings to apply, restart the ads, show or drop the consent form on each AdCommand, and apply a
 * new theme. The consent form is kept in the activity's consentForm field, which links the show
 * and hide handlers.
 */
package com.bmi.calculator.presentation

import androidx.lifecycle.Observer
import app.bmi.core.model.theme.Theme
import com.bmi.calculator.extensions.applySettings
import com.bmi.calculator.model.settings.AppSettings
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentStatus
import com.zenvorix.bmicalculator.presentation.AppActivity
import com.zenvorix.bmicalculator.presentation.LaunchViewModel
import java.net.URL
import kotlinx.coroutines.CoroutineScope

/** Gives the saved settings that AppActivity applies before it inflates its layout. */
class LoadSettingsBlock(private val viewModel: LaunchViewModel) : suspend (CoroutineScope) -> AppSettings {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadSettings()
}

/** Restarts the ads for a recreated AppActivity. */
class RestartAdsBlock(private val viewModel: LaunchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.restartAds()
}

/** AdCommand.Show: shows the consent form; the user's choice goes to the view model. */
class ShowConsentFormHandler(private val activity: AppActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val form = ConsentForm.Builder(activity, URL("https://policy.example/privacy"))
            .withListener(object : ConsentFormListener() {
                // The elvis to Unit gives the override its Unit result when no form is held.
                override fun onConsentFormLoaded() = activity.consentForm?.show() ?: Unit

                override fun onConsentFormClosed(consentStatus: ConsentStatus, userPrefersAdFree: Boolean?) =
                    activity.viewModel.setNewConsentStatus(consentStatus)
            })
            .withPersonalizedAdsOption()
            .withNonPersonalizedAdsOption()
            .build()
        // Stored before load so that the load callback can find it; if Hide clears the field
        // first, that callback finds null and shows nothing.
        activity.consentForm = form
        form.load()
    }
}

/** AdCommand.Hide: drops the form that is no longer wanted. */
class HideConsentFormHandler(private val activity: AppActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.consentForm = null
    }
}

/** Applies a changed theme. */
class ThemeObserver(private val activity: AppActivity) : Observer<Theme> {
    /**
     * Builds AppSettings from the theme alone, its only field.
     */
    override fun onChanged(theme: Theme) = activity.applySettings(AppSettings(theme))
}
