/*
 * Shows a calendar screen whose content is computed by a CalendarLoader run through
 * AsyncTask.execute, off the main thread. The shared calendar field holds the day to compute:
 * onPostResume sets it to now and onDayClick sets it to the picked day. Each of them marks the
 * activity loading before starting a loader with INITIAL_VALUE. While loading is set, no options
 * menu is inflated.
 */
package au.com.evnelia.app.rahoo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.applandeo.materialcalendarview.CalendarView;

import app.ui.ViewUtils;

import androidx.core.app.NavUtils;

import java.time.ZonedDateTime;
import java.util.Date;

import java.util.GregorianCalendar;

import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import app.ui.CalendarLoader;

public class CalendarActivity extends BaseActivity implements OnDayClickListener {
    public GregorianCalendar calendar;
    /** The first shown result also wires the calendar, the font, the bar and the ad. */
    public boolean initialLoad = true;
    public static final int INITIAL_VALUE = 0;

    /**
     * True hides the content, shows the busy view and disables the calendar; false re-enables the
     * calendar before swapping the views back.
     */
    public final void setBusy(boolean flag) {
        if(flag) {
            findViewById(R.id.id_cal_view).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_cal_busy).setVisibility(View.VISIBLE);
            CalendarView cal = findViewById(R.id.id_cal);
            cal.setEnabled(false);
        } else {
            CalendarView cal = findViewById(R.id.id_cal);
            cal.setEnabled(true);
            findViewById(R.id.id_cal_busy).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_cal_view).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any loader starts, since both later paths only change its time and never
        // replace it.
        calendar = new GregorianCalendar();
        setContentView(R.layout.activity_calendar);
        ViewUtils.styleToolbar(this, R.id.compatToolbar);
        ViewUtils.setupToolbar(this, R.id.compatToolbar);
        setLoading(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // No menu is shown while loading is set.
        if(!loading) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.calendar, menu);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Settings replaces this screen rather than stacking on top of it, because this activity
        // finishes.
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            finish();
            return true;
        }
        if (id == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

        // Every return to the foreground resets the day to the current instant, replacing any day
        // picked earlier.
        setLoading(true);

        ZonedDateTime current_time = ZonedDateTime.now();
        calendar.setTime(Date.from(current_time.toInstant()));

        AsyncTask.execute(
                new CalendarLoader(this, INITIAL_VALUE));
    }

    @Override
    public final void onDayClick(EventDay eventDay) {
        // The picked day is computed in the background like the first one.
        calendar.setTime(eventDay.getCalendar().getTime());
        setLoading(true);
        AsyncTask.execute(new CalendarLoader(this, INITIAL_VALUE));
    }
}
