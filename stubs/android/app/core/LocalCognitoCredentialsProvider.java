package app.core;

import android.content.Context;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

/**
 * Stand-in for AWS sign-in (the Cognito identity pool behind CognitoCachingCredentialsProvider):
 * no Cognito call is made; the app gets fixed credentials that the local DynamoDB and S3
 * stand-ins (stubs/cloud) accept.
 */
public class LocalCognitoCredentialsProvider extends CognitoCachingCredentialsProvider {

    public LocalCognitoCredentialsProvider(Context context, String identityPoolId, Regions region) {
        super(context, identityPoolId, region);
    }

    @Override
    public AWSSessionCredentials getCredentials() {
        return new BasicSessionCredentials("S3RVER", "S3RVER", "local");
    }

    @Override
    public void refresh() {
    }
}
