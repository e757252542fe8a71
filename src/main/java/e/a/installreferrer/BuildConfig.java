package e.a.installreferrer;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final int UNKNOWN_VALUE = -1;
  public static final String FLAVOR = "";

  public static final boolean IS_DEBUG = false;

  public static final String INSTALL_REFERRER_PACKAGE = "com.android.installreferrer";
  
  public static final String VERSION_NAME = "";
}
