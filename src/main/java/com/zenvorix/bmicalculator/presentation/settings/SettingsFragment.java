/*
 * Runs the settings screen: it hosts an adaptive banner ad in ad_view_container and wires the
 * screen to a SettingsViewModel that is created lazily and scoped to this fragment's own store.
 * The ad view is built in onViewCreated and follows the fragment's pause, resume and destroy
 * callbacks. After the ad is attached, a block is launched for the started state, three one-shot
 * event streams (theme, weight unit, height unit) get SettingsEventHandler instances wrapped in
 * EventObserver, and two more observers watch the ad-related LiveData, all bound to the view
 * lifecycle owner.
 */
package com.zenvorix.bmicalculator.presentation.settings;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;

import bmi.app.core.presentation.settings.BaseSettingsFragment;
import bmi.app.core.presentation.settings.SettingsLaunchBlock;
import bmi.app.core.presentation.settings.SettingsStateObserver;
import bmi.app.core.presentation.settings.UiStateObserver;

import callbacks.SettingsEventHandler;

import com.bmi.calculator.common.EventObserver;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class SettingsFragment extends BaseSettingsFragment {
    public static final int DEFAULT_VALUE = 0;
    public AdView adView;
    /**
     * Holds the view model until its first getValue; the null factory producer leaves the
     * fragment's default view model factory in use.
     */
    public final Lazy viewModelLazy;

    public SettingsFragment() {
        super(com.zenvorix.bmicalculator.R.layout.fragment_settings);
        // ViewModelStoreProvider calls FragmentOwnerProvider, which returns this fragment, so the
        // view model lives in this fragment's store and not in the activity's.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ViewModelStoreProvider(new FragmentOwnerProvider(this)), null);
    }

    @Override
    public void onDestroy() {
        // adView stays null until the first onViewCreated, so lifecycle calls that come before it
        // do nothing.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Here super runs before the ad view call, unlike in onDestroy and onPause.
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // An AdView accepts its ad unit ID and its size only once, so a fresh one is built each
        // time the view is created, and the earlier view's one is destroyed first.
        if (this.adView != null) {
            this.adView.destroy();
        }
        this.adView = new AdView(requireActivity());
        this.adView.setAdUnitId("YOUR_SETTINGS_AD_UNIT_ID");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = getActivity();
        Display display = null;
        WindowManager windowManager = activity == null ? null : activity.getWindowManager();
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
        if (display != null) {
            display.getMetrics(displayMetrics);
        }
        // Density is pixels per dp, while the container width below is measured in pixels.
        float density = displayMetrics.density;
        float width = getView().findViewById(com.zenvorix.bmicalculator.R.id.ad_view_container).getWidth();
        // Before layout the container has no width yet, so fall back to the screen width
        if (width == 0.0f) {
            width = displayMetrics.widthPixels;
        }
        // The adaptive banner API takes dp, so pixels are divided by density and truncated; for
        // example, 1440 px at density 3.5 gives 411.4, which becomes 411 dp.
        int adWidth = (int) (width / density);
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth));
        ((FrameLayout) getView().findViewById(com.zenvorix.bmicalculator.R.id.ad_view_container)).addView(this.adView);
        // launchWhenStarted ties SettingsLaunchBlock to the fragment's own lifecycle, not the
        // view's, and suspends it while the fragment is below STARTED.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new SettingsLaunchBlock(this));
        // The three handlers differ only in their first argument (0, 1, 2), one per event stream,
        // and binding to the view lifecycle owner stops duplicates from stacking when the view is
        // recreated.
        getViewModel().getThemeEvent().observe(getViewLifecycleOwner(), new EventObserver<>(new SettingsEventHandler(0, this)));
        getViewModel().getUnitOfWeightEvent().observe(getViewLifecycleOwner(), new EventObserver<>(new SettingsEventHandler(1, this)));
        getViewModel().getUnitOfHeightEvent().observe(getViewLifecycleOwner(), new EventObserver<>(new SettingsEventHandler(2, this)));
        // These two state observers are bound to the view lifecycle just like the event observers
        // above.
        getViewModel().getNeedShowAds().observe(getViewLifecycleOwner(), new UiStateObserver(this));
        getViewModel().getAdPermission().observe(getViewLifecycleOwner(), new SettingsStateObserver(this));
    }

    /**
     * The first call creates the view model or fetches it from this fragment's store, and later
     * calls return the same instance.
     */
    public final SettingsViewModel getViewModel() {
        return (SettingsViewModel) this.viewModelLazy.getValue();
    }
}
