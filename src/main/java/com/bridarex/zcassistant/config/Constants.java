package com.bridarex.zcassistant.config;

/**
 * App-wide settings and shared state. The server URLs are only defaults: the app uses the base URL
 * stored under BASE_SERVICE_URL (SPUtils.setBaseUrl) when there is one.
 */
public class Constants {
    /** Server environment: 0 dev, 1 test, 2 release, 3 demo (4 is only known to the router). */
    public static final int SERVERTYPE = 2;
    /** When set, request failures are also shown to the user as a toast. */
    public static final boolean isDebug = false;

    public static final String SERVER_DEV_URL = "http://dev.example/";
    public static final String SERVER_TEST_URL = "http://test.example/";
    public static final String SERVER_PRODUCE_URL = "http://release.example/";
    public static final String SERVER_DEMO_URL = "http://demo.example/";
    public static final String SERVER_UPDATE_URL = "http://update.example/";

    /** True while the main screen holds a signed-in session. */
    public static boolean ISLOGIN_MAIN = false;
    /** Set once a forced-logout message was handled, so it is handled only once. */
    public static boolean ISTOKEN_INVALID = false;
    /** Device (fragment) position whose photo slot was tapped last; -1 none. */
    public static int mSelectPosition = -1;
    /** Device (fragment) position that started a serial scan or entry; -1 none. */
    public static int DEVICE_INDEX = -1;
}
