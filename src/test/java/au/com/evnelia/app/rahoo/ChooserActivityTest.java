/*
 * Covers ChooserActivity, ErrorActivity and ExitActivity, plus the back paths of LoaderActivity.
 * Each test writes the stored latitude, longitude and manual time zone through SunCalendar, or
 * fakes system state through Robolectric shadows. It then starts the screen and clicks, answers a
 * permission request or sends back. Finally it checks the next started intent, whether the screen
 * is finishing, and what was stored. assertQuit holds the shared rule that every tested quit goes
 * to ExitActivity, and assertHome checks that the exit screen sends the home intent.
 */
package au.com.evnelia.app.rahoo;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.location.SunCalendar;

/** The chooser (no device location), the error screen and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class ChooserActivityTest {

    @Before
    public void setUp() {
        AppRun.reset();
    }

    /** "Continue" keeps the stored coordinates, turns the automatic values off and drops the cache. */
    @Test
    public void continueReloadsWithTheStoredSettings() {
        store("12.5", "80.25", "GMT+01:00");
        // A cached fix and its time are set so the test can check that Continue clears both.
        SunCalendar.lastLocation = new Location("gps");
        SunCalendar.lastLocationMillis = System.currentTimeMillis();
        ChooserActivity activity = AppRun.start(ChooserActivity.class);
        // The description is built from the three values exactly as store() wrote them.
        assertEquals("Latitude 12.5, longitude 80.25, time zone GMT+01:00", text(activity, R.id.continueonDesc));

        activity.findViewById(R.id.continueon).performClick();

        assertEquals(LoaderActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
        // getBoolean is given true as its default, so these checks pass only if false was actually
        // written.
        assertFalse(SunCalendar.getPreferences().getBoolean("auto_location", true));
        assertFalse(SunCalendar.getPreferences().getBoolean("pref_auto_timezone", true));
        assertNull(SunCalendar.lastLocation);
        assertNull(SunCalendar.lastLocationMillis);
        // Continue keeps the stored latitude unchanged.
        assertEquals("12.5", SunCalendar.getStringPref("pref_latitude"));
    }

    @Test
    public void useDefaultsWritesTheDefaultsAndReloads() {
        store("12.5", "80.25", "GMT+01:00");
        ChooserActivity activity = AppRun.start(ChooserActivity.class);

        activity.findViewById(R.id.continueonDef).performClick();

        assertEquals(LoaderActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
        // These three values are the ones the next test treats as the defaults.
        assertEquals("28.62", SunCalendar.getStringPref("pref_latitude"));
        assertEquals("77.2", SunCalendar.getStringPref("pref_longitude"));
        assertEquals("GMT+05:30", SunCalendar.getStringPref("pref_manual_timezone"));
        assertFalse(SunCalendar.getPreferences().getBoolean("auto_location", true));
        assertFalse(SunCalendar.getPreferences().getBoolean("pref_auto_timezone", true));
    }

    /** Hidden when all three stored values are the defaults; one differing value shows it. */
    @Test
    public void continueIsHiddenExactlyWhenTheStoredValuesAreTheDefaults() {
        store("28.62", "77.2", "GMT+05:30");
        // All three stored values equal the defaults, so Continue is GONE, which takes no space,
        // rather than INVISIBLE.
        assertEquals(View.GONE, AppRun.start(ChooserActivity.class).findViewById(R.id.continueon).getVisibility());

        String[][] oneDiffers = {
                {"28.6", "77.2", "GMT+05:30"}, {"28.62", "77.25", "GMT+05:30"}, {"28.62", "77.2", "GMT"}};
        for (String[] values : oneDiffers) {
            store(values[0], values[1], values[2]);
            assertEquals(values[0] + " " + values[1] + " " + values[2], View.VISIBLE,
                    AppRun.start(ChooserActivity.class).findViewById(R.id.continueon).getVisibility());
        }
    }

    /** One granted entry is enough to reload; none granted stays with a toast. */
    @Test
    public void permissionResultReloadsOnlyWhenGranted() {
        ChooserActivity activity = AppRun.start(ChooserActivity.class);
        activity.findViewById(R.id.grantperm).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request code and the order of the two permissions must both match exactly.
        assertEquals(9834, request.requestCode);
        assertArrayEquals(new String[] {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        // The system's permission dialog.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(activity));

        // The result is called directly because no real dialog exists to answer. Both entries are
        // denied here.
        activity.onRequestPermissionsResult(9834, request.requestedPermissions, new int[] {PERMISSION_DENIED, PERMISSION_DENIED});
        assertTrue(toast().startsWith("Permission denied"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Only the second entry, coarse location, is granted, and that alone is enough to reload.
        activity.onRequestPermissionsResult(9834, request.requestedPermissions, new int[] {PERMISSION_DENIED, PERMISSION_GRANTED});
        assertTrue(toast().startsWith("Permission granted"));
        assertEquals(LoaderActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    /** Settings opens settings; the quit button, back and the back key all quit through the exit screen. */
    @Test
    public void settingsOpensSettingsAndEveryQuitPathReachesTheExitScreen() {
        ChooserActivity activity = AppRun.start(ChooserActivity.class);
        activity.findViewById(R.id.go2settings).performClick();
        assertEquals(SettingsActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());

        // A fresh chooser is started for each path because each quit finishes the one before.
        activity = AppRun.start(ChooserActivity.class);
        activity.findViewById(R.id.quit).performClick();
        assertQuit(activity);

        activity = AppRun.start(ChooserActivity.class);
        activity.onBackPressed();
        assertQuit(activity);

        activity = AppRun.start(ChooserActivity.class);
        backKey(activity);
        assertQuit(activity);

        // The loader quits too; created only, so it starts no location task.
        LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).create().get();
        backKey(loader);
        assertQuit(loader);
        loader = Robolectric.buildActivity(LoaderActivity.class).create().get();
        loader.onBackPressed();
        assertQuit(loader);
    }

    /** The error text follows the privacy-country check; restart reloads, back quits. */
    @Test
    public void errorScreenWordsItsMessageAndRestarts() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM country set on the shadow TelephonyManager decides the error text: "de" gives
        // the private wording and "in" the plain one.
        shadowOf(telephony).setSimCountryIso("de");
        ErrorActivity activity = AppRun.start(ErrorActivity.class);
        assertEquals(activity.getString(R.string.str_error_descPrivate), text(activity, R.id.id_err_errorDescStr));

        shadowOf(telephony).setSimCountryIso("in");
        activity = AppRun.start(ErrorActivity.class);
        assertEquals(activity.getString(R.string.str_error_desc), text(activity, R.id.id_err_errorDescStr));

        // Restart goes to the loader and finishes the error screen.
        activity.findViewById(R.id.id_err_restart).performClick();
        assertEquals(LoaderActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());

        activity = AppRun.start(ErrorActivity.class);
        backKey(activity);
        assertQuit(activity);
    }

    /** The exit screen's close button and back leave to the device's home screen. */
    @Test
    public void exitScreenLeavesToTheHomeScreen() {
        ExitActivity activity = AppRun.start(ExitActivity.class);
        assertEquals("Rahu Kalam has closed", text(activity, R.id.id_exit_title));
        assertEquals("Tap Close to go to the home screen.", text(activity, R.id.id_exit_desc));

        activity.findViewById(R.id.id_exit_close).performClick();
        assertHome(activity);

        activity = AppRun.start(ExitActivity.class);
        backKey(activity);
        assertHome(activity);
    }

    private static void store(String latitude, String longitude, String timezone) {
        SunCalendar.putStringPref("pref_latitude", latitude);
        SunCalendar.putStringPref("pref_longitude", longitude);
        SunCalendar.putStringPref("pref_manual_timezone", timezone);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String next(Activity activity) {
        return AppRun.component(shadowOf(activity).getNextStartedActivity());
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The device's back key: a down and an up event. */
    private static void backKey(Activity activity) {
        // Both the down and the up event go through dispatchKeyEvent, so the activity's key
        // handling sees the pair whichever event it acts on. Idling the main looper then runs any
        // work that handling posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    private static void assertQuit(Activity activity) {
        assertEquals(ExitActivity.class.getName(), next(activity));
        // After the exit screen's intent, no other intent may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    private static void assertHome(Activity activity) {
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The home intent must carry FLAG_ACTIVITY_NEW_TASK as well as the MAIN action and HOME
        // category.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
