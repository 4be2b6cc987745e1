// Stand-in for com.github.mikephil.charting.utils.Utils: number formatting.
package com.github.mikephil.charting.utils;

import java.text.NumberFormat;

public class Utils {

    /**
     * The value with that many decimals, its thousands grouped when separator is true.
     */
    public static String formatNumber(float value, int digits, boolean separator) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setGroupingUsed(separator);
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format.format(value);
    }
}
