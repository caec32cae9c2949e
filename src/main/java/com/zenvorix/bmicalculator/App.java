/*
 * Prepares process-wide services: once the base context is attached a startup helper runs, and
 * onCreate sets up Firebase, the Mobile Ads SDK and Firebase Analytics before starting an
 * initializer with a fresh listener.
 */
package com.zenvorix.bmicalculator;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AppInitializer;
import unnamed.AppStartupHelper;
import unnamed.InitializationListener;
import unnamed.NullChecks;

public final class App extends MultiDexApplication
{
    @Override
    public void attachBaseContext(final Context base)
    {
        if (base == null) NullChecks.throwParameterIsNullNpe("base");

        super.attachBaseContext(base);

        // Runs only after super, which installs MultiDex and sets the base context, so the helper
        // receives a usable context.
        AppStartupHelper.initialize(this);
    }

    @Override
    public void onCreate()
    {
        // Super must run first, before any SDK setup here.
        super.onCreate();

        FirebaseApp.initializeApp(this); //Firebase initialize for analytics

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000"); //AdMob initialize for ads

        FirebaseAnalytics.getInstance(this); //Enable analytics

        AppInitializer.start(this, new InitializationListener());
    }
}
