// Stand-in for the Google API client's account credential com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential: the local Drive folder needs no token.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.util.Collection;

public class GoogleAccountCredential {
    /**
     * usingOAuth2.
     */
    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        // Context and scopes are dropped; the real credential keeps them to fetch OAuth tokens.
        return new GoogleAccountCredential();
    }

    /**
     * The local folder belongs to the one local account, so it is not kept.
     */
    public void setSelectedAccount(Account account) {
    }
}
