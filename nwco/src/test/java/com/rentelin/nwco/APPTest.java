/*
 * Launches the app under Robolectric with the stub service reporting 2.0.0 as latest, then checks
 * that the screen starts with the start page and an update dialog.
 */
package com.rentelin.nwco;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Launch;

@RunWith(RobolectricTestRunner.class)
public class APPTest {
    @Test
    public void launchLoadsStartPageAndShowsAcmeUpdateDialog() throws Exception {
        assertTrue(Launch.screen(Launch.launch("2.0.0", null)).startsWith("Page: file:///android_asset/www/index.html\nDialog: Acme Update: A New version"));
    }
}
