/*
 * Runs in one of two modes for CalendarActivity. Mode 0 pauses 1350 ms, passes the activity's
 * selected date to SunCalendar.saveCalendar, and on success posts a mode-1 instance to the UI
 * thread. A CalendarException sends the user to ChooserActivity, and any other exception to
 * ErrorActivity; both finish the calendar screen. Mode 1 does one-time view setup while
 * initialLoad is true, then moves the calendar widget to the selected date and rebuilds the info
 * panel from values read through SunCalendar and ViewUtils under var_calendar keys.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import au.com.evnelia.app.rahoo.CalendarActivity;
import au.com.evnelia.app.rahoo.ChooserActivity;
import au.com.evnelia.app.rahoo.ErrorActivity;
import au.com.evnelia.app.rahoo.R;
import au.com.evnelia.app.rahoo.module.RahooApplication;

import com.applandeo.materialcalendarview.CalendarView;

import java.util.Calendar;
import java.util.Date;

import errors.CalendarException;
import app.location.SunCalendar;
import logging.Logger;
import androidx.appcompat.app.ActionBar;

public final class CalendarLoader implements Runnable {
    public final int mode; // 0 loads in the background, otherwise updates the views
    public final CalendarActivity activity;

    public CalendarLoader(CalendarActivity calendarActivity, int mode) {
        this.mode = mode;
        this.activity = calendarActivity;
    }

    private void load() {
        CalendarActivity calendarActivity = this.activity;
        try {

            // short pause before loading
            Object lock = new Object();
            // Waiting on a fresh local object serves as a sleep, because nothing can notify it; an
            // interrupt is swallowed and loading goes on.
            synchronized (lock) {
                try {
                    lock.wait(1350);
                } catch (InterruptedException ignore) {
                }
            }

            SunCalendar.saveCalendar(calendarActivity.calendar.getTime());

        } catch (CalendarException ignore) {
            Logger.log("CA_oRL");
            calendarActivity.startActivity(new Intent(calendarActivity, ChooserActivity.class));
            calendarActivity.finish();
            return;
        } catch (Exception e) {
            Logger.log("CA_oRE");
            calendarActivity.startActivity(new Intent(calendarActivity, ErrorActivity.class));
            calendarActivity.finish();
            return;
        }

        // A new instance is needed because mode is final; mode 1 touches views and must run on the
        // UI thread.
        calendarActivity.runOnUiThread(new CalendarLoader(calendarActivity, 1));
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                load();
                return;

            default:
                updateViews();
                return;
        }
    }

    private void updateViews() {
        CalendarActivity calendarActivity = this.activity;
        View infoView;
        LinearLayout container;
        Date date;
        int[] ids;
        Long rahuEnd, rahuStart;
        // The flag is cleared first, so the listener, font and action bar setup run only on the
        // first update.
        if (calendarActivity.initialLoad) {
            calendarActivity.initialLoad = false;
            CalendarView calendarView = calendarActivity.findViewById(R.id.id_cal);
            calendarView.setOnDayClickListener(calendarActivity);

            Typeface fontTypeface;
            // The font is created from assets once and cached in ViewUtils, and class-level
            // locking keeps two threads from both creating it.
            synchronized (ViewUtils.class) {
                if (ViewUtils.fontTypeface == null) {
                    ViewUtils.fontTypeface = Typeface.createFromAsset(calendarActivity.getBaseContext().getAssets(), "fonts/appFont.ttf");
                }
                fontTypeface = ViewUtils.fontTypeface;
            }

            if (fontTypeface != null) {
                for (TextView textView : ViewUtils.collectTextViews(calendarView)) {
                    Typeface typeface = textView.getTypeface();
                    // Each view keeps its current style, such as bold, under the new font; a view
                    // with no typeface gets style 0, normal.
                    textView.setTypeface(fontTypeface, typeface != null ? typeface.getStyle() : 0);
                }
            }

            ActionBar bar = calendarActivity.getSupportActionBar();
            if (bar != null) {
                bar.setHomeButtonEnabled(true);
            }

            // Loading is switched on here during first setup and switched off at the end of every
            // update.
            calendarActivity.setLoading(true);
            calendarActivity.loadAd(R.id.calendarAdView);
        }

        date = calendarActivity.calendar.getTime();
        try {
            // Any exception from setDate is turned into a long toast, and the info panel is still
            // built.
            CalendarView calendarView = calendarActivity.findViewById(R.id.id_cal);
            Calendar selected = Calendar.getInstance();
            selected.setTime(date);
            calendarView.setDate(selected);
        } catch (Exception e) {
            ViewUtils.showToast(calendarActivity, R.string.str_oob_title, R.string.str_oob_desc, Toast.LENGTH_LONG);
        }

        // A new panel is inflated with no parent on every update, and it replaces the old one
        // further down.
        infoView = calendarActivity.getLayoutInflater().inflate(R.layout.layout_kaala_info, null);
        rahuEnd = SunCalendar.getLongVar("var_calendarRahuEnd");
        rahuStart = SunCalendar.getLongVar("var_calendarRahuStart");

        ViewUtils.setViewHtml(infoView, R.id.id_kl_title, RahooApplication.instance.getResources().getString(R.string.selectedDateDetailsStr));
        ViewUtils.setHtmlFromPreferences(infoView, R.id.id_kl_date, "var_calendarDateTime");
        ViewUtils.setHtmlFromPreferences(infoView, R.id.id_kl_day, "var_calendarDay");
        ViewUtils.setHtmlFromPreferences(infoView, R.id.id_kl_kaala, "var_calendarRahuTime");
        ViewUtils.setHtmlFromPreferences(infoView, R.id.id_kl_duration, "var_calendarRahuDuration");
        ViewUtils.setHtmlFromPreferences(infoView, R.id.id_kl_daytime, "var_calendarRiseSetTime");

        ids = new int[]{R.id.id_kl_before, R.id.id_kl_at, R.id.id_kl_after};
        // The three durations are rise to rahu start, the rahu span, and rahu end to set, in the
        // same order as ids. For example, rise 600, start 900, end 1050 and set 1800 give 300, 150
        // and 750.
        long[] durations = new long[]{
                rahuStart - SunCalendar.getLongVar("var_calendarRise"),
                rahuEnd - rahuStart,
                SunCalendar.getLongVar("var_calendarSet") - rahuEnd
        };

        ViewUtils.setWeights(infoView, ids, durations);
        // The status container in the shared info layout is hidden on this screen.
        infoView.findViewById(R.id.id_kl_status_container).setVisibility(View.GONE);
        container = calendarActivity.findViewById(R.id.id_cal_container);
        // Clearing first leaves exactly one info panel in the container.
        container.removeAllViews();
        container.addView(infoView);
        calendarActivity.setLoading(false);
    }

}
