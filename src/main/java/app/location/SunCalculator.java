/*
 * Computes sunrise and sunset for a location and day with the sunrise equation over Julian dates.
 * It then splits daylight into eight equal parts and picks one part, by weekday, as the rahu kalam
 * window. When the sun neither rises nor sets, the whole local day stands in for daylight. The
 * other static helpers resolve the time zone from preferences, format durations and dates, and run
 * work on a shared thread pool that is created lazily, falling back to a new thread when the pool
 * rejects a task.
 */
package app.location;

import android.content.SharedPreferences;
import android.util.SparseIntArray;

import logging.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import solar.SunTimesRequest;
import solar.SunTimesResult;

public abstract class SunCalculator {
    /**
     * Created on first use by initializeExecutorIfNeeded and shared by every runInBackground call.
     */
    public static ExecutorService executor = null;
    /**
     * Maps each weekday to a part index; it is filled on the first calculateSunTimes call.
     */
    public static SparseIntArray dayOffsets = null;

    /**
     * Reads date, location, zone and horizon from the request. horizon is unboxed below, so it
     * must not be null.
     */
    public static SunTimesResult calculateSunTimes(SunTimesRequest request) {
        Date now = request.date == null ? null : new Date(request.date.getTime());
        double lat = request.location.getLatitude();
        double lng = request.location.getLongitude();
        TimeZone timezone = request.zone;
        Double angle = request.horizon;

        Calendar cal = new GregorianCalendar(timezone);
        cal.setTime(now);

        Calendar d2 = new GregorianCalendar(cal.getTimeZone());
        d2.clear();
        // fixed reference time of 12:45 on the requested day
        d2.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 12, 45, 0);

        // horizon is taken as an angle from the zenith, so sin(90 − horizon) enters the hour-angle
        // formula as the sun's altitude. A horizon of 90 gives 0, with the sun's centre on the
        // horizon.
        double solarDip = 90.0 - angle;

        double radianLatitude = Math.toRadians(lat);
        // The formula measures longitude as positive westward, so an east longitude of 150 becomes
        // −150.
        double longitudeHour = -lng;

        // The Julian day is built from UTC fields, so in zones far from UTC the 12:45 reference
        // can fall on a neighbouring UTC date.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(d2.getTimeInMillis());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // note: jan=0, feb=1
        int day = calendar.get(Calendar.DAY_OF_MONTH); // day of month
        // Gregorian-to-Julian-Day-Number integer formula. Example: 2000-01-01 gives a=1, y=6799,
        // m=10, and the sum is 1+306+2481635+1699−67+16−32045 = 2451545.
        int a = (14 - month) / 12;
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;

