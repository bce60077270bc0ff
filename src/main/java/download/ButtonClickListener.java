package download;

import android.view.View;

import au.com.evnelia.common.updater.activity.DownloadActivity;

/**
 * Kind 0 is the Close button, kind 1 the Cancel button of a running download. Both go through
 * cancelDownload, which tells them apart by the button's text, so the back key does the same.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final int kind;
    public final DownloadActivity activity;

    public ButtonClickListener(DownloadActivity downloadActivity, int kind) {
        this.kind = kind;
        this.activity = downloadActivity;
    }

    @Override
    public final void onClick(View view) {
        // Close (the text is str_dl_close) clears UpdateState and finishes; Cancel stops the call,
        // toasts the cancel and marks the download failed.
        this.activity.cancelDownload();
    }
}
