package com.zenvorix.bmicalculator;

import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void manifestApplicationStartsAdsAndInitializers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(MobileAds.isInitialized());
    }
}
