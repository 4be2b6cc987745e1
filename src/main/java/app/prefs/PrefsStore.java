/*
 * A lazily created single instance wrapping one private preferences file. Reads fall back to fixed
 * defaults, and each write goes through one shared editor and is committed at once.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsStore {
    private SharedPreferences prefs;
    private SharedPreferences defaultPrefs;
    private SharedPreferences.Editor editor;

    private static PrefsStore instance = null;
    private static Context appContext = null;

    private PrefsStore() {
        prefs = appContext.getSharedPreferences("spending_tracker", Context.MODE_PRIVATE);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        editor = prefs.edit();
    }

    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            // appContext must be set before the constructor runs, because the constructor reads
            // it. The first context passed is kept, and the contexts of later calls are ignored.
            appContext = context;
            instance = new PrefsStore();
        }
        return instance;
    }

    public Boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key) {
        // -1 is returned for a missing key, so callers can't tell a missing key from a stored -1.
        return prefs.getInt(key, -1);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
