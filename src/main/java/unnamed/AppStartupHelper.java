/*
 * Holds the single AppStore in a static field. initialize builds a new store on each call,
 * replacing any earlier one, and getStore gives null until it has run; AppInitializer.start reads
 * the store through getStore.
 */
package unnamed;

import android.content.Context;

import app.bmi.core.data.AppStore;

/**
 * Runs from App.attachBaseContext, once multidex is installed: opens the app's one store of the
 * settings, the profile and the ads state.
 */
public final class AppStartupHelper
{
    private static AppStore store;

    private AppStartupHelper() { }

    public static void initialize(Context app)
    {
        store = new AppStore(app);
    }

    public static AppStore getStore()
    {
        return store;
    }
}
