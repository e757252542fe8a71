/* Stand-in for GoogleAuthException of play-services-auth: a token could not be had (GoogleAuthUtil). */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
