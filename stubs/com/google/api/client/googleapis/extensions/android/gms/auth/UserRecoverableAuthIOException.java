// Stand-in for the Google API client's com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException: an auth error the user can resolve through an intent; the local Drive folder never raises it.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.content.Intent;

import java.io.IOException;

public class UserRecoverableAuthIOException extends IOException {
    private final Intent intent;

    /**
     * The real exception wraps a UserRecoverableAuthException, not an intent.
     */
    public UserRecoverableAuthIOException(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
