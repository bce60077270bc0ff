/*
 * Table, sized to the zzjb constant count, that maps the ordinals 1, 3, 2 and 0 to the case
 * numbers 1 to 4, filled once when the class loads.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzjb;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$measurement$internal$zzjb = new int[zzjb.values().length];

    static {
        // Each entry is set in its own try block, so a NoSuchFieldError on one leaves the others
        // filled; entries never set stay 0.
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjb[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjb[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjb[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjb[0] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
