/*
 * Checks the automatic location lookup that SunCalendar.getLocationInfo blocks on, with
 * Robolectric's LocationManager shadow supplying permissions, providers and fixes. Each lookup
 * runs on a plain thread while the test thread idles the main looper, where the location listeners
 * and the timeout handler report. A simulated GPS fix ends the lookup early, a silent device ends
 * it on the timeout with the newer last known fix, and a missing permission fails at once with
 * CalendarException. Two tests then launch LoaderActivity and check which screen it opens. setUp
 * clears the static cache before every test.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.concurrent.FutureTask;

import au.com.evnelia.app.rahoo.AppRun;
import au.com.evnelia.app.rahoo.ChooserActivity;
import au.com.evnelia.app.rahoo.LoaderActivity;
import au.com.evnelia.app.rahoo.MainActivity;
import errors.CalendarException;
import model.LocationInfo;

/** Automatic location: the lookup that SunCalendar.getLocationInfo waits for. */
@RunWith(RobolectricTestRunner.class)
public class LocationLookupTest {

    /**
     * Lets the tests enable providers, set last known fixes and push fixes to registered
     * listeners.
     */
    private ShadowLocationManager device;

    @Before
    public void setUp() {
        // Clears SunCalendar's static location cache and sets the retry delay to zero, so no
        // earlier test's location leaks in and the loader does not sleep.
        AppRun.reset();
        device = shadowOf(AppRun.locationManager());
    }

    @Test
    public void gpsFixIsReturnedAndTheLoaderUsesIt() throws Exception {
        Location fix = AppRun.deviceLocation(-33.8688, 151.2093);
        // deviceLocation already enabled GPS and granted fine permission, so both providers get a
        // listener, which the wait for two listeners below needs.
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        long started = System.currentTimeMillis();
        FutureTask<LocationInfo> lookup = lookupInBackground();
        // A fix simulated before both listeners are registered would reach nobody.
        AppRun.until(() -> device.getLocationUpdateListeners().size() == 2, 3000);

        device.simulateLocation(fix);
        Location found = await(lookup).getLocation();
        // Before the lookup's 4 s timeout, which would have ended it otherwise.
        assertTrue(System.currentTimeMillis() - started < 3500);
        assertEquals(-33.8688, found.getLatitude(), 1e-9);
        assertEquals(151.2093, found.getLongitude(), 1e-9);
        // Ending the lookup must leave no listener registered.
        assertTrue(device.getLocationUpdateListeners().isEmpty());

        // The loader runs with the same fix and must open the main screen and store the place as
        // latitude, comma, longitude.
        LoaderActivity loader = launch();
        assertEquals(MainActivity.class.getName(), AppRun.component(AppRun.nextStarted(loader, 10000)));
        assertEquals("-33.8688, 151.2093", SunCalendar.getStringPref("pref_last_location"));
    }

    @Test
    public void timeoutDeliversTheNewerLastKnownFix() throws Exception {
        // Only the permission and enabled GPS are used; no fix is simulated, so this lookup ends
        // on its 4 s timeout.
        AppRun.deviceLocation(0, 0);
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        long now = System.currentTimeMillis();
        device.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 10, now));
        device.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 20, now - 60000));

        // Latitude 10 is the GPS fix, newer than the network fix by 60 000 ms.
        assertEquals(10, await(lookupInBackground()).getLocation().getLatitude(), 1e-9);
        assertTrue(device.getLocationUpdateListeners().isEmpty());

        // Equal times: the network fix wins. The timeout handler as the lookup task sets it up.
        device.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 20, now));
        // Running the timeout step by hand avoids another 4 s wait; both flags set means both last
        // known fixes are read.
        LocationFinder finder = new LocationFinder();
        finder.listeners = SunCalendar.locationReceiver;
        finder.eventDispatcher = AppRun.locationManager();
        finder.released = true;
        finder.threadCheckEnabled = true;
        ((Handler.Callback) finder.pendingRunnables).handleMessage(Message.obtain());
        assertEquals(LocationManager.NETWORK_PROVIDER, SunCalendar.lastLocation.getProvider());
    }

    @Test
    public void withoutPermissionNoLookupStartsAndTheLoaderOpensTheChooser() {
        // No permission is granted here, so the lookup reports no location at once.
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        long started = System.currentTimeMillis();
        try {
            await(lookupInBackground());
            fail();
        } catch (Exception e) {
            // FutureTask.get wraps the CalendarException that getLocationInfo threw.
            assertTrue(e.getCause() instanceof CalendarException);
        }
        // No listener asked for, and no wait for the 5 s limit.
        assertTrue(System.currentTimeMillis() - started < 2500);
        assertTrue(device.getLegacyLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        // With one try, LoadTask's result 2 drops the count straight to zero, so the loader goes
        // to the chooser instead of retrying.
        SunCalendar.putStringPref("pref_retry_count_str", "1");
        LoaderActivity loader = launch();
        assertEquals(ChooserActivity.class.getName(), AppRun.component(AppRun.nextStarted(loader, 10000)));
    }

    private static LoaderActivity launch() {
        return Robolectric.buildActivity(LoaderActivity.class).setup().get();
    }

    /** getLocationInfo blocks its thread while the lookup reports on the main looper. */
    private static FutureTask<LocationInfo> lookupInBackground() {
        FutureTask<LocationInfo> task = new FutureTask<>(SunCalendar::getLocationInfo);
        new Thread(task).start();
        return task;
    }

    private static LocationInfo await(FutureTask<LocationInfo> task) throws Exception {
        // The 8 s limit exceeds both the 4 s timeout and the 5 s wait; get then returns or
        // rethrows the lookup's outcome.
        AppRun.until(task::isDone, 8000);
        return task.get();
    }

    /**
     * Only latitude and time are set, since the timeout compares the fixes by time.
     */
    private static Location fix(String provider, double latitude, long time) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setTime(time);
        return location;
    }
}
