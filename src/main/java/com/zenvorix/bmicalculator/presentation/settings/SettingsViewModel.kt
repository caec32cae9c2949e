/*
 * Holds the settings screen state: it loads the choice lists for theme, weight unit and height
 * unit, reports the stored choice of each, and passes user selections to the matching set use
 * cases. Each list and current value is a liveData builder that runs its use case when the UI
 * first observes it and emits one value. Whether to show ads settings is read once in init, while
 * the ad load permission is streamed into adPermission. Writes and the ads settings action are
 * launched in viewModelScope, so they are cancelled if the view model is cleared.
 */
package com.zenvorix.bmicalculator.presentation.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.bmi.core.util.dataOrDefault
import app.bmi.core.domain.ads.AdsSettingsUseCase
import app.bmi.core.domain.ads.GetIsNeedShowAdsSettingsUseCase
import app.bmi.core.domain.ads.ObservePermissionToLoadAdUseCase
import app.bmi.core.domain.settings.GetAvailableThemesUseCase
import app.bmi.core.domain.settings.GetAvailableUnitsOfHeightUseCase
import app.bmi.core.domain.settings.GetAvailableUnitsOfWeightUseCase
import app.bmi.core.domain.settings.ObserveCurrentThemeUseCase
import app.bmi.core.domain.settings.ObserveCurrentUnitOfHeightUseCase
import app.bmi.core.domain.settings.ObserveCurrentUnitOfWeightUseCase
import app.bmi.core.domain.settings.SetThemeUseCase
import app.bmi.core.domain.settings.SetUnitOfHeightUseCase
import app.bmi.core.domain.settings.SetUnitOfWeightUseCase
import app.bmi.core.model.common.Event
import app.bmi.core.model.common.Resource
import app.bmi.core.model.units.UnitOfHeight
import app.bmi.core.model.units.UnitOfWeight
import app.bmi.core.model.theme.Theme
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val setThemeUseCase: SetThemeUseCase,
    private val getAvailableThemesUseCase: GetAvailableThemesUseCase,
    private val observeCurrentThemeUseCase: ObserveCurrentThemeUseCase,
    private val getIsNeedShowAdsSettingsUseCase: GetIsNeedShowAdsSettingsUseCase,
    private val adsSettingsUseCase: AdsSettingsUseCase,
    private val observePermissionToLoadAdUseCase: ObservePermissionToLoadAdUseCase,
    private val setUnitOfWeightUseCase: SetUnitOfWeightUseCase,
    private val setUnitOfHeightUseCase: SetUnitOfHeightUseCase,
    private val getAvailableUnitsOfWeightUseCase: GetAvailableUnitsOfWeightUseCase,
    private val getAvailableUnitsOfHeightUseCase: GetAvailableUnitsOfHeightUseCase,
    private val observeCurrentUnitOfWeightUseCase: ObserveCurrentUnitOfWeightUseCase,
    private val observeCurrentUnitOfHeightUseCase: ObserveCurrentUnitOfHeightUseCase,
) : ViewModel() {

    val themeEvent = MutableLiveData<Event<Unit>>()
    val unitOfWeightEvent = MutableLiveData<Event<Unit>>()
    val unitOfHeightEvent = MutableLiveData<Event<Unit>>()
    /**
     * Filled by the collector started in init with the latest permission, or with false, the
     * fallback given to dataOrDefault.
     */
    val adPermission = MutableLiveData<Boolean>()

    /**
     * The block starts on the first active observer and emits the list once, with an empty list as
     * the fallback handed to dataOrDefault.
     */
    val availableThemes = liveData {
        val availableThemesResource = getAvailableThemesUseCase(Unit)
        emit(
            availableThemesResource.dataOrDefault(emptyList())
        )
    }

    // The current values wait for the first successful result of the observed flow
    val currentTheme = liveData {
        // first suspends until a Resource.Success arrives and skips any other resource states the
        // flow emits before it.
        val currentThemeResource = observeCurrentThemeUseCase(Unit).first { it is Resource.Success }
        emit(
            currentThemeResource.dataOrDefault(Theme.SYSTEM)
        )
    }

    val availableUnitsOfWeight = liveData {
        val availableUnitsOfWeightResource = getAvailableUnitsOfWeightUseCase(Unit)
        emit(
            availableUnitsOfWeightResource.dataOrDefault(emptyList())
        )
    }

    val currentUnitOfWeight = liveData {
        // Same pattern as the theme, and KG is only the fallback passed to dataOrDefault.
        val currentUnitOfWeightResource = observeCurrentUnitOfWeightUseCase(Unit).first { it is Resource.Success }
        emit(
            currentUnitOfWeightResource.dataOrDefault(UnitOfWeight.KG)
        )
    }

    val availableUnitsOfHeight = liveData {
        val availableUnitsOfHeightResource = getAvailableUnitsOfHeightUseCase(Unit)
        emit(
            availableUnitsOfHeightResource.dataOrDefault(emptyList())
        )
    }

    val currentUnitOfHeight = liveData {
        // Same pattern as the weight unit, and CM is only the fallback passed to dataOrDefault.
        val currentUnitOfHeightResource = observeCurrentUnitOfHeightUseCase(Unit).first { it is Resource.Success }
        emit(
            currentUnitOfHeightResource.dataOrDefault(UnitOfHeight.CM)
        )
    }

    /**
     * Holds no value until the check in init finishes, so observers receive nothing before then.
     */
    val needShowAds = MutableLiveData<Boolean>()

    // Job observing the permission to load ads; replaced on each restart
    private var adsJob: Job? = null

    init {
        viewModelScope.launch {
            // false is the fallback passed to dataOrDefault when the check yields no data.
            getIsNeedShowAdsSettingsUseCase(Unit).dataOrDefault(false)
                .let { needShow -> needShowAds.value = needShow }
        }
        adsJob?.cancel()
        // collectLatest cancels the previous block on each new emission, and the block only
        // assigns, so adPermission follows every emitted value. Setting value directly works
        // because viewModelScope runs on the main dispatcher.
        adsJob = viewModelScope.launch { observePermissionToLoadAdUseCase(Unit).collectLatest { adPermission.value = it.dataOrDefault(false) } }
    }

    fun setTheme(theme: Theme) {
        // Returns at once, and any result of the use case is discarded.
        viewModelScope.launch { setThemeUseCase(theme) }
    }

    fun setUnitOfWeight(unit: UnitOfWeight) {
        viewModelScope.launch { setUnitOfWeightUseCase(unit) }
    }

    fun setUnitOfHeight(unit: UnitOfHeight) {
        viewModelScope.launch { setUnitOfHeightUseCase(unit) }
    }

    fun openAdsSettings() {
        // Runs the ads settings use case in viewModelScope without waiting for it.
        viewModelScope.launch { adsSettingsUseCase(Unit) }
    }
}
