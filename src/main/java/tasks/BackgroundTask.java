package tasks;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;

import au.com.evnelia.app.rahoo.R;
import au.com.evnelia.common.updater.activity.DownloadActivity;
import au.com.evnelia.common.updater.service.InstallerService$InstallerReceiver;

import download.DownloadHandler;

import holder.ActivityHolder;

import install.PendingInstall;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.Logger;

/**
 * File work of the download, run on its own thread. Kind 2 prepares the APK's path and sends it
 * (or the failure) to the handler. Kind 3 hands the downloaded APK to PackageInstaller; the
 * outcome arrives later at InstallerService$InstallerReceiver.
 */
public final class BackgroundTask implements Runnable {

    public final String path;
    public final int kind;
    public final DownloadHandler handler;

    public BackgroundTask(String path, int kind, DownloadHandler downloadHandler) {
        this.path = path;
        this.kind = kind;
        this.handler = downloadHandler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                try {
                    File file = new File(this.path);
                    File dir = file.getParentFile();
                    // A null parent means the path has no directory part, so nothing needs
                    // creating. Either failure reaches the handler as the exception.
                    if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("Cannot create " + dir);
                    }
                    // An older APK of this app must not be installed if this download fails.
                    if (file.exists() && !file.delete()) {
                        throw new IOException("Cannot delete " + file);
                    }
                    // Success and failure both use what 0; only obj differs, the path String or
                    // the Exception.
                    this.handler.obtainMessage(0, this.path).sendToTarget();
                } catch (Exception e) {
                    Logger.logError(e, "DA_pDP");
                    this.handler.obtainMessage(0, e).sendToTarget();
                }
                return;
            default: // kind 3
                install();
        }
    }

    private void install() {
        DownloadActivity activity = this.handler.activity;
        PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
        // Declared outside the try so the catch can abandon a session that was already opened.
        PackageInstaller.Session session = null;
        try {
            File file = new File(this.path);
            int sessionId = installer.createSession(new PackageInstaller.SessionParams(
                    PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            session = installer.openSession(sessionId);
            // 0 is the write offset and file.length() the size of the entry; the streams close
            // before commit.
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = session.openWrite("base.apk", 0, file.length())) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // Flushes the written bytes to storage before the stream closes and the session is
                // committed.
                session.fsync(out);
            }
            // Cancelled while the session was written: nothing is installed.
            if (activity.failed) {
                // Discards the session and the bytes written to it; pendingInstall is not set on
                // this path.
                session.abandon();
                return;
            }
            // Set before commit: the receiver's first status may arrive at once and reads it
            // without a null check.
            InstallerService$InstallerReceiver.pendingInstall =
                    new PendingInstall(new ActivityHolder(activity));
            // The installer adds its status and confirm intent to this intent, so it must be
            // mutable; being explicit keeps FLAG_MUTABLE allowed from API 34 on.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
            // The session id as request code gives each session its own PendingIntent;
            // FLAG_UPDATE_CURRENT refreshes one that matches.
            PendingIntent statusIntent = PendingIntent.getBroadcast(activity, sessionId,
                    new Intent(activity, InstallerService$InstallerReceiver.class), flags);
            session.commit(statusIntent.getIntentSender());
            // Releases this handle only; the committed install goes on.
            session.close();
        } catch (Exception e) {
            Logger.logError(e, "DA_iA");
            if (session != null) {
                session.abandon();
            }
            // Cleared so nothing from the failed try stays behind for the receiver.
            InstallerService$InstallerReceiver.pendingInstall = null;
            // Both post to the UI thread, so they are safe from this one.
            activity.showToast(R.string.str_toast_oops, R.string.str_toast_install_apk_failed);
            activity.markFailed();
        }
    }
}
