// Stand-in for Google sign-in's GoogleSignInClient: there is no sign-in screen, the local account is always signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    /**
     * An intent no screen answers, since nobody needs to sign in.
     */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.api.signin.SIGN_IN");
    }
}
