/*
 * Handles an SQLite corruption report by finding the wrapper for the reported database, logging
 * its path, and passing file paths to z_2.c. A closed database sends only its main path. An open
 * one first tries to list its attached databases, then closes the wrapper, and in a finally block
 * sends each attached path, or the main path if the listing failed. The deleter field is stored
 * but not read here.
 */
package app.sqlite;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import androidx.appcompat.widget.z_2;

import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final z_2 deleter;
    public final SqliteWrapper[] wrappers;

    public CorruptionHandler(z_2 deleter, SqliteWrapper[] wrappers) {
        this.deleter = deleter;
        this.wrappers = wrappers;
    }

    @Override
    public final void onCorruption(SQLiteDatabase database) {
        // DatabaseHelper.wrap takes the shared wrappers array and the raw database, and the
        // wrapper's target is cast back to SQLiteDatabase below.
        SqliteWrapper wrapper = DatabaseHelper.wrap(this.wrappers, database);
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + ((SQLiteDatabase) wrapper.target).getPath());
        SQLiteDatabase db = (SQLiteDatabase) wrapper.target;
        // A closed database cannot be queried for attachments, so it skips both the listing and
        // the close.
        if (!db.isOpen()) {
            z_2.c(db.getPath());
        } else {
            List<Pair<String, String>> attached = null;
            try {
                try {
                    // A failed listing leaves attached null, so the finally block falls back to
                    // the main path.
                    attached = db.getAttachedDbs();
                } catch (SQLiteException ignored) {
                }
                // The close runs before the paths are handled; the finally still runs if close
                // throws.
                wrapper.close();
            } finally {
                // delete every attached database file, or the main one if they could not be listed
                if (attached != null) {
                    for (Pair<String, String> pair : attached) {
                        z_2.c(pair.second);
                    }
                } else {
                    z_2.c(db.getPath());
                }
            }
        }
    }
}
