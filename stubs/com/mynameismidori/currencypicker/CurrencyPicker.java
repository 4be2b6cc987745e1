// Stand-in for the currency picker library's dialog com.mynameismidori.currencypicker.CurrencyPicker: lists the JVM's currencies and hands the chosen one to its listener.
package com.mynameismidori.currencypicker;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Currency;
import java.util.List;

import myapps.expensetracker.spendingmanager.R;

/**
 * A plain class showing an AlertDialog, where the library's picker is a DialogFragment with a
 * search field; the tag passed to show is ignored.
 */
public class CurrencyPicker {
    private String title;
    private CurrencyPickerListener listener;
    private AlertDialog dialog;

    public static CurrencyPicker newInstance(String title) {
        CurrencyPicker picker = new CurrencyPicker();
        picker.title = title;
        return picker;
    }

    public void setListener(CurrencyPickerListener listener) {
        this.listener = listener;
    }

    /**
     * One row per currency, sorted by name; the flag is a placeholder.
     */
    public void show(FragmentManager fragmentManager, String tag) {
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
                    listener.onSelectCurrency(currency.getDisplayName(), currency.getCurrencyCode(), currency.getSymbol(), R.drawable.currency_flag);
                })
                .show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
