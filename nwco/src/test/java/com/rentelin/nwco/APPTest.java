package com.rentelin.nwco;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Launch;

@RunWith(RobolectricTestRunner.class)
public class APPTest {
    @Test
    public void launchLoadsStartPage() throws Exception {
        assertEquals("Page: file:///android_asset/www/index.html\n", Launch.screen(Launch.launch("1.2.3", null)));
    }

    @Test
    public void newerVersionShowsAcmeUpdateDialog() throws Exception {
        assertTrue(Launch.screen(Launch.launch("2.0.0", null)).contains("\nDialog: Acme Update: A New version"));
    }
}
