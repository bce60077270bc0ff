package android.support.v4.media.session;

import java.util.Calendar;
import java.util.TimeZone;

public final class h_2 {

    /** The UTC calendar at the given Julian day; Julian day 2440587.5 is the Unix epoch. */
    public static Calendar A(double julianDay) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(Math.round((julianDay - 2440587.5) * 86400000.0));
        return calendar;
    }
}
