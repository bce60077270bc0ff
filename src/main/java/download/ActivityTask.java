package download;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.com.evnelia.app.rahoo.R;
import au.com.evnelia.common.updater.activity.DownloadActivity;

/**
 * Kind 1 (from markFailed) turns the screen into its finished, close-only state; it is used for
 * success as well as failure. Kind 2 (posted after the first resume) starts the download flow.
 */
public final class ActivityTask implements Runnable {

    public final int kind;
    public final DownloadActivity activity;

    public ActivityTask(DownloadActivity downloadActivity, int kind) {
        this.kind = kind;
        this.activity = downloadActivity;
    }

    @Override
    public final void run() {
        DownloadActivity a = this.activity;
        switch (this.kind) {
            case 1: {
                // The same state the recovery branch of onCreate shows.
                a.findViewById(R.id.id_dl_status_box).setVisibility(View.VISIBLE);
                // INVISIBLE, not GONE, so the progress box keeps its space in the layout.
                a.findViewById(R.id.id_dl_progress_box).setVisibility(View.INVISIBLE);
                Button button = a.findViewById(R.id.id_dload_btn_cancel);
                // The text must change before the next click, because cancelDownload tells Close
                // from Cancel by it.
                button.setText(a.getString(R.string.str_dl_close));
                button.setOnClickListener(new ButtonClickListener(a, 0));
                // The button may have been disabled while the installer was busy.
                button.setEnabled(true);
                ((TextView) a.findViewById(R.id.id_dl_op_name)).setText(R.string.str_dl_finished);
                return;
            }
            default: { // kind 2
                // Nothing to start after a cancel, or in the recovery state, which registers no
                // launchers.
                if (a.failed || a.updateLauncher == null) {
                    return;
                }
                // The APK goes to app-specific storage, which needs WRITE_EXTERNAL_STORAGE only up
                // to API 28 (the manifest declares it with maxSdkVersion 28); later the
                // request would always be denied, so the flow goes on as if it was granted.
                if (Build.VERSION.SDK_INT <= 28) {
                    // The answer comes back through ResultCallback to DownloadHandler kind 0.
                    a.updateLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    // Called directly on the UI thread, the same path the handler takes.
                    DownloadActivity.onPermissionResult(a, true);
                }
            }
        }
    }
}
