/*
 * Posts one notification when the system reports that this app's own package was replaced, and
 * tapping it opens the app's launch activity. The work lives in a static method, so it can be
 * called with any Context, and the receiver only filters the broadcast action and calls it.
 */
package au.com.evnelia.common.updater.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import au.com.evnelia.app.rahoo.R;

public class UpdateReceiver extends BroadcastReceiver {

    public static void showUpdateNotification(Context context) {

        // Prepare necessary
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Creating a channel that already exists does not duplicate it, so this runs safely on
        // every update; later calls only refresh its name.
        String channelId = context.getString(R.string.str_up_not_channel_id);
        String appName = context.getString(R.string.app_name);

        // Setup channel if necessary
        notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder(channelId,
                NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.str_up_not_channel_name)).build());

        int resId = R.string.str_up_not_name;

        // Builder for displaying notification
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(context.getString(resId));
        // The description string is a format pattern that is filled with the app name and then
        // parsed as HTML.
        builder.setContentText(
                Html.fromHtml(String.format(
                        context.getString(R.string.str_up_not_desc),
                        appName)));
        builder.setSubText(
                context.getString(R.string.str_up_not_sub_txt));
        builder.setSmallIcon(R.drawable.ic_launcher_24dp);

        // Create intent
        builder.setContentIntent(PendingIntent
                .getActivity(context,
                        0,
                        context
                                .getPackageManager()
                                .getLaunchIntentForPackage(context.getPackageName()),
                        PendingIntent.FLAG_IMMUTABLE
                                | PendingIntent.FLAG_UPDATE_CURRENT));
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later, and
        // FLAG_UPDATE_CURRENT refreshes an existing intent for request code 0 instead of adding
        // another. Auto-cancel removes the notification once it is tapped.
        builder.setAutoCancel(true);

        // Show notification
        int id = 894352;
        // With a fixed id, a later update notification replaces this one instead of stacking.
        Notification notification = builder.build();
        notificationManager.notify(id, notification);
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The system delivers ACTION_MY_PACKAGE_REPLACED only to the app whose own package was
        // updated.
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            try {
                // Exceptions are swallowed so that a notification failure never crashes the
                // broadcast handling.
                showUpdateNotification(context);
            } catch (Exception ignored) {
            }
        }
    }
}
