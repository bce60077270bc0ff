/*
 * Gives callers one lazily created DatabaseHelper, built under a lock on first use by getDatabase
 * or close. On API 23 and later, a named database with useNoBackupDir set is placed in the app's
 * no-backup files directory; otherwise the name goes to the helper unchanged. The
 * write-ahead-logging choice is kept in a field, so a helper created later still receives a value
 * set before it existed.
 */
package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import androidx.appcompat.widget.z_2;

import java.io.File;

import db.DatabaseOpenHelper;

public final class OpenHelper implements DatabaseOpenHelper {
    public final Context context;
    public final String databaseName;
    public final z_2 callback;
    public final boolean useNoBackupDir;
    /**
     * Guards delegate and writeAheadLogging so creation and the logging flag cannot race.
     */
    public final Object lock;
    /**
     * Stays null until the first openDelegate call and is not reset afterwards in this class.
     */
    public DatabaseHelper delegate;
    public boolean writeAheadLogging;

    public OpenHelper(Context context, String databaseName, z_2 callback, boolean useNoBackupDir) {
        this.context = context;
        this.databaseName = databaseName;
        this.callback = callback;
        this.useNoBackupDir = useNoBackupDir;
        this.lock = new Object();
    }

    public final DatabaseHelper openDelegate() {
        DatabaseHelper result;
        synchronized (this.lock) {
            if (this.delegate == null) {
                // Each new helper gets its own one-element wrappers array; nothing is stored in it
                // here.
                SqliteWrapper[] wrappers = new SqliteWrapper[1];

                // keep the database file out of backups when requested
                if (Build.VERSION.SDK_INT >= 23 && this.databaseName != null && this.useNoBackupDir) {
                    // getNoBackupFilesDir exists only from API 23, hence the version check; a null
                    // name skips this branch because it has no file to place.
                    File file = new File(this.context.getNoBackupFilesDir(), this.databaseName);
                    this.delegate = new DatabaseHelper(this.context, file.getAbsolutePath(), wrappers, this.callback);
                } else {
                    this.delegate = new DatabaseHelper(this.context, this.databaseName, wrappers, this.callback);
                }
                // Applies any flag set through setWriteAheadLoggingEnabled before the helper
                // existed.
                this.delegate.setWriteAheadLoggingEnabled(this.writeAheadLogging);
            }
            result = this.delegate;
        }
        return result;
    }

    @Override
    public final SqliteWrapper getDatabase() {
        return openDelegate().getWrapper();
    }

    @Override
    public final void close() {
        // Going through openDelegate means closing before any getDatabase call creates a helper
        // only to close it.
        openDelegate().close();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        synchronized (this.lock) {
            SQLiteOpenHelper helper = this.delegate;
            if (helper != null) {
                helper.setWriteAheadLoggingEnabled(enabled);
            }
            // Stored even when no helper exists yet, so openDelegate can apply it on creation.
            this.writeAheadLogging = enabled;
        }
    }
}
