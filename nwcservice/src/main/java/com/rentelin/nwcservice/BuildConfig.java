package com.rentelin.nwcservice;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
