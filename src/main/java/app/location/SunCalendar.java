package app.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import au.com.evnelia.app.rahoo.R;
import au.com.evnelia.app.rahoo.module.RahooApplication;

import logging.Logger;

import errors.CalendarException;
import errors.LocationException;

import tasks.LocationListenerTask;

import app.ui.ViewUtils;

import model.LocationInfo;

import receivers.LocationReceiver;

import androidx.preference.PreferenceManager;

import solar.SunTimesRequest;
import solar.SunTimesResult;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static holder for the cached location, the wait lock and the preference helpers. All members are
 * static, so every caller in the process shares one location cache.
 */
public abstract class SunCalendar {

  /**
   * waitForLocation waits on this monitor for at most 5 seconds. A notify on it ends the wait
   * early.
   */
  public static final Object lock = new Object();
  public static final LocationReceiver locationReceiver = new LocationReceiver(0);
  /**
   * waitForLocation returns this value as it stands after waking, so it may still hold an earlier
   * reading or be null.
   */
  public static Location lastLocation;
  /**
   * Null means no location has been fetched yet, which forces getLocationInfo to fetch one.
   */
  public static Long lastLocationMillis;
  public static LocationInfo locationInfo;
  /**
   * Set by storeResults to the millis of the result date that was last shown.
   */
  public static long lastDisplayedTime;

