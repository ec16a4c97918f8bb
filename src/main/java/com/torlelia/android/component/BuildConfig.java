package com.torlelia.android.component;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.torlelia.android.vi";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prod";
    public static final int VERSION_CODE = 609;
    public static final String VERSION_NAME = "2.15.1.2";
    public static final boolean BRANCH_PRODUCTION = true;
    public static final boolean CRASHLYTICS_DISABLED = false;
    public static final String ENVIRONMENT = "Prod";
    public static final boolean TESTING_ENABLED = false;
    public static final String FLAVOR_COLOR = "Black";
}
