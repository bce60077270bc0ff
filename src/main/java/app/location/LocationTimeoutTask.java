/*
 * Timer task that posts an empty what-0 message to the Handler in the finder's handlerWrapper, so
 * the work moves off the Timer's thread onto that handler's thread.
 */
package app.location;

import android.os.Handler;

import java.util.TimerTask;

public final class LocationTimeoutTask extends TimerTask {
    public final LocationFinder locationFinder;

    public LocationTimeoutTask(final LocationFinder locationFinder) {
        this.locationFinder = locationFinder;
    }

    @Override
    public final void run() {
        ((Handler) locationFinder.handlerWrapper).sendEmptyMessage(0);
    }

}
