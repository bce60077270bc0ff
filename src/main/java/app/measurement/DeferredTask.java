/*
 * Runnable that carries one deferred call, chosen by kind, with an owner, a timestamp and up to
 * three untyped arguments that run() casts to the types each kind needs. Kind 0 records a key and
 * an optional UserPropertyRecord on the owning EventProcessor's service. Kind 1 forwards the
 * arguments to EventDispatcher.dispatch, and any other kind logs a screen_view through a
 * ScreenTracker. The arguments must match the kind given to the constructor, or run() throws
 * ClassCastException.
 */
package app.measurement;

import android.os.Bundle;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final long timestamp;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String key = (String) this.secondArg;
                EventProcessor processor = (EventProcessor) this.owner;
                String name = (String) this.firstArg;
                // With no name, the stored key and record are replaced only when no key is set yet
                // or the key is unchanged; a different existing key leaves both fields as they
                // are.
                if (name == null) {
                    com.google.android.gms.measurement.internal.b_2 service = processor.service;
                    service.m().assertOnWorkerThread();
                    String current = service.g0;
                    if (current == null || current.equals(key)) {
                        service.g0 = key;
                        service.f0 = null;
                        break;
                    }
                } else {
                    // thirdArg becomes the record's origin, and with a name present the key and
                    // record are overwritten whatever key was stored before.
                    UserPropertyRecord record = new UserPropertyRecord((String) this.thirdArg, name, this.timestamp);
                    com.google.android.gms.measurement.internal.b_2 service = processor.service;
                    service.m().assertOnWorkerThread();
                    String current = service.g0;
                    if (current != null) {
                        current.equals(key);
                    }
                    service.g0 = key;
                    service.f0 = record;
                    break;
                }
                break;
            case 1:
                ((EventDispatcher) this.owner).dispatch(this.timestamp, this.thirdArg, (String) this.firstArg, (String) this.secondArg);
                break;
            default:
                Bundle bundle = (Bundle) this.firstArg;
                // Screen name and class are stripped before the params are prepared, so only the
                // other entries reach screen_view; a null bundle is passed on as null.
                if (bundle != null) {
                    bundle.remove("screen_name");
                    bundle.remove("screen_class");
                }
                ScreenTracker tracker = (ScreenTracker) this.owner;
                Bundle params = tracker.getUtils().prepareEventParams("screen_view", bundle, null, false);
                // secondArg and thirdArg must both be UserPropertyRecord instances or null for
                // this kind, and the prepared params are logged with the task's timestamp.
                tracker.logScreenView((UserPropertyRecord) this.secondArg, (UserPropertyRecord) this.thirdArg, this.timestamp, true, params);
                break;
        }
    }

    public DeferredTask(Object owner, Object firstArg, Object secondArg, Object thirdArg, long timestamp, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.timestamp = timestamp;
        this.owner = owner;
    }
}
