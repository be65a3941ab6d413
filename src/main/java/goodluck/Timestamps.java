/*
 * Produces the current local time as sortable text on a 24-hour clock with millisecond precision,
 * from one shared formatter.
 */
package goodluck;

import com.sybetro.smsflow.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class Timestamps
{
    static
    {
        // unit lengths in milliseconds and their display strings; currently unused
        long[] unitMillis = {1000L, 60000L, 3600000L, 86400000L, 604800000L, 2629800000L, 31557600000L};
        int[] unitLabels = {R.string.now, R.plurals.date_seconds, R.plurals.date_minutes, R.plurals.date_hours,
                R.plurals.date_days, R.plurals.date_weeks, R.plurals.date_months, R.plurals.date_years};
    }

    /**
     * Locale.ENGLISH keeps digits and layout fixed whatever the device locale; the time zone is
     * the device default.
     */
    private static final DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);

    public static String currentTimestamp()
    {
        Calendar cal = Calendar.getInstance();
        return timestampFormat.format(cal.getTime());
    }
}
