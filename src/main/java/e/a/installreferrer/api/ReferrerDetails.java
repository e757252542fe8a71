package e.a.installreferrer.api;

import android.os.Bundle;

/**
 * Data holder which includes data about install referrer.
 */
public class ReferrerDetails {
  private static final String KEY_INSTALL_BEGIN_TIMESTAMP_SECONDS = "install_begin_timestamp_seconds";
  private static final String KEY_INSTALL_REFERRER = "install_referrer";
  private static final String KEY_REFERRER_CLICK_TIMESTAMP_SECONDS = "referrer_click_timestamp_seconds";

  private final Bundle bundle;

  /**
   * The bundle is not checked; a null bundle makes every getter throw.
   */
  public ReferrerDetails(Bundle bundle) {
    this.bundle = bundle;
  }

  /**
   * Returns the install begin timestamp in seconds.
   */
  public long getInstallBeginTimestampSeconds() {
    // Bundle.getLong yields zero when the key is absent, so zero can mean missing rather than
    // epoch.
    return bundle.getLong(KEY_INSTALL_BEGIN_TIMESTAMP_SECONDS);
  }

  /**
   * Returns the install referrer string.
   */
  public String getInstallReferrer() {
    // Yields null when the referrer key is absent.
    return bundle.getString(KEY_INSTALL_REFERRER);
  }

  public long getReferrerClickTimestampSeconds() {
    return bundle.getLong(KEY_REFERRER_CLICK_TIMESTAMP_SECONDS);
  }
}
