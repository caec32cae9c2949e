package com.zenvorix.bmicalculator.presentation.enterdata;

import app.bmi.core.domain.ads.ObservePermissionToLoadAdUseCase;
import app.bmi.core.domain.settings.ObserveCurrentUnitOfHeightUseCase;
import app.bmi.core.domain.settings.ObserveCurrentUnitOfWeightUseCase;
import app.bmi.core.model.common.Event;
import app.bmi.core.model.result.BmiResult;
import app.bmi.core.model.units.UnitOfHeight;
import app.bmi.core.model.units.UnitOfWeight;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bmi.calculator.domain.profile.GetAgeUseCase;
import com.bmi.calculator.domain.profile.GetGenderUseCase;
import com.bmi.calculator.domain.profile.GetHeightUseCase;
import com.bmi.calculator.domain.profile.GetWeightUseCase;
import com.bmi.calculator.domain.profile.SetAgeUseCase;
import com.bmi.calculator.domain.profile.SetGenderUseCase;
import com.bmi.calculator.domain.profile.SetHeightUseCase;
import com.bmi.calculator.domain.profile.SetWeightUseCase;
import com.bmi.calculator.extensions.AppExtensions;
import com.bmi.calculator.model.bmi.BmiCategory;
import com.bmi.calculator.presentation.enterdata.LoadAgeBlock;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * ViewModel for entering data screen.
 *
 * @property setWeightUseCase When user enter new weight measurements use case will save the value.
 * For get current saved value use [getWeightUseCase].
 * @property setHeightUseCase When user enter new height measurements use case will save the value.
 * For get current saved value use [getHeightUseCase].
 * @property setAgeUseCase When user enter new age value use case will save the value.
 * For get current saved value use [getAgeUseCase].
 * @property setGenderUseCase When user enter new gender value use case will save the value.
 * For get current saved value use [getGenderUseCase].
 * @property getWeightUseCase Get the user's weight.
 * @property getHeightUseCase Get the user's height.
 * @property getAgeUseCase Get the user's age.
 * @property getGenderUseCase Get the user's gender.
 * @property observeCurrentUnitOfWeightUseCase Observe the current unit of weight.
 * @property observeCurrentUnitOfHeightUseCase Observe the current unit of height.
 */
public final class EnterDataViewModel extends ViewModel {

    /**
     * Weight, height and permission results are wrapped in Event and observed through
     * EventObserver. bmiResult, bmiCategory, ageValue and isLoadingAd carry plain values.
     */
    public final MutableLiveData<Event<Unit>> weightResult = new MutableLiveData<>();
    public final MutableLiveData<Event<Unit>> heightResult = new MutableLiveData<>();
    public final MutableLiveData<BmiResult> bmiResult = new MutableLiveData<>();
    public final MutableLiveData<BmiCategory> bmiCategory = new MutableLiveData<>();
    public final MutableLiveData<Integer> ageValue = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> permissionEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoadingAd = new MutableLiveData<>();
    public final SetWeightUseCase setWeightUseCase;
    public final SetHeightUseCase setHeightUseCase;
    public final SetAgeUseCase setAgeUseCase;
    public final SetGenderUseCase setGenderUseCase;
    public final GetWeightUseCase getWeightUseCase;
    public final GetHeightUseCase getHeightUseCase;
    public final GetAgeUseCase getAgeUseCase;
    public final GetGenderUseCase getGenderUseCase;
    public final ObserveCurrentUnitOfWeightUseCase observeCurrentUnitOfWeightUseCase;
    public final ObserveCurrentUnitOfHeightUseCase observeCurrentUnitOfHeightUseCase;
    public final ObservePermissionToLoadAdUseCase observePermissionToLoadAdUseCase;
    /**
     * Units start as KG and CM.
     */
    public UnitOfWeight unitOfWeight = UnitOfWeight.KG;
    public UnitOfHeight unitOfHeight = UnitOfHeight.CM;
    /**
     * Job handles are kept so that each relaunch can cancel the previous job first. They are null
     * until the first launch.
     */
    public Job initJob;
    public Job weightJob;
    public Job heightJob;

    /**
     * All use cases arrive through the constructor. It only stores them and then starts the init
     * job.
     */
    public EnterDataViewModel(
            SetWeightUseCase setWeightUseCase,
            SetHeightUseCase setHeightUseCase,
            SetAgeUseCase setAgeUseCase,
            SetGenderUseCase setGenderUseCase,
            GetWeightUseCase getWeightUseCase,
            GetHeightUseCase getHeightUseCase,
            GetAgeUseCase getAgeUseCase,
            GetGenderUseCase getGenderUseCase,
            ObserveCurrentUnitOfWeightUseCase observeCurrentUnitOfWeightUseCase,
            ObserveCurrentUnitOfHeightUseCase observeCurrentUnitOfHeightUseCase,
            ObservePermissionToLoadAdUseCase observePermissionToLoadAdUseCase
    ) {
        this.setWeightUseCase = setWeightUseCase;
        this.setHeightUseCase = setHeightUseCase;
        this.setAgeUseCase = setAgeUseCase;
        this.setGenderUseCase = setGenderUseCase;
        this.getWeightUseCase = getWeightUseCase;
        this.getHeightUseCase = getHeightUseCase;
        this.getAgeUseCase = getAgeUseCase;
        this.getGenderUseCase = getGenderUseCase;
        this.observeCurrentUnitOfWeightUseCase = observeCurrentUnitOfWeightUseCase;
        this.observeCurrentUnitOfHeightUseCase = observeCurrentUnitOfHeightUseCase;
        this.observePermissionToLoadAdUseCase = observePermissionToLoadAdUseCase;
        // initJob is always null at this point, because nothing has assigned it yet. The call
        // keeps the cancel-then-launch pattern used for weightJob and heightJob.
        AppExtensions.cancel(initJob);
        // Launched from the constructor, the init block runs once per view model instance, not
        // once per fragment view.
        initJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAgeBlock(this));
    }
}
