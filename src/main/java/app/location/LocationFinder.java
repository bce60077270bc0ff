/*
 * Finds a device location once, or keeps a set of listeners and delivers queued events to them on
 * a looper thread; which role an instance plays depends on the constructor used. In the
 * single-lookup role, the two ProviderListener objects built by the no-argument constructor call
 * finishWithLocation when a fix arrives, which cancels the timer, hands the fix to the
 * LocationReceiver and unregisters both listeners. In the listener-set role, queueEvent puts a
 * copy of the current listeners into a queued event, flushEvents runs queued events in order, and
 * release marks every listener and empties the set. The same untyped fields carry different
 * objects in each role, so each reader casts them to the type its role expects.
 */
package app.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import au.com.evnelia.app.rahoo.module.RahooApplication;

import com.google.android.gms.internal.ads.c80;
import com.google.android.gms.internal.ads.e90;
import com.google.android.gms.internal.ads.gg0;
import com.google.android.gms.internal.ads.m80;
import com.google.android.gms.internal.ads.m90;
import com.google.android.gms.internal.ads.tf0;
import com.google.android.gms.internal.ads.ur0;
import com.google.android.gms.internal.ads.w80;
import com.google.android.gms.internal.ads.ye0;

import java.util.ArrayDeque;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArraySet;

import androidx.core.content.ContextCompat;

import receivers.LocationReceiver;

// Used either as a single location lookup (no-argument constructor) or as a listener set.
public final class LocationFinder {
    /**
     * Set by release while holding lock; once true, addListener drops new listeners.
     * LocationHandler also reads it when deciding whether to query the GPS provider.
     */
    public boolean released;
    /**
     * When true, verifyThread checks the caller's thread. The no-argument constructor leaves it
     * false, and LocationHandler reads it when deciding whether to query the network provider.
     */
    public boolean threadCheckEnabled;
    /**
     * Listener-set role: the events flushEvents is running right now. Single-lookup role: a
     * LocationHandler of type 0.
     */
    public final Object pendingRunnables;
    /**
     * Listener-set role: events queued by queueEvent and not yet flushed. Single-lookup role: the
     * ProviderListener that is unregistered only when fine permission is held.
     */
    public final Object queuedEvents;
    /**
     * Listener-set role: the monitor guarding released. Single-lookup role: the ProviderListener
     * that is unregistered whenever a lookup completes with permission.
     */
    public final Object lock;
    /**
     * Holds the clock in the listener-set role; it is read as a Timer when a lookup completes.
     */
    public Object timer;
    /**
     * Either the CopyOnWriteArraySet of listeners or the LocationReceiver that gets the result of
     * a lookup.
     */
    public Object listeners;
    /**
     * The e90 event listener in the listener-set role, the LocationManager in the single-lookup
     * role.
     */
    public Object eventDispatcher;
    /**
     * The handler wrapper the clock builds, or the Handler that LocationTimeoutTask posts to.
     */
    public Object handlerWrapper;

    /**
     * Creates a listener set whose event methods must run on the thread of the given looper.
     */
    public LocationFinder(Looper looper, ye0 clock, e90 eventListener) {
        this(new CopyOnWriteArraySet<>(), looper, clock, eventListener,
                /* checkThread= */ true);
    }

