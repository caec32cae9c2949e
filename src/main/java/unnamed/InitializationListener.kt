/*
 * Supplies a ViewModelProvider.Factory that builds four screen view models by hand, wiring each
 * one to use cases that all read and write the single AppStore passed in. The factory keeps no
 * state of its own: each create call makes new use case objects, so view models share data only
 * through the store, never through use case instances. Matching is by exact class, and the result
 * is cast back to the requested type before it is returned.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bmi.core.data.AppStore
import app.bmi.core.domain.ads.AdsSettingsUseCase
import app.bmi.core.domain.ads.GetIsNeedShowAdsSettingsUseCase
import app.bmi.core.domain.ads.InitAdUseCase
import app.bmi.core.domain.ads.ObserveAdCommandsUseCase
import app.bmi.core.domain.ads.ObservePermissionToLoadAdUseCase
import app.bmi.core.domain.ads.RestartAdUseCase
import app.bmi.core.domain.ads.SetAdsInitedUseCase
import app.bmi.core.domain.ads.SetNewConsentStatusUseCase
import app.bmi.core.domain.calculation.CalculateBfpResultUseCase
import app.bmi.core.domain.calculation.CalculateBmiResultUseCase
import app.bmi.core.domain.settings.GetAvailableThemesUseCase
import app.bmi.core.domain.settings.GetAvailableUnitsOfHeightUseCase
import app.bmi.core.domain.settings.GetAvailableUnitsOfWeightUseCase
import app.bmi.core.domain.settings.ObserveCurrentThemeUseCase
import app.bmi.core.domain.settings.ObserveCurrentUnitOfHeightUseCase
import app.bmi.core.domain.settings.ObserveCurrentUnitOfWeightUseCase
import app.bmi.core.domain.settings.SetThemeUseCase
import app.bmi.core.domain.settings.SetUnitOfHeightUseCase
import app.bmi.core.domain.settings.SetUnitOfWeightUseCase
import com.bmi.calculator.domain.profile.GetAgeUseCase
import com.bmi.calculator.domain.profile.GetGenderUseCase
import com.bmi.calculator.domain.profile.GetHeightUseCase
import com.bmi.calculator.domain.profile.GetWeightUseCase
import com.bmi.calculator.domain.profile.SetAgeUseCase
import com.bmi.calculator.domain.profile.SetGenderUseCase
import com.bmi.calculator.domain.profile.SetHeightUseCase
import com.bmi.calculator.domain.profile.SetWeightUseCase
import com.zenvorix.bmicalculator.presentation.LaunchViewModel
import com.zenvorix.bmicalculator.presentation.enterdata.EnterDataViewModel
import com.zenvorix.bmicalculator.presentation.result.ResultViewModel
import com.zenvorix.bmicalculator.presentation.settings.SettingsViewModel

/** Declares what the app builds at start: the four view models, each with its use cases over the store. */
class InitializationListener {
    /**
     * The store is captured by the returned object, so every view model this factory makes works
     * over the same store for as long as the factory is kept.
     */
    fun createViewModelFactory(store: AppStore): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // when compares Class objects by equality, so a subclass of a listed view model is not
        // matched and falls through to the exception; the cast cannot fail in the four listed
        // branches because each builds exactly the requested class.
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(
            when (modelClass) {
                // Argument order must follow each view model's constructor; the launch screen gets
                // the theme observer together with the ad use cases.
                LaunchViewModel::class.java -> LaunchViewModel(
                    ObserveCurrentThemeUseCase(store), InitAdUseCase(store), RestartAdUseCase(store),
                    SetNewConsentStatusUseCase(store), ObserveAdCommandsUseCase(store), SetAdsInitedUseCase(store),
                )
                EnterDataViewModel::class.java -> EnterDataViewModel(
                    SetWeightUseCase(store), SetHeightUseCase(store), SetAgeUseCase(store), SetGenderUseCase(store),
                    GetWeightUseCase(store), GetHeightUseCase(store), GetAgeUseCase(store), GetGenderUseCase(store),
                    ObserveCurrentUnitOfWeightUseCase(store), ObserveCurrentUnitOfHeightUseCase(store),
                    ObservePermissionToLoadAdUseCase(store),
                )
                ResultViewModel::class.java -> ResultViewModel(
                    ObservePermissionToLoadAdUseCase(store), CalculateBmiResultUseCase(store), CalculateBfpResultUseCase(store),
                )
                // The lists of themes and units come from use cases built without the store, while
                // the current values and their setters go through it.
                SettingsViewModel::class.java -> SettingsViewModel(
                    SetThemeUseCase(store), GetAvailableThemesUseCase(), ObserveCurrentThemeUseCase(store),
                    GetIsNeedShowAdsSettingsUseCase(store), AdsSettingsUseCase(store), ObservePermissionToLoadAdUseCase(store),
                    SetUnitOfWeightUseCase(store), SetUnitOfHeightUseCase(store), GetAvailableUnitsOfWeightUseCase(),
                    GetAvailableUnitsOfHeightUseCase(), ObserveCurrentUnitOfWeightUseCase(store), ObserveCurrentUnitOfHeightUseCase(store),
                )
                else -> throw IllegalArgumentException("Unknown view model $modelClass")
            }
        )!!
    }
}
