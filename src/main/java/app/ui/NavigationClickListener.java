package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import au.com.evnelia.app.rahoo.CalendarActivity;
import au.com.evnelia.app.rahoo.LoaderActivity;
import au.com.evnelia.app.rahoo.MainActivity;
import logging.Logger;

/**
 * Click listeners that move between screens, told apart by kind: 2 opens the drawer, 3 (the error
 * screen's restart button) starts the loader again, 9 closes the apps list from this app's own
 * row, 10 (the fab) opens the calendar.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The type of target depends on kind: a DrawerLayout for 2, an Activity for 3, an
        // AppViewHolder for 9 and a MainActivity otherwise. A mismatch throws ClassCastException
        // only when the view is clicked.
        switch (kind) {
            case 2:
                ((DrawerLayout) target).openDrawer(GravityCompat.START);
                return;
            case 3: {
                Activity activity = (Activity) target;
                activity.startActivity(new Intent(activity, LoaderActivity.class));
                // Finishing after the start takes the error screen off the back stack, so back
                // does not return to it.
                activity.finish();
                return;
            }
            case 9:
                // This app is already open, so its row only closes the list.
                Logger.log("T : " + view.getTag());
                ((AppViewHolder) target).activity.finish();
                return;
            // Every kind not listed above, not only 10, opens the calendar.
            default:
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, CalendarActivity.class));
        }
    }
}
