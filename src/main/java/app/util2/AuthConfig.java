package app.util2;

///////////////////////////////////////////////////
/// EDIT THESE VALUES FOR YOUR COGNITO SETTINGS ///
///////////////////////////////////////////////////

public class AuthConfig {

    // Cognito user pool
    public static final String cognitoUserPoolId = "YOUR_USER_POOL_ID";
    /**
     * These values must match the user pool setup or sign-in requests will be rejected.
     */
    public static final String cognitoAppClientId = "YOUR_APP_CLIENT_ID";
    public static final String cognitoAppClientSecret = "YOUR_APP_CLIENT_SECRET";


    // identity provider domains
    public static String googleDomain = "accounts.google.com";
    public static String facebookDomain = "graph.facebook.com";
    public static String twitterDomain = "api.twitter.com";

    // keys to use for storing provider related items
    public static String prefsFileName = "prefs.xml";
    /**
     * Preference keys; renaming them loses values already stored under the old names.
     */
    public static String lastUsedProviderKey = "last_used_provider";
    public static String lastProviderTokenKey = "last_provider_token";


    public static final String cognitoIdentityPoolId = "YOUR_IDENTITY_POOL_ID";
    /**
     * The provider name embeds the pool region and id and must agree with cognitoUserPoolId.
     */
    public static String cognitoIdpProviderName = "cognito-idp.us-east-1.amazonaws.com/YOUR_USER_POOL_ID";

}
