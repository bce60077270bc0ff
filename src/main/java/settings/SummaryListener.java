package settings;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * Shows a preference's value as its summary. Kind 5 accepts any value (a list shows the entry of
 * the value); kind 6, for the coordinates, accepts only a number, which SunCalendar parses.
 */
public final class SummaryListener implements Preference.OnPreferenceChangeListener {
    public final int kind;

    public SummaryListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // A null value gives null text; kind 6 then refuses it, since parseFloat throws on null.
        String text = value == null ? null : value.toString();
        switch (kind) {
            case 6:
                try {
                    // Only checks that the text parses, so "NaN", "Infinity" and "1e3" pass as
                    // numbers too.
                    Float.parseFloat(text);
                } catch (RuntimeException notANumber) {
                    // Refused: the stored value and its summary stay as they were.
                    return false;
                }
                preference.setSummary(text);
                return true;
            default:
                if (preference instanceof ListPreference) {
                    ListPreference list = (ListPreference) preference;
                    // -1 when the value is none of the entry values; the raw text is shown then.
                    int index = list.findIndexOfValue(text);
                    preference.setSummary(index >= 0 ? list.getEntries()[index] : text);
                } else {
                    preference.setSummary(text);
                }
                return true;
        }
    }
}
