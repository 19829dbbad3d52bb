package com.alteren.app;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alteren.app";

    public static final String BUILD_TYPE = "release";

    public static final String CHANNEL = "channel_970_sogou";

    public static final boolean DEBUG = false;

    public static final int MAX_COUNT = 128;

    public static final String VERSION_NAME = "3.26.1";
}
