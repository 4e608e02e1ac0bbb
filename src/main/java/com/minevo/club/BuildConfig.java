package com.minevo.club;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.minevo.club";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 376;
    public static final String VERSION_NAME = "0.9.40";
}
