/*
 * Hosts the settings screens as preference fragments that replace one another in a single
 * container. onCreate shows MainSettingsFragment, and clicks on its location, refresh or display
 * entries swap in the matching sub-fragment through showFragment. Each fragment writes the action
 * bar title when it is created, and handleBackNavigation reads that title back to choose where
 * back goes. The back key, system back and the toolbar up item all go through
 * handleBackNavigation. onResume clears the location values cached on SunCalendar.
 */
package au.com.evnelia.app.rahoo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;

import app.location.SunCalendar;

import java.util.Objects;

import settings.BasePreferenceFragment;

import app.ui.ViewUtils;

import androidx.appcompat.app.ActionBar;

import settings.SummaryListener;

public class SettingsActivity extends BaseActivity
{
    /**
     * A single listener instance is shared by every fragment that binds a plain summary; the
     * latitude and longitude providers below are built with 6 instead of 5.
     */
    public static final SummaryListener summaryProvider = new SummaryListener( 5 );
    public static final SummaryListener latitudeSummaryProvider = new SummaryListener( 6 );
    public static final SummaryListener longitudeSummaryProvider = new SummaryListener( 6 );

    /**
     * Set in onCreate from R.string.action_settings; handleBackNavigation compares the trimmed
     * action bar title against it to detect the main screen.
     */
    public String mainTitle;

    /**
     * Sets the action bar title, not a subtitle, and prefixes it with a space, so "Settings"
     * becomes " Settings". With a null bar nothing happens; with a null subtitle the title is
     * enabled but left unchanged.
     */
    public static void applyActionBarSubtitle( ActionBar supportBar, final String subtitle )
    {
        if ( supportBar != null ) {
            supportBar.setDisplayHomeAsUpEnabled( true );
            supportBar.setDisplayShowTitleEnabled( true );

            if ( subtitle != null ) {
                supportBar.setTitle(" " + subtitle.trim() );
            }
        }
    }

    /**
     * Installs the listener, then calls it once with the stored string value so the summary shows
     * the current setting before any change. The listener's boolean result is ignored.
     */
    public static void bindSummaryProvider(Preference preference, Preference.OnPreferenceChangeListener summaryProvider ) {
        // Set the summary provider
        preference.setOnPreferenceChangeListener( summaryProvider );

        // pass the current preference value to the summary provider
        String prefKey = preference.getKey();
        String prefString = SunCalendar.getStringPref( prefKey );
        summaryProvider.onPreferenceChange( preference, prefString );
    }

    /**
     * replace swaps out whatever fragment is in the container and adds no back stack entry, so
     * back handling depends on the title check in handleBackNavigation, not on the fragment back
     * stack.
     */
    public final void showFragment( BasePreferenceFragment toBeShown )
    {

        // show the fragment
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final int viewId = R.id.id_settings_fragment;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace( viewId, toBeShown );
        fragmentTransaction.commit();
    }

    public final void handleBackNavigation()
    {
        // If the current visible title is mainTitle, go to main activity
        ActionBar supportBar = getSupportActionBar();
        // Throws if the activity has no support action bar, because the title is the only state
        // the back logic reads.
        Objects.requireNonNull( supportBar );
        CharSequence currentActionBarTitle = supportBar.getTitle();

        if ( currentActionBarTitle != null )
        {
            // Trimming removes the leading space added by applyActionBarSubtitle; for example, "
            // Settings" becomes "Settings" and matches mainTitle.
            final String currTitle = currentActionBarTitle.toString().trim();
            if ( currTitle.equals( mainTitle ) )
            {
                // navigating main activity is all that needs to be done
                Intent mainActivity = new Intent( SettingsActivity.this, LoaderActivity.class );
                // Going back from the main settings screen restarts LoaderActivity instead of
                // returning to an earlier screen, and finishing drops settings from the task.
                startActivity( mainActivity );
                SettingsActivity.this.finish();
            }
            else if ( currTitle.equals( getString( R.string.pref_header_location_settings ) ) ||
                    currTitle.equals( getString( R.string.pref_header_refresh_settings ) ) ||
                    currTitle.equals( getString( R.string.pref_header_display_settings ) ) )
            {
                // Go back to main settings fragment
                showFragment( new MainSettingsFragment() );
            }
            else
            {
                // A title that matches neither the main screen nor a known sub-screen falls back
                // to the default back behaviour.
                super.onBackPressed();
            }
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public final void onBackPressed()
    {
        handleBackNavigation();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // clear the cached values so they are read again
        SunCalendar.lastLocation = null;
        // Runs each time this screen returns to the foreground, so values cached before the user
        // edits location settings are not reused.
        SunCalendar.locationInfo = null;
    }

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // memorise main title
        mainTitle = getString( R.string.action_settings );

        // Establish the attachment point for the fragments
        setContentView( R.layout.activity_settings );

        // Style up and set the toolbar
        ViewUtils.styleToolbar( this, R.id.compatToolbar );

        // set the application toolbar
        ViewUtils.setupToolbar( this, R.id.compatToolbar );

        // Set the main Settings fragment
        showFragment( new MainSettingsFragment() );
    }

    @Override
    public final boolean onKeyDown( int keyCode, KeyEvent event )
    {
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            // Returning true consumes the key, so the default back handling does not run as well.
            handleBackNavigation();
            return true;
        }

        return super.onKeyDown( keyCode, event );
    }

