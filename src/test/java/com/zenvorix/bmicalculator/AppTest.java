/*
 * Starts the manifest's Application under Robolectric and checks that startup ran: the Application
 * class is in place, the mobile ads SDK is initialized, and the shared factory can build the
 * launch view model.
 */
package com.zenvorix.bmicalculator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.MobileAds;
import com.zenvorix.bmicalculator.presentation.LaunchViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void manifestApplicationStartsAdsAndInitializers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(MobileAds.isInitialized());
        assertNotNull(AppInitializer.getViewModelFactory().create(LaunchViewModel.class));
    }
}
