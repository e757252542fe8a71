/*
 * Builds the Cognito credentials provider and the S3 transfer utility on first use and keeps each
 * in a static field, so later calls return the same objects. getTransferUtility goes through
 * getCredCogProvider, so its S3 client uses that cached provider. getBytesString separately
 * formats byte counts.
 */
package app.common;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

public class AwsProviders {
    private static CognitoCachingCredentialsProvider cognitoProvider = null;
    private static AWSCredentialsProvider credentialsProvider;
    private static TransferUtility transferUtility;
    private static AmazonS3Client s3Client;
    public static String getBytesString(long bytes) {
        String[] quantifiers = new String[] {
                "KB", "MB", "GB", "TB"
        };
        double speedNum = bytes;
        // Dividing before the first check makes KB the smallest unit: 1048576 gives 1024 KB, which
        // is not below 512, then 1.00 MB. A count of 512 TB or more runs out of units and returns
        // "".
        for (int i = 0;; i++) {
            if (i >= quantifiers.length) {
                return "";
            }
            speedNum /= 1024;
            if (speedNum < 512) {
                return String.format("%.2f", speedNum) + " " + quantifiers[i];
            }
        }
    }

    public static CognitoCachingCredentialsProvider getCredCogProvider(Context context) {
        // Built once from the application context; the context passed on later calls is ignored.
        if (cognitoProvider == null) {
            cognitoProvider = new CognitoCachingCredentialsProvider(context.getApplicationContext(), "YOUR_IDENTITY_POOL_ID", Regions.US_WEST_1);
        }
        return cognitoProvider;
    }

    public static TransferUtility getTransferUtility(Context context) {
        // credentialsProvider and s3Client are set only here, on the first call.
        if (transferUtility == null) {
            credentialsProvider = getCredCogProvider(context);
            s3Client = new AmazonS3Client(credentialsProvider, Region.getRegion(Regions.US_WEST_1));
            transferUtility = TransferUtility.builder().context(context.getApplicationContext()).s3Client(s3Client).build();
        }
        return transferUtility;
    }
}
