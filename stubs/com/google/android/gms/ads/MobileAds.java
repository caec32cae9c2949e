// Stand-in for the AdMob SDK's MobileAds (not served by any registry here): no ad network is reached;
// it only records the application id it was started with.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static String applicationId;

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        applicationId = appId;
    }

    public static boolean isInitialized() {
        return applicationId != null;
    }
}
