/*
 * Activity-side helpers: applying the saved theme, cancelling a job that may be null, and loading
 * a banner that follows the ads consent.
 */
@file:JvmName("AppExtensions")

package com.bmi.calculator.extensions

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import app.bmi.core.model.theme.Theme
import app.bmi.core.util.kill
import com.bmi.calculator.model.settings.AppSettings
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.BaseAdView
import kotlinx.coroutines.Job

fun Activity.applySettings(settings: AppSettings) {
    AppCompatDelegate.setDefaultNightMode(
        when (settings.theme) {
            // AppCompatDelegate.setDefaultNightMode sets the night mode for the whole process, not
            // only this activity.
            Theme.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            Theme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            Theme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
        }
    )
}

/**
 * A null job is allowed and does nothing.
 */
fun cancel(job: Job?) = job.kill()

/** Loads a banner, non-personalized ("npa") unless the user consented to personalized ads. */
fun BaseAdView.loadConsentedAd() {
    val request = AdRequest.Builder()
    // The status is read from the consent singleton at each load. Only NON_PERSONALIZED adds the
    // extra, so PERSONALIZED and UNKNOWN load a plain request.
    if (ConsentInformation.getInstance(context).consentStatus == ConsentStatus.NON_PERSONALIZED) {
        request.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("npa", "1") })
    }
    loadAd(request.build())
}
