/*
 * Tests CalendarActivity under Robolectric. Each test sets a location and waits for the background
 * load to put a day card into id_cal_container. The first test reads today's card, then picks a
 * neighbouring day in the calendar grid. It checks that the card is replaced rather than added and
 * that the banner is not requested again. The second test bounds the calendar so the pick is
 * refused with a toast but still shown, and the third checks that a missing location leads to the
 * chooser and a bad latitude to the error screen.
 */
package au.com.evnelia.app.rahoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.extensions.CalendarGridView;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import adview.AdLoadRequest;
import app.location.SunCalendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Before
    public void setUp() {
        AppRun.reset();
    }

    @Test
    public void opensOnTodaysCardAndAPickedDayShowsItsOwnEighth() {
        AppRun.manualLocation("-33.87", "151.21");
        CalendarActivity activity = AppRun.start(CalendarActivity.class);
        awaitCard(activity);

        Calendar today = Calendar.getInstance();
        assertCardShows(activity, today);
        String todaysWindow = cardText(activity, R.id.id_kl_kaala);
        assertTrue(todaysWindow.length() > 0);
        assertTrue(cardText(activity, R.id.id_kl_duration).length() > 0);
        assertTrue(cardText(activity, R.id.id_kl_daytime).length() > 0);
        // The banner's request object is kept so that, after the pick, identity with assertSame
        // shows no second request was made.
        AdLoadRequest ad = ((AdView) activity.findViewById(R.id.calendarAdView)).request;
        assertNotNull(ad);
        // The options menu appears once loading is over.
        AppRun.until(() -> ((Toolbar) activity.findViewById(R.id.compatToolbar)).getMenu()
                .findItem(R.id.action_settings) != null, 5000);

        // pick() returns tomorrow or yesterday. Either day has different sun times from today, so
        // the window text is expected to differ.
        Calendar picked = pick(activity, false);
        awaitCard(activity);
        assertCardShows(activity, picked);
        assertNotEquals(todaysWindow, cardText(activity, R.id.id_kl_kaala));
        // A single child means the new card replaced the old one rather than being stacked under
        // it.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.id_cal_container)).getChildCount());
        // The banner is loaded only with the first card.
        assertSame(ad, ((AdView) activity.findViewById(R.id.calendarAdView)).request);

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                AppRun.component(shadowOf(activity).getNextStartedActivity()));
        // Opening settings from the options menu also finishes the calendar screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDayTheCalendarRejectsToastsOutOfRangeAndStillShowsItsCard() {
        AppRun.manualLocation("-33.87", "151.21");
        CalendarActivity activity = AppRun.start(CalendarActivity.class);
        awaitCard(activity);

        // With reject the neighbouring day lies past a bound set at now. The toast is expected,
        // and the card is still expected to show that day.
        Calendar picked = pick(activity, true);
        awaitCard(activity);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertTrue(toast.getText().toString().startsWith("Date out of range"));
        assertCardShows(activity, picked);
    }

    @Test
    public void withoutALocationTheChooserOpensAndOnOtherErrorsTheErrorScreen() {
        // Automatic location with no permission: the device gives no fix.
        CalendarActivity activity = AppRun.start(CalendarActivity.class);
        assertEquals(ChooserActivity.class.getName(), AppRun.component(AppRun.nextStarted(activity, 20000)));
        // The loader's thread finishes the screen just after it starts the next one.
        AppRun.until(activity::isFinishing, 5000);

        // A latitude that is not a number is expected to end on the error screen, not on the
        // chooser.
        AppRun.manualLocation("north", "151.21");
        activity = AppRun.start(CalendarActivity.class);
        assertEquals(ErrorActivity.class.getName(), AppRun.component(AppRun.nextStarted(activity, 20000)));
        AppRun.until(activity::isFinishing, 5000);
    }

    private static void awaitCard(CalendarActivity activity) {
        // Both conditions are needed. The earlier card could satisfy the child count alone while a
        // new load is still running, so the loading flag must also be clear.
        AppRun.until(() -> !activity.loading
                && ((ViewGroup) activity.findViewById(R.id.id_cal_container)).getChildCount() > 0, 20000);
        // Lays the window out again so the new card and the calendar grid have sizes and visible
        // positions.
        layout(activity);
    }

    /** The card's day, date and bar: the Rahu window sits in the weekday's own eighth of daylight. */
    private static void assertCardShows(CalendarActivity activity, Calendar day) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_cal_main).getVisibility());
        assertEquals(new SimpleDateFormat("EEEE", Locale.US).format(day.getTime()), cardText(activity, R.id.id_kl_day));
        assertEquals(new SimpleDateFormat(SunCalendar.getStringPref("pref_date_format"), Locale.US).format(day.getTime()),
                cardText(activity, R.id.id_kl_date));
        float before = weight(activity, R.id.id_kl_before);
        float at = weight(activity, R.id.id_kl_at);
        float after = weight(activity, R.id.id_kl_after);
        // Monday's window is the second eighth, Saturday's the third, ... Sunday's the last.
        int[] eighthsBefore = {0, 7, 1, 6, 4, 5, 3, 2};
        int expected = eighthsBefore[day.get(Calendar.DAY_OF_WEEK)];
        // Each span is divided by the window's own weight and rounded. The check therefore holds
        // for any day length, as long as each span is close to a whole number of windows.
        assertEquals(expected, Math.round(before / at));
        assertEquals(7 - expected, Math.round(after / at));
    }

    /**
     * Clicks a neighbouring day (tomorrow, or yesterday where tomorrow is not on the page) in the
     * calendar's grid, as a user would. With reject the calendar is first bounded at now (the app
     * sets no bounds itself), so that day is out of its range.
     */
    private static Calendar pick(CalendarActivity activity, boolean reject) {
        CalendarView calendarView = activity.findViewById(R.id.id_cal);
        for (int step : new int[]{1, -1}) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, step);
            if (reject) {
                if (step > 0) {
                    // A maximum of now puts tomorrow out of range, and a minimum of now puts
                    // yesterday out of range. If the second pass runs, the maximum from the first
                    // is still set.
                    calendarView.setMaximumDate(Calendar.getInstance());
                } else {
                    calendarView.setMinimumDate(Calendar.getInstance());
                }
                layout(activity);
            }
            for (CalendarGridView grid : grids(calendarView)) {
                // Only visible positions have child views, and getChildAt counts from the first
                // visible one, hence the offset of i minus getFirstVisiblePosition.
                for (int i = grid.getFirstVisiblePosition(); i <= grid.getLastVisiblePosition(); i++) {
                    Calendar cell = Calendar.getInstance();
                    cell.setTime((Date) grid.getItemAtPosition(i));
                    // Cells are matched by year and day of year, so the time of day each Calendar
                    // carries does not matter.
                    if (cell.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                            && cell.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                        View child = grid.getChildAt(i - grid.getFirstVisiblePosition());
                        assertTrue(grid.performItemClick(child, i, grid.getItemIdAtPosition(i)));
                        return cell;
                    }
                }
            }
        }
        // fail() throws, so the return below exists only to satisfy the compiler.
        fail("neither neighbouring day is on the calendar page");
        return null;
    }

    private static List<CalendarGridView> grids(View view) {
        List<CalendarGridView> found = new ArrayList<>();
        // Walks the view tree depth first. A CalendarGridView is collected but not searched
        // inside, and a view that is neither one nor a ViewGroup adds nothing.
        if (view instanceof CalendarGridView) {
            found.add((CalendarGridView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(grids(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static void layout(CalendarActivity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private static String cardText(CalendarActivity activity, int id) {
        View card = ((ViewGroup) activity.findViewById(R.id.id_cal_container)).getChildAt(0);
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static float weight(CalendarActivity activity, int id) {
        View card = ((ViewGroup) activity.findViewById(R.id.id_cal_container)).getChildAt(0);
        // The bar's proportions are carried in the LinearLayout weights of its three segments, not
        // in their pixel widths.
        return ((LinearLayout.LayoutParams) card.findViewById(id).getLayoutParams()).weight;
    }
}
