package app.util;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

/**
 * Shared AWS clients and helper methods
 */
public class AwsClients {


	private static CognitoCachingCredentialsProvider cognitoProvider;
	private static AWSCredentialsProvider credentialsProvider;
	private static AmazonS3Client s3Client;
	private static TransferUtility transferUtility;

	// format a file's size, empty when it does not fit any unit
	public static String getBytesString(long bytes) {
		String[] quantifiers = new String[] { "KB", "MB", "GB", "TB" };
		double sizeAsDouble = bytes;
		for (int i = 0; i < quantifiers.length; i++) {
			String quantifier = quantifiers[i];
			// Dividing before the first check means the smallest unit shown is KB, so 300 bytes
			// gives "0.29 KB".
			sizeAsDouble = sizeAsDouble / 1024.0;
			// A unit is chosen once the value drops below 512 of it, so 600 KB of bytes is shown
			// as "0.59 MB" rather than "600.00 KB".
			if (sizeAsDouble < 512) {
				return String.format("%.2f", sizeAsDouble) + " " + quantifier;
			}
		}
		// Reached only at 512 TB or more, when no unit is left.
		return "";
	}


	// Create and get the Cognito credentials provider
	public static CognitoCachingCredentialsProvider getCredCogProvider(Context context){
		// The provider is created once and reused by every caller; later context arguments are
		// ignored.
		if(cognitoProvider == null) {
			// The application context is kept rather than the caller's, so a long-lived static
			// does not hold an Activity.
			cognitoProvider = new CognitoCachingCredentialsProvider(context.getApplicationContext(), // application context
							"YOUR_IDENTITY_POOL_ID", // Identity Pool ID
							Regions.US_WEST_1 // Region
			);
		}
		return cognitoProvider;
	}

	// Create and get the S3 transfer utility, signed by the same credentials provider
	public static TransferUtility getTransferUtility(Context context){
		if(transferUtility == null) {
			credentialsProvider = getCredCogProvider(context);
			s3Client = new AmazonS3Client(credentialsProvider, Region.getRegion(Regions.US_WEST_1));
			transferUtility = TransferUtility.builder().context(context.getApplicationContext()).s3Client(s3Client).build();
		}
		return transferUtility;
	}

}
