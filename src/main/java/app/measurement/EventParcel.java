/*
 * Holds one event's name, params, origin and timestamp, and converts to and from the zzbh parcel
 * type. kind records which constructor built the object: 0 for the four-argument form and 1 for
 * the empty one, which leaves every other field null or zero.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzbh;

public final class EventParcel {
    public String name;
    public final int kind;
    public long timestamp;
    public Object origin;
    public Object params;

    public EventParcel() {
        this.kind = 1;
    }

    public static EventParcel fromParcel(zzbh source) {
        return new EventParcel(source.E, source.C.d(), source.B, source.D);
    }

    public EventParcel(long timestamp, Bundle params, String name, String origin) {
        this.kind = 0;
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }

    /**
     * The params Bundle is copied, so later puts or removes on this object's params do not reach
     * the parcel; params must be a Bundle or the cast fails.
     */
    public zzbh toParcel() {
        return new zzbh(this.name, new zzbc(new Bundle((Bundle) this.params)), (String) this.origin, this.timestamp);
    }

    @Override
    public String toString() {
        // Only kind 0 formats origin, name and params; kind 1 falls back to Object.toString.
        switch (this.kind) {
            case 0:
                String dataStr = String.valueOf((Bundle) this.params);
                return "origin=" + ((String) this.origin) + ",name=" + this.name + ",params=" + dataStr;
            default:
                return super.toString();
        }
    }
}
