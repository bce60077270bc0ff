/*
 * Shows a splash screen and a progress bar, then chooses the next screen. onCreate reads the retry
 * count and the per-retry delay from preferences. onPostResume starts handleResult with the full
 * retry count and next screen 2. handleResult either navigates, or updates the bar and starts a
 * LoadTask with the count it was given.
 */
package au.com.evnelia.app.rahoo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import app.location.SunCalendar;

import app.ui.ViewUtils;

import androidx.core.splashscreen.SplashScreen;

import tasks.LoadTask;

public class LoaderActivity extends BaseActivity {
    public ProgressBar progressBar;
    public int retryCount;
    public int retryDelayMillis;
    public boolean allowRetry;
    public static final int INITIAL_VALUE = 0;

    /**
     * For example, retryCount 3 and a 2 s delay give a bar maximum of 6000; result 2 with next 2
     * sets progress to 2000 and starts a LoadTask for 2. A result of 0 or less navigates at once,
     * and next 1 fills the bar first.
     */
    public final void handleResult(Integer result, Integer nextActivity) {
        if (result <= 0)
            navigateToNext(nextActivity);
        else if (nextActivity.equals(1)) {
            updateProgress(0);
            navigateToNext(nextActivity);
        } else {
            if (result == retryCount)
                progressBar.setIndeterminate(true);
            else
                updateProgress(result*retryDelayMillis);
            new LoadTask(this, result).execute("");
        }
    }

    /**
     * 1 opens MainActivity, 2 opens ChooserActivity and anything else opens ErrorActivity; this
     * activity finishes in every case.
     */
    public final void navigateToNext(Integer next) {
        if(next.equals(1))
            startActivity(new Intent(this, MainActivity.class));
        else if(next.equals(2)) {
            startActivity(new Intent(this, ChooserActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, ErrorActivity.class));
            finish();
        }
        finish();
    }

    /**
     * The first call switches the bar to determinate with a maximum of retryCount times
     * retryDelayMillis. Progress is the maximum minus the given milliseconds, so 0 fills the bar.
     */
    public final void updateProgress(int milliSeconds) {
        if(progressBar.isIndeterminate()) {
            progressBar.setIndeterminate(false);
            progressBar.setMax(retryCount * retryDelayMillis); //Initial value
            progressBar.setProgress(1); //Initial Progress for having a visual indication of progress to user
        }
        progressBar.setProgress(progressBar.getMax() - milliSeconds);
    }

    @Override
    public final void onBackPressed() {
        quitApplication();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before super.onCreate.
        SplashScreen.installSplashScreen(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loader);
        ViewUtils.styleToolbar(this, R.id.compatToolbar);
        ViewUtils.setupToolbar(this, R.id.compatToolbar);

        progressBar = findViewById(R.id.loadProgressBar);
        // Integer.parseInt throws if the stored string is not a whole number.
        retryCount  = Integer.parseInt(
                        SunCalendar.getStringPref("pref_retry_count_str")
        );
        retryDelayMillis  = Integer.parseInt(
                        SunCalendar.getStringPref("pref_retry_delay_str")
        ) * 1000;

        // Stays true when the intent has no extras or no LA_oUD entry.
        allowRetry = true;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            allowRetry = extras.getBoolean("LA_oUD", true);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(keyCode, event);

        quitApplication();
        return true;
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

        progressBar.setIndeterminate(true);

        // If retryCount is 0 or less, this goes straight to ChooserActivity.
        handleResult(
                retryCount,
                2);
    }

}
