/*
 * Sets up the launch screen. onCreate blocks on a coroutine that loads settings from the view
 * model, applies them, inflates the layout and requires a NavController on the nav host view
 * before wiring observers. The view model comes from viewModelLazy, which takes its store from
 * ViewModelStoreProvider and its factory from DefaultFactoryProvider, so the instance lives in
 * this activity's ViewModelStore. Observers on the ad-visible, ad-invisible and theme LiveData
 * follow this activity's lifecycle. When the activity is recreated, a coroutine in the view model
 * scope runs RestartAdsBlock. Any throwable from onCreate is rethrown unwrapped.
 */
package com.zenvorix.bmicalculator.presentation;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bmi.calculator.common.EventObserver;
import com.bmi.calculator.extensions.AppExtensions;
import com.bmi.calculator.model.settings.AppSettings;
import com.bmi.calculator.presentation.BaseActivity;
import com.bmi.calculator.presentation.HideConsentFormHandler;
import com.bmi.calculator.presentation.LoadSettingsBlock;
import com.bmi.calculator.presentation.RestartAdsBlock;
import com.bmi.calculator.presentation.ShowConsentFormHandler;
import com.bmi.calculator.presentation.ThemeObserver;
import com.google.ads.consent.ConsentForm;
import com.zenvorix.bmicalculator.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Activity that will be launched when application started.
 */
public final class AppActivity extends BaseActivity {

    public static final int initialValue = 0;

    /**
     * The view model is created on the first getViewModel call, not when the activity is
     * constructed.
     */
    public final kotlin.Lazy viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LaunchViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
    public ConsentForm consentForm;

    public AppActivity() {
        // This runs in the constructor, before onCreate inflates any layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            LaunchViewModel model = getViewModel();
            LoadSettingsBlock block = new LoadSettingsBlock(model);
            // Blocks the main thread until the settings load, so they are applied before
            // setContentView inflates the layout.
            AppSettings result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
            AppExtensions.applySettings(this, result);
            setContentView(R.layout.activity_app);
            View view;
            // requireViewById exists from API 28 and throws when the ID is missing; the older
            // branch repeats that check by hand.
            if (Build.VERSION.SDK_INT >= 28) {
                view = requireViewById(R.id.nav_host_fragment);
            } else {
                view = findViewById(R.id.nav_host_fragment);
                if (view == null) {
                    throw new IllegalArgumentException("ID does not reference a View inside this Activity");
                }
            }
            NavController controller = Navigation.findNavController(view);
            if (controller == null) {
                throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + R.id.nav_host_fragment);
            }
            getViewModel().getAdVisible().observe(this, new EventObserver<>(new ShowConsentFormHandler(this)));
            getViewModel().getAdInvisible().observe(this, new EventObserver<>(new HideConsentFormHandler(this)));
            getViewModel().getTheme().observe(this, new ThemeObserver(this));
            // Saved state is non-null only when the activity is recreated, so a first launch does
            // not run RestartAdsBlock.
            if (savedInstanceState != null) {
                LaunchViewModel savedModel = getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(savedModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestartAdsBlock(savedModel));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final LaunchViewModel getViewModel() {
        return (LaunchViewModel) viewModelLazy.getValue();
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so checked throwables pass without a throws
        // clause. The method never returns; its return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
