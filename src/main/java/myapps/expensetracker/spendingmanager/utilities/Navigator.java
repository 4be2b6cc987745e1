/*
 * Keeps one shared instance that opens screens for a result. It packs the arguments each editor
 * needs into named intent extras. Every method sends the same request code both as the result code
 * and as an extra.
 */
package myapps.expensetracker.spendingmanager.utilities;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts screens for a result. The request code travels as the "requestCode" extra too, so the
 * started screen knows why it was opened.
 */
public class Navigator {
    private static Navigator instance = null;

    /**
     * Created on the first call. Every later call returns that same instance.
     */
    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * Passes requestCode twice: once so onActivityResult can match the reply, once so the opened
     * screen can read it.
     */
    public void startActivityForResult(Activity activity, Class<?> screen, int requestCode) {
        activity.startActivityForResult(new Intent(activity, screen).putExtra("requestCode", requestCode), requestCode);
    }

    /**
     * The extra names used here are the keys the category editor must read. Renaming one on only
     * one side loses that value.
     */
    public void openCategoryEditor(Activity activity, Class<?> screen, int requestCode, int categoryId, String categoryName, int categoryType) {
        Intent intent = new Intent(activity, screen)
                .putExtra("requestCode", requestCode)
                .putExtra("categoryId", categoryId)
                .putExtra("categoryName", categoryName)
                .putExtra("categoryType", categoryType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The date is text in the form yyyy-MM-dd HH:mm:ssZ.
     */
    public void openTransactionEditor(Activity activity, Class<?> screen, int requestCode, int transactionId, int categoryId, int type,
                                      int accountId, double amount, String date, String note) {
        // The amount goes in as a double extra, read back with getDoubleExtra("amount", ...).
        Intent intent = new Intent(activity, screen)
                .putExtra("requestCode", requestCode)
                .putExtra("transactionId", transactionId)
                .putExtra("categoryId", categoryId)
                .putExtra("type", type)
                .putExtra("accountId", accountId)
                .putExtra("amount", amount)
                .putExtra("date", date)
                .putExtra("note", note);
        activity.startActivityForResult(intent, requestCode);
    }
}
