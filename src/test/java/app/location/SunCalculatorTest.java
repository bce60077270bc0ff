package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import solar.SunTimesResult;
import au.com.evnelia.app.rahoo.R;
import au.com.evnelia.app.rahoo.module.RahooApplication;
import solar.SunTimesRequest;

/** The rules of SunCalculator: sun times, the weekday's eighth, the fallbacks and the texts. */
@RunWith(RobolectricTestRunner.class)
public class SunCalculatorTest {

    private static final long MINUTE = 60_000L;
    private static final TimeZone DELHI = TimeZone.getTimeZone("Asia/Kolkata");

    @Test
    public void sunTimesAgreeWithPublishedTables() {
        // New Delhi on the June solstice: sunrise 5:24 am, sunset 7:22 pm IST (Nehru Planetarium,
        // reported by PTI/The Hindu, 20 June 2006, and IANS, June 2011; the times repeat each year
        // to the minute). East of Greenwich, so a wrong longitude sign shows as hours.
        SunTimesResult delhi = calculate(28.6139, 77.2090, DELHI, at(DELHI, 2024, Calendar.JUNE, 21, 12, 0));
        // Within 3 minutes of the published times.
        assertNear(at(DELHI, 2024, Calendar.JUNE, 21, 5, 24), (Date) delhi.sunrise);
        assertNear(at(DELHI, 2024, Calendar.JUNE, 21, 19, 22), (Date) delhi.sunset);

        // London on the June solstice: sunrise 04:43, sunset 21:21 BST (timeanddate.com and
        // LondonWorld, 21 June 2022; Royal Observatory tables give 04:42-04:43 and 21:21-21:22).
        TimeZone london = TimeZone.getTimeZone("Europe/London");
        SunTimesResult uk = calculate(51.5074, -0.1278, london, at(london, 2024, Calendar.JUNE, 21, 12, 0));
        assertNear(at(london, 2024, Calendar.JUNE, 21, 4, 43), (Date) uk.sunrise);
        assertNear(at(london, 2024, Calendar.JUNE, 21, 21, 21), (Date) uk.sunset);
    }

    @Test
    public void rahuIsTheWeekdaysEighthOfDaylight() {
        // 17 June 2024 is a Monday. Monday takes the 2nd eighth, Tuesday the 7th, Wednesday the
        // 5th, Thursday the 6th, Friday the 4th, Saturday the 3rd and Sunday the 8th.
        int[] eighthIndex = {2, 7, 5, 6, 4, 3, 8};
        for (int i = 0; i < 7; i++) {
            // 17 + i runs from the 17th to the 23rd of June, Monday to Sunday, with no month
            // rollover.
            SunTimesResult r = calculate(28.6139, 77.2090, DELHI, at(DELHI, 2024, Calendar.JUNE, 17 + i, 9, 0));
            long rise = ((Date) r.sunrise).getTime();
            // Integer division truncates the eighth to whole milliseconds; the assertions expect
            // that exact value.
            long eighth = (((Date) r.sunset).getTime() - rise) / 8;
            // Start is sunrise plus (index - 1) eighths, e.g. Monday: rise + 1 eighth; Sunday:
            // rise + 7 eighths.
            assertEquals("day " + i, rise + (eighthIndex[i] - 1) * eighth, ((Date) r.rahuStart).getTime());
            assertEquals("day " + i, eighth, ((Date) r.rahuEnd).getTime() - ((Date) r.rahuStart).getTime());
        }
    }

