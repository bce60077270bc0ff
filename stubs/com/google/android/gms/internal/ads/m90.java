// Stand-in for an ads SDK internal (the ads SDK is not served): one listener of the set merged into
// app.location.LocationFinder, with the event flags it has been sent.
package com.google.android.gms.internal.ads;

import java.util.BitSet;

public final class m90 {
    public final Object a;
    public final Flags b = new Flags();
    public boolean c;
    public boolean d;

    public m90(Object listener) {
        this.a = listener;
    }

    public static final class Flags {
        public final BitSet set = new BitSet();

        public Object f() {
            return set.clone();
        }
    }
}
