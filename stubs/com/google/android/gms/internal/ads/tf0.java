// Stand-in for an ads SDK internal (the ads SDK is not served): a message holder of the listener
// set merged into app.location.LocationFinder.
package com.google.android.gms.internal.ads;

import android.os.Message;

public final class tf0 {
    public Message a;
}
