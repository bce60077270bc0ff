/*
 * Drives a single download-and-install screen. The target app and mode come from static
 * UpdateState fields that are set before launch. onCreate either builds the live progress view and
 * result launchers or, when those fields are empty, rebuilds what it can from stored preferences
 * and shows a closed, failed state. Permission results reach onPermissionResult, which starts a
 * background preparation thread. Back presses, the cancel button and outside callers such as the
 * install receiver go through cancelDownload, markFailed and showToast, which post their UI work
 * to the main thread.
 */
package au.com.evnelia.common.updater.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import au.com.evnelia.app.rahoo.BaseActivity;
import au.com.evnelia.app.rahoo.R;
import au.com.evnelia.app.rahoo.module.RahooApplication;

import callbacks.ResultCallback;

import java.util.Locale;

import app.location.SunCalendar;

import ui.ActivityHelper;
import app.ui.ViewUtils;

import download.ActivityTask;
import download.ButtonClickListener;
import download.DownloadHandler;
import download.ProgressUpdater;
import download.ToastTask;

import tasks.BackgroundTask;
import tasks.HandlerCallback;

import apps.AppInfo;

import update.UpdateState;

import logging.Logger;

import okhttp3.Call;

@SuppressWarnings("deprecation")
public class DownloadActivity extends BaseActivity {


    // State
    public Call downloadCall;
    public AppInfo appInfo;
    /**
     * Mode 2 selects the downloading texts in bindAppInfo; any other value selects the updating
     * and install texts.
     */
    public int downloadMode;
    /**
     * Guards the single delayed task posted in onPostResume and is kept across recreation under
     * the "iFR" bundle key.
     */
    public boolean firstResume = true;
    /**
     * Set by markFailed, and set directly when the screen is restored without live app info.
     */
    public boolean failed = false;
    /**
     * Set only for the length of one cancelDownload call, so taps and back presses during that
     * call are ignored.
     */
    public boolean cancelling = false;

    // Permission handling
    public ActivityResultLauncher<String> updateLauncher;
    public DownloadHandler downloadResultHandler;

    // Package install
    public ActivityResultLauncher<Intent> installLauncher;
    public DownloadHandler installResultHandler;

    public static final int INITIAL_ID = 0;

    /* Handle the permission result */
    public static void onPermissionResult(DownloadActivity activity, Boolean granted) {
        // Failed is checked before granted, so a cancel recorded while the permission prompt was
        // open wins even if permission was then granted.
        if (activity.failed) {
            activity.showToast(R.string.str_toast_oops, R.string.str_toast_user_cancel);
            activity.markFailed();
        } else if (granted) {

            // Prepare for download
            ((TextView) activity.findViewById(R.id.id_dl_progress_size)).setText(R.string.str_dl_prep);

            // Prepare download path and become free from main thread
            String path = ActivityHelper.downloadPath(activity.appInfo.keyRes);

            // Preparation runs on a new thread so the main thread stays free, and its result comes
            // back through a handler built with the same value 2 as the task.
            DownloadHandler prepareDownloadHandler = new DownloadHandler(
                    activity,
                    2);

            new Thread(new BackgroundTask(
                    path,
                    2,
                    prepareDownloadHandler))
                    .start();
        } else {
            activity.showToast(R.string.str_toast_oops, R.string.str_toast_perm_denied);
            activity.markFailed();
        }
    }

    /* Format a byte count as a readable size */
    public static String formatSize(DownloadActivity activity, long bytes) {
        String size;
        // Sizes below 1024 print as plain bytes, e.g. 512 gives "512 B", and skip the logarithm.
        if (bytes < 1024L) {
            size = bytes + " B";
        } else {
            double value = bytes;
            // Worked example: 1536 bytes gives a base-1024 logarithm of about 1.06, so exponent 1,
            // unit 'K' and "1.5 KB".
            int exponent = (int) (Math.log(value) / Math.log(1024.0));
            // The exponent is at least 1 because bytes is at least 1024, and a long stays below
            // 1024^6.4, so exponent - 1 indexes one of the six units.
            char unit = "KMGTPE".charAt(exponent - 1);
            // Locale.US keeps a dot as the decimal separator whatever the device locale is.
            size = String.format(Locale.US, "%.1f %sB", value / Math.pow(1024.0, exponent), unit);
        }
        return size;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate view
        setContentView(R.layout.activity_download);

        // Bind title
        ViewUtils.styleToolbar(this, R.id.compatToolbar);

        // Set toolbar colors
        ViewUtils.setupToolbar(this, R.id.compatToolbar);

        // Read app info
        try {
            // These statics are the hand-off from the launching code; when they are null, the else
            // branch treats the app as killed mid-download.
            appInfo = UpdateState.currentApp;
            downloadMode = UpdateState.currentMode;

            if (appInfo != null) {
                String appName = getString(appInfo.keyRes);
                // Uses the same key names that the else branch later reads back from the
                // preference file.
                SunCalendar.putStringVar("da_ai_key", appName);
                SunCalendar.putStringVar("da_ai_mode", String.valueOf(downloadMode));
            }
        } catch (Exception e) {
            Logger.logError(e, "DA_lAI");
        }

        // Continue only if app info is available
        if (appInfo != null) {

            // Setup result handling
            downloadResultHandler = new DownloadHandler(this, 0);
            // Both launchers are registered inside onCreate, because AndroidX requires
            // registration before the activity is started.
            updateLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    new ResultCallback(downloadResultHandler, 10));

            // Setup installation result handling
            installResultHandler = new DownloadHandler(this, 1);
            installLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new HandlerCallback(10, installResultHandler));