  /**
   * Computes the sun times for the given date and stores them under the "calendar" scope.
   */
  public static void saveCalendar(Date date) throws Exception {
    try {
      TimeZone timeZone = SunCalculator.resolveTimeZone();
      SunTimesRequest request = new SunTimesRequest();
      if (date != null) {
        request.date = new Date(date.getTime());
      } else {
        request.date = null;
      }
      // getLocationInfo throws CalendarException or LocationException when no location can be had.
      // Here it is logged and rethrown.
      request.location = SunCalendar.getLocationInfo().getLocation();
      request.zone = timeZone;
      // A missing horizon preference makes parseDouble throw NullPointerException, and a
      // non-numeric one throws NumberFormatException.
      request.horizon = Double.parseDouble(getStringPref("pref_horizon"));
      SunTimesResult results = SunCalculator.calculateSunTimes(request);
      storeDayEvents(results, "calendar", timeZone);
    } catch (Exception ex) {
      Logger.error(ex, "cFD");
      throw ex;
    }
  }
  /**
   * Computes the sun times for today and tomorrow at the current location and stores them.
   *
   * <p>Returns false when no location is available or the date or time format is not set.
   */
  public static Boolean refreshSunTimes() throws Exception {
    Boolean success = false;
    try {
      LocationInfo locInfo = getLocationInfo();
      if (locInfo != null) {
        TimeZone timeZone = SunCalculator.resolveTimeZone();
        Double horizon = Double.parseDouble(getStringPref("pref_horizon"));
        Location location = locInfo.getLocation();
        String locationName = locInfo.getName();
        String dateFormat = getStringPref("pref_date_format");
        String timeFormat = getStringPref("pref_time_format");
        // Returns false before any calculation when either format is unset. The horizon has
        // already been parsed by this point, so a missing horizon still throws.
        if (dateFormat == null || timeFormat == null) return success;
        Date today = Date.from(ZonedDateTime.now().toInstant());

        SunTimesRequest requestToday = new SunTimesRequest();
        if (today != null) {
          requestToday.date = new Date(today.getTime());
        } else {
          requestToday.date = null;
        }
        requestToday.location = location;
        requestToday.zone = timeZone;
        requestToday.horizon = horizon;

        SunTimesResult resultsToday = SunCalculator.calculateSunTimes(requestToday);

        SunTimesRequest requestTomorrow = new SunTimesRequest();
        Date tomorrow = Date.from(ZonedDateTime.now().plus(1, ChronoUnit.DAYS).toInstant());
        if (tomorrow != null) {
          requestTomorrow.date = new Date(tomorrow.getTime());
        } else {
          requestTomorrow.date = null;
        }
        requestTomorrow.location = location;
        requestTomorrow.zone = timeZone;
        requestTomorrow.horizon = horizon;

        SunTimesResult resultsTomorrow = SunCalculator.calculateSunTimes(requestTomorrow);

        // If storing throws, the exception propagates and nothing is returned, so true is never
        // seen for a failed store.
        success = true;
        // store results
        putStringPref("pref_last_location", locationName);
        storeResults(requestToday, resultsToday, resultsTomorrow,  locationName);
      }
    } catch (Exception ex) {
      Logger.error(ex, "MS_cFTAT");
      throw ex;
    }
    return success;
  }
  public static LocationInfo getLocationInfo() throws Exception {

    // Refetch when nothing was ever fetched or nothing is cached. The next check also refetches
    // when the cache is older than 15 minutes (900000 ms).
    boolean getLocation =
        lastLocationMillis == null || (locationInfo == null);

    if (lastLocationMillis != null
        && ((System.currentTimeMillis() - lastLocationMillis > 15 * 60 * 1000L))) {
      // if more than 15 mins have elapsed, get the locationInfo again
      getLocation = true;
    }

    if (getLocation) {

      Location location;
      try {

        // Automatic location is used when the preference is unset.
        if (getPreferences().getBoolean("auto_location", true)) {
          location =
              SunCalendar.waitForLocation(
                  RahooApplication.appContext); // waits at most 5 secs for the device location
          // Rethrown unwrapped by the first catch below, unlike other failures.
          if (location == null) {
            throw new CalendarException();
          }
        } else {
          location = new Location(SunCalendar.class.getName());
          String preferredLatitude = getStringPref("pref_latitude");
          String preferredLongitude = getStringPref("pref_longitude");
          // Values are parsed as float, so precision is about 7 significant digits. A missing
          // preference throws and ends up wrapped in LocationException.
          location.setLatitude(Float.parseFloat(preferredLatitude));
          location.setLongitude(Float.parseFloat(preferredLongitude));
        }

      } catch (CalendarException ce) {
        throw ce;
      } catch (Exception e) {
        Logger.warn("LS_gCL");
        throw new LocationException(e);
      }

      // Only reached with a usable location, so a failed fetch leaves the previous locationInfo
      // and timestamp as they were, and the next call retries.
      locationInfo = new LocationInfo();
      locationInfo.setLocation(location);

      String providerName = null;

      // Geocoding failures are only logged; the name then falls back to bare coordinates.
      try {
        Locale locale = Locale.US;
        Geocoder geocoder = new Geocoder(RahooApplication.appContext, locale);

        List<Address> currAddress = geocoder.getFromLocation(
                location.getLatitude(),
                location.getLongitude(),
                1
        );
        if (currAddress != null && currAddress.size() > 0) {
          Address address = currAddress.get(0);
          if (address != null) {
            String country = address.getCountryName();
            String region = address.getLocality();
            // Locality without a country gives no place name; country alone is used as is.
            if (country != null && region != null) {
              providerName = region + ", " + country;
            } else if (country != null) {
              providerName = country;
            }
          }
        }
      } catch (Exception e) {
        Logger.warn("LS_gAFL");
      }
      if (providerName == null) {
        // Locale.US keeps the dot separator, e.g. "12.3456, 65.4321" or "Town, Country (12.3456,
        // 65.4321)".
        providerName =
            String.format(
                Locale.US,
                "%.4f, %.4f",
                location.getLatitude(),
                location.getLongitude());
      } else {
        providerName =
            String.format(
                Locale.US,
                "%s (%.4f, %.4f)",
                providerName,
                location.getLatitude(),
                location.getLongitude());
      }

      locationInfo.setName(providerName);
      // Stamped only after a successful fetch, which starts the next 15 minute window.
      lastLocationMillis = System.currentTimeMillis();
    }

    return locationInfo;
  }


