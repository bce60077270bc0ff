package app.ui;

import android.content.Intent;
import android.view.MenuItem;

import au.com.evnelia.app.rahoo.AppsInfoActivity;
import au.com.evnelia.app.rahoo.CalendarActivity;
import au.com.evnelia.app.rahoo.MainActivity;
import au.com.evnelia.app.rahoo.NoticeActivity;
import au.com.evnelia.app.rahoo.R;
import au.com.evnelia.app.rahoo.SettingsActivity;

/**
 * The home screen's drawer menu: each item opens its screen.
 */
public final class NavigationHandler {
    /**
     * This must be MainActivity rather than any activity, because the quit item calls
     * quitApplication.
     */
    public final MainActivity activity;

    public NavigationHandler(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * An unmatched id does nothing, and the drawer still closes in DrawerItemListener.
     */
    public void onItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.id_nav_calendar) {
            // Calendar, apps and notice open above home without finishing it, so back returns
            // here.
            activity.startActivity(new Intent(activity, CalendarActivity.class));
        } else if (id == R.id.id_nav_apps) {
            activity.startActivity(new Intent(activity, AppsInfoActivity.class));
        } else if (id == R.id.id_nav_settings) {
            // As from the options menu: back from settings goes through the loader, not here.
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            activity.finish();
        } else if (id == R.id.id_nav_notice) {
            activity.startActivity(new Intent(activity, NoticeActivity.class));
        } else if (id == R.id.id_nav_quit) {
            activity.quitApplication();
        }
        // id_nav_home: this screen is home already.
    }
}
