// Stand-in for the ad service: loads and shows no ads.
package myapps.expensetracker.spendingmanager.utilities;

import android.app.Activity;

public class AdManager {
    private static AdManager instance = null;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void load(Activity activity, String adUnitId) {
    }
}
