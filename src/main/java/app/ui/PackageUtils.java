package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtils {

    /** Whether the package is installed (and visible to this app, see the manifest's queries). */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 fetch no extra data, since only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
