/*
 * Keeps, as static state, the view model factory that BaseActivity and BaseFragment read. start
 * asks the listener for a factory built on the store from AppStartupHelper, so
 * AppStartupHelper.initialize must run first. Until start runs, getViewModelFactory gives null.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

/**
 * Runs from App.onCreate, before any activity: builds, as the listener declares it, the view model
 * factory that the screens take as their default one.
 */
public final class AppInitializer
{
    private static ViewModelProvider.Factory viewModelFactory;

    private AppInitializer() { }

    public static void start(Context app, InitializationListener listener)
    {
        viewModelFactory = listener.createViewModelFactory(AppStartupHelper.getStore());
    }

    public static ViewModelProvider.Factory getViewModelFactory()
    {
        return viewModelFactory;
    }
}
