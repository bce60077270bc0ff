package callbacks;

import androidx.activity.result.ActivityResultCallback;

import au.com.evnelia.common.updater.activity.DownloadActivity;

import download.DownloadHandler;

/**
 * Passes the storage-permission answer to the handler, which calls
 * DownloadActivity.onPermissionResult. The activity and the flag of the constructor are R8 lambda
 * captures that nothing reads, so they are not kept.
 */
public final class ResultCallback implements ActivityResultCallback<Boolean> {

    public final DownloadHandler handler;
    public final int what;

    public ResultCallback(DownloadHandler downloadHandler, DownloadActivity activity, int what,
            boolean flag) {
        this.handler = downloadHandler;
        this.what = what;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        this.handler.obtainMessage(this.what, granted).sendToTarget();
    }
}
