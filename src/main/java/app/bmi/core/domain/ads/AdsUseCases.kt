/*
 * Drives the ads consent flow through AppStore: the init, restart and settings use cases push Show
 * or Hide into the store's command flow for the activity, and the status picked in the form is
 * written back to the consent singleton. Loading an ad is permitted only when the inited flag is
 * set and the status is no longer UNKNOWN, which is combined from the flag and a store observer.
 */
package app.bmi.core.domain.ads

import app.bmi.core.data.AppStore
import app.bmi.core.model.ads.AdCommand
import app.bmi.core.model.common.Resource
import app.bmi.core.util.dataOrDefault
import app.bmi.core.util.resourceOf
import com.google.ads.consent.ConsentStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** An unknown consent where the user may be in the EEA shows the consent form; a set one hides it. */
private suspend fun commandForConsent(store: AppStore) {
    // Example: status UNKNOWN with a request location in the EEA or unknown gives Show; any set
    // status, or a location outside the EEA, gives Hide.
    val needsForm = store.consent.consentStatus == ConsentStatus.UNKNOWN && store.consent.isRequestLocationInEeaOrUnknown
    store.adCommands.emit(if (needsForm) AdCommand.Show else AdCommand.Hide)
}

class InitAdUseCase(private val store: AppStore) {
    suspend operator fun invoke(param: Unit) = commandForConsent(store)
}

class RestartAdUseCase(private val store: AppStore) {
    suspend operator fun invoke(param: Unit) = commandForConsent(store)
}

class SetAdsInitedUseCase(private val store: AppStore) {
    suspend operator fun invoke(param: Unit) {
        store.adsInited.value = true
    }
}

class SetNewConsentStatusUseCase(private val store: AppStore) {
    suspend operator fun invoke(status: ConsentStatus) {
        // The order matters: the status is set first, changed then wakes observers such as the
        // load permission, and commandForConsent, now seeing a set status, emits Hide.
        store.consent.consentStatus = status
        store.changed()
        commandForConsent(store)
    }
}

class ObserveAdCommandsUseCase(private val store: AppStore) {
    operator fun invoke(param: Unit): Flow<Resource<AdCommand>> = store.adCommands.map { Resource.Success(it) }
}

/** Ads may load once they are inited and the consent status is settled. */
class ObservePermissionToLoadAdUseCase(private val store: AppStore) {
    operator fun invoke(param: Unit): Flow<Resource<Boolean>> =
        store.adsInited.combine(store.observe { consent.consentStatus != ConsentStatus.UNKNOWN }) { inited, settled ->
            Resource.Success(inited && settled.dataOrDefault(false))
        }.distinctUntilChanged()
}

/** The ads settings are needed where the user may be in the EEA. */
class GetIsNeedShowAdsSettingsUseCase(private val store: AppStore) {
    suspend operator fun invoke(param: Unit) = resourceOf { store.consent.isRequestLocationInEeaOrUnknown }
}

class AdsSettingsUseCase(private val store: AppStore) {
    /**
     * Emits Show whatever the current consent status is.
     */
    suspend operator fun invoke(param: Unit) = store.adCommands.emit(AdCommand.Show)
}