    /**
     * Completes a lookup with a fix from a provider. Nothing happens unless fine or coarse
     * permission is granted, so without either the timer keeps running and the receiver is not
     * called. Cancelling the timer stops the timeout path from reporting a second result, and
     * unregistering the listeners keeps later fixes from calling this method again.
     */
    static public void finishWithLocation(final LocationFinder locationFinder, final Location location) {
        boolean granted_fine = ContextCompat.checkSelfPermission(RahooApplication.appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean granted_coarse = granted_fine || ContextCompat.checkSelfPermission(RahooApplication.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (granted_fine || granted_coarse) {
            ((Timer) locationFinder.timer).cancel();
            ((LocationReceiver) locationFinder.listeners).onLocation(location);

            if (granted_fine)
                ((LocationManager) locationFinder.eventDispatcher).removeUpdates((ProviderListener) locationFinder.queuedEvents);

            ((LocationManager) locationFinder.eventDispatcher).removeUpdates((ProviderListener) locationFinder.lock);
        }
    }

    public void addListener(Object listener) {
        // Checking released under lock orders this against release, so a listener added from
        // another thread after release is dropped. It is not kept in a set that has already been
        // cleared.
        synchronized (lock) {
            if (released) {
                return;
            }
            ((CopyOnWriteArraySet) this.listeners).add(new m90(listener));
        }
    }

    /**
     * Runs all queued events. Events queued while a flush is running are run by that same flush.
     */
    public void flushEvents() {
        verifyThread();
        ArrayDeque queued = (ArrayDeque) queuedEvents;
        if (queued.isEmpty()) {
            return;
        }

        gg0 handler = (gg0) handlerWrapper;
        // At most one what-0 message is kept pending. It is sent to the front of the queue so it
        // runs ahead of messages already waiting.
        if (!handler.a.hasMessages(0)) {
            tf0 wrappedMessage = gg0.e();
            Handler target = handler.a;
            Message message = target.obtainMessage(0);
            wrappedMessage.a = message;
            target.sendMessageAtFrontOfQueue(message);
            wrappedMessage.a = null;
            gg0.d(wrappedMessage);
        }
        ArrayDeque flushing = (ArrayDeque) pendingRunnables;
        // If a queued event calls flushEvents, this is true in the nested call, so that call only
        // appends. Example: flushing holds [A], and A queues B and flushes; the nested call adds B
        // and returns, then the outer loop removes A and runs B.
        boolean flushInProgress = !flushing.isEmpty();
        flushing.addAll(queued);
        queued.clear();
        if (!flushInProgress) {
            while (!flushing.isEmpty()) {
                ((Runnable) flushing.peekFirst()).run();
                // Removing the event only after it runs keeps it at the head while it runs, which
                // is what makes a nested flushEvents see a non-empty deque.
                flushing.removeFirst();
            }
        }
    }

    /**
     * Requests that an event is sent to listeners.
     *
     * @param eventFlag A flag indicating the event type.
     * @param eventSender An event sender that sends the event.
     */
    public void queueEvent(int eventFlag, w80 eventSender) {
        verifyThread();
        // The listeners are copied, so listeners added or removed after this call do not change
        // who receives this event.
        CopyOnWriteArraySet<m90> listenersSnapshot =
                new CopyOnWriteArraySet<>((CopyOnWriteArraySet<m90>) this.listeners);
        m80 event = new m80(listenersSnapshot, eventFlag, eventSender);
        ((ArrayDeque) queuedEvents).add(event);
    }

    public void release() {
        verifyThread();
        synchronized (lock) {
            released = true;
        }
        // This runs after released is set, so no listener can be added to the set while it is
        // being marked and cleared. Each listener gets d set; one whose c flag was set has the
        // flag cleared and is passed, with b.f(), to the dispatcher's c.
        for (m90 listener : (CopyOnWriteArraySet<m90>) listeners) {
            e90 dispatcher = (e90) eventDispatcher;
            listener.d = true;
            if (listener.c) {
                listener.c = false;
                dispatcher.c(listener.a, listener.b.f());
            }
        }
        ((CopyOnWriteArraySet) listeners).clear();
    }

    /**
     * Verifies that the current thread is the thread of the handler's looper, when checking is enabled.
     */
    public void verifyThread() {
        if (!threadCheckEnabled) {
            return;
        }
        ur0.Y(
                Thread.currentThread()
                        == ((gg0) handlerWrapper)
                        .a
                        .getLooper()
                        .getThread());
    }

    /**
     * Listener-set constructor. The clock builds the handler wrapper around looper with a c80
     * bound to this finder, and released starts false by default.
     */
    public LocationFinder(
            CopyOnWriteArraySet<m90> listeners,
            Looper looper,
            ye0 clock,
            e90 eventListener,
            boolean checkThread) {
        this.timer = clock;
        this.listeners = listeners;
        this.eventDispatcher = eventListener;
        lock = new Object();
        pendingRunnables = new ArrayDeque<Runnable>();
        queuedEvents = new ArrayDeque<m80>();
        handlerWrapper = clock.a(looper,
                new c80(this));
        threadCheckEnabled = checkThread;
    }

    /**
     * Single-lookup constructor. It leaves timer, listeners, eventDispatcher and handlerWrapper
     * null, and finishWithLocation and LocationHandler cast and use them, so they must be set
     * before a fix or a timeout arrives.
     */
    public LocationFinder() {
        released = false;
        threadCheckEnabled = false;
        pendingRunnables = new LocationHandler(this, 0);
        queuedEvents = new ProviderListener(this, 0);
        lock = new ProviderListener(this, 1);
    }

}
