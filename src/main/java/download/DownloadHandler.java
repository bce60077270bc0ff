package download;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import app.location.SunCalendar;

import au.com.evnelia.app.rahoo.R;
import au.com.evnelia.common.updater.activity.DownloadActivity;
import au.com.evnelia.common.updater.model.VersionInfo;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tasks.BackgroundTask;

import ui.ActivityHelper;

/**
 * Brings results to DownloadActivity on the UI thread, where cancelDownload also runs, so a cancel
 * and the next step of the download cannot interleave. msg.obj is the result.
 * Kind 0: the storage permission (Boolean). Kind 1: the return from the unknown-sources settings
 * screen (ActivityResult). Kinds 2 to 4 are the steps of the download; their result is a
 * Throwable or null when the step failed: 2 the prepared file path, 3 the app's entry of the
 * version document and 4 the downloaded APK's path. Kinds 3 and 4 are also the OkHttp callbacks
 * of those two requests, which run on OkHttp's threads and send their result to themselves.
 */
public final class DownloadHandler extends Handler implements Callback {

    // One client and one parser for every download, so connections and threads are reused.
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Gson instances are thread-safe, so OkHttp's callback threads can share this one.
     */
    private static final Gson GSON = new Gson();

    public final int kind;
    public final DownloadActivity activity;

    public DownloadHandler(DownloadActivity downloadActivity, int kind) {
        // The main looper makes handleMessage run on the UI thread, even though kinds 3 and 4 send
        // their messages from OkHttp threads.
        super(Looper.getMainLooper());
        this.kind = kind;
        this.activity = downloadActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        DownloadActivity a = this.activity;
        switch (this.kind) {
            case 0:
                // Boolean.TRUE.equals treats a null answer as denied.
                DownloadActivity.onPermissionResult(a, Boolean.TRUE.equals(msg.obj));
                return;
            case 1:
                // The settings screen always answers RESULT_CANCELED, so the right itself is
                // checked again. A cancel while it was open has already been reported.
                if (a.failed) {
                    return;
                }
                if (mayInstall(a)) {
                    writeSession();
                } else {
                    a.showToast(R.string.str_toast_oops, R.string.str_toast_perm_denied);
                    a.markFailed();
                }
                return;
            default:
                // After a cancel the download is already reported as failed; a late result of a
                // step is dropped.
                if (a.failed) {
                    return;
                }
                // Null means the step failed without a cause to log.
                if (msg.obj == null || msg.obj instanceof Throwable) {
                    fail(msg.obj);
                    return;
                }
                try {
                    nextStep(msg.obj);
                } catch (Exception e) {
                    fail(e);
                }
        }
    }

