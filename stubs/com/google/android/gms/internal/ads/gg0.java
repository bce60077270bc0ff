// Stand-in for an ads SDK internal (the ads SDK is not served): the handler wrapper of the
// listener set merged into app.location.LocationFinder.
package com.google.android.gms.internal.ads;

import android.os.Handler;

public final class gg0 {
    public final Handler a;

    public gg0(Handler handler) {
        this.a = handler;
    }

    public static tf0 e() {
        return new tf0();
    }

    public static void d(tf0 message) {
        message.a = null;
    }
}
