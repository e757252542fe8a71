/*
 * Lazily creates an Amazon Cognito caching credentials provider and an S3 TransferUtility that
 * signs with it, both in the US_WEST_1 region, keeping each in static fields for reuse.
 * getTransferUtility obtains the provider through getCredCogProvider, so both share one instance.
 * A separate helper formats byte counts for display.
 */
package app.util2;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

public class AwsHelper {

    private static TransferUtility transferUtility;
    private static AmazonS3Client s3Client;
    private static AWSCredentialsProvider credentialsProvider;
    private static CognitoCachingCredentialsProvider cognitoCredentialsProvider;


    /**
     * Divides by 1024 before each check, so KB is the smallest unit: 1536 bytes gives "1.50 KB",
     * while 600 KB moves on to "0.59 MB" because 600 is not below 512. With no value under 512
     * after four steps it returns "". The decimal separator follows the default locale.
     */
    public static String getBytesString(long bytes) {
        String[] quantifiers = new String[]{"KB", "MB", "GB", "TB"};
        double speedNum = bytes;
        for (int i = 0; ; i++) {
            if (i >= 4) {
                return "";
            }
            speedNum /= 1024.0d;
            if (speedNum < 512.0d) {
                return String.format("%.2f", speedNum) + " " + quantifiers[i];
            }
        }
    }


    /**
     * The provider is built once from the application context, so later calls ignore their context
     * argument.
     */
    public static CognitoCachingCredentialsProvider getCredCogProvider(Context context) {
        if (cognitoCredentialsProvider == null) {

            // Initialize the Amazon Cognito credentials provider
            cognitoCredentialsProvider = new CognitoCachingCredentialsProvider(
                    context.getApplicationContext(),

                    "YOUR_COGNITO_POOL_ID",
                    Regions.US_WEST_1
            );
        }
        return cognitoCredentialsProvider;
    }

    /**
     * Builds the S3 transfer utility once, signed by the provider above, and then reuses it.
     */
    public static TransferUtility getTransferUtility(Context context) {
        if (transferUtility == null) {
            credentialsProvider = getCredCogProvider(context);
            s3Client = new AmazonS3Client(credentialsProvider, Region.getRegion(Regions.US_WEST_1));
            transferUtility = TransferUtility.builder().context(context.getApplicationContext()).s3Client(s3Client).build();
        }
        return transferUtility;
    }

}
