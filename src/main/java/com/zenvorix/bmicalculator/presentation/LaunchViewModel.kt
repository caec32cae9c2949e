/*
 * Feeds a screen with the current theme as LiveData, turns the ad command stream into Event
 * signals for showing and hiding ads, and initialises ads when the ViewModel is created. Both init
 * coroutines run in viewModelScope, so they stop when the ViewModel is cleared, while settings
 * loading, ad restarts and consent updates are left to the caller.
 */
package com.zenvorix.bmicalculator.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.bmi.core.domain.ads.InitAdUseCase
import app.bmi.core.domain.ads.ObserveAdCommandsUseCase
import app.bmi.core.domain.ads.RestartAdUseCase
import app.bmi.core.domain.ads.SetAdsInitedUseCase
import app.bmi.core.domain.ads.SetNewConsentStatusUseCase
import app.bmi.core.domain.settings.ObserveCurrentThemeUseCase
import app.bmi.core.model.ads.AdCommand
import app.bmi.core.model.common.Event
import app.bmi.core.model.common.Resource
import app.bmi.core.model.theme.Theme
import app.bmi.core.util.justData
import app.bmi.core.util.kill
import com.bmi.calculator.model.settings.AppSettings
import com.google.ads.consent.ConsentStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LaunchViewModel(
    private val observeCurrentThemeUseCase: ObserveCurrentThemeUseCase,
    private val initAdUseCase: InitAdUseCase,
    private val restartAdUseCase: RestartAdUseCase,
    private val setNewConsentStatusUseCase: SetNewConsentStatusUseCase,
    private val observeAdCommandsUseCase: ObserveAdCommandsUseCase,
    private val setAdsInitedUseCase: SetAdsInitedUseCase,
) : ViewModel() {

    /**
     * Only Success resources are emitted, so observers get no value until the theme flow first
     * succeeds, and collection follows the liveData builder's active-observer lifecycle.
     */
    val theme = liveData {
        observeCurrentThemeUseCase(Unit).collect { res ->
            if (res is Resource.Success) {
                emit(res.justData(Theme.SYSTEM))
            }
        }
    }

    val adVisible = MutableLiveData<Event<Unit>>()
    val adInvisible = MutableLiveData<Event<Unit>>()

    private var launchJob: Job? = null

    init {
        // Cancel any previous ad command collection before starting a new one
        launchJob.kill()
        launchJob = viewModelScope.launch {
            observeAdCommandsUseCase(Unit).collect { res ->
                if (res is Resource.Success) {
                    when (res.data) {
                        is AdCommand.Show -> adVisible.value = Event(Unit)
                        is AdCommand.Hide -> adInvisible.value = Event(Unit)
                    }
                }
            }
        }
        // Runs in its own coroutine so ad initialisation does not wait on the endless command
        // collection, and setAdsInitedUseCase runs only after initAdUseCase returns.
        viewModelScope.launch {
            initAdUseCase(Unit)
            setAdsInitedUseCase(Unit)
        }
    }

    /**
     * Suspends for the first theme emission only, whatever its Resource type, unlike theme, which
     * skips values that are not Success.
     */
    suspend fun loadSettings() = AppSettings(observeCurrentThemeUseCase(Unit).first().justData(Theme.SYSTEM))

    suspend fun restartAds() = restartAdUseCase(Unit)

    /**
     * The update is fire-and-forget in viewModelScope and is dropped if the ViewModel is cleared
     * first.
     */
    fun setNewConsentStatus(status: ConsentStatus) {
        viewModelScope.launch { setNewConsentStatusUseCase(status) }
    }

}
