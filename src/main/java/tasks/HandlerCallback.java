/*
 * Bridges an activity-result launcher to DownloadHandler: each result becomes a message with the
 * what code fixed at construction, so the handler's own thread processes it.
 */
package tasks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import download.DownloadHandler;

/** Passes the return from the unknown-sources settings screen to the handler. */
public final class HandlerCallback implements ActivityResultCallback<ActivityResult> {

    public final int what;
    public final DownloadHandler handler;

    public HandlerCallback(int what, DownloadHandler downloadHandler) {
        this.what = what;
        this.handler = downloadHandler;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // The ActivityResult travels as the message's obj, queued rather than handled inline.
        this.handler.obtainMessage(this.what, result).sendToTarget();
    }
}
