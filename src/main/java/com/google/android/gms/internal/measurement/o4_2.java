package com.google.android.gms.internal.measurement;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import v7.NavigationHandler;

/**
 * The drawer menu's listener (kind 10): the handler acts on the item, then the drawer closes.
 */
public final class o4_2 implements NavigationView.OnNavigationItemSelectedListener {
    public final NavigationHandler handler;
    public final int kind;
    public final DrawerLayout drawer;

    public o4_2(NavigationHandler handler, int kind, DrawerLayout drawer) {
        this.handler = handler;
        this.kind = kind;
        this.drawer = drawer;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        handler.onItemSelected(item);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
