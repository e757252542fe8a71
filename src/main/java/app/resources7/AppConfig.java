/*
 * Holds build settings as compile-time constants; other classes compile these values into their
 * own code, so changing one requires recompiling its readers.
 */
package app.resources7;

public final class AppConfig {

    public static final String PACKAGE_NAME = "com.twitter.sdk.android";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String PRODUCT_NAME = "twitter";

    public static final String FLAVOR = "dev";

    public static final String APPLICATION_ID = "com.twitter.sdk.android";
}
