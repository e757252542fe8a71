/* Stand-in for UserRecoverableAuthException of play-services-auth: the user must act (the intent) before
 * a token is given. The GoogleAuthUtil stand-in never asks for that. */
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {

    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
