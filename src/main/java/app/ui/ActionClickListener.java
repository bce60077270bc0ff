/*
 * Handles taps on an app row's status block. Kind 0 starts the package's launch intent unless it
 * is this app, then finishes the activity in every case. Any other kind logs the tag and runs a
 * GetAppTask in the background for the package.
 */
package app.ui;

import android.view.View;

import au.com.evnelia.app.rahoo.AppsInfoActivity;

import app.location.SunCalculator;
import logging.Logger;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind; // 0 launches the installed app
    public final AppInfo item;
    public final AppViewHolder holder;

    public ActionClickListener(AppViewHolder appViewHolder, AppInfo appInfo, int kind) {
        this.kind = kind;
        this.holder = appViewHolder;
        this.item = appInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Logger.log("R : " + view.getTag());
                String packageName = this.item.packageName;
                AppsInfoActivity appsInfoActivity = this.holder.activity;
                // A case-insensitive match skips launching this same app and only logs.
                if (!appsInfoActivity.getPackageName().equalsIgnoreCase(packageName)) {
                    try {
                        // getLaunchIntentForPackage returns null for packages without a launch
                        // entry; any resulting exception is only logged.
                        appsInfoActivity.startActivity(appsInfoActivity.getPackageManager().getLaunchIntentForPackage(packageName));
                    } catch (Exception e) {
                        Logger.log("LA p: " + packageName + " | c: " + appsInfoActivity.getPackageName());
                    }
                } else {
                    Logger.log("LA | d: " + appsInfoActivity.getPackageName());
                }
                // Runs whether the launch succeeded, failed or was skipped.
                this.holder.activity.finish();
                return;
            default:
                Logger.log("I : " + view.getTag());
                // Receives the package name and the holder's activity.
                SunCalculator.runInBackground(new GetAppTask(7342, this.holder.activity, this.item.packageName));
                return;
        }
    }
}
