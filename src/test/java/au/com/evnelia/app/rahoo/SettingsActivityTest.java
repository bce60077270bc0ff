/*
 * Robolectric tests for SettingsActivity that cover navigation between the main page, its three
 * sub-pages and LoaderActivity, the summary of a list preference, number-only coordinates, and new
 * coordinates reaching the loader. Preferences are found by key on the fragment in
 * R.id.id_settings_fragment. The change helper imitates a preference dialog by running the change
 * listener before storing the value. After each click or back step the main looper is idled, so
 * pending fragment and navigation work has run before the page is checked. Stored values are read
 * and written through SunCalendar's string preference helpers.
 */
package au.com.evnelia.app.rahoo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.location.SunCalendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() {
        // The shared state is cleared so stored preferences from another test do not change
        // summaries or locations here.
        AppRun.reset();
    }

    /** Each main entry opens its page; back (key, back, up arrow) returns to main, then to the loader. */
    @Test
    public void entriesOpenTheirPagesAndBackGoesPageMainLoader() {
        SettingsActivity activity = AppRun.start(SettingsActivity.class);
        // The main page comes first and is titled "Settings".
        assertPage(activity, SettingsActivity.MainSettingsFragment.class, "Settings");

        // The main entries are found by these keys, and clicking one swaps the page in the same
        // container.
        click(activity, "au.com.evnelia.app.rahoo.PREFS_LOCATION");
        assertPage(activity, SettingsActivity.LocationSettingsFragment.class, "Location");
        // A back press on a sub-page only returns to the main page; the later checks show the
        // activity is not finishing at that point.
        backKey(activity);
        assertPage(activity, SettingsActivity.MainSettingsFragment.class, "Settings");

        click(activity, "au.com.evnelia.app.rahoo.PREFS_REFRESH");
        assertPage(activity, SettingsActivity.RefreshSettingsFragment.class, "Refresh");
        // The looper is idled after each back form because the page is checked only after posted
        // main-thread work has run.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertPage(activity, SettingsActivity.MainSettingsFragment.class, "Settings");

        click(activity, "au.com.evnelia.app.rahoo.PREFS_DISPLAY");
        assertPage(activity, SettingsActivity.DisplaySettingsFragment.class, "Display");
        // The action bar's up arrow arrives as the android.R.id.home menu item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(getMainLooper()).idle();
        assertPage(activity, SettingsActivity.MainSettingsFragment.class, "Settings");
        // None of the three back forms started another screen while a sub-page was open.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Back on the main page leaves settings: LoaderActivity is started and this activity
        // finishes.
        backKey(activity);
        assertEquals(LoaderActivity.class.getName(), AppRun.component(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());
    }

    /** A list preference is summarised by the entry of its stored value, on opening and on change. */
    @Test
    public void listSummaryIsTheEntryOfTheValue() {
        // The value is stored before the activity starts, so the summary must come from the stored
        // value when the page opens.
        SunCalendar.putStringPref("pref_retry_count_str", "5");
        SettingsActivity activity = AppRun.start(SettingsActivity.class);
        click(activity, "au.com.evnelia.app.rahoo.PREFS_REFRESH");

        ListPreference count = (ListPreference) find(activity, "pref_retry_count_str");
        // The summary is the entry text that belongs to the stored value "5", not the value
        // itself.
        assertEquals("5 tries", count.getSummary().toString());

        // After the listener accepts "1", the summary follows the new value and the preference is
        // stored.
        change(count, "1");
        assertEquals("1 try", count.getSummary().toString());
        assertEquals("1", SunCalendar.getStringPref("pref_retry_count_str"));
    }

    /** Latitude and longitude refuse text that is no number and keep the old value and summary. */
    @Test
    public void coordinatesAcceptNumbersOnly() {
        SettingsActivity activity = AppRun.start(SettingsActivity.class);
        click(activity, "au.com.evnelia.app.rahoo.PREFS_LOCATION");

        for (String key : new String[] {"pref_latitude", "pref_longitude"}) {
            EditTextPreference coordinate = (EditTextPreference) find(activity, key);
            // Whatever value is already stored must be the summary on opening.
            String old = SunCalendar.getStringPref(key);
            assertEquals(old, coordinate.getSummary().toString());

            // "abc" is refused by the listener, so change returns false before setText and the
            // stored value and summary keep the old text.
            assertFalse(change(coordinate, "abc"));
            assertEquals(old, SunCalendar.getStringPref(key));
            assertEquals(old, coordinate.getSummary().toString());

            // A decimal is accepted, stored as typed and becomes the summary unchanged, so "12.5"
            // stays "12.5" with no reformatting.
            assertTrue(change(coordinate, "12.5"));
            assertEquals("12.5", SunCalendar.getStringPref(key));
            assertEquals("12.5", coordinate.getSummary().toString());
        }
    }

    /** Coordinates changed in settings replace the location the loader had cached before. */
    @Test
    public void loaderRecomputesWithTheNewCoordinates() throws Exception {
        // A location is computed once from these coordinates, so the loader already holds a result
        // before the settings change it.
        AppRun.manualLocation("28.62", "77.2");
        SunCalendar.getLocationInfo();

        SettingsActivity activity = AppRun.start(SettingsActivity.class);
        click(activity, "au.com.evnelia.app.rahoo.PREFS_LOCATION");
        change(find(activity, "pref_latitude"), "12.5");
        change(find(activity, "pref_longitude"), "80.25");
        // Two back presses: the first goes from the location page to main, the second from main
        // out to the loader.
        backKey(activity);
        backKey(activity);

        Intent loader = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoaderActivity.class.getName(), AppRun.component(loader));
        // The loader is started with the exact intent the settings screen sent.
        LoaderActivity loaderActivity = AppRun.start(LoaderActivity.class, loader);
        // The test waits up to 20000 ms for the loader to move on to MainActivity.
        assertEquals(MainActivity.class.getName(), AppRun.component(AppRun.nextStarted(loaderActivity, 20000)));
        // The stored location is formatted to four decimals, so 12.5 becomes "12.5000" and 80.25
        // becomes "80.2500"; this replaces the value computed from 28.62 and 77.2.
        assertEquals("12.5000, 80.2500", SunCalendar.getStringPref("pref_last_location"));
    }

    private static PreferenceFragmentCompat page(SettingsActivity activity) {
        // The cast assumes the container holds a preference page; any other fragment there throws
        // ClassCastException.
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.id_settings_fragment);
    }

    private static Preference find(SettingsActivity activity, String key) {
        return page(activity).findPreference(key);
    }

    private static void click(SettingsActivity activity, String key) {
        // The idle lets the page switch that the click starts finish before the caller checks it.
        find(activity, key).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** As the preference dialogs do: the value is stored only when the listener accepts it. */
    private static boolean change(Preference preference, String value) {
        // A refusing listener ends the change here, so nothing is stored, as when a dialog rejects
        // input.
        if (!preference.callChangeListener(value)) {
            return false;
        }
        // Only list and text preferences are handled; any other type reaches the cast and throws
        // ClassCastException.
        if (preference instanceof ListPreference) {
            ((ListPreference) preference).setValue(value);
        } else {
            ((EditTextPreference) preference).setText(value);
        }
        return true;
    }

    private static void backKey(SettingsActivity activity) {
        // A down event and an up event are sent as a pair, as a real key press produces.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    private static void assertPage(SettingsActivity activity, Class<?> page, String title) {
        assertEquals(page, page(activity).getClass());
        // The title is trimmed, so spaces around it do not affect the comparison.
        assertEquals(title, activity.getSupportActionBar().getTitle().toString().trim());
    }
}
