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

import g0.f;

import j$.time.ZonedDateTime;
import j$.util.DesugarDate;

import java.util.GregorianCalendar;

import k3.b_2;

import z2.CalendarRunnable;

public class CalendarActivity extends BaseActivity implements b_2 {
    public GregorianCalendar calendar;
    public static final int INITIAL_VALUE = 0;

    /**
     * The order is reversed in the two branches so the calendar is hidden and disabled before the
     * busy view shows, and enabled before it reappears.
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
        calendar = new java.util.GregorianCalendar();
        setContentView(R.layout.activity_calendar);
        ViewUtils.styleToolbar(this, R.id.compatToolbar);
        ViewUtils.setupToolbar(this, R.id.compatToolbar);
        K(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // No menu is shown while a0 is set.
        if(!a0) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.calendar, menu);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem M) {
        int id = M.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            // Finished so returning from settings does not land back on this calendar.
            finish();
            return true;
        }
        if (id == android.R.id.home) {
            f.g(this);
            return true;
        }
        return super.onOptionsItemSelected(M);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

        // Runs on every resume, so the calendar always reloads from the current time.
        K(true);

        ZonedDateTime current_time = ZonedDateTime.now();
        // The calendar is moved to now before the background work starts, so that work reads the
        // fresh date.
        calendar.setTime(DesugarDate.from(current_time.toInstant()));

        // The work runs off the main thread; setBusy is there to switch the views while it runs.
        AsyncTask.execute(
                new CalendarRunnable(this, INITIAL_VALUE));
    }
}
