// Stand-in for the billing service: makes no purchase, so every purchase is answered unpaid unless a test sets it paid.
package myapps.expensetracker.spendingmanager.utilities;

import android.app.Activity;

public class BillingManager {
    private static BillingManager instance = null;
    private boolean paid = false;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Only tests call this.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean purchase(Activity activity) {
        return paid;
    }
}