  /**
   * Get the long value from the application's preference file
   */
  public static Long getLongVar(String key) {
    // Returns 0 when unset. The *Var helpers use the file named by preference_file_key, while the
    // *Pref helpers go through getPreferences.
    return RahooApplication.appContext
        .getSharedPreferences(
            RahooApplication.appContext.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
        .getLong(key, 0);
  }

  /**
   * Gets a string preference, or null if it is not set.
   */
  public static String getStringPref(String key) {
    return getPreferences().getString(key, null);
  }

  /**
   * Moves the old int retry preferences to string ones and applies the preference defaults
   */
  public static void migratePreferences() {

    Context ctx = RahooApplication.appContext;

    // retrieve existing retry count and delay values
    Integer retryCount = getPreferences().getInt("pref_retry_count", 0);
    Integer retryDelay = getPreferences().getInt("pref_retry_delay", 0);

    // clear old retry count and delay values
    getPreferences().edit().remove("pref_retry_count").commit();
    getPreferences().edit().remove("pref_retry_delay").commit();

    PreferenceManager.setDefaultValues(ctx, R.xml.pref_display, true);
    PreferenceManager.setDefaultValues(ctx, R.xml.pref_location, true);
    PreferenceManager.setDefaultValues(ctx, R.xml.pref_refresh, true);
    PreferenceManager.setDefaultValues(ctx, R.xml.pref_vars, true);

    // since old values were int and new values are string, set the new ones from old ones
    if (retryCount > 0 && retryDelay > 0) {
      putStringPref("pref_retry_count_str", retryCount + "");
      putStringPref("pref_retry_delay_str", retryDelay + "");
    }
  }

  /**
   * The key holds one %s, e.g. ("var_%sRise", "today") gives "var_todayRise".
   */
  public static String formatKey(String key, String dayScope) {
    return String.format(key, dayScope);
  }
  /** Stores today's and tomorrow's results together with the location and time zone used. */
  public static void storeResults(
      SunTimesRequest request, SunTimesResult results, SunTimesResult resultsTomorrow, String name) {
    // Tomorrow's results are formatted with today's request zone as well.
    TimeZone zone = request.zone;
    storeDayEvents(results, "today", zone);
    storeDayEvents(resultsTomorrow, "tomorrow", zone);

    // Every "(" and ")" is replaced, so "Town, Country (1.0000, 2.0000)" shows the coordinates
    // grey on a new line. Parentheses inside a place name are replaced too.
    putStringVar(
        "var_locationUsed",
        name
            .replace("(", "<br/><font color=\"#b8b8b8\">")
            .replace(")", "</font>"));

    Date now = SunTimesResult.copyDate(results.date);

    boolean autoTimezone =
        getPreferences().getBoolean("pref_auto_timezone", true);
    String tzInfo = ".";

    if (autoTimezone) {
      // use the display name of the default timezone
      TimeZone tz = TimeZone.getDefault();
      if (tz != null) {
        // The daylight-time name only while daylight time is in effect on the results' date.
        String displayTz = tz.getDisplayName(tz.inDaylightTime(now), TimeZone.LONG);
        if (displayTz != null) tzInfo = displayTz;
      }
    } else {
      String manualTZ = getStringPref("pref_manual_timezone");
      // A known manual ID shows as an offset string; otherwise the default zone name is shown with
      // the default-zone wording. An unknown ID resolves to GMT, which counts only for a GMT ID.
      if (manualTZ != null
          && (manualTZ.startsWith("GMT") || !TimeZone.getTimeZone(manualTZ).getID().equals("GMT"))) {
        tzInfo = ViewUtils.getFormattedString(R.string.str_fmt_tz_off, manualTZ);
      } else {
        // use the display name of the default timezone
        TimeZone tz = TimeZone.getDefault();
        if (tz != null) {
          String displayTz = tz.getDisplayName(tz.inDaylightTime(now), TimeZone.LONG);
          if (displayTz != null) tzInfo = displayTz;
        }
        tzInfo = ViewUtils.getFormattedString(R.string.str_fmt_tz_def, tzInfo);
      }
    }

    putStringVar(
        "var_timeZoneUsed",
        ViewUtils.getFormattedString(
                R.string.format_timeZoneUsed,
                 tzInfo,
                SunCalculator.formatDate(now, getStringPref("pref_time_format"), zone)));

    lastDisplayedTime = now.getTime();
  }


  public static SharedPreferences getPreferences() {
    Context context = RahooApplication.appContext;
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  public static void disablePref(String preferenceKey) {
    SunCalendar.getPreferences().edit().putBoolean(preferenceKey, false).commit();
  }

  /**
   * Starts a background location task and waits up to 5 seconds for it to report.
   *
   * @param context the context
   * @return last location if available
   */
  public static synchronized Location waitForLocation(Context context) {
    // Both the class monitor and lock are held; wait releases only lock, so other callers of this
    // method queue for up to 5 seconds each.
    synchronized (lock) {
      try {
        SunCalculator.runInBackground(new LocationListenerTask(context)); // query in background

        // wait until the lock is notified
        lock.wait(5000); // max wait is 5000 millis
      } catch (InterruptedException iex) {
        // interrupted: return whatever is available
      }

      // once notified or timed out, return what is available now
      return lastLocation;
    }
  }

  public static void putLongVar(String key, Long value) {
    Context context = RahooApplication.appContext;
    context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
        .edit().putLong(key, value).commit();
  }

  public static void putStringPref(String key, String value) {
    getPreferences().edit().putString(key, value).commit();
  }

  public static void putStringVar(String key, String value) {
    Context context = RahooApplication.appContext;
    context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
        .edit().putString(key, value).commit();
  }

  /**
   * Stores the formatted values of the results for the given day scope
   */
  public static void storeDayEvents(SunTimesResult results, String dayScope, TimeZone zone) {
    // A null format makes the SimpleDateFormat constructor below throw NullPointerException.
    String dateFormat = getStringPref("pref_date_format");
    String timeFormat = getStringPref("pref_time_format");
    Locale locale = Locale.US;
    Date date = SunTimesResult.copyDate(results.date);
    Date rahuStart = SunTimesResult.copyDate(results.rahuStart);
    Date rahuEnd = SunTimesResult.copyDate(results.rahuEnd);
    Date sunrise = SunTimesResult.copyDate(results.sunrise);
    Date sunset = SunTimesResult.copyDate(results.sunset);
    SimpleDateFormat sdf;

    // Locale.US gives English day names such as "Monday" regardless of the device language.
    sdf = new SimpleDateFormat("EEEE", locale);
    sdf.setTimeZone(zone);
    String dateDayStr = sdf.format(date);

    sdf = new SimpleDateFormat(dateFormat, locale);
    sdf.setTimeZone(zone);
    String dateStr = sdf.format(date);

    // dateTime
    putStringVar(formatKey("var_%sDateTime", dayScope), dateStr);

    // dateDay
    putStringVar(formatKey("var_%sDay", dayScope), dateDayStr);

    // date
    putStringVar(
        formatKey("var_%sDate", dayScope),
        ViewUtils.getFormattedString(R.string.format_dateStr, dateDayStr, dateStr));

    // rahuTime
    putStringVar(
        formatKey("var_%sRahuTime", dayScope),
        ViewUtils.getFormattedString(
                R.string.format_rahuTimeStr,
              SunCalculator.formatDate(rahuStart, timeFormat, zone),
               SunCalculator.formatDate(rahuEnd, timeFormat, zone)));

    // rahuDuration
    long durationRahuMillis;
    // The duration is always non-negative, e.g. 10:30 to 12:00 gives 5400000 ms in either order.
    if (rahuStart.before(rahuEnd)) {
      durationRahuMillis = rahuEnd.getTime() - rahuStart.getTime();
    } else {
      durationRahuMillis = rahuStart.getTime() - rahuEnd.getTime();
    }
    putStringVar(
        formatKey("var_%sRahuDuration", dayScope),
        ViewUtils.getFormattedString(
            R.string.format_rahuDurationStr, SunCalculator.formatDuration(durationRahuMillis)));

    // riseSetTime
    putStringVar(
        formatKey("var_%sRiseSetTime", dayScope),
        ViewUtils.getFormattedString(
                R.string.format_dayTimeStr,
                SunCalculator.formatDate(sunrise, timeFormat, zone),
                SunCalculator.formatDate(sunset, timeFormat, zone)));

    // Raw epoch millis are kept beside the formatted strings so times can be compared without
    // parsing.
    putLongVar(formatKey("var_%sRise", dayScope), sunrise.getTime());
    putLongVar(formatKey("var_%sSet", dayScope), sunset.getTime());
    putLongVar(formatKey("var_%sRahuStart", dayScope), rahuStart.getTime());
    putLongVar(formatKey("var_%sRahuEnd", dayScope), rahuEnd.getTime());

    // update additional placeholders
    if (dayScope.equals("today")) {

      long cur = date.getTime();
      long rs = rahuStart.getTime();
      long re = rahuEnd.getTime();
      // A time exactly at rs or re matches neither earlier test and counts as ended.
      String stateLabel =
          (cur < rs
              ? RahooApplication.appContext.getResources().getString(R.string.durationStartIn)
              : cur > rs && cur < re
                  ? RahooApplication.appContext.getResources().getString(R.string.durationEndsIn)
                  : RahooApplication.appContext.getResources().getString(R.string.durationEnded));

      long durationMillis;
      if (cur < rs) {
        durationMillis = rs - cur; // rahu has not started yet
      } else if (cur > rs && cur < re) {
        durationMillis = re - cur; // rahu is running
      } else {
        durationMillis = cur - re; // rahu has ended
      }
      // Only one day is removed, e.g. 25 h (90000000 ms) becomes 1 h (3600000 ms).
      if (durationMillis > 24 * 60 * 60 * 1000) { // more than a day: drop one day
        durationMillis -= 24 * 60 * 60 * 1000;
      }
      putStringVar(
          "var_rahuTimeStarts",
          ViewUtils.getFormattedString(
                  R.string.format_rahuTimeStartsStr,
                  stateLabel,
                  SunCalculator.formatDuration(durationMillis)));
    }
  }


}