    // support the back key
    @Override
    public final boolean onOptionsItemSelected( MenuItem item )
    {
        if ( item.getItemId() == android.R.id.home )
        {
            handleBackNavigation();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Main settings fragment
    public static class MainSettingsFragment extends BasePreferenceFragment
    {
        /**
         * The title is set before the preferences are loaded, while the sub-fragments set it last;
         * the order does not change the result.
         */
        @Override
        public final void onCreatePreferences()
        {
            // Set the action bar title
            applyActionBarSubtitle(
                    ( ( AppCompatActivity ) requireActivity() ).getSupportActionBar(),
                    getString( R.string.action_settings )
            );

            // load the preferences from an XML resource
            addPreferencesFromResource( R.xml.pref_main );
        }

        @Override
        public final boolean onPreferenceTreeClick( Preference preference )
        {
            // getActivity can return null once the fragment is detached; each matching branch then
            // throws through requireNonNull, while the default branch never uses it.
            SettingsActivity settingsActivity = (SettingsActivity) getActivity();

            final String selPrefKey = preference.getKey();

            switch ( selPrefKey )
            {
                case "au.com.evnelia.app.rahoo.PREFS_LOCATION":
                    Objects.requireNonNull(settingsActivity).showFragment( new LocationSettingsFragment() );
                    break;

                case "au.com.evnelia.app.rahoo.PREFS_REFRESH":
                    Objects.requireNonNull(settingsActivity).showFragment( new RefreshSettingsFragment() );
                    break;

                case "au.com.evnelia.app.rahoo.PREFS_DISPLAY":
                    Objects.requireNonNull(settingsActivity).showFragment( new DisplaySettingsFragment() );
                    break;

                default:
                    break;
            }

            // Every click is reported as handled, including keys that match no case.
            return true;
        }
    }

    // Refresh settings fragment
    public static class RefreshSettingsFragment extends BasePreferenceFragment
    {
        @Override
        public final void onCreatePreferences()
        {
            // The XML must be loaded before findPreference, or the lookup returns null and
            // requireNonNull throws.
            addPreferencesFromResource( R.xml.pref_refresh );

            // Set summary to be the user-description for the selected value
            Preference summaryBindPref = findPreference( "pref_retry_delay_str" );
            Objects.requireNonNull(summaryBindPref);

            // Retry delay and retry count share the same summary listener and are each seeded with
            // their stored string.
            SettingsActivity.bindSummaryProvider(summaryBindPref, SettingsActivity.summaryProvider);

            // Set summary to be the user-description for the selected value
            summaryBindPref = findPreference( "pref_retry_count_str" );
            Objects.requireNonNull( summaryBindPref );
            SettingsActivity.bindSummaryProvider(summaryBindPref, SettingsActivity.summaryProvider);

            // Set the action bar title
            SettingsActivity.applyActionBarSubtitle(
                    ( ( AppCompatActivity ) requireActivity() ).getSupportActionBar(),
                    getString( R.string.pref_header_refresh_settings )
            );
        }
    }

    public static class DisplaySettingsFragment extends BasePreferenceFragment
    {
        @Override
        public final void onCreatePreferences()
        {
            // The date and time format entries below follow the same load, bind and seed order as
            // the refresh screen.
            addPreferencesFromResource( R.xml.pref_display );

            // Set summary to be the user-description for the selected value
            Preference summaryBindPref = findPreference( "pref_date_format" );
            Objects.requireNonNull(summaryBindPref);

            SettingsActivity.bindSummaryProvider(summaryBindPref, SettingsActivity.summaryProvider);

            // Set summary to be the user-description for the selected value
            summaryBindPref = findPreference( "pref_time_format" );
            Objects.requireNonNull( summaryBindPref );
            SettingsActivity.bindSummaryProvider(summaryBindPref, SettingsActivity.summaryProvider);

            // Set the action bar title
            SettingsActivity.applyActionBarSubtitle(
                    ( ( AppCompatActivity ) requireActivity() ).getSupportActionBar(),
                    getString( R.string.pref_header_display_settings )
            );
        }
    }


    // Location settings fragment
    public static class LocationSettingsFragment extends BasePreferenceFragment
    {
        @Override
        public final void onCreatePreferences()
        {
            addPreferencesFromResource( R.xml.pref_location );

            // Set summary to be the user-description for the selected value
            Preference summaryBindPref = findPreference( "auto_location" );
            Objects.requireNonNull(summaryBindPref);
            // This is a boolean preference, so the string path in bindSummaryProvider is skipped.
            // The stored boolean, defaulting to true when absent, is turned into "true" or "false"
            // and passed through callChangeListener, which calls the listener.
            summaryBindPref.setOnPreferenceChangeListener( SettingsActivity.summaryProvider );
            String prefKey = summaryBindPref.getKey();
            boolean boolValue = SunCalendar.getPreferences().getBoolean( prefKey, true );
            String autoSelPref = Boolean.valueOf( boolValue ).toString();
            summaryBindPref.callChangeListener( autoSelPref );

            // Set summary to be the user-description for the selected value
            summaryBindPref = findPreference( "pref_last_location" );
            Objects.requireNonNull(summaryBindPref);
            SettingsActivity.bindSummaryProvider(summaryBindPref, SettingsActivity.summaryProvider);

            // Set the Latitude value
            summaryBindPref = findPreference( "pref_latitude" );
            Objects.requireNonNull(summaryBindPref);
            // Latitude and longitude use their own providers, built with 6 rather than the shared
            // instance built with 5.
            SettingsActivity.bindSummaryProvider(summaryBindPref, SettingsActivity.latitudeSummaryProvider);

            // Set the Longitude value
            summaryBindPref = findPreference( "pref_longitude" );
            Objects.requireNonNull(summaryBindPref);
            SettingsActivity.bindSummaryProvider(summaryBindPref, SettingsActivity.longitudeSummaryProvider);

            // Set summary to be the user-description for the selected value
            summaryBindPref = findPreference( "pref_auto_timezone" );
            Objects.requireNonNull(summaryBindPref);
            summaryBindPref.setOnPreferenceChangeListener( SettingsActivity.summaryProvider );
            prefKey = summaryBindPref.getKey();
            boolValue = SunCalendar.getPreferences().getBoolean(prefKey, true);
            autoSelPref = Boolean.valueOf(boolValue).toString();
            // The same boolean-to-string seeding as auto_location; a missing value yields "true".
            summaryBindPref.callChangeListener(autoSelPref);

            // Set summary to be the user-description for the selected value
            summaryBindPref = findPreference( "pref_manual_timezone" );
            Objects.requireNonNull(summaryBindPref);
            SettingsActivity.bindSummaryProvider(summaryBindPref, SettingsActivity.summaryProvider);

            // Set summary to be the user-description for the selected value
            summaryBindPref = findPreference( "pref_horizon" );
            Objects.requireNonNull(summaryBindPref);
            SettingsActivity.bindSummaryProvider(summaryBindPref, SettingsActivity.summaryProvider);

            // Set the action bar title
            SettingsActivity.applyActionBarSubtitle(
                   ( ( AppCompatActivity ) requireActivity() ).getSupportActionBar(),
                   getString( R.string.pref_header_location_settings )
            );
        }
    }

}
