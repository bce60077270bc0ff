/*
 * Adapts the home screen's drawer menu to NavigationHandler, which picks and starts the screen for
 * the tapped item.
 */
package app.ui;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * The drawer menu's listener: the handler acts on the item, then the drawer closes.
 */
public final class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final NavigationHandler handler;
    public final DrawerLayout drawer;

    public DrawerItemListener(NavigationHandler handler, DrawerLayout drawer) {
        this.handler = handler;
        this.drawer = drawer;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        handler.onItemSelected(item);
        // The drawer closes even when the handler has just finished the activity, as it does for
        // settings.
        drawer.closeDrawer(GravityCompat.START);
        // Returning true has the navigation view show the tapped item as selected.
        return true;
    }
}
