package tasks;

import android.os.AsyncTask;

import app.location.SunCalendar;
import au.com.evnelia.app.rahoo.LoaderActivity;
import errors.CalendarException;
import logging.Logger;

/**
 * One try of the loader: computes and stores today's and tomorrow's times off the UI thread, then
 * hands LoaderActivity.handleResult the remaining count and the screen to go to (1 main, 2 chooser,
 * 3 error).
 */
@SuppressWarnings("deprecation")
public final class LoadTask extends AsyncTask<String, Void, Integer> {
    public final LoaderActivity activity;
    /**
     * The tries left. It equals activity.retryCount only on the first try, which is why that try
     * skips the delay.
     */
    public final int count;

    public LoadTask(LoaderActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            // Every try after the first waits the retry delay first.
            if (count != activity.retryCount) {
                Thread.sleep(activity.retryDelayMillis);
            }
            // A false result goes to the error screen, like any other exception.
            return SunCalendar.refreshSunTimes() ? 1 : 3;
        } catch (CalendarException e) {
            // No device location.
            return 2;
        } catch (Exception e) {
            Logger.logError(e, "LT_dIB");
            return 3;
        }
    }

    @Override
    protected void onPostExecute(Integer next) {
        // Success passes the count unchanged; failures count down one, or drop to zero without
        // retries.
        if (next == 1) {
            activity.handleResult(count, 1);
        } else {
            // Without retries the count drops to zero at once, and handleResult navigates.
            activity.handleResult(activity.allowRetry ? count - 1 : 0, next);
        }
    }
}
