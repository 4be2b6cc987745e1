/*
 * Shows a yes/no confirmation dialog. Only the positive button runs the caller's action.
 */
package myapps.expensetracker.spendingmanager.utilities;

import android.app.Activity;
import android.app.AlertDialog;

public class Dialogs {

    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * yes calls the callback; no only closes the dialog.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String yes, String no,
                                         boolean cancelable, ConfirmCallback callback) {
        // With cancelable false, the back key and outside taps leave the dialog open, so only a
        // button closes it. A null callback throws only when yes is pressed.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(yes, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(no, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
