package settings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Base of the settings pages: each page builds itself in the no-argument onCreatePreferences.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    public abstract void onCreatePreferences();

    /**
     * Final, so pages cannot override it; the saved state and rootKey are not passed on.
     */
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onCreatePreferences();
    }
}
