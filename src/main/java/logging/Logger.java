/*
 * Collects log lines from any thread in one static list and writes them all to the system log at
 * once; the prefixes W and E mark warnings and errors inside the text.
 */
package logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's logger. Entries are buffered and written to the system log by flush(), which the
 * activities call on start and stop.
 */
public final class Logger {
    public static final String TAG = "Rahoo";
    /**
     * Guarded by synchronizing on itself; it grows without bound until flush empties it.
     */
    public static final List<String> entries = new ArrayList<>();

    public static void log(String message) {
        add(message);
    }

    public static void warn(String message) {
        add("W " + message);
    }

    public static void logError(Throwable throwable, String tag) {
        add("E " + tag + ": " + Log.getStackTraceString(throwable));
    }

    /**
     * This alias and error both record exactly what logError does.
     */
    public static void logException(Throwable throwable, String tag) {
        logError(throwable, tag);
    }

    public static void error(Throwable throwable, String tag) {
        logError(throwable, tag);
    }

    public static void logEvent(String tag, String key, String value) {
        add(tag + " " + key + "=" + value);
    }

    public static void flush() {
        synchronized (entries) {
            for (String entry : entries) {
                // Every entry goes out at info level under the one tag, whatever its prefix.
                Log.i(TAG, entry);
            }
            entries.clear();
        }
    }

    private static void add(String entry) {
        synchronized (entries) {
            entries.add(entry);
        }
    }
}