    /* Starts the step after this handler's one; runs on the UI thread */
    private void nextStep(Object result) {
        DownloadActivity a = this.activity;
        switch (this.kind) {
            case 2:
                // The file's folder is ready: ask the update server which APK to fetch. The call is
                // kept so that Cancel stops it.
                a.downloadCall = CLIENT.newCall(get(SunCalendar.getStringPref("pref_up_url")));
                a.downloadCall.enqueue(new DownloadHandler(a, 3));
                return;
            case 3:
                // Here result is the VersionInfo that kind 3's onResponse parsed from the version
                // document.
                a.downloadCall = CLIENT.newCall(get(((VersionInfo) result).getDownloadLink()));
                a.downloadCall.enqueue(new DownloadHandler(a, 4));
                return;
            default: // kind 4
                if (mayInstall(a)) {
                    writeSession();
                } else {
                    // The answer comes back to the installResultHandler (kind 1).
                    a.installLauncher.launch(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:" + a.getPackageName())));
                }
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // A cancelled call fails too, and cancelDownload has already told the user.
        if (!call.isCanceled()) {
            // handleMessage branches on kind, not on what, so 0 still reaches this handler's own
            // step.
            obtainMessage(0, e).sendToTarget();
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Object result;
        try {
            if (!response.isSuccessful()) {
                // A non-2xx answer fails the step. The exception is caught below and sent as the
                // result.
                throw new IOException("HTTP " + response.code() + " " + call.request().url());
            }
            switch (this.kind) {
                case 3:
                    result = readVersion(response.body());
                    break;
                default: // kind 4
                    result = readApk(call, response.body());
            }
        } catch (Exception e) {
            result = e;
        } finally {
            // Closing in finally releases the connection in every outcome, including a parse
            // error.
            response.close();
        }
        // Checked again after reading, because a cancel can come while the body streams.
        if (!call.isCanceled()) {
            obtainMessage(0, result).sendToTarget();
        }
    }

    /* The version document is a JSON array; the entry named by the app's package is the one */
    private VersionInfo readVersion(ResponseBody body) throws IOException {
        String key = this.activity.getString(this.activity.appInfo.keyRes);
        // Gson returns null for an empty body, so null is checked, and null array entries are
        // skipped.
        VersionInfo[] versions = GSON.fromJson(body.charStream(), VersionInfo[].class);
        if (versions != null) {
            for (VersionInfo version : versions) {
                if (version != null && key.equals(version.getName())) {
                    return version;
                }
            }
        }
        // No matching entry becomes an IOException, so onResponse reports it as a failed step.
        throw new IOException("No version of " + key);
    }

    /* Streams the APK into its file and shows the progress */
    private String readApk(Call call, ResponseBody body) throws IOException {
        DownloadActivity a = this.activity;
        String path = ActivityHelper.downloadPath(a.appInfo.keyRes);
        File file = new File(path);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            long total = body.contentLength(); // -1 when the server sends no length
            long done = 0L;
            long shownDone = 0L;
            int shownPercent = -1;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Bytes already buffered can still be read after a cancel.
                if (call.isCanceled()) {
                    throw new IOException("Canceled");
                }
                out.write(buffer, 0, n);
                done += n;
                // The product stays a long, so large files do not overflow before the division.
                // Example: 3145728 of 12582912 bytes gives 3145728 * 100 / 12582912 = 25.
                int percent = total > 0 ? (int) (done * 100 / total) : -1;
                // A post per buffer would flood the UI thread: post when the percent changes, or
                // per 256 KiB when the length is unknown.
                if (total > 0 ? percent != shownPercent : done - shownDone >= 256 * 1024) {
                    a.runOnUiThread(new ProgressUpdater(a, percent, done, total));
                    shownPercent = percent;
                    shownDone = done;
                }
            }
            // The last chunk may neither change the percent nor reach 256 KiB, so one final update
            // shows the full size.
            if (shownDone != done) {
                a.runOnUiThread(new ProgressUpdater(a, total > 0 ? 100 : -1, done, total));
            }
            return path;
        } catch (IOException e) {
            // A partial APK cannot be installed; a new attempt downloads it again.
            file.delete();
            throw e;
        }
    }

    /* Until API 26 the install-unknown-apps setting is global and the installer asks itself */
    private static boolean mayInstall(DownloadActivity a) {
        return Build.VERSION.SDK_INT < 26 || a.getPackageManager().canRequestPackageInstalls();
    }

    /* Copying the APK into the installer session is file I/O, so it runs off the UI thread */
    private void writeSession() {
        // The path is built from keyRes the same way readApk wrote it, so both name the same file.
        new Thread(new BackgroundTask(
                ActivityHelper.downloadPath(this.activity.appInfo.keyRes),
                3,
                this))
                .start();
    }

    /* A missing address (no setting, or an entry without a link) fails like a network error */
    private static Request get(String url) {
        if (url == null) {
            // Thrown inside nextStep on the UI thread and caught in handleMessage.
            throw new IllegalStateException("No URL");
        }
        return new Request.Builder().url(url).build();
    }

    /* Reports a failed step */
    private void fail(Object cause) {
        if (cause instanceof Throwable) {
            Logger.logError((Throwable) cause, "DH_f" + this.kind);
        } else {
            Logger.log("DH_f" + this.kind);
        }
        this.activity.showToast(R.string.str_toast_oops, R.string.str_toast_dload_failed);
        // The toast comes first, then markFailed, which switches the screen to its close-only
        // state.
        this.activity.markFailed();
    }
}
