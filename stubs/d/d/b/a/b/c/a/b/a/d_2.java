// Stand-in for the Google API client's d.d.b.a.b.c.a.b.a.d_2: an auth error the user can resolve through an intent; the local Drive folder never raises it.
package d.d.b.a.b.c.a.b.a;

import android.content.Intent;

import java.io.IOException;

public class d_2 extends IOException {
    private final Intent intent;

    public d_2(Intent intent) {
        this.intent = intent;
    }

    /**
     * getIntent.
     */
    public Intent c() {
        return intent;
    }
}
