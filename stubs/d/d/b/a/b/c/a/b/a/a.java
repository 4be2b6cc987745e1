// Stand-in for the Google API client's account credential d.d.b.a.b.c.a.b.a.a: the local Drive folder needs no token.
package d.d.b.a.b.c.a.b.a;

import android.accounts.Account;
import android.content.Context;

import java.util.Collection;

public class a {
    /**
     * usingOAuth2.
     */
    public static a d(Context context, Collection<String> scopes) {
        return new a();
    }

    /**
     * setSelectedAccount: the local folder belongs to the one local account, so it is not kept.
     */
    public void c(Account account) {
    }
}
