// Stand-in for an ads SDK internal (the ads SDK is not served): the clock of the listener set that
// is merged into app.location.LocationFinder. Only the member that class calls.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class ye0 {
    public gg0 a(Looper looper, Handler.Callback callback) {
        return new gg0(new Handler(looper, callback));
    }
}
