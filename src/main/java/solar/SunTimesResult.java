package solar;

import java.util.Date;

/**
 * Output of SunCalculator.calculateSunTimes.
 */
public final class SunTimesResult {
    public Date date;
    public Date rahuStart;
    public Date rahuEnd;
    public Date sunrise;
    public Date sunset;

    /**
     * Same as copyDate; a null date throws NullPointerException in both.
     */
    public static Date fromDate(Date date) {
        return copyDate(date);
    }

    /** A copy, so later changes to one Date do not reach the other. */
    public static Date copyDate(Date date) {
        return new Date(date.getTime());
    }
}