            // Update view, hide status and show progress
            findViewById(R.id.id_dl_status_box).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_dl_progress_box).setVisibility(View.VISIBLE);
            this.failed = false;
            this.cancelling = false;

            // Setup cancel button
            Button cancelButton = findViewById(R.id.id_dload_btn_cancel);
            cancelButton.setText(getString(R.string.str_cancel));
            // Listener value 1 is used while a download is live; the restored branch below pairs
            // value 0 with the close label.
            cancelButton.setOnClickListener(new ButtonClickListener(this, 1));

            // Clear placeholders
            runOnUiThread(new ProgressUpdater(this, -1, 0L, 0L));

            // Bind application info
            bindAppInfo();
        } else {

            // Try restore most required info
            try {
                Context context = RahooApplication.appContext;
                // One try block covers both reads, so if finding the app throws, the mode is never
                // read and keeps its default; any failure is only logged.
                appInfo = UpdateState.findApp(context.getSharedPreferences(
                                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                                .getString("da_ai_key", ""),
                        this);

                downloadMode = Integer.parseInt(context.getSharedPreferences(
                                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                        .getString("da_ai_mode", ""));
            } catch (Exception e) {
                Logger.logError(e, "DA_iOF");
            }

            // Show status and hide progress
            findViewById(R.id.id_dl_status_box).setVisibility(View.VISIBLE);
            findViewById(R.id.id_dl_progress_box).setVisibility(View.INVISIBLE);
            // Marking the screen as failed means a later permission result only reports a cancel
            // and does not start a download.
            this.failed = true;
            this.cancelling = false;

            // Update button
            Button cancelButton = findViewById(R.id.id_dload_btn_cancel);
            // cancelDownload compares the button text with this close label to choose between
            // finishing the screen and cancelling a download.
            cancelButton.setText(getString(R.string.str_dl_close));
            cancelButton.setOnClickListener(new ButtonClickListener(this, 0));

            // Tell that the app was killed during the download
            showToast(R.string.str_toast_oops, R.string.str_toast_dload_app_killed);

            if (appInfo != null) {
                // Bind application info
                bindAppInfo();
                ((TextView) findViewById(R.id.id_dl_op_name)).setText(R.string.str_dl_finished);
            } else {
                // Without app info, the launcher icon and app name fill the header and the
                // app-specific lines are hidden.
                ImageButton imageButton = findViewById(R.id.id_dl_app_icon);
                imageButton.setImageResource(R.mipmap.ic_launcher);

                TextView text = findViewById(R.id.id_dl_app_name);
                text.setText(getString(R.string.app_name));

                findViewById(R.id.id_dl_app_desc).setVisibility(View.INVISIBLE);
                findViewById(R.id.id_dl_op_name).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

        // Runs only on the first resume of this screen, including after recreation, so the
        // 4.5-second delayed task is posted once.
        if (firstResume) {
            firstResume = false;
            new Handler(Looper.getMainLooper())
                    .postDelayed(new ActivityTask(this, 2), 4500L);
        }
    }

    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to true when the bundle has no "iFR" entry.
        firstResume = savedInstanceState.getBoolean("iFR", true);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("iFR", firstResume);
    }

    @Override
    public final void onBackPressed() {
        cancelDownload();
    }

    /* Show a message on the UI thread */
    public final void showToast(final int titleStr, final int messageStr) {
        // Posting through runOnUiThread lets background threads and the install receiver call this
        // directly.
        runOnUiThread(new ToastTask(this, titleStr, messageStr));
    }

    /* Cancel download */
    public final void cancelDownload() {
        // The flag blocks re-entry while a cancel runs and is reset after both branches.
        if (!cancelling) {
            cancelling = true;

            // Check if the button already offers to close
            if (((Button) findViewById(R.id.id_dload_btn_cancel))
                    .getText().toString().equals(getString(R.string.str_dl_close))) {

                // Kill self
                UpdateState.currentMode = 0;
                // Clearing the static hand-off keeps a later onCreate from treating this app as a
                // live download.
                UpdateState.currentApp = null;
                setResult(7342);
                finish();
            } else {

                // If cancel was pressed
                if (downloadCall != null) {
                    // Cancelling the OkHttp call stops the transfer, and dropping the reference
                    // makes a second cancel skip this block.
                    downloadCall.cancel();
                    downloadCall = null;
                }

                // Message
                showToast(R.string.str_toast_oops,
                        R.string.str_toast_user_dl_cancel);
                markFailed();
            }

            // Restore state
            cancelling = false;
        }
    }

    /* Mark as failed */
    public final void markFailed() {
        // The flag is set before the UI task is posted, so checks on other threads see the failure
        // at once; runOnUiThread makes this method callable from background threads and receivers.
        this.failed = true;
        runOnUiThread(new ActivityTask(this, 1));
    }

    /*
    Bind app info to the views
     */
    public final void bindAppInfo() {
        // Requires appInfo to be non-null; both callers in onCreate check it first.
        ImageButton imageButton = findViewById(R.id.id_dl_app_icon);
        imageButton.setImageResource(appInfo.iconRes);

        TextView text = findViewById(R.id.id_dl_app_name);
        text.setText(getString(appInfo.nameRes));
        text = findViewById(R.id.id_dl_app_desc);
        text.setText(Html.fromHtml(getString(appInfo.descRes)));
        text = findViewById(R.id.id_dl_op_name);
        text.setText(downloadMode == 2 ?
                getString(R.string.str_dl_downloading) : getString(R.string.str_dl_updating));

        // The title gets a leading space and is set only when a support action bar exists.
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(" " + (downloadMode == 2 ?
                getString(R.string.str_dl_title_dl) : getString(R.string.str_dl_title_in)));
    }


}
