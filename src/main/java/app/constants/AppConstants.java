/*
 * Holds mutable static settings and request codes shared by every class in the process, so a value
 * written by one screen is seen by all the others until the process ends.
 */
package app.constants;

import android.graphics.Bitmap;

import java.util.Calendar;

public class AppConstants {
    /**
     * Request codes 2 to 9 are all different, so a result handler can tell which started screen
     * returned.
     */
    public static int requestAddCategory = 2;
    public static int requestEditCategory = 3;
    public static int requestAddExpenseCategory = 4;
    public static int requestAddIncomeCategory = 5;
    public static int requestAddAccount = 6;
    public static int requestEditAccount = 7;
    public static int requestAddTransaction = 8;
    public static int requestEditTransaction = 9;
    /**
     * The category list reads this on each tap: 0 opens the editor and 1 returns the picked
     * category.
     */
    public static int categoryMode = 0;
    public static int pickerState = 0;
    /**
     * The account list refuses to delete the account with this id.
     */
    public static int defaultAccountId = 1;
    public static String defaultAccountName = "Default";
    public static String selectedDate = null;
    public static Bitmap defaultIconBitmap = null;
    public static Bitmap placeholderBitmap;
    public static Integer defaultId = 1;
    public static Calendar calendar = Calendar.getInstance();
    public static String currencySymbol = "$";
    public static boolean showHints = false;
    public static Bitmap cachedBitmap = null;
    public static int maxNameLength = 20;

    public static boolean isPremium = false;
    public static boolean isDarkTheme = false;
    public static boolean isFirstRun = false;
    public static int sortOrderAsc = 1;
    public static int sortOrderDesc = 2;
    public static boolean isDebug = false;
}
