/*
 * Drives AppsInfoActivity under Robolectric. The screen lists apps in an astro group and an
 * almanac group, and each group has an installed count and a status on every row. The tests fake
 * installed packages through the shadow package manager, then open the screen and force a layout
 * so the RecyclerViews bind their rows. They then read the statuses and click a row's status
 * block. They check that Open launches the package and finishes the list, that coming back from
 * Get rechecks what is installed, and that any other return or this app's own row finishes the
 * list.
 */
package au.com.evnelia.app.rahoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import au.com.evnelia.common.updater.activity.DownloadActivity;

@RunWith(RobolectricTestRunner.class)
public class AppsInfoActivityTest {

    /**
     * Package names that install() registers. The tests expect HM and DA at astro rows 0 and 1,
     * and GR at astro row 3.
     */
    private static final String HM = "au.com.evnelia.app.horamuhurta";
    private static final String DA = "au.com.evnelia.app.dashas";
    private static final String GR = "au.com.evnelia.app.grahas";

    @Before
    public void setUp() {
        AppRun.reset();
    }

    @Test
    public void installedAppsShowLaunchAndCountsAndALaunchClosesTheList() {
        install(HM);
        install(DA);
        ActivityController<AppsInfoActivity> controller = open();
        AppsInfoActivity activity = controller.get();

        // The count is 2 of 4 because HM and DA are the only astro packages installed in this
        // test.
        assertEquals("2 of 4 installed", text(activity, R.id.id_astro_stats));
        // This app is the one installed almanac app.
        assertEquals("1 of 2 installed", text(activity, R.id.id_alma_stats));
        assertEquals("Open", status(row(activity, R.id.id_apps_group_astro, 0)));  // hm
        assertEquals("Open", status(row(activity, R.id.id_apps_group_astro, 1)));  // da
        assertEquals("Get", status(row(activity, R.id.id_apps_group_astro, 3)));   // gr
        assertEquals("This app", status(row(activity, R.id.id_apps_group_almanac, 0)));
        assertEquals("Get", status(row(activity, R.id.id_apps_group_almanac, 1))); // pa

        click(row(activity, R.id.id_apps_group_astro, 0));
        Intent launch = shadowOf(activity).getNextStartedActivity();
        // The launched component is the ".Main" activity that install() gave a MAIN and LAUNCHER
        // filter.
        assertEquals(new ComponentName(HM, HM + ".Main"), launch.getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comingBackFromAGetRechecksAndAnyOtherReturnCloses() {
        ActivityController<AppsInfoActivity> controller = open();
        AppsInfoActivity activity = controller.get();
        assertEquals("None installed", text(activity, R.id.id_astro_stats));

        // "Get" opens the download screen for a result; the app is installed while it shows.
        click(row(activity, R.id.id_apps_group_astro, 3));
        Intent get = AppRun.nextStarted(activity, 5000);
        assertEquals(DownloadActivity.class.getName(), AppRun.component(get));
        // The screen is paused and stopped as if the download screen covered it. The package is
        // installed only after that, so the count can change only through the recheck done on
        // return.
        controller.pause().stop();
        install(GR);
        // The result is delivered before restart and resume, the order Android uses for a
        // returning activity. layout() is then run again so the rows bind with the new installed
        // state.
        shadowOf(activity).receiveResult(get, Activity.RESULT_OK, null);
        controller.restart().resume();
        layout(activity);

        assertFalse(activity.isFinishing());
        assertEquals("1 of 4 installed", text(activity, R.id.id_astro_stats));
        assertEquals("Open", status(row(activity, R.id.id_apps_group_astro, 3)));

        // Coming back from anything else (here the home screen) closes the list.
        controller.pause().stop().restart().resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thisAppsOwnRowOnlyClosesTheList() {
        AppsInfoActivity activity = open().get();

        click(row(activity, R.id.id_apps_group_almanac, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    private static ActivityController<AppsInfoActivity> open() {
        ActivityController<AppsInfoActivity> controller =
                Robolectric.buildActivity(AppsInfoActivity.class).setup();
        layout(controller.get());
        return controller;
    }

    /** An installed package with a launcher activity, as the package manager reports it. */
    private static void install(String packageName) {
        // The package manager only reports a launcher activity for a package that has all three of
        // these: a PackageInfo whose applicationInfo names the same package, a ".Main" activity,
        // and a MAIN plus LAUNCHER filter on that activity.
        ShadowPackageManager packages =
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    /** RecyclerViews make their rows on a layout pass. */
    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measures the whole window at exactly 1080 by 1920 pixels. The lists need this room to
        // bind every row the tests read, up to astro position 3.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private static View row(Activity activity, int groupId, int position) {
        RecyclerView group = activity.findViewById(groupId);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // reading a row before layout() throws a NullPointerException here.
        return group.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.id_apps_status)).getText().toString();
    }

    private static void click(View row) {
        // The click goes to the status block inside the row, not to the row. performClick returns
        // true only when a click listener ran, so the assertion also checks that one is attached.
        assertTrue(row.findViewById(R.id.id_apps_status_block).performClick());
    }

    private static String text(Activity activity, int id) {
        // The counts end with a non-breaking space.
        return ((TextView) activity.findViewById(id)).getText().toString().replace('\u00a0', ' ').trim();
    }
}
