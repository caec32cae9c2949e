package com.zenvorix.bmicalculator.presentation.enterdata;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.bmi.calculator.common.EventObserver;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bmi.calculator.extensions.AppExtensions;
import com.bmi.calculator.presentation.enterdata.AdPermissionHandler;
import com.bmi.calculator.presentation.enterdata.AgeObserver;
import com.bmi.calculator.presentation.enterdata.BaseFragment;
import com.bmi.calculator.presentation.enterdata.BmiCategoryObserver;
import com.bmi.calculator.presentation.enterdata.BmiResultObserver;
import com.bmi.calculator.presentation.enterdata.CalculateBmiBlock;
import com.bmi.calculator.presentation.enterdata.EnterDataLaunchBlock;
import com.bmi.calculator.presentation.enterdata.LoadingAdObserver;
import com.bmi.calculator.presentation.enterdata.ObserveAdPermissionBlock;
import com.bmi.calculator.presentation.enterdata.ObserveUnitOfHeightBlock;
import com.bmi.calculator.presentation.enterdata.ObserveUnitOfWeightBlock;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.MeasurementResultHandler;

/**
 * Screen for entering the user's details for further Body Mass Index calculation.
 */
public final class EnterDataFragment extends BaseFragment {

    public final EnterDataViewModel getViewModel() {
        return (EnterDataViewModel) viewModelLazy.getValue();
    }
    /**
     * The store comes from FragmentOwnerProvider, which returns this fragment itself. The view model
     * is therefore kept in this fragment's own store.
     */
    public final kotlin.Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EnterDataViewModel.class), new OwnerViewModelStoreProvider(new FragmentOwnerProvider(this)), null);
    public AdView adView;

    @Override
    public void onViewCreated(View view,  Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A return from the back stack creates the view again: the earlier ad view is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireActivity());
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        Activity activity = getActivity();
        Display display = null;
        WindowManager windowManager;
        if (activity != null && (windowManager = activity.getWindowManager()) != null)
            display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (display != null)
            display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // The container reads 0 width before it is laid out, hence the fallback to the full
        // display width.
        float adWidthPixels = getView().findViewById(com.zenvorix.bmicalculator.R.id.ad_view_container).getWidth();
        if (adWidthPixels == 0.0F) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The adaptive size takes dp. For example, 1080 px at density 2.75 gives 392 dp, with the
        // fraction dropped by the int cast.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.requireActivity(), adWidth);
        Intrinsics.checkNotNullExpressionValue(adSize, "getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth)");
        adView.setAdSize(adSize);
        FrameLayout adContainer = getView().findViewById(com.zenvorix.bmicalculator.R.id.ad_view_container);
        // The view is added only after its unit id and size are set.
        adContainer.addView(adView);
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new EnterDataLaunchBlock(this));
        // Weight and height share MeasurementResultHandler, with 0 for weight and 1 for height.
        getViewModel().weightResult.observe(getViewLifecycleOwner(), new EventObserver<>(new MeasurementResultHandler(0, this)));
        getViewModel().heightResult.observe(getViewLifecycleOwner(), new EventObserver<>(new MeasurementResultHandler(1, this)));
        getViewModel().permissionEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new AdPermissionHandler(this)));
        getViewModel().bmiResult.observe(getViewLifecycleOwner(), new BmiResultObserver(this));
        getViewModel().bmiCategory.observe(getViewLifecycleOwner(), new BmiCategoryObserver(this));
        getViewModel().ageValue.observe(getViewLifecycleOwner(), new AgeObserver(this));
        getViewModel().isLoadingAd.observe(getViewLifecycleOwner(), new LoadingAdObserver(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        EnterDataViewModel viewModel = getViewModel();
        // Each job is cancelled before it is relaunched, so returning to the screen never leaves
        // two weight or two height jobs running. onPause cancels the same two.
        AppExtensions.cancel(viewModel.weightJob);
        viewModel.weightJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveUnitOfWeightBlock(viewModel));
        AppExtensions.cancel(viewModel.heightJob);
        viewModel.heightJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveUnitOfHeightBlock(viewModel));
        // These two launches are not kept in a field, so onPause cannot cancel them.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveAdPermissionBlock(viewModel));
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CalculateBmiBlock(viewModel));
        // adView stays null until onViewCreated has run.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        EnterDataViewModel viewModel = getViewModel();
        // Only weightJob and heightJob are stopped here. onResume restarts both.
        AppExtensions.cancel(viewModel.weightJob);
        AppExtensions.cancel(viewModel.heightJob);
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // The null check covers teardown when onViewCreated never created the ad view.
            adView.destroy();
        }
        super.onDestroy();
    }

    public EnterDataFragment() {
        super(com.zenvorix.bmicalculator.R.layout.fragment_enter_data);
    }

    public static final int initialValue = 0;
}
