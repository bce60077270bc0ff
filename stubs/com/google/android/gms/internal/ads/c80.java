// Stand-in for an ads SDK internal (the ads SDK is not served): the handler callback of the
// listener set merged into app.location.LocationFinder; a flush message runs the queued events.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Message;

import app.location.LocationFinder;

public final class c80 implements Handler.Callback {
    public final LocationFinder finder;

    public c80(LocationFinder finder) {
        this.finder = finder;
    }

    @Override
    public boolean handleMessage(Message message) {
        finder.flushEvents();
        return true;
    }
}
