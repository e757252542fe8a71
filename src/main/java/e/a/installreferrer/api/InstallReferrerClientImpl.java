/*
 * Passes connection calls unchanged to the library client built for the given context. It copies
 * the library's referrer details into this package's ReferrerDetails through a Bundle.
 * getInstallReferrer depends on the library client being connected, so it belongs after
 * startConnection's listener reports a successful setup.
 */
package e.a.installreferrer.api;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * The client that {@link InstallReferrerClient.Builder#build()} hands out. Each call goes to the
 * install referrer library's own client for the same context.
 */
class InstallReferrerClientImpl extends InstallReferrerClient {

  private final com.android.installreferrer.api.InstallReferrerClient client;

  InstallReferrerClientImpl(Context context) {
    client = com.android.installreferrer.api.InstallReferrerClient.newBuilder(context).build();
  }

  @Override
  public void startConnection(InstallReferrerStateListener listener) {
    client.startConnection(listener);
  }

  @Override
  public void endConnection() {
    client.endConnection();
  }

  @Override
  public boolean isReady() {
    return client.isReady();
  }

  @Override
  public ReferrerDetails getInstallReferrer() throws RemoteException {
    com.android.installreferrer.api.ReferrerDetails details = client.getInstallReferrer();
    // Copies the library details' three values under these keys; the returned ReferrerDetails
    // receives them only through this bundle.
    Bundle bundle = new Bundle();
    bundle.putString("install_referrer", details.getInstallReferrer());
    bundle.putLong("referrer_click_timestamp_seconds", details.getReferrerClickTimestampSeconds());
    bundle.putLong("install_begin_timestamp_seconds", details.getInstallBeginTimestampSeconds());
    return new ReferrerDetails(bundle);
  }
}
