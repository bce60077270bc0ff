/*
 * Receives package installer status broadcasts and reports each outcome to the DownloadActivity
 * held in the static pendingInstall. A pending-user-action status opens the system confirmation
 * screen and keeps pendingInstall, because a final status is still to come. Success, abort and
 * every other status update that activity's UI, show a message, call markFailed to end the run,
 * and clear pendingInstall. When pendingInstall is null, each branch skips the activity work.
 */
package au.com.evnelia.common.updater.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;

import au.com.evnelia.app.rahoo.R;
import au.com.evnelia.common.updater.activity.DownloadActivity;

import install.InstallUiTask;
import install.PendingInstall;

import java.util.Objects;

import holder.ActivityHolder;

import logging.Logger;

public class InstallerService$InstallerReceiver extends BroadcastReceiver {

    /**
     * Set before an install starts; its holder must wrap a DownloadActivity, or the casts below
     * throw.
     */
    public static PendingInstall pendingInstall;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // -1 matches no named case, so a broadcast without a status takes the default failure
        // branch.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS,
                -1);
        switch (status) {
            case PackageInstaller.STATUS_PENDING_USER_ACTION: {

                // Get confirmation intent
                Intent confirmIntent;

                // From Android 13 the typed getParcelableExtra overload is used; older versions
                // fall back to the untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    confirmIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                } else {
                    confirmIntent = intent
                            .getParcelableExtra(Intent.EXTRA_INTENT);
                }

                // Start activity for installation
                Objects.requireNonNull(confirmIntent)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // requireNonNull throws if the broadcast carried no confirmation intent, and the
                // new-task flag is needed because a receiver context is not an activity.
                context.startActivity(confirmIntent);

                // Post install call; after a restart or a final status there is no screen to update
                if (pendingInstall != null) {
                    DownloadActivity activity =
                            (DownloadActivity) ((ActivityHolder) pendingInstall.holder).activity;
                    // pendingInstall is kept here so that the final status broadcast can still
                    // reach the same activity.
                    activity.runOnUiThread(new InstallUiTask(activity, true, 1));
                }
                break;
            }
            case PackageInstaller.STATUS_SUCCESS: {
                if (pendingInstall != null) {
                    DownloadActivity activity =
                            (DownloadActivity) ((ActivityHolder) pendingInstall.holder).activity;
                    activity.runOnUiThread(new InstallUiTask(activity, false, 1));
                    activity.showToast(R.string.str_toast_success,
                            R.string.str_toast_user_dl_success);
                    // Success also goes through markFailed, which sets the failed flag and posts
                    // the same end-of-run task as the error branches.
                    activity.markFailed();
                    pendingInstall = null;
                }
                break;
            }
            case PackageInstaller.STATUS_FAILURE_ABORTED: {
                if (pendingInstall != null) {
                    DownloadActivity activity =
                            (DownloadActivity) ((ActivityHolder) pendingInstall.holder).activity;
                    activity.runOnUiThread(new InstallUiTask(activity, false, 1));
                    activity.showToast(R.string.str_toast_oops,
                            R.string.str_toast_user_cancel);
                    activity.markFailed();
                    pendingInstall = null;
                }
                break;
            }
            default:
                // Logs the raw status code for any result not handled above, including the -1
                // default.
                Logger.log("IS_IR_oR_fs_" + status);
                if (pendingInstall != null) {
                    DownloadActivity activity =
                            (DownloadActivity) ((ActivityHolder) pendingInstall.holder).activity;
                    activity.runOnUiThread(new InstallUiTask(activity, false, 1));
                    activity.showToast(R.string.str_toast_oops,
                            R.string.str_toast_install_apk_failed);
                    activity.markFailed();
                    pendingInstall = null;
                }
                break;
        }
    }
}
