// Stand-in for Google sign-in's GoogleSignInOptions and its builder: options the local sign-in does not need.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /**
     * DEFAULT_SIGN_IN.
     */
    public static final GoogleSignInOptions q_2 = new GoogleSignInOptions();

    public static class a {
        public a(GoogleSignInOptions options) {
        }

        /**
         * requestEmail.
         */
        public a b() {
            return this;
        }

        /**
         * build.
         */
        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}
