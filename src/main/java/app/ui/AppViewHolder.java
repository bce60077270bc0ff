/*
 * RecyclerView holder that looks up a row's views once from the inflated layout_apps_info view and
 * keeps the owning activity. Click listeners read that activity to start apps and finish the
 * screen. The adapter fills the cached views on each bind.
 */
package app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.evnelia.app.rahoo.AppsInfoActivity;
import au.com.evnelia.app.rahoo.R;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    /**
     * Used by ActionClickListener for launching, package lookups and finishing.
     */
    public final AppsInfoActivity activity;

    public final TextView titleView;
    public final View titleBar;
    public final TextView descView;
    /**
     * An ImageButton that shows the app icon, greyscaled by the adapter when the app is not
     * installed.
     */
    public final ImageButton iconView;
    public final TextView statusView;
    public final TextView statusIconView;
    public final View statusBlock;

    public AppViewHolder(AppsInfoActivity appsInfoActivity, View view) {
        super(view);
        this.activity = appsInfoActivity;
        this.titleView = view.findViewById(R.id.id_apps_title);
        this.titleBar = view.findViewById(R.id.id_apps_title_bar);
        this.descView = view.findViewById(R.id.id_apps_desc);
        this.iconView = view.findViewById(R.id.id_apps_desc_ico);
        this.statusView = view.findViewById(R.id.id_apps_status);
        this.statusIconView = view.findViewById(R.id.id_apps_status_ico);
        this.statusBlock = view.findViewById(R.id.id_apps_status_block);
    }
}
