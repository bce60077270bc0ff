package au.com.evnelia.common.updater.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;

import au.com.evnelia.app.rahoo.R;

import k0.c0;
import k0.d0_2;
import k0.g0_2;
import k0.h0_2;
import k0.p_2;
import k0.r_2;

public class UpdateReceiver extends BroadcastReceiver {

    public static void showUpdateNotification(Context context) {

        // Prepare necessary
        h0_2 notificationManager = new h0_2(context);
        String channelId = context.getString(R.string.str_up_not_channel_id);
        String appName = context.getString(R.string.app_name);

        // Setup channel if necessary
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri uri = Settings.System.DEFAULT_NOTIFICATION_URI;
            AudioAttributes attributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
            NotificationChannel channel = p_2.c(channelId,
                    context.getString(R.string.str_up_not_channel_name), 3);
            p_2.p(channel, null);
            p_2.q(channel, null);
            p_2.s(channel, true);
            p_2.t(channel, uri, attributes);
            p_2.d(channel, false);
            p_2.r(channel, 0);
            p_2.u(channel, null);
            p_2.e(channel, false);
            c0.a(notificationManager.b, channel);
        }

        int resId = R.string.str_up_not_name;

        // Builder for displaying notification
        r_2 b =
                new r_2(context, channelId);
        b.e = r_2.b(context.getString(resId));
        b.f = r_2.b(
                Html.fromHtml(String.format(
                        context.getString(R.string.str_up_not_desc),
                        appName)));
        b.k = r_2.b(
                context.getString(R.string.str_up_not_sub_txt));
        b.p.icon = R.drawable.ic_launcher_24dp;

        // Create intent
        b.g = PendingIntent
                .getActivity(context,
                        0,
                        context
                                .getPackageManager()
                                .getLaunchIntentForPackage(context.getPackageName()),
                        PendingIntent.FLAG_IMMUTABLE
                                | PendingIntent.FLAG_UPDATE_CURRENT);
        b.p.flags |= Notification.FLAG_AUTO_CANCEL;

        // Show notification
        int id = 894352;
        Notification notification = b.a();
        Bundle extras = notification.extras;
        // Side-channel notifications are handed to a shared handler instead of being posted
        // directly, and any normally posted copy under the same id is cancelled.
        if (extras != null && extras.getBoolean(
                "android.support.useSideChannel")) {
            d0_2 task = new d0_2(
                    context.getPackageName(),
                    notification);
            synchronized (h0_2.f) {
                // The shared handler is created lazily under a lock so that only one instance is
                // ever built.
                if (h0_2.g == null) {
                    h0_2.g = new g0_2(
                            context.getApplicationContext());
                }
                h0_2.g.b.obtainMessage(0, task).sendToTarget();
            }
            notificationManager.b.cancel(null, id);
        } else {
            notificationManager.b.notify(null, id, notification);
        }
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The notification is shown only after this app's own package has been replaced, meaning
        // after an update install.
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            // Failures are swallowed so that building the notification cannot crash the receiver.
            try {
                showUpdateNotification(context);
            } catch (Exception ignored) {
            }
        }
    }
}
