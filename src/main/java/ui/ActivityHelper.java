package ui;

import android.content.Context;

import au.com.evnelia.app.rahoo.module.RahooApplication;

import java.io.File;

/**
 * Paths for downloaded APKs.
 */
public final class ActivityHelper {

    /**
     * Where the APK of the app keyRes names is downloaded. App-specific storage needs no storage
     * permission and PackageInstaller reads the file through a stream, so no FileProvider is
     * needed. The external files dir is null when shared storage is unavailable.
     */
    public static String downloadPath(int keyRes) {
        Context context = RahooApplication.appContext;
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // One file per app: for a key "x" the path ends in updates/x.apk, so a new download reuses
        // it and BackgroundTask kind 2 deletes the old file first.
        return new File(dir, "updates/" + context.getString(keyRes) + ".apk").getAbsolutePath();
    }
}
