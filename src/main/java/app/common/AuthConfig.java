package app.common;

/**
 * Authentication configuration and constants.
 */
public class AuthConfig {

    /**
     * Placeholder identifiers; these must be replaced with real pool and client values before
     * authentication can work.
     */
    public static final String identityPoolId = "YOUR_IDENTITY_POOL_ID";
    public static final String cognitoClientId = "YOUR_COGNITO_CLIENT_ID";
    public static final String cognitoClientSecret = "YOUR_COGNITO_CLIENT_SECRET";
    public static final String userPoolId = "YOUR_USER_POOL_ID";

    // Domain name for the user pool in Cognito.
    public static String cognitoProviderName = "cognito-idp.us-east-1.amazonaws.com/YOUR_USER_POOL_ID";

    // Domain names for third-party Authentication provides.
    public static String googleDomain = "accounts.google.com";
    public static String facebookDomain = "graph.facebook.com";
    public static String twitterDomain = "api.twitter.com";

    // Shared Preferences keys.
    public static String prefsFileName = "prefs.xml";
    public static String lastUsedProviderKey = "last_used_provider";
    public static String lastProviderTokenKey = "last_provider_token";



}
