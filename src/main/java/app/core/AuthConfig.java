/*
 * Holds identity-pool client settings, preference key and file names, and the sign-in provider
 * domains. cognitoProviderName embeds the user pool id, which also appears in userPoolId, so the
 * two must be changed together.
 */
package app.core;

public class AuthConfig {
    public static final String cognitoClientId = "YOUR_COGNITO_CLIENT_ID";
    public static final String cognitoClientSecret = "YOUR_COGNITO_CLIENT_SECRET";
    public static final String identityPoolId = "YOUR_IDENTITY_POOL_ID";
    public static final String userPoolId = "YOUR_USER_POOL_ID";
    public static String cognitoProviderName = "cognito-idp.us-east-1.amazonaws.com/YOUR_USER_POOL_ID";

    public static String lastUsedProviderKey = "last_used_provider";
    public static String lastProviderTokenKey = "last_provider_token";

    public static String prefsFileName = "prefs.xml";

    public static String facebookDomain = "graph.facebook.com";
    public static String googleDomain = "accounts.google.com";
    public static String twitterDomain = "api.twitter.com";
}
