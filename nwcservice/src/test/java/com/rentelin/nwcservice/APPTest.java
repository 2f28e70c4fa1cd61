/*
 * Launches the app twice against stub SOAP services and compares the printed start page, splash
 * and update dialog.
 */
package com.rentelin.nwcservice;

import static org.junit.Assert.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.*;

@RunWith(RobolectricTestRunner.class)
public class APPTest {
    @Test
    public void launchShowsSplashAndStartPageAndAsksVersionAtLookedUpAddress() throws Exception {
        VehicleService second = new VehicleService("2.0.0");
        // The launcher's service reports 1.2.3, but the looked-up address points at second, whose
        // 2.0.0 shows the dialog.
        assertTrue(Launch.screen(Launch.launch("1.2.3", second.url)).startsWith("Page: file:///android_asset/www/index.html\nSplash: shown\nDialog: Acme Service Update: A New version"));
        second.stop();
        assertEquals("Page: file:///android_asset/www/index.html\nSplash: shown\n", Launch.screen(Launch.launch("2.0.0", "")));
    }
}
