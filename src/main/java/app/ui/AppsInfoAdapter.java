/*
 * Binds each AppInfo to a row in one of three states: this app, another installed app, or an app
 * not installed. The state chooses the title, description and status colours, the status text and
 * icon, and the click listener on the status block. A missing app gets a greyscale copy of its
 * icon. The title is shown upper-cased, and the status icon is tinted with the status colour.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import au.com.evnelia.app.rahoo.AppsInfoActivity;
import au.com.evnelia.app.rahoo.R;

import java.util.Objects;

import java.util.List;
import java.util.Locale;

public final class AppsInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AppsInfoActivity activity;
    public final List<AppInfo> items;

    public AppsInfoAdapter(AppsInfoActivity appsInfoActivity, List<AppInfo> list) {
        this.activity = appsInfoActivity;
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;

        AppInfo item = this.items.get(position);

        View.OnClickListener actionClickListener;
        int titleColorRes;
        int statusColorRes;
        int descColorRes;
        int statusTextRes;
        int statusIconRes;
        // The description resource is formatted, then parsed as HTML with three newlines appended.
        Spanned fromHtml = Html.fromHtml(ViewUtils.getFormattedString(item.descRes) + "\n\n\n");
        TextView descView = holder.descView;
        descView.setText(fromHtml);
        AppsInfoActivity activity = holder.activity;
        // The resource drawable is used as-is for installed apps and replaced below otherwise.
        Drawable icon = ContextCompat.getDrawable(activity, item.iconRes);

        if (!item.installed) {
            // show the icon in greyscale while the app is not installed
            Bitmap copy = BitmapFactory.decodeResource(activity.getResources(), item.iconRes).copy(Bitmap.Config.ARGB_8888, true);
            // A saturation of zero turns every pixel grey.
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0.0f);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // The bitmap is drawn onto itself through the filter; this needs the mutable ARGB_8888
            // copy, since a Canvas cannot draw into an immutable bitmap.
            new Canvas(copy).drawBitmap(copy, 0.0f, 0.0f, paint);
            icon = new BitmapDrawable(activity.getResources(), copy);
        }
        holder.iconView.setImageDrawable(icon);
        if (item.installed) {
            titleColorRes = R.color.fg_title;
            // A substring test, so an item whose package is contained in this app's package name,
            // such as "a.b" against "a.b.c", also counts as this app.
            if (activity.getPackageName().contains(item.packageName)) {
                // This app's own row gets a NavigationClickListener instead of a launch.
                actionClickListener = new NavigationClickListener(holder, 9);
                statusTextRes = R.string.str_apps_status_this;
                statusIconRes = R.drawable.ic_action_apps_installed;
                statusColorRes = R.color.fg_title;
                descColorRes = R.color.color_txt_pr;
            } else {
                actionClickListener = new ActionClickListener(holder, item, 0);
                statusColorRes = R.color.fg_title;
                descColorRes = R.color.color_txt_pr;
                statusTextRes = R.string.str_apps_status_launch;
                statusIconRes = R.drawable.ic_action_apps_launch;
            }
        } else {
            // Kind 1 makes the click start a GetAppTask rather than a launch.
            actionClickListener = new ActionClickListener(holder, item, 1);
            titleColorRes = R.color.color_apps_get;
            statusColorRes = R.color.color_apps_install;
            descColorRes = R.color.color_apps_get;
            statusTextRes = R.string.str_apps_status_get;
            statusIconRes = R.drawable.ic_action_apps_install;
        }
        // One colour serves both the title text and the title bar background.
        int titleColor = ContextCompat.getColor(activity, titleColorRes);
        // Locale.US keeps the upper-casing the same on every device locale, avoiding
        // locale-specific rules such as the Turkish dotted i.
        String upperCase = ViewUtils.getFormattedString(item.titleRes).toUpperCase(Locale.US);
        TextView titleView = holder.titleView;
        titleView.setText(upperCase);
        titleView.setTextColor(titleColor);
        descView.setTextColor(ContextCompat.getColor(activity, descColorRes));
        holder.titleBar.setBackgroundColor(titleColor);
        int statusColor = ContextCompat.getColor(activity, statusColorRes);
        TextView statusView = holder.statusView;
        // The tag carries the package name.
        statusView.setTag(item.packageName);
        statusView.setText(Html.fromHtml("<small>" + ViewUtils.getFormattedString(statusTextRes) + "</small>"));
        statusView.setTextColor(statusColor);
        Drawable drawable = ContextCompat.getDrawable(activity, statusIconRes);
        // Throws NullPointerException before wrapping if the status icon resource cannot be
        // loaded.
        Objects.requireNonNull(drawable);
        Drawable tinted = DrawableCompat.wrap(drawable);
        // mutate gives this row its own drawable state, so the tint does not spread to other users
        // of the same resource.
        DrawableCompat.setTint(tinted.mutate(), statusColor);
        TextView statusIconView = holder.statusIconView;
        // The tinted icon is not set directly; it goes to a TextDrawableSizer that runs on
        // statusIconView layout changes.
        statusIconView.addOnLayoutChangeListener(new TextDrawableSizer(statusIconView, tinted));
        View statusBlock = holder.statusBlock;
        ViewUtils.applyRipple(statusBlock, -1);
        // ActionClickListener logs this tag, because the block is the view passed to onClick.
        statusBlock.setTag(item.packageName);
        // The whole status block, not just the label, is the click target.
        statusBlock.setOnClickListener(actionClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The parent is passed for layout parameters, while attachToRoot is false because
        // RecyclerView attaches rows itself.
        return new AppViewHolder(this.activity, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_apps_info, viewGroup, false));
    }
}
