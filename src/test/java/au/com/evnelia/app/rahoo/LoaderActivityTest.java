package au.com.evnelia.app.rahoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

import app.location.SunCalendar;

/** The launcher: from the splash to the home, chooser or error screen. */
@RunWith(RobolectricTestRunner.class)
public class LoaderActivityTest {

    /** The manual time zone's default value. */
    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+05:30");

    @Before
    public void setUp() {
        AppRun.reset();
    }

    @Test
    public void manualLocationStoresTodayAndTomorrowAndOpensHome() {
        AppRun.manualLocation("28.6139", "77.2090");
        // The manual zone then keeps its default, the same value as ZONE.
        SunCalendar.disablePref("pref_auto_timezone");
        LoaderActivity loader = launch();

        assertEquals(MainActivity.class.getName(), AppRun.component(AppRun.nextStarted(loader, 10000)));
        assertTrue(loader.isFinishing());
        // The two strings as entered, joined by a comma and a space.
        assertEquals("28.6139, 77.2090", SunCalendar.getStringPref("pref_last_location"));
        // Today in ZONE, not in the JVM's zone; near midnight the two can differ by a day.
        Calendar day = Calendar.getInstance(ZONE);
        assertDay("today", day);
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertDay("tomorrow", day);
    }

    @Test
    public void nonNumberLatitudeOpensTheErrorScreen() {
        AppRun.manualLocation("north", "77.2");
        // A single try, so the error screen opens without repeating the failure.
        SunCalendar.putStringPref("pref_retry_count_str", "1");
        LoaderActivity loader = launch();

        assertEquals(ErrorActivity.class.getName(), AppRun.component(AppRun.nextStarted(loader, 10000)));
    }

    @Test
    public void noDeviceFixRetriesThenOpensTheChooser() {
        // Permission and GPS but no fix: each try waits for the lookup's 4 s timeout.
        AppRun.deviceLocation(0, 0);
        // Two tries with a 1 s delay give a 2000 ms bar.
        SunCalendar.putStringPref("pref_retry_count_str", "2");
        SunCalendar.putStringPref("pref_retry_delay_str", "1");
        LoaderActivity loader = launch();

        assertEquals(ChooserActivity.class.getName(), AppRun.component(AppRun.nextStarted(loader, 15000)));
        // The second try shows the time used: 1 s of 2 tries x 1 s.
        assertEquals(2000, loader.progressBar.getMax());
        assertEquals(1000, loader.progressBar.getProgress());
    }

    /** Starts the loader as the launcher does. */
    private static LoaderActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves through the manifest's launcher entry, so the test fails if LoaderActivity
        // stops being the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoaderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoaderActivity.class, intent).setup().get();
    }

    /** The stored times fall on that day at New Delhi, with Rahu in the weekday's eighth. */
    private static void assertDay(String scope, Calendar day) {
        long rise = SunCalendar.getLongVar("var_" + scope + "Rise");
        long set = SunCalendar.getLongVar("var_" + scope + "Set");
        Calendar at = Calendar.getInstance(ZONE);
        at.setTimeInMillis(rise);
        // The hour checks below are also read in ZONE.
        assertEquals(scope, day.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        // Over the year New Delhi's sun rises between 5:20 and 7:15 and sets between 17:20 and 19:25.
        assertTrue(scope + " sunrise", at.get(Calendar.HOUR_OF_DAY) >= 5 && at.get(Calendar.HOUR_OF_DAY) <= 7);
        at.setTimeInMillis(set);
        assertTrue(scope + " sunset", at.get(Calendar.HOUR_OF_DAY) >= 17 && at.get(Calendar.HOUR_OF_DAY) <= 19);

        // Sunday 8th, Monday 2nd, Tuesday 7th, Wednesday 5th, Thursday 6th, Friday 4th, Saturday 3rd.
        int[] eighthIndex = {8, 2, 7, 5, 6, 4, 3};
        // Integer division drops up to 7 ms, so the last eighth can end just before sunset.
        long eighth = (set - rise) / 8;
        long start = rise + (eighthIndex[day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY] - 1) * eighth;
        // Exact equality, so the stored times must use the same whole-millisecond eighth.
        assertEquals(scope, start, (long) SunCalendar.getLongVar("var_" + scope + "RahuStart"));
        assertEquals(scope, start + eighth, (long) SunCalendar.getLongVar("var_" + scope + "RahuEnd"));
    }
}
