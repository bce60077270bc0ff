package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import apps.AppInfo;
import au.com.evnelia.common.updater.activity.DownloadActivity;
import logging.Logger;
import update.UpdateState;

/**
 * The R8 merge of two Runnable lambdas that carry a request code. Kind 1 (the apps list's "Get")
 * opens the download screen for a package; kind 3 is the pre-API-23 fallback of
 * ActivityCompat.requestPermissions, where install-time permissions are already decided.
 */
public final class q0_2 implements Runnable {

    public final int requestCode;
    public final int kind; // 1 starts a download, 3 reports permission states
    public final Object a;
    public final Object b;

    public q0_2(int requestCode, int kind, Object a, Object b) {
        this.requestCode = requestCode;
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void run() {
        switch (this.kind) {
            case 1: {
                // a is the apps list, b the package name of the app to get.
                final Activity activity = (Activity) this.a;
                String packageName = (String) this.b;
                AppInfo app = UpdateState.findApp(packageName, activity);
                if (app == null) {
                    // An unknown package has nothing to download, so the list stays as it is.
                    Logger.log("GA | nf: " + packageName);
                    return;
                }
                UpdateState.currentApp = app;
                // Mode 2 is a fresh download, not an update of an installed app.
                UpdateState.currentMode = 2;
                // This runs on a background thread; activities are started from the UI thread. The
                // request code brings the result back to the list, which then re-checks what is
                // installed.
                activity.runOnUiThread(() -> activity.startActivityForResult(
                        new Intent(activity, DownloadActivity.class), this.requestCode));
                return;
            }
            default: { // kind 3
                // a is the permissions asked for, b the activity that asked.
                String[] permissions = (String[]) this.a;
                Activity activity = (Activity) this.b;
                // Below API 23 every permission is granted or denied at install time, so the
                // package manager's answer is the result.
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                int[] grantResults = new int[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                }
                ((ActivityCompat.OnRequestPermissionsResultCallback) activity)
                        .onRequestPermissionsResult(this.requestCode, permissions, grantResults);
            }
        }
    }
}