        int julianDayNumber = day + ((153 * m + 2) / 5)
                + (365 * y) + (y / 4) - (y / 100) + (y / 400) - 32045;

        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);

        // Days since the J2000.0 epoch (Julian date 2451545.0) at the reference time, minus a
        // 0.0009-day correction. For example, 2000-01-01 12:00:00 UTC gives −0.0009.
        double localNoonJulian = julianDayNumber + ((double)hours - 12.0) / 24.0
                + (double) minutes / 1440.0 + (double) seconds / 86400.0 - 2451545.0 - 0.0009;
        // The whole number of days n to the mean solar noon nearest the reference time at this
        // longitude.
        double julianCycle = Math.round(localNoonJulian - longitudeHour / 360.0);
        // Approximate Julian date of mean solar noon on day n.
        double julianMid = longitudeHour / 360.0 + 2451545.0009 + julianCycle;

        // Mean anomaly in radians. Before 2000 the remainder can be negative; it only feeds sines
        // and a later remainder.
        double meanAnom = Math.toRadians(((julianMid - 2451545.0) * 0.98560028 + 357.5291) % 360.0);
        double equationCenter = 1.9148 * Math.sin(meanAnom) + 0.0200 * Math.sin(2 * meanAnom) + 0.0003 * Math.sin(3 * meanAnom);
        // Ecliptic longitude in radians: mean anomaly plus equation of centre, 180° and 102.9372°.
        double eclipticLong = Math.toRadians((Math.toDegrees(meanAnom) + 102.9372 + equationCenter + 180.0) % 360.0);

        // Julian date of solar transit, the true solar noon.
        double solarTransitJulian = julianMid + 0.0053 * Math.sin(meanAnom) - 0.0069 * Math.sin(2 * eclipticLong);

        // 23.439° is used as Earth's axial tilt.
        double sinDeclination = Math.sin(eclipticLong) * Math.sin(Math.toRadians(23.439));
        double declination = Math.asin(sinDeclination);

        // Cosine of the hour angle between transit and the moment the sun reaches the altitude set
        // by horizon. It falls outside −1..1 during polar day or polar night.
        double hourAngle = (Math.sin(Math.toRadians(solarDip)) - Math.sin(radianLatitude) * Math.sin(declination))
                / (Math.cos(radianLatitude) * Math.cos(declination));
        double hourAngleFloat = Math.acos(hourAngle);

        // acos yields NaN when the sun neither rises nor sets on that day
        Calendar[] result = Double.isNaN(hourAngleFloat) ? null : (new Calendar[]{
                JulianDate.toCalendar(solarTransitJulian - ((0.0053 * Math.sin(meanAnom) + ((Math.toDegrees(hourAngleFloat) + longitudeHour) / 360.0 + julianCycle) - 0.0069 * Math.sin(2 * eclipticLong) + 2451545.0009) - solarTransitJulian))
                , JulianDate.toCalendar(0.0053 * Math.sin(meanAnom) + ((Math.toDegrees(hourAngleFloat) + longitudeHour) / 360.0 + julianCycle) - 0.0069 * Math.sin(2 * eclipticLong) + 2451545.0009)
        });

        if (result != null ) {
            // move both times into the time zone of the requested day
            Calendar result0 = Calendar.getInstance(d2.getTimeZone());
            result0.setTimeInMillis(result[0].getTimeInMillis());
            Calendar result1 = Calendar.getInstance(d2.getTimeZone());
            result1.setTimeInMillis(result[1].getTimeInMillis());
            result[0] = result0;
            result[1] = result1;
        }

        Date startTime;
        Date endTime;
        if (result == null) {
            // no sunrise or sunset: use the whole day instead
            Calendar dt1 = new GregorianCalendar(timezone);
            dt1.setTime(now);
            // set leaves the milliseconds of now in place, so start and end keep now's millisecond
            // field.
            dt1.set(dt1.get(Calendar.YEAR), dt1.get(Calendar.MONTH), dt1.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            startTime = dt1.getTime();

            Calendar dt2 = new GregorianCalendar(timezone);
            dt2.setTime(now);
            dt2.set(dt2.get(Calendar.YEAR), dt2.get(Calendar.MONTH), dt2.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            endTime = dt2.getTime();

        } else {
            startTime = result[0].getTime();
            endTime = result[1].getTime();
        }

        Date[] results = new Date[]{startTime, endTime};

        // get the gaps - from sunrise to sunset
        Date sunrise = results[0];
        Date sunset = results[1];

        // One eighth of daylight, truncated to whole milliseconds. A 06:00 to 18:00 day gives
        // 5,400,000 ms, or 90 minutes.
        long minDiff = ((sunset.getTime() - sunrise.getTime()) / 8);

        Calendar cal2 = new GregorianCalendar(timezone);
        cal2.setTime(now);

        // This is the weekday of now in the requested zone, not of the UTC date used for the
        // Julian day.
        int dayOfWeek = cal2.get(Calendar.DAY_OF_WEEK);

        long sTime = sunrise.getTime();

        // index of the rahu kalam part of the daylight for each weekday
        if (dayOffsets == null) {
            dayOffsets = new SparseIntArray();
            dayOffsets.put(Calendar.MONDAY, 1);
            dayOffsets.put(Calendar.TUESDAY, 6);
            dayOffsets.put(Calendar.WEDNESDAY, 4);
            dayOffsets.put(Calendar.THURSDAY, 5);
            dayOffsets.put(Calendar.FRIDAY, 3);
            dayOffsets.put(Calendar.SATURDAY, 2);
            dayOffsets.put(Calendar.SUNDAY, 7);
        }

        // Every weekday has an entry, so get never falls back to its default of 0. Example: Monday
        // with sunrise 06:00 and 90-minute parts gives 07:30 to 09:00, while Sunday's 7 gives the
        // last part, 16:30 to 18:00.
        int offset = dayOffsets.get(dayOfWeek);

        sTime = sTime + (minDiff * offset);

        Date rahukalamStartTime = new Date(sTime);
        Date rahukalamEndTime = new Date(sTime + minDiff);

        SunTimesResult sunTimesResult = new SunTimesResult();

        sunTimesResult.date = SunTimesResult.fromDate(now);
        sunTimesResult.rahuStart = SunTimesResult.fromDate(rahukalamStartTime);
        sunTimesResult.rahuEnd = SunTimesResult.fromDate(rahukalamEndTime);
        SunTimesResult.fromDate(new Date(minDiff));
        sunTimesResult.sunrise = SunTimesResult.fromDate(sunrise);
        sunTimesResult.sunset = SunTimesResult.fromDate(sunset);

        return sunTimesResult;

    }

    static public TimeZone resolveTimeZone() {
        SharedPreferences prefs = SunCalendar.getPreferences();

        TimeZone timeZone;
        // A missing auto-timezone preference counts as on, which selects the device default.
        if (prefs.getBoolean("pref_auto_timezone", true)) {
            timeZone = TimeZone.getDefault();
        } else {
            // An unknown zone id yields GMT rather than null, so GMT counts only for a GMT id;
            // any other id, or none, falls back to the default.
            String manualId = SunCalendar.getStringPref("pref_manual_timezone");
            timeZone = manualId == null ? null : TimeZone.getTimeZone(manualId);
            // Example: "GMT+10" is kept, while "Bogus/Zone" resolves to GMT and is replaced by the
            // default.
            if (timeZone == null || (!manualId.startsWith("GMT") && timeZone.getID().equals("GMT"))) {
                timeZone = TimeZone.getDefault();
            }
        }

        return timeZone;
    }

    public static synchronized void initializeExecutorIfNeeded()
    {
        // The class lock stops two threads from each creating a pool.
        if (executor == null)
            executor = Executors.newCachedThreadPool();
    }

    public static String formatDuration(long duration) {
        // Truncates to whole minutes, so 119,999 ms counts as 1 minute.
        long minutes = TimeUnit.MINUTES.convert(duration, TimeUnit.MILLISECONDS);
        int hours = (int) (minutes / 60);
        int mins = (int) (minutes % 60);
        StringBuilder stringBuilder = new StringBuilder();
        // Hours are left out when zero, and minutes always have two digits. Example: 5,400,000 ms
        // gives 1 h, the three entities and 30 m, while 300,000 ms gives "05 m".
        if (hours != 0) {
            stringBuilder.append(hours);
            stringBuilder.append(" h&#160;&#160;&#160;");
        }
        stringBuilder.append(String.format(Locale.US,"%02d", mins));
        stringBuilder.append(" m");
        return stringBuilder.toString();
    }

    static public String formatDate(Date date, String formatString, TimeZone timeZone) {
        DateFormat df = new SimpleDateFormat(formatString, Locale.US);
        df.setTimeZone(timeZone);
        // Names come from the US locale and the result is lowercased, so a pattern with "a" yields
        // "pm" rather than "PM".
        return df.format(date).toLowerCase(Locale.US);
    }

    /**
     * Shares the class lock with initializeExecutorIfNeeded, so the pool exists before submit. A
     * rejected task is logged and then started on its own thread. If that thread fails to start,
     * the failure is logged too and the runnable does not run.
     */
    public static synchronized void runInBackground(final Runnable runnable)
    {
        initializeExecutorIfNeeded();
        try
        {
            executor.submit(runnable);
        }
        catch(RejectedExecutionException e)
        {
            Logger.logException(e, "AS_r");
            try {
                new Thread(runnable).start();
            } catch (Exception ee) {
                Logger.logException(ee, "AS_rOT");
            }
        }
    }


}
