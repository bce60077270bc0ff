package install;

import android.widget.ProgressBar;

import au.com.evnelia.app.rahoo.R;
import au.com.evnelia.common.updater.activity.DownloadActivity;

/**
 * Only kind 1 is used: busy is true while the system's install dialog is open. A committed session cannot be
 * cancelled, so Cancel is disabled then and the bar only shows activity; the final status enables
 * the button again, which markFailed turns into Close.
 */
public final class InstallUiTask implements Runnable {

    public final DownloadActivity activity;
    public final boolean busy;
    public final int kind;

    public InstallUiTask(DownloadActivity downloadActivity, boolean busy, int kind) {
        this.activity = downloadActivity;
        this.busy = busy;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Enabled is always the inverse of busy.
        this.activity.findViewById(R.id.id_dload_btn_cancel).setEnabled(!this.busy);
        // Ending busy leaves the bar indeterminate, and the finished state hides the progress box
        // instead.
        if (this.busy) {
            ((ProgressBar) this.activity.findViewById(R.id.id_dl_progress_bar))
                    .setIndeterminate(true);
        }
    }
}
