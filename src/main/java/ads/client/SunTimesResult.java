package ads.client;

import java.util.Date;

/**
 * Output of SunCalculator.calculateSunTimes; each field holds a Date.
 */
public final class SunTimesResult {
    public Object date;
    public Object rahuStart;
    public Object rahuEnd;
    public Object sunrise;
    public Object sunset;

    public static Object fromDate(Date date) {
        return copyDate(date);
    }

    /** A copy, so later changes to one Date do not reach the other. */
    public static Date copyDate(Date date) {
        return new Date(date.getTime());
    }
}
