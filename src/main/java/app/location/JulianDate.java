package app.location;

import java.util.Calendar;
import java.util.TimeZone;

public final class JulianDate {

    /** The UTC calendar at the given Julian day; Julian day 2440587.5 is the Unix epoch. */
    public static Calendar toCalendar(double julianDay) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // A day is 86400000 ms; Math.round gives the nearest millisecond, so 2440588.5 gives
        // 86400000.
        calendar.setTimeInMillis(Math.round((julianDay - 2440587.5) * 86400000.0));
        return calendar;
    }
}
