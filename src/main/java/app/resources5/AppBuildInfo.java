/*
 * Compile-time constants describing this build: application identifier, release build type,
 * debugging disabled, and version code and name.
 */
package app.resources5;

public final class AppBuildInfo {
  public static final String APPLICATION_ID = "com.galravik.mrpatient";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2";
}
