/*
 * Routes the storage-permission launcher's answer onto DownloadHandler's UI-thread queue instead
 * of acting on it here.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

import download.DownloadHandler;

/**
 * Passes the storage-permission answer to the handler, which calls
 * DownloadActivity.onPermissionResult.
 */
public final class ResultCallback implements ActivityResultCallback<Boolean> {

    public final DownloadHandler handler;
    public final int what;

    public ResultCallback(DownloadHandler downloadHandler, int what) {
        this.handler = downloadHandler;
        this.what = what;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // The handler switches on its own kind, not on what; kind 0 reads obj with
        // Boolean.TRUE.equals, so a null answer counts as denied.
        this.handler.obtainMessage(this.what, granted).sendToTarget();
    }
}
