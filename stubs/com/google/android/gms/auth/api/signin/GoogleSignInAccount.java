// Stand-in for Google sign-in's GoogleSignInAccount: the one local account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {
    /**
     * Fixed; the real one is the signed-in user's.
     */
    private final Account account = new Account("local", "local");

    public Account getAccount() {
        return account;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{" + account.name + "}";
    }
}
