package dynamodb.task;

import android.content.Context;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;

import app.core.ServerConfig;
import app.core.StorageUtils;

/**
 * Holds the app's DynamoDB client, signed in through the Cognito credentials provider of
 * StorageUtils. DoctorAppointment keeps one instance as appComponent.
 */
public class AwsClientManager {

    private final Context context;
    private AmazonDynamoDBClient ddb;

    public AwsClientManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public AmazonDynamoDBClient ddb() {
        if (ddb == null) {
            ddb = new AmazonDynamoDBClient(StorageUtils.getCredCogProvider(context));
            ddb.setEndpoint(ServerConfig.dynamoEndpoint());
        }
        return ddb;
    }

    /**
     * A service call refused for bad or expired credentials clears the cached Cognito identity, so the
     * next call signs in again.
     */
    public void wipeCredentialsOnAuthError(AmazonServiceException ex) {
        String code = ex.getErrorCode();
        if ("IncompleteSignature".equals(code) || "InternalFailure".equals(code) || "InvalidClientTokenId".equals(code)
                || "MissingAuthenticationToken".equals(code) || "AccessDeniedException".equals(code)
                || "ExpiredTokenException".equals(code) || "UnrecognizedClientException".equals(code)) {
            StorageUtils.getCredCogProvider(context).clear();
        }
    }
}
