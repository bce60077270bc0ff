package au.com.evnelia.app.rahoo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import au.com.evnelia.app.rahoo.module.RahooApplication;

import app.location.SunCalendar;

import com.google.android.material.navigation.NavigationView;
import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.ExpandableFabLayout;

import app.ui.DrawerItemListener;
import app.ui.NavigationClickListener;
import app.ui.ViewUtils;

import java.time.ZonedDateTime;
import java.util.Date;
import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;

import app.ui.NavigationHandler;

/**
 * Home screen showing today's and tomorrow's Rahu period from values kept in preferences, which
 * are reloaded through LoaderActivity once they are more than five minutes old.
 */
public class MainActivity extends BaseActivity {
    public static final int ZERO_VALUE = 0;

    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_main );

        // style and set the support action bar
        ViewUtils.styleToolbar( this, R.id.compatToolbar );
        ViewUtils.setupToolbar( this, R.id.compatToolbar );

        // set the main navigation handling
        final NavigationHandler navigationHandler = new NavigationHandler( this );

        final Toolbar toolbar = findViewById( R.id.compatToolbar );
        // May be null when the activity has no support action bar, and then the drawer icon, click
        // action and navigation callback are all left unset.
        final ActionBar supportBar = getSupportActionBar();
        final DrawerLayout drawer = findViewById( R.id.id_drawer_layout );
        final NavigationView navigationView = findViewById( R.id.id_nav_view );

        if ( supportBar != null ) {
            supportBar.setDisplayHomeAsUpEnabled( true );

            // load the menu drawable
            final Context toolbarContext = toolbar.getContext();
            final Drawable vdNavIcon = AppCompatResources.getDrawable( toolbarContext, R.drawable.ic_action_menu_24dp );
            toolbar.setNavigationIcon( vdNavIcon );

            // set click action
            toolbar.setNavigationOnClickListener( new NavigationClickListener( drawer, 2 ));

            // wire up navigation menu callback
            navigationView.setNavigationItemSelectedListener( new DrawerItemListener( navigationHandler, drawer ) );
        }

        // add banner
        loadAd(R.id.mainAdView);

        // set the Fab Expand
        final View idFabIco = findViewById( R.id.id_fab_ico );

        idFabIco.setOnClickListener( new NavigationClickListener( this, 10 ));

        // pick the fab icon matching the screen size of the device
        final ExpandableFabLayout idFabToolbar = findViewById( R.id.id_fab_toolbar );
        final Context context = idFabToolbar.getContext();
        final int iScreenLayout = context.getResources().getConfiguration().screenLayout;
        // Only the size bits of screenLayout are compared; normal and undefined sizes match no
        // case and keep the default fab icon.
        final int sizeSelector = iScreenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        String storeSuffix = null;
        switch ( sizeSelector ) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                storeSuffix = "_xlarge";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                storeSuffix = "_large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                storeSuffix = "_small";
                break;
        }

        // A drawable named ic_fab_ico plus the size suffix must exist for each suffix, for example
        // ic_fab_ico_large; getIdentifier returns 0 when none matches.
        if ( storeSuffix != null ) {
            final ExpandableFab expandableFab = idFabToolbar.getCurrentConfiguration().efab;
            Objects.requireNonNull( expandableFab );
            final Context fabContext = expandableFab.getContext();
            final Resources fabResources = fabContext.getResources();

            final int idIcon = fabResources.getIdentifier( "ic_fab_ico" + storeSuffix,
                    "drawable", fabContext.getPackageName() );
            final Drawable fabIcon = AppCompatResources.getDrawable( fabContext, idIcon );
            expandableFab.setImageDrawable( fabIcon );
            // The icon is set on the view and also stored in the field, so both hold the same
            // drawable.
            expandableFab.setEfabIcon( fabIcon );
        }

        // refresh the expandable fab layout
        idFabToolbar.invalidate();
        // Asks for a fresh draw and a fresh layout so the swapped icon is measured and shown.
        idFabToolbar.requestLayout();
    }


    @Override
    public final void onPostResume() {
        super.onPostResume();

        // Check if data might have expired (older than five minutes) since the last refresh to time of use
        long lastRefreshTime = SunCalendar.lastDisplayedTime;
        // Current time in epoch milliseconds, the same unit the limit below is in.
        long currentTime = Date.from( ZonedDateTime.now().toInstant() ).getTime();

        // 300000 ms is five minutes; a stored refresh time of zero is always stale, so the data is
        // reloaded.
        if ( ( currentTime - lastRefreshTime ) > 300000L ) {
            // Inform user about relaunch
            ViewUtils.showToast( this, R.string.refreshingStr, R.string.refreshingDescStr,
                    ZERO_VALUE );

            // Relaunch LoaderActivity to refresh the data
            Intent lIntent = new Intent( this, LoaderActivity.class );
            // Passed to LoaderActivity as false; its meaning is decided there.
            lIntent.putExtra( "LA_oUD", false );
            startActivity( lIntent );

            // close this activity such that if user returns back, it does not return back here
            this.finish();

        } else {
            // Inflated with no parent, then added to the container below, which replaces any view
            // left from an earlier resume.
            View todayView = getLayoutInflater().inflate( R.layout.layout_kaala_info, null );

            // Rahu starting message
            ViewUtils.setHtmlFromPreferences( todayView, R.id.id_kl_status, "var_rahuTimeStarts" );

            // Rahu real value
            Long todayRahuEnd = SunCalendar.getLongVar( "var_todayRahuEnd" );
            Long todayRahuStart = SunCalendar.getLongVar( "var_todayRahuStart" );

            // Top Row
            String day_today = RahooApplication.instance.getResources().getString( R.string.todayStr );
            ViewUtils.setViewHtml( todayView, R.id.id_kl_title, day_today );
            ViewUtils.setHtmlFromPreferences( todayView, R.id.id_kl_date, "var_todayDateTime" );
            ViewUtils.setHtmlFromPreferences( todayView, R.id.id_kl_day, "var_todayDay" );

            // Middle Row
            ViewUtils.setHtmlFromPreferences( todayView, R.id.id_kl_kaala, "var_todayRahuTime" );

            // Bottom Row
            ViewUtils.setHtmlFromPreferences( todayView, R.id.id_kl_duration, "var_todayRahuDuration" );
            ViewUtils.setHtmlFromPreferences( todayView, R.id.id_kl_daytime, "var_todayRiseSetTime" );

            // Normalize the kalaa and set weights to these row classify items
            Long todayRiseTime = SunCalendar.getLongVar( "var_todayRise" );
            Long todaySetTime = SunCalendar.getLongVar( "var_todaySet" );
            int[] row_items = { R.id.id_kl_before, R.id.id_kl_at, R.id.id_kl_after };
            // Row widths are proportional to the time before, during and after Rahu within
            // daylight; for example, a rise at 0, Rahu from 300 to 390 and a set at 720 give
            // weights 300, 90 and 330.
            long[] row_weights = {
                    todayRahuStart - todayRiseTime,
                    todayRahuEnd - todayRahuStart,
                    todaySetTime - todayRahuEnd };
            ViewUtils.setWeights( todayView, row_items, row_weights );

            LinearLayout todayContainer = findViewById( R.id.id_today_container );
            // onPostResume runs on every return to this screen, so the container is cleared first
            // to avoid stacking copies of the card.
            todayContainer.removeAllViews();
            todayContainer.addView( todayView );
            todayContainer.forceLayout();

            // Just get the basic layout of tomorrow and work out the rest
            View tomorrowView = getLayoutInflater().inflate( R.layout.layout_kaala_info, null );

            // Rahu real value
            Long tomorrowRahuEnd = SunCalendar.getLongVar( "var_tomorrowRahuEnd" );
            Long tomorrowRahuStart = SunCalendar.getLongVar( "var_tomorrowRahuStart" );

            // Top Row
            String day_tomorrow = RahooApplication.instance.getResources().getString( R.string.tomorrowStr );
            ViewUtils.setViewHtml( tomorrowView, R.id.id_kl_title, day_tomorrow );
            ViewUtils.setHtmlFromPreferences( tomorrowView, R.id.id_kl_date, "var_tomorrowDateTime" );
            ViewUtils.setHtmlFromPreferences( tomorrowView, R.id.id_kl_day, "var_tomorrowDay" );

            // Middle Row
            ViewUtils.setHtmlFromPreferences( tomorrowView, R.id.id_kl_kaala, "var_tomorrowRahuTime" );

            // Bottom Row
            ViewUtils.setHtmlFromPreferences( tomorrowView, R.id.id_kl_duration, "var_tomorrowRahuDuration" );
            ViewUtils.setHtmlFromPreferences( tomorrowView, R.id.id_kl_daytime, "var_tomorrowRiseSetTime" );

            // Normalize the kalaa and set weights to these row classify items
            Long tomorrowRiseTime = SunCalendar.getLongVar( "var_tomorrowRise" );
            Long tomorrowSetTime = SunCalendar.getLongVar( "var_tomorrowSet" );
            long[] row_weights_tomorrow = {
                    tomorrowRahuStart - tomorrowRiseTime,
                    tomorrowRahuEnd - tomorrowRahuStart,
                    tomorrowSetTime - tomorrowRahuEnd };
            ViewUtils.setWeights( tomorrowView, row_items, row_weights_tomorrow );

            // Hide the status block for tomorrow
            View tomorrowStatusBlock = tomorrowView.findViewById( R.id.id_kl_status_container );
            // Tomorrow reuses the same card layout, but the status message only applies to today.
            tomorrowStatusBlock.setVisibility( View.GONE );

            LinearLayout tomorrowContainer = findViewById( R.id.id_tomorrow_container );
            tomorrowContainer.removeAllViews();
            tomorrowContainer.addView( tomorrowView );
            tomorrowContainer.forceLayout();

            // Information block items
            View infoBlock = findViewById( R.id.id_info_block );

            ViewUtils.setHtmlFromPreferences( infoBlock, R.id.timeZoneUsed, "var_timeZoneUsed" );
            ViewUtils.setHtmlFromPreferences( infoBlock, R.id.locationUsed, "var_locationUsed" );

            // select home in the navigation menu
            NavigationView navigationView = findViewById( R.id.id_nav_view );
            // Runs the home action of the navigation menu, not just a highlight, on every resume
            // that shows fresh data.
            navigationView.getMenu().performIdentifierAction( R.id.id_nav_home, 0 );
        }
    }

    @Override
    public final void onBackPressed() {
        // 1. Default behaviour for the back button is to exit the application
        // 2. If navigation drawer is opened, this back press must close it

        // If nav drawer is open, close it
        final DrawerLayout drawer = findViewById( R.id.id_drawer_layout );
        // Closes the start drawer if it is open; otherwise back leaves the application.
        if ( drawer.isDrawerOpen( GravityCompat.START ) ) {
            drawer.closeDrawer( GravityCompat.START );
        } else {
            // else quit activity
            quitApplication();
        }
    }


    @Override
    public final boolean onKeyDown( int keyCode, KeyEvent event ) {
        // Back is caught here so it follows the drawer rule in onBackPressed instead of the
        // default key handling.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown( keyCode, event );
    }


    @Override
    public final boolean onCreateOptionsMenu( Menu menu ) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.main, menu );
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected( MenuItem item ) {
        // take care of clicked items being in the action bar
        switch ( item.getItemId() ) {
            // set the "action_settings" as main
            case R.id.action_settings:
                Intent goToSettings = new Intent( MainActivity.this, SettingsActivity.class );
                startActivity( goToSettings );
                // This screen is finished; going back from settings relaunches LoaderActivity, not
                // this activity.
                MainActivity.this.finish();
                return true;

            // close the application
            case R.id.action_quit:
                quitApplication();
                return true;
        }

        return super.onOptionsItemSelected( item );
    }

}
