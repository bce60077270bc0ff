package tasks;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.Timer;

import app.location.LocationFinder;
import app.location.LocationTimeoutTask;
import app.location.ProviderListener;
import app.location.SunCalendar;

/**
 * Starts one location lookup: listens to the GPS and network providers and, when no fix arrives in
 * time, falls back to their last known fixes. The result goes to SunCalendar.locationReceiver.
 */
public final class LocationListenerTask implements Runnable {
    /** Below the 5 s that SunCalendar.waitForLocation waits. */
    public static final long TIMEOUT_MILLIS = 4000L;

    public final Context context;

    public LocationListenerTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Fine permission implies coarse, so the coarse check runs only without fine.
        boolean coarse = fine || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!coarse) {
            // Without permission nothing can be asked, so no location is reported at once.
            SunCalendar.locationReceiver.onLocation(null);
            return;
        }

        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Each lookup gets its own finder, timer and handler; nothing is shared between lookups.
        LocationFinder finder = new LocationFinder();
        // A daemon timer: the timeout path does not cancel it, and it must not keep the process alive.
        finder.timer = new Timer(true);
        finder.listeners = SunCalendar.locationReceiver;
        finder.eventDispatcher = manager;
        // Bound to the main looper, the same one the provider fixes are delivered on.
        finder.handlerWrapper = new Handler(Looper.getMainLooper(), (Handler.Callback) finder.pendingRunnables);
        // LocationHandler reads the last known GPS fix when released is set and the network fix
        // when threadCheckEnabled is set.
        finder.released = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The timeout is scheduled whether or not either provider is enabled, so the fallback runs
        // even when no updates were requested.
        finder.threadCheckEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // This runs on a pool thread without a looper, so the fixes are delivered on the main one.
        if (fine && finder.released) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, (ProviderListener) finder.queuedEvents, Looper.getMainLooper());
        }
        if (finder.threadCheckEnabled) {
            // Zero interval and distance: each fix is delivered as soon as it comes. Coarse
            // permission is enough for the network provider, while GPS also needs fine.
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, (ProviderListener) finder.lock, Looper.getMainLooper());
        }
        ((Timer) finder.timer).schedule(new LocationTimeoutTask(finder), TIMEOUT_MILLIS);
    }
}
