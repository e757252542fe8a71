/*
 * Formats byte counts for display and lazily builds process-wide AWS clients. getTransferUtility
 * obtains its credentials through getCredCogProvider, so the S3 client and any other caller share
 * one cached Cognito provider. All clients live in static fields, are created on first use and are
 * reused afterwards.
 */
package app.core;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

public class StorageUtils {

	private static TransferUtility transferUtility;
	private static CognitoCachingCredentialsProvider cognitoProvider;
	private static AmazonS3Client s3Client;
	private static AWSCredentialsProvider credentialsProvider;

	/**
	 * Divides by 1024 until the value is under 512. Example: 1048576 gives 1024 KB, then "1.00
	 * MB"; 100 gives "0.10 KB".
	 */
	public static String getBytesString(long bytes){
		String[] units = new String[]{"KB", "MB", "GB", "TB"};
		double result = bytes;

		for (int i = 0; i < 4; i++) {
			String unit = units[i];

			result = result / 1024;
			if (result < 512) return String.format("%.2f", result) + " " + unit;
		}

		// Values of 512 TB or more yield an empty string.
		return "";
	}

	public static CognitoCachingCredentialsProvider getCredCogProvider(Context context){
		if (cognitoProvider == null) {
			// Built from the application context, so the cached provider does not hold an
			// Activity.
			cognitoProvider = new LocalCognitoCredentialsProvider(context.getApplicationContext(),
					"YOUR_IDENTITY_POOL_ID",
					Regions.US_WEST_1);
		}
		return cognitoProvider;
	}

	/**
	 * The S3 transfers of the sync, signed by the same provider, against the S3 host ServerConfig
	 * names (path-style bucket addressing).
	 */
	public static TransferUtility getTransferUtility(Context context) {
		if (transferUtility == null) {
			credentialsProvider = getCredCogProvider(context);
			s3Client = new AmazonS3Client(credentialsProvider, Region.getRegion(Regions.US_WEST_1));
			s3Client.setEndpoint(ServerConfig.s3Endpoint());
			s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
			// The network-loss handler is initialised before the TransferUtility is built.
			TransferNetworkLossHandler.getInstance(context.getApplicationContext());
			transferUtility = TransferUtility.builder().context(context.getApplicationContext()).s3Client(s3Client).build();
		}
		return transferUtility;
	}
}
