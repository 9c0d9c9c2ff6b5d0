package com.welletix.ISIC;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