    @Test
    public void noSunriseFallsBackToTheWholeDay() {
        // Longyearbyen in polar night; 21 December 2024 is a Saturday (3rd eighth).
        TimeZone oslo = TimeZone.getTimeZone("Europe/Oslo");
        SunTimesResult r = calculate(78.22, 15.65, oslo, at(oslo, 2024, Calendar.DECEMBER, 21, 12, 0));
        // The fallback day runs from local midnight to 23:59:59, 86399 s later.
        long rise = at(oslo, 2024, Calendar.DECEMBER, 21, 0, 0).getTime();
        long set = rise + (24 * 60 * 60 - 1) * 1000L;
        // Compared in whole seconds, so the milliseconds of the fallback do not matter.
        assertEquals(rise / 1000, ((Date) r.sunrise).getTime() / 1000);
        assertEquals(set / 1000, ((Date) r.sunset).getTime() / 1000);
        // Saturday's 3rd eighth starts two eighths in: 86399000 ms / 8 = 10799875 ms each.
        assertEquals((rise + 2 * ((set - rise) / 8)) / 1000, ((Date) r.rahuStart).getTime() / 1000);
    }

    @Test
    public void formatDurationShowsWholeHoursAndMinutes() {
        // Minutes have two digits and seconds are dropped: 90 min 59 s gives 1 h 30 m and 59 s
        // gives 00 m. Hours appear only when not zero. The &#160; are non-breaking spaces.
        assertEquals("1 h&#160;&#160;&#160;30 m", SunCalculator.formatDuration(90 * MINUTE + 59_000));
        assertEquals("45 m", SunCalculator.formatDuration(45 * MINUTE));
        assertEquals("00 m", SunCalculator.formatDuration(59_000));
        assertEquals("2 h&#160;&#160;&#160;05 m", SunCalculator.formatDuration(125 * MINUTE));
    }

    @Test
    public void statusSaysStartsInEndsInOrEnded() {
        long start = at(DELHI, 2024, Calendar.JUNE, 17, 7, 0).getTime();
        long end = start + 90 * MINUTE;
        // Before the start it counts to the start, inside it counts to the end, and after it
        // counts from the end.
        assertEquals("Starts in 1 h&#160;&#160;&#160;30 m", status(start - 90 * MINUTE, start, end));
        assertEquals("Ends in 1 h&#160;&#160;&#160;00 m", status(start + 30 * MINUTE, start, end));
        assertEquals("Ended 45 m", status(end + 45 * MINUTE, start, end));
    }

    private static String status(long now, long rahuStart, long rahuEnd) {
        SunTimesResult r = new SunTimesResult();
        r.date = new Date(now);
        r.rahuStart = new Date(rahuStart);
        r.rahuEnd = new Date(rahuEnd);
        // Sunrise two hours before the start and sunset ten hours after, so the window lies inside
        // daylight.
        r.sunrise = new Date(rahuStart - 2 * 60 * MINUTE);
        r.sunset = new Date(rahuStart + 10 * 60 * MINUTE);
        // storeDayEvents writes the texts to the app's preferences, where they are read back
        // below.
        SunCalendar.storeDayEvents(r, "today", DELHI);
        Context context = RahooApplication.appContext;
        return context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .getString("var_rahuTimeStarts", null);
    }

    private static SunTimesResult calculate(double latitude, double longitude, TimeZone zone, Date date) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        SunTimesRequest request = new SunTimesRequest();
        request.date = date;
        request.location = location;
        request.zone = zone;
        // The usual sunrise and sunset zenith, 90°50', which allows for refraction and the sun's
        // radius.
        request.horizon = 90.833;
        return SunCalculator.calculateSunTimes(request);
    }

    private static Date at(TimeZone zone, int year, int month, int day, int hour, int minute) {
        Calendar calendar = new GregorianCalendar(zone);
        // clear() zeroes the seconds and milliseconds, so set() gives exact minute boundaries.
        calendar.clear();
        calendar.set(year, month, day, hour, minute, 0);
        return calendar.getTime();
    }

    private static void assertNear(Date expected, Date actual) {
        long off = Math.abs(expected.getTime() - actual.getTime());
        // Three minutes leaves room for rounding in the tables and in the model.
        assertTrue("expected " + expected + " but was " + actual, off <= 3 * MINUTE);
    }
}
