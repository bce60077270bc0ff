/*
 * Handles messages for one of two kinds of target, chosen by type. With type 0 the target is a
 * LocationFinder, and a message ends its lookup: the provider listeners are unregistered and the
 * newest last-known fix, or null, goes to the finder's LocationReceiver. Any other type treats the
 * target as an AccessibilityCollectionHolder and handles only messages whose what is 0.
 */
package app.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;

import app.accessibility.AccessibilityCollectionHolder;

import au.com.evnelia.app.rahoo.module.RahooApplication;

import java.util.Objects;

import androidx.core.content.ContextCompat;

import receivers.LocationReceiver;

public final class LocationHandler implements Handler.Callback {
    public final int type;
    public final Object target;

    public LocationHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.type) {
            case 0:
                boolean granted_fine = ContextCompat.checkSelfPermission(RahooApplication.appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                boolean granted_coarse = granted_fine || ContextCompat.checkSelfPermission(RahooApplication.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                // Without fine or coarse permission the message is still consumed, but no result
                // is reported.
                if (granted_fine || granted_coarse) {

                    LocationFinder locationFinder = (LocationFinder) target;

                    // The listeners are removed before the last-known fixes are read, so a fix
                    // that arrives afterward cannot call finishWithLocation and report a second
                    // result.
                    if (granted_fine)
                        ((LocationManager) locationFinder.eventDispatcher).removeUpdates((ProviderListener) locationFinder.queuedEvents);

                    ((LocationManager) locationFinder.eventDispatcher).removeUpdates((ProviderListener) locationFinder.lock);

                    // Use the more recent of the GPS and network fixes
                    Location gpsLocation = locationFinder.released && granted_fine ?
                            ((LocationManager) locationFinder.eventDispatcher).getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
                    // Network fixes are read only when threadCheckEnabled is set, which
                    // LocationListenerTask sets when the network provider is enabled.
                    Location networkLocation = locationFinder.threadCheckEnabled ?
                            ((LocationManager) locationFinder.eventDispatcher).getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;

                    if (gpsLocation != null && networkLocation != null) {
                        // Only a strictly newer GPS time wins; on equal times the network fix is
                        // used. Example: GPS 1000 and network 1000 reports the network fix, while
                        // GPS 1001 reports the GPS fix.
                        if (gpsLocation.getTime() > networkLocation.getTime()) {
                            ((LocationReceiver) locationFinder.listeners).onLocation(gpsLocation);
                        } else {
                            ((LocationReceiver) locationFinder.listeners).onLocation(networkLocation);
                        }
                    } else if (gpsLocation != null) {
                        ((LocationReceiver) locationFinder.listeners).onLocation(gpsLocation);
                    } else if (networkLocation != null) {
                        ((LocationReceiver) locationFinder.listeners).onLocation(networkLocation);
                    } else {
                        ((LocationReceiver) locationFinder.listeners).onLocation(null);
                    }

                }

                // Returning true tells the Handler the message was handled, whatever the
                // permission check found.
                return true;

            default:
                // Returning false lets the Handler's own handleMessage deal with any message whose
                // what is not 0.
                if (message.what != 0) {
                    return false;
                }
                AccessibilityCollectionHolder holder = (AccessibilityCollectionHolder) target;
                // A message without obj stops here with a NullPointerException.
                Objects.requireNonNull(message.obj);
                synchronized (holder.value) {
                    throw null;
                }
        }
    }
}
