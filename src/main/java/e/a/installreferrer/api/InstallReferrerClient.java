package e.a.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.android.installreferrer.api.InstallReferrerStateListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Client for reading install referrer details.
 * @see InstallReferrerClient.Builder
 */
public abstract class InstallReferrerClient {
  /** Response codes of the install referrer connection. */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ResponseCode {
    /**
     * RESULT_UNKNOWN is the only negative code; RESULT_OK is zero and the others count upward from
     * one.
     */
    int RESULT_UNKNOWN = -1;
    int RESULT_OK = 0;
    int RESULT_FIRST = 1;
    int RESULT_SECOND = 2;
    int RESULT_THIRD = 3;
  }

  /**
   * Builder to create {@link InstallReferrerClient} instances, obtained through
   * {@link #newBuilder(Context)}.
   */
  public static final class Builder {
    /**
     * Kept exactly as passed in, including null, until build() validates it.
     */
    private final Context context;

    private Builder(Context context) {
      this.context = context;
    }

    /**
     * Constructs the {@link InstallReferrerClient} instance for the builder's context.
     *
     * @throws IllegalArgumentException if the context is null
     */
    @UiThread
    public InstallReferrerClient build() {
      // The null check is deferred to build(), so newBuilder accepts a null context without
      // complaint and the failure surfaces only here.
      if (context == null) {
        throw new IllegalArgumentException("Please provide a valid Context.");
      }

      // Every build() call returns a fresh client, so each caller owns and must end its own
      // connection.
      return new InstallReferrerClientImpl(context);
    }
  }

  /**
   * Creates a new {@link Builder} for the given context.
   *
   * @param context The context.
   */
  @UiThread
  public static Builder newBuilder(@NonNull Context context) {
    // Creates a new builder on every call; nothing is cached between calls.
    return new Builder(context);
  }

  /**
   * Starts up the install referrer setup process.
   *
   * @param listener The listener to be notified when the setup is done.
   */
  @UiThread
  public abstract void startConnection(@NonNull final InstallReferrerStateListener listener);

  /**
   * Ends the connection of this client.
   */
  @UiThread
  public abstract void endConnection();

  /**
   * Checks if the client is currently connected.
   *
   * @return true if the client is ready to make requests, false otherwise.
   */
  @UiThread
  public abstract boolean isReady();

  /**
   * Returns an object containing install referrer details.
   *
   * @return A {@link ReferrerDetails} object.
   * @throws RemoteException if the remote call fails
   */
  @UiThread
  public abstract ReferrerDetails getInstallReferrer() throws RemoteException;
}
