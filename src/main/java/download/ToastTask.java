package download;

import android.widget.Toast;

import app.ui.ViewUtils;

import au.com.evnelia.common.updater.activity.DownloadActivity;

/** Shows the app's two-line toast; posted with runOnUiThread because workers report failures. */
public final class ToastTask implements Runnable {

    public final DownloadActivity activity;
    /**
     * These are string resource ids for the toast's first and second line.
     */
    public final int titleRes;
    public final int messageRes;

    public ToastTask(DownloadActivity downloadActivity, int titleRes, int messageRes) {
        this.activity = downloadActivity;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    @Override
    public final void run() {
        // Long, because these messages end or explain a download the user waited for.
        ViewUtils.showToast(this.activity, this.titleRes, this.messageRes, Toast.LENGTH_LONG);
    }
}
