/*
 * Checks the update notification in two ways under Robolectric. One test sends the real broadcast
 * through the manifest and then checks every visible field of the single notification it posts.
 * The other calls onReceive directly with a different action and expects no notification at all.
 */
package au.com.evnelia.common.updater.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import au.com.evnelia.app.rahoo.LoaderActivity;
import au.com.evnelia.app.rahoo.R;

/** After the app's own package is replaced (an update installed), the user is told so. */
@RunWith(RobolectricTestRunner.class)
public class UpdateReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Test
    public void packageReplacedPostsTheUpdateNotification() {
        // Through the manifest's receiver, as the system delivers it.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        // Broadcast delivery is queued on the main looper, so without idling it the assertions
        // would run before the receiver does.
        shadowOf(getMainLooper()).idle();

        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // The lookup by this id only succeeds if the receiver posts with exactly the same id.
        Notification notification = shadowOf(manager).getNotification(894352);
        assertNotNull(notification);
        assertEquals("updates", notification.getChannelId());
        // Checks that the receiver also creates the channel, not just names it on the
        // notification.
        assertNotNull(manager.getNotificationChannel("updates"));
        assertEquals("App updated", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Rahu Kalam has been updated.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Update", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals(R.drawable.ic_launcher_24dp, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The shadow exposes the intent that the content PendingIntent wraps, so a tap can be
        // traced to its activity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoaderActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void otherActionsPostNothing() {
        // Calling onReceive directly skips the manifest filter, so the receiver itself must ignore
        // the broadcast sent when any package is replaced.
        new UpdateReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED));
        shadowOf(getMainLooper()).idle();

        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
