package download;

import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.evnelia.app.rahoo.R;
import au.com.evnelia.common.updater.activity.DownloadActivity;

/**
 * Shows the download's progress; run through runOnUiThread by the thread that streams the file.
 * A negative percent means no share is known (before the download, or a body without a length):
 * the bar then only shows activity.
 */
public final class ProgressUpdater implements Runnable {

    public final DownloadActivity activity;
    public final int percent;
    public final long done;
    public final long total;

    public ProgressUpdater(DownloadActivity downloadActivity, int percent, long done, long total) {
        this.activity = downloadActivity;
        this.percent = percent;
        this.done = done;
        this.total = total;
    }

    @Override
    public final void run() {
        ProgressBar bar = this.activity.findViewById(R.id.id_dl_progress_bar);
        // The indeterminate flag is cleared whenever a percent is known, because an indeterminate
        // bar does not show setProgress.
        bar.setIndeterminate(this.percent < 0);
        if (this.percent >= 0) {
            bar.setProgress(this.percent);
        }
        TextView size = this.activity.findViewById(R.id.id_dl_progress_size);
        // When done is 0 but the total is known, the last branch shows "0 / total" instead of
        // clearing the text.
        if (this.done <= 0 && this.total <= 0) {
            // Nothing received yet and no size known: clear the placeholder text.
            size.setText("");
        } else if (this.total <= 0) {
            size.setText(DownloadActivity.formatSize(this.activity, this.done));
        } else {
            // A known total shows both sizes, for example formatSize(3145728) + " / " +
            // formatSize(12582912).
            size.setText(DownloadActivity.formatSize(this.activity, this.done) + " / "
                    + DownloadActivity.formatSize(this.activity, this.total));
        }
    }
}
