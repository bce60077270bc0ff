package au.com.evnelia.app.rahoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): launches the manifest's launcher activity under Robolectric, follows
 * the screens it opens until one stays, prints that screen's activity and texts and saves a
 * screenshot to target/start-screen.png. -Dlatitude and -Dlongitude give the device a location.
 * Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String latitude = System.getProperty("latitude");
        String longitude = System.getProperty("longitude");
        Location fix = null;
        // Both properties are needed for a location. Text that is no number throws
        // NumberFormatException.
        if (latitude != null && longitude != null) {
            fix = AppRun.deviceLocation(Double.parseDouble(latitude), Double.parseDouble(longitude));
        }

        // The same intent the launcher would use: the manifest's launcher activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = launch(intent);
        while (true) {
            // A screen has settled when it opens no other for a while; the loader may retry.
            Intent next = nextScreen(current, fix, current instanceof LoaderActivity ? 60000L : 5000L);
            // An intent without a component, such as a browser view, has no activity class here,
            // so the walk stops at the screen that sent it.
            if (next == null || next.getComponent() == null) {
                break;
            }
            current = launch(next);
        }

        StringBuilder texts = new StringBuilder();
        collectTexts(current.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + current.getClass().getSimpleName() + texts);

        View root = current.getWindow().getDecorView();
        // The qualifiers give 360x640 dp at xhdpi (2x), so the bitmap is 720x1280 px once the view
        // has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    /** The device keeps reporting its fix while the app looks for it. */
    private static Intent nextScreen(Activity current, Location fix, long waitMillis) throws InterruptedException {
        // Real time, not the looper's clock, as the loader's work may run on other threads.
        long end = System.currentTimeMillis() + waitMillis;
        while (System.currentTimeMillis() < end) {
            if (fix != null) {
                // Sent again every round, so a listener registered late still gets a fix.
                shadowOf(AppRun.locationManager()).simulateLocation(fix);
            }
            AppRun.until(() -> true, 0);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Checks about ten times a second until the wait ends.
            Thread.sleep(100);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Unchecked: the class named by the intent is taken to be an Activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
