package au.com.evnelia.app.rahoo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.location.SunCalendar;

/**
 * Test helper: runs the app's activities as Robolectric hosts them, with the main looper idled
 * while the background tasks work.
 */
public final class AppRun {

    /** SunCalendar's cache is static and outlives a test; each test starts without it. */
    public static void reset() {
        SunCalendar.lastLocation = null;
        SunCalendar.lastLocationMillis = null;
        SunCalendar.locationInfo = null;
        SunCalendar.lastDisplayedTime = 0L;
        // A zero retry delay keeps the loader from waiting between tries. Tests that measure the
        // delay set their own value after reset.
        SunCalendar.putStringPref("pref_retry_delay_str", "0");
    }

    /**
     * Turns automatic location off and stores the strings as given, so a non-number reaches the
     * app unchanged.
     */
    public static void manualLocation(String latitude, String longitude) {
        SunCalendar.disablePref("auto_location");
        SunCalendar.putStringPref("pref_latitude", latitude);
        SunCalendar.putStringPref("pref_longitude", longitude);
    }

    /** Grants the location permission and gives the device a GPS fix at that place. */
    public static Location deviceLocation(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // Only the permission and the provider are set up. The returned location is never handed
        // to the location manager, so the device reports no fix unless a caller supplies one.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return location;
    }

    public static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the activity comes back
     * resumed.
     */
    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> activityClass) {
        // An explicit intent naming the class, as the app's own starts would build it.
        return start(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    /** Idles the main looper until the condition holds; fails after the timeout. */
    public static void until(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A real sleep lets background threads advance. Idling the looper only runs
                // main-thread tasks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the given one starts, waiting for background work to start it. */
    public static Intent nextStarted(Activity activity, long timeoutMillis) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so it is kept in the array (a lambda cannot
        // assign a local).
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, timeoutMillis);
        return next[0];
    }

    public static String component(Intent intent) {
        // Implicit intents, such as the permission dialog, have no component and are named by
        // their action.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }
}
