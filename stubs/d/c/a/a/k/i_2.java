// Stand-in for the chart library's utilities: number formatting.
package d.c.a.a.k;

import java.text.NumberFormat;

public class i_2 {

    /**
     * The value with that many decimals, its thousands grouped when separator is true.
     */
    public static String h(float value, int digits, boolean separator) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setGroupingUsed(separator);
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format.format(value);
    }
}
