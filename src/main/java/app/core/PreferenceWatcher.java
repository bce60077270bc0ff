/*
 * Refreshes a cached preference value: on each change notification it rereads its own key through
 * PrefReader and stores the result in the cache's current value.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.PrefReader;

public final class PreferenceWatcher implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PrefsCache cache;
    public final Context context;
    public final String key;

    public PreferenceWatcher(PrefsCache prefsCache, Context context, String key) {
        this.cache = prefsCache;
        this.context = context;
        this.key = key;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey) {
        // Ignores changedKey, so edits to unrelated keys also trigger a reread of this.key.
        this.cache.current.set(PrefReader.read(this.context, this.key));
    }
}
