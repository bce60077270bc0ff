/*
 * Tests MainActivity, which shows today's and tomorrow's cards from values stored in shared
 * preferences. fillValues stores a manual location and runs SunCalendar.refreshSunTimes() to
 * compute those values. The tests compare each card text with the stored HTML rendered to plain
 * text, and each bar weight with the span between stored times. Other tests age lastDisplayedTime
 * to force a reload through the loader. The rest drive the drawer, fab, options menu and back key,
 * checking which screen starts next and whether home finishes. settle() steps the drawer's slide
 * by hand.
 */
package au.com.evnelia.app.rahoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.nambimobile.widgets.efab.ExpandableFabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.location.SunCalendar;

/** The home screen, its reload of stale data, its drawer, fab, options menu and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppRun.reset();
    }

    @Test
    public void freshValuesShowTodayAndTomorrowCards() throws Exception {
        MainActivity activity = startFresh();

        // The values were just filled, so no reload is started and the home screen stays.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        View today = card(activity, R.id.id_today_container);
        View tomorrow = card(activity, R.id.id_tomorrow_container);
        assertEquals(activity.getString(R.string.todayStr), text(today, R.id.id_kl_title));
        assertEquals(activity.getString(R.string.tomorrowStr), text(tomorrow, R.id.id_kl_title));
        assertCard(today, "today");
        assertCard(tomorrow, "tomorrow");

        // Only today's card has a status line; tomorrow's status container is expected to be GONE.
        assertEquals(html(var("var_rahuTimeStarts")), text(today, R.id.id_kl_status));
        assertFalse(text(today, R.id.id_kl_status).isEmpty());
        assertEquals(View.VISIBLE, today.findViewById(R.id.id_kl_status_container).getVisibility());
        assertEquals(View.GONE, tomorrow.findViewById(R.id.id_kl_status_container).getVisibility());

        // The info block shows the stored time zone and location that the values were computed
        // with.
        assertEquals(html(var("var_timeZoneUsed")), text(activity.findViewById(R.id.id_info_block), R.id.timeZoneUsed));
        assertEquals(html(var("var_locationUsed")), text(activity.findViewById(R.id.id_info_block), R.id.locationUsed));
        assertFalse(text(activity.findViewById(R.id.id_info_block), R.id.locationUsed).isEmpty());

        // A second resume replaces the cards instead of stacking them.
        activity.onPostResume();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.id_today_container)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.id_tomorrow_container)).getChildCount());
    }

    @Test
    public void staleValuesReloadThroughTheLoader() throws Exception {
        fillValues();
        // Six minutes old: over the five-minute limit.
        SunCalendar.lastDisplayedTime = System.currentTimeMillis() - 6 * 60 * 1000L;

        MainActivity activity = AppRun.start(MainActivity.class);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoaderActivity.class.getName(), AppRun.component(next));
        // The extra must be present and false. hasExtra catches a missing extra, and the default
        // of true catches a missing or true one.
        assertTrue(next.hasExtra("LA_oUD"));
        assertFalse(next.getBooleanExtra("LA_oUD", true));
        assertTrue(activity.isFinishing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        // The toast text only has to contain the refreshing string, since other text may surround
        // it.
        assertTrue(toast.getText().toString().contains(activity.getString(R.string.refreshingStr)));
        // The stale screen does not fill its cards.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.id_today_container)).getChildCount());
    }

    @Test
    public void drawerFabAndOptionsMenuOpenTheirScreens() throws Exception {
        MainActivity activity = startFresh();
        DrawerLayout drawer = activity.findViewById(R.id.id_drawer_layout);

        // The toolbar's menu icon opens the drawer.
        navigationButton(activity).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = activity.findViewById(R.id.id_nav_view);
        // Choosing the home item starts nothing and only closes the drawer.
        navigation.getMenu().performIdentifierAction(R.id.id_nav_home, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        int[] items = { R.id.id_nav_calendar, R.id.id_nav_apps, R.id.id_nav_notice, R.id.id_nav_settings, R.id.id_nav_quit };
        Class<?>[] screens = { CalendarActivity.class, AppsInfoActivity.class, NoticeActivity.class,
                SettingsActivity.class, ExitActivity.class };
        for (int i = 0; i < items.length; i++) {
            // A fresh home screen is used for each item because some items finish the screen they
            // ran on.
            MainActivity home = startFresh();
            ((NavigationView) home.findViewById(R.id.id_nav_view)).getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), AppRun.component(shadowOf(home).getNextStartedActivity()));
            // Settings and quit leave the home screen; the others come back to it.
            assertEquals(items[i] == R.id.id_nav_settings || items[i] == R.id.id_nav_quit, home.isFinishing());
        }

        MainActivity home = startFresh();
        // The fab opens the calendar and leaves the home screen running.
        home.findViewById(R.id.id_fab_ico).performClick();
        assertEquals(CalendarActivity.class.getName(), AppRun.component(shadowOf(home).getNextStartedActivity()));
        assertFalse(home.isFinishing());

        home = startFresh();
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_settings));
        assertEquals(SettingsActivity.class.getName(), AppRun.component(shadowOf(home).getNextStartedActivity()));
        assertTrue(home.isFinishing());

        home = startFresh();
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_quit));
        assertEquals(ExitActivity.class.getName(), AppRun.component(shadowOf(home).getNextStartedActivity()));
        assertTrue(home.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerElseQuits() throws Exception {
        MainActivity activity = startFresh();
        DrawerLayout drawer = activity.findViewById(R.id.id_drawer_layout);
        // The drawer is opened without animation, yet settle() still runs the looper and the
        // drawer's scroll steps.
        drawer.openDrawer(GravityCompat.START, false);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The back key goes straight to onKeyDown. With the drawer open it only closes the drawer
        // and starts nothing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // With the drawer now closed, the same key quits through the exit screen and finishes
        // home.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ExitActivity.class.getName(), AppRun.component(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenGetsItsFabIcon() throws Exception {
        MainActivity activity = startFresh();
        ExpandableFabLayout fabLayout = activity.findViewById(R.id.id_fab_toolbar);
        // getCreatedFromResId gives the resource the icon drawable was made from, so the test
        // checks which drawable was chosen, not its pixels.
        int icon = shadowOf(fabLayout.getCurrentConfiguration().efab.efabIcon).getCreatedFromResId();
        assertEquals(R.drawable.ic_fab_ico_large, icon);
    }

    /** Fills the stored values as the loader does, which also marks them as just shown. */
    private static void fillValues() throws Exception {
        AppRun.manualLocation("28.62", "77.2");
        // The test stops here if refreshSunTimes returns false, rather than checking cards against
        // whatever is stored.
        assertTrue(SunCalendar.refreshSunTimes());
    }

    private static MainActivity startFresh() throws Exception {
        fillValues();
        return AppRun.start(MainActivity.class);
    }

    private static void assertCard(View card, String day) {
        assertEquals(html(var("var_" + day + "DateTime")), text(card, R.id.id_kl_date));
        assertEquals(html(var("var_" + day + "Day")), text(card, R.id.id_kl_day));
        assertEquals(html(var("var_" + day + "RahuTime")), text(card, R.id.id_kl_kaala));
        assertEquals(html(var("var_" + day + "RahuDuration")), text(card, R.id.id_kl_duration));
        assertEquals(html(var("var_" + day + "RiseSetTime")), text(card, R.id.id_kl_daytime));
        assertFalse(text(card, R.id.id_kl_kaala).isEmpty());

        // Example: a day with sunrise at 6:00 and sunset at 18:00 has 90-minute eighths. A window
        // in the second eighth runs 7:30 to 9:00, giving weights of 5,400,000, 5,400,000 and
        // 32,400,000 milliseconds.
        long rise = SunCalendar.getLongVar("var_" + day + "Rise");
        long start = SunCalendar.getLongVar("var_" + day + "RahuStart");
        long end = SunCalendar.getLongVar("var_" + day + "RahuEnd");
        long set = SunCalendar.getLongVar("var_" + day + "Set");
        assertTrue(rise < start && start < end && end < set);
        // A delta of 0 means each weight must equal the millisecond span cast to float exactly.
        assertEquals((float) (start - rise), weight(card, R.id.id_kl_before), 0f);
        assertEquals((float) (end - start), weight(card, R.id.id_kl_at), 0f);
        assertEquals((float) (set - end), weight(card, R.id.id_kl_after), 0f);
    }

    /**
     * Runs the drawer's slide to its end. Its steps run from computeScroll when the view is drawn,
     * which Robolectric does not do, on the looper's clock, which idle() does not move.
     */
    private static void settle(DrawerLayout drawer) {
        // Sixty 16 ms frames move the looper clock 960 ms in all. Each frame is followed by
        // computeScroll to take the slide's next step.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static View card(MainActivity activity, int containerId) {
        ViewGroup container = activity.findViewById(containerId);
        // Exactly one card per container, so cards stacked by a second resume would fail here.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    private static ImageButton navigationButton(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.compatToolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The first ImageButton child that has a drawable is taken as the toolbar's navigation
            // icon. An AssertionError is thrown if there is none.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() != null) {
                return (ImageButton) child;
            }
        }
        throw new AssertionError("no navigation button");
    }

    private static float weight(View card, int id) {
        return ((LinearLayout.LayoutParams) card.findViewById(id).getLayoutParams()).weight;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String html(String value) {
        // Turns the stored HTML into plain text so it can be compared with the string a view
        // returns.
        return Html.fromHtml(value).toString();
    }

    private static String var(String key) {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the raw stored string from the preference file named by preference_file_key, or
        // null when the key is absent.
        SharedPreferences vars = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return vars.getString(key, null);
    }
}
