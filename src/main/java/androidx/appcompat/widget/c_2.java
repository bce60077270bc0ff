package androidx.appcompat.widget;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui2.AppViewHolder;
import au.com.evnelia.app.rahoo.CalendarActivity;
import au.com.evnelia.app.rahoo.MainActivity;
import logging.Logger;

/**
 * Click listeners of the home screen and the apps list, told apart by kind: 2 opens the drawer,
 * 9 closes the apps list from this app's own row, 10 (the fab) opens the calendar.
 */
public final class c_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((DrawerLayout) target).openDrawer(GravityCompat.START);
                return;
            case 9:
                // This app is already open, so its row only closes the list.
                Logger.log("T : " + view.getTag());
                ((AppViewHolder) target).activity.finish();
                return;
            default:
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, CalendarActivity.class));
        }
    }
}
