// Stand-in for an ads SDK internal (the ads SDK is not served): sends one event to a snapshot of
// the listeners of the set merged into app.location.LocationFinder.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CopyOnWriteArraySet;

public final class m80 implements Runnable {
    public final CopyOnWriteArraySet<m90> listeners;
    public final int flag;
    public final w80 event;

    public m80(CopyOnWriteArraySet<m90> listeners, int flag, w80 event) {
        this.listeners = listeners;
        this.flag = flag;
        this.event = event;
    }

    @Override
    public void run() {
        for (m90 holder : listeners) {
            if (!holder.d) {
                holder.b.set.set(flag);
                holder.c = true;
            }
        }
    }
}
