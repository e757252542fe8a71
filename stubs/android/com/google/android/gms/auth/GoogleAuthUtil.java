/* Stand-in for GoogleAuthUtil of Google Play services (play-services-auth), the sign-in service that
 * hands out OAuth tokens; google-api-client-android's GoogleAccountCredential asks it for one before
 * each Drive request. There is no Google sign-in here: the token for a Google account on the device
 * is the account's name, which the Drive stand-in (stubs/server) takes as the user it acts for. */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        for (Account account : AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
            if (account.name.equals(accountName)) {
                return account.name;
            }
        }
        throw new GoogleAuthException("BadUsername");
    }

    public static void clearToken(Context context, String token) {
    }
}
