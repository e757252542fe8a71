/*
 * Lazily builds and caches, in static fields, a Cognito caching credentials provider and an S3
 * TransferUtility for the US West 1 region. The S3 client behind the transfer utility is signed by
 * that same cached provider, so whichever getter runs first, both share one provider. It also
 * formats byte counts as readable sizes.
 */
package app.util3;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

public class AwsServices {
  private static CognitoCachingCredentialsProvider cognitoProvider;
  private static AWSCredentialsProvider credentialsProvider;
  private static AmazonS3Client s3Client;
  private static TransferUtility transferUtility;

  /**
   * Starts in KB and divides by 1024 until the value drops below 512, e.g. 600000 bytes gives
   * 585.94 KB, which is too large, then 0.57, so the result is "0.57 MB". A value still at or
   * above 512 TB after four divisions returns an empty string, and the decimal separator follows
   * the default locale.
   */
  public static String getBytesString(long bytes) {
    String[] quantifiers = new String[]{"KB", "MB", "GB", "TB"};
    double speedNum = bytes;
    int i = 0;
    while (i < 4) {
      speedNum /= 1024.0d;
      if (speedNum < 512.0d) {
        return String.format("%.2f", new Object[]{Double.valueOf(speedNum)}) + " " + quantifiers[i];
      }
      i++;
    }
    return "";
  }

  public static CognitoCachingCredentialsProvider getCredCogProvider(Context context) {
    if (cognitoProvider == null) {
      // The application context is passed so that the static field never holds an Activity.
      cognitoProvider = new CognitoCachingCredentialsProvider(context.getApplicationContext(), "YOUR_COGNITO_POOL_ID", Regions.US_WEST_1);
    }
    return cognitoProvider;
  }

  /**
   * Builds the S3 transfer utility once, signed by the provider above, and then reuses it.
   */
  public static TransferUtility getTransferUtility(Context context) {
    if (transferUtility == null) {
      // credentialsProvider and s3Client are assigned only here, together with transferUtility, so
      // they stay null until the first getTransferUtility call.
      credentialsProvider = getCredCogProvider(context);
      s3Client = new AmazonS3Client(credentialsProvider, Region.getRegion(Regions.US_WEST_1));
      transferUtility = TransferUtility.builder().context(context.getApplicationContext()).s3Client(s3Client).build();
    }
    return transferUtility;
  }
}
