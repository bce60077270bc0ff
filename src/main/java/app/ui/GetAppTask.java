package app.ui;

import android.app.Activity;
import android.content.Intent;

import apps.AppInfo;
import au.com.evnelia.common.updater.activity.DownloadActivity;
import logging.Logger;
import update.UpdateState;

/**
 * The apps list's "Get": opens the download screen for a package, with a request code that brings
 * the result back to the list.
 */
public final class GetAppTask implements Runnable {

    /**
     * This must match the code the apps list checks in onActivityResult, or the result is never
     * matched and the list is not refreshed.
     */
    public final int requestCode;
    public final Activity activity;
    public final String packageName;

    public GetAppTask(int requestCode, Activity activity, String packageName) {
        this.requestCode = requestCode;
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void run() {
        AppInfo app = UpdateState.findApp(packageName, activity);
        if (app == null) {
            // An unknown package has nothing to download, so the list stays as it is.
            Logger.log("GA | nf: " + packageName);
            return;
        }
        // The intent carries no extras: the download screen gets the app and mode through
        // UpdateState, so both are set before the screen is started.
        UpdateState.currentApp = app;
        // Mode 2 is a fresh download, not an update of an installed app.
        UpdateState.currentMode = 2;
        // This runs on a background thread; activities are started from the UI thread. The
        // request code brings the result back to the list, which then re-checks what is
        // installed.
        activity.runOnUiThread(() -> activity.startActivityForResult(
                new Intent(activity, DownloadActivity.class), requestCode));
    }
}
