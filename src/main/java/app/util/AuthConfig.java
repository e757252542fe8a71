/*
 * Holds fixed strings for Amazon Cognito sign-in: user pool, app client and identity pool
 * identifiers, the user-pool provider name, and the domains of three external sign-in providers.
 * It also holds the key names and file name for preferences that remember the last provider and
 * its token.
 */
package app.util;

public class AuthConfig {

    public static final String appSecret = "YOUR_APP_CLIENT_SECRET";

    // Cognito Identity Variables
    public static String cognitoProviderName = "cognito-idp.us-east-1.amazonaws.com/YOUR_USER_POOL_ID";

    // These keys are for persisting values in a local SharedPreferences file.
    public static String lastUsedProviderKey = "last_used_provider";
    public static String lastProviderTokenKey = "last_provider_token";
    public static String prefsFileName = "prefs.xml";

    public static final String userPoolId = "YOUR_USER_POOL_ID";
    public static final String appClientId = "YOUR_APP_CLIENT_ID";
    public static final String identityPoolId = "YOUR_IDENTITY_POOL_ID";

    public static String googleDomain = "accounts.google.com";
    public static String facebookDomain = "graph.facebook.com";
    public static String twitterDomain = "api.twitter.com";
}
