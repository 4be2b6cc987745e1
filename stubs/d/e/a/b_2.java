// Stand-in for the currency picker library's dialog d.e.a.b_2: lists the JVM's currencies and hands the chosen one to its listener.
package d.e.a;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Currency;
import java.util.List;

import myapps.expensetracker.spendingmanager.R;

public class b_2 {
    private String title;
    private c_2 listener;
    private AlertDialog dialog;

    /**
     * newInstance.
     */
    public static b_2 f2(String title) {
        b_2 picker = new b_2();
        picker.title = title;
        return picker;
    }

    /**
     * setListener.
     */
    public void i2(c_2 listener) {
        this.listener = listener;
    }

    /**
     * show: one row per currency, sorted by name; the flag is a placeholder.
     */
    public void b2(FragmentManager fragmentManager, String tag) {
        List<Currency> currencies = new ArrayList<>(Currency.getAvailableCurrencies());
        currencies.sort(Comparator.comparing(Currency::getDisplayName));
        String[] rows = new String[currencies.size()];
        for (int i = 0; i < rows.length; i++) {
            Currency currency = currencies.get(i);
            rows[i] = currency.getDisplayName() + " (" + currency.getCurrencyCode() + ") " + currency.getSymbol();
        }
        dialog = new AlertDialog.Builder(fragmentManager.getActivity())
                .setTitle(title)
                .setItems(rows, (d, which) -> {
                    Currency currency = currencies.get(which);
                    listener.a(currency.getDisplayName(), currency.getCurrencyCode(), currency.getSymbol(), R.drawable.currency_flag);
                })
                .show();
    }

    /**
     * dismiss.
     */
    public void P1() {
        dialog.dismiss();
    }
}
