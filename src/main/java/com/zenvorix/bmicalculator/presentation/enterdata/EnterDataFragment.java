package com.zenvorix.bmicalculator.presentation.enterdata;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bmi.calculator.common.EventObserver;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bmi.calculator.extensions.AppExtensions;
import com.bmi.calculator.presentation.enterdata.BaseFragment;
import com.bmi.calculator.presentation.enterdata.g_2;
import com.bmi.calculator.presentation.enterdata.k_2;
import com.bmi.calculator.presentation.enterdata.l_2;
import com.bmi.calculator.presentation.enterdata.m;
import com.bmi.calculator.presentation.enterdata.n;

import g.p.s;

import l.o.c.i_2;

/**
 * Screen for entering the user's details for further Body Mass Index calculation.
 */
public final class EnterDataFragment extends BaseFragment {

    public final EnterDataViewModel getViewModel() {
        return (EnterDataViewModel) viewModelLazy.getValue();
    }
    /**
     * The store comes from ActivityProvider, which returns this fragment itself. The view model is
     * therefore kept in this fragment's own store.
     */
    public final kotlin.Lazy viewModelLazy = g.i.b.d_2.w(this, l.o.c.t.a(EnterDataViewModel.class), new OwnerViewModelStoreProvider(new ActivityProvider(this)), null);
    public AdView adView;

    @Override
    public void k0(View view,  Bundle savedInstanceState) {
        i_2.e(view, "view");
        // A return from the back stack creates the view again: the earlier ad view is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(q0());
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        Activity activity = h();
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
        float adWidthPixels = ((FrameLayout) T.findViewById(com.zenvorix.bmicalculator.R.id.ad_view_container)).getWidth();
        if (adWidthPixels == 0.0F) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The adaptive size takes dp. For example, 1080 px at density 2.75 gives 392 dp, with the
        // fraction dropped by the int cast.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.q0(), adWidth);
        i_2.d(adSize, "getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth)");
        adView.setAdSize(adSize);
        FrameLayout adContainer = T.findViewById(com.zenvorix.bmicalculator.R.id.ad_view_container);
        // The view is added only after its unit id and size are set.
        adContainer.addView(adView);
        s.a(this).i(new com.bmi.calculator.presentation.enterdata.i_2(this, null));
        // Weight and height share unnamed.c, with 0 for weight and 1 for height.
        getViewModel().weightResult.e(G(), new EventObserver<>(new unnamed.c(0, this)));
        getViewModel().heightResult.e(G(), new EventObserver<>(new unnamed.c(1, this)));
        getViewModel().permissionEvent.e(G(), new EventObserver<>(new com.bmi.calculator.presentation.enterdata.h_2(this)));
        getViewModel().bmiResult.e(G(), new com.bmi.calculator.presentation.enterdata.a(this));
        getViewModel().bmiCategory.e(G(), new com.bmi.calculator.presentation.enterdata.f_2(this));
        getViewModel().ageValue.e(G(), new com.bmi.calculator.presentation.enterdata.b(this));
        getViewModel().isLoadingAd.e(G(), new g_2(this));
    }

    @Override
    public void g0() {
        R = true;
        EnterDataViewModel viewModel = getViewModel();
        // Each job is cancelled before it is relaunched, so returning to the screen never leaves
        // two weight or two height jobs running. c0 cancels the same two.
        AppExtensions.cancel(viewModel.weightJob);
        viewModel.weightJob = AppExtensions.launch(g.i.b.d_2.R(viewModel), null, null, new n(viewModel, null), 3, null);
        AppExtensions.cancel(viewModel.heightJob);
        viewModel.heightJob = AppExtensions.launch(g.i.b.d_2.R(viewModel), null, null, new m(viewModel, null), 3, null);
        // These two launches are not kept in a field, so c0 cannot cancel them.
        AppExtensions.launch(g.i.b.d_2.R(viewModel), null, null, new k_2(viewModel, null), 3, null);
        AppExtensions.launch(g.i.b.d_2.R(viewModel), null, null, new l_2(viewModel, null), 3, null);
        // adView stays null until k0 has run.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void c0() {
        EnterDataViewModel viewModel = getViewModel();
        // Only weightJob and heightJob are stopped here. g0 restarts both.
        AppExtensions.cancel(viewModel.weightJob);
        AppExtensions.cancel(viewModel.heightJob);
        if (adView != null) {
            adView.pause();
        }
        R = true;
    }

    @Override
    public void U() {
        if (adView != null) {
            // The null check covers teardown when k0 never created the ad view.
            adView.destroy();
        }
        R = true;
    }

    public EnterDataFragment() {
        super(com.zenvorix.bmicalculator.R.layout.fragment_enter_data);
    }

    public static final int initialValue = 0;
}
