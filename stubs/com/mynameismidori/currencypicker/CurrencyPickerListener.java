// Stand-in for the currency picker library's listener com.mynameismidori.currencypicker.CurrencyPickerListener: told of the chosen currency.
package com.mynameismidori.currencypicker;

public interface CurrencyPickerListener {
    void onSelectCurrency(String name, String code, String symbol, int flagDrawableResID);
}
