package myapps.expensetracker.spendingmanager.database;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    /**
     * One formatter is shared by both methods, which take turns on it since queries and writes use
     * it from several threads, and the device's zone is set on it before every use, so that storing
     * and showing agree in any zone. The yyyy-MM-dd form sorts as text in date order.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static synchronized String formatDate(Date date) {

        TimeZone timeZone = TimeZone.getDefault();
        dateFormat.setTimeZone(timeZone);

        // A null date gives null.
        return date == null ? null : dateFormat.format(date);
    }

    public static synchronized Date parseDate(String dateString) {

        if(dateString != null) {

            TimeZone timeZone = TimeZone.getDefault();
            dateFormat.setTimeZone(timeZone);


            try {
                return dateFormat.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
                // Unparseable text is logged and gives null, the same as null input.
                return null;
            }
        }
        else return null;
    }
}
