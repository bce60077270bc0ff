/*
 * Offers a set of choices: ask for location permission, continue with the stored manual location,
 * continue with a preset location, open settings, or quit. Each continue choice switches off
 * automatic location and time zone and clears the cached location, then hands over to
 * LoaderActivity and finishes. onCreate hides the stored-location choice when the stored values
 * equal the preset; otherwise it describes them. A permission result with any grant also goes on
 * to LoaderActivity, while a result with none shows a denial toast and leaves the screen up.
 */
package au.com.evnelia.app.rahoo;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import app.location.SunCalendar;

import app.ui.ViewUtils;

import androidx.core.app.ActivityCompat;

public class ChooserActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public final void onBackPressed() {
        // Back, the back key and the quit button all go through quitApplication(), so this screen
        // is never just popped.
        quitApplication();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.grantperm: {
                // Both fine and coarse location are requested under code 9834, the code
                // onRequestPermissionsResult checks.
                String perms[] = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
                // From API 23 permissions are asked for at run time; below that the install-time
                // grants are reported to onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, perms, 9834);
            }
            break;
            case R.id.continueon: {
                // Keeps the stored manual latitude, longitude and time zone, unlike the next case,
                // and clears both the cached location and its time.
                SunCalendar.disablePref("auto_location");
                SunCalendar.disablePref("pref_auto_timezone");
                SunCalendar.lastLocation = null;
                SunCalendar.lastLocationMillis = null;
                startActivity(new Intent(this, LoaderActivity.class));
                finish();
            }
            break;
            case R.id.continueonDef: {
                SunCalendar.disablePref("auto_location");
                SunCalendar.disablePref("pref_auto_timezone");
                // These three strings must match the ones compared in onCreate; if they differ,
                // the stored-location choice stops being hidden after this one is picked.
                SunCalendar.putStringPref("pref_latitude",          "28.62");
                SunCalendar.putStringPref("pref_longitude",         "77.2");
                SunCalendar.putStringPref("pref_manual_timezone",   "GMT+05:30");
                SunCalendar.lastLocation = null;
                SunCalendar.lastLocationMillis = null;
                startActivity(new Intent(this, LoaderActivity.class));
                finish();
            }
            break;
            case R.id.go2settings: {
                startActivity(new Intent(this, SettingsActivity.class));
                finish();
            }
            break;
            case R.id.quit:
                quitApplication();
            break;
            default:
            break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooser);
        ViewUtils.styleToolbar(this, R.id.compatToolbar);
        ViewUtils.setupToolbar(this, R.id.compatToolbar);

        ViewUtils.applyRipple(findViewById(R.id.grantperm), R.dimen.corner_radius);
        ViewUtils.applyRipple(findViewById(R.id.continueon), R.dimen.corner_radius);
        ViewUtils.applyRipple(findViewById(R.id.continueonDef), R.dimen.corner_radius);
        ViewUtils.applyRipple(findViewById(R.id.go2settings), R.dimen.corner_radius);
        ViewUtils.applyRipple(findViewById(R.id.quit), R.dimen.corner_radius);

        findViewById(R.id.grantperm).setOnClickListener(this);
        findViewById(R.id.continueon).setOnClickListener(this);
        findViewById(R.id.continueonDef).setOnClickListener(this);
        findViewById(R.id.go2settings).setOnClickListener(this);
        findViewById(R.id.quit).setOnClickListener(this);
        final String latitude    = SunCalendar.getStringPref("pref_latitude");
        final String longitude   = SunCalendar.getStringPref("pref_longitude");
        final String timezone    = SunCalendar.getStringPref("pref_manual_timezone");

        // This is an exact string match. With 28.62, 77.2 and GMT+05:30 stored, the
        // stored-location choice would repeat the preset one, so it is hidden. A stored 28.620
        // does not match and keeps both choices visible. A missing preference also fails the
        // match, and whatever getStringPref returned is passed to the format.
        if( "28.62".equals(latitude) &&
            "77.2".equals(longitude) &&
            "GMT+05:30".equals(timezone)
        ) {
            findViewById(R.id.continueon).setVisibility(View.GONE);
            findViewById(R.id.chooser_root).invalidate();
        } else {
            findViewById(R.id.continueon).setVisibility(View.VISIBLE);
            ViewUtils.setActivityHtml(
            this,
                    R.id.continueonDesc,
            ViewUtils.getFormattedString(R.string.str_fmt_use_sttgs,
                    latitude,
                    longitude,
                    timezone)
            );
        }

        ViewUtils.setActivityHtml(this, R.id.warningDesc,        getString(R.string.str_loc_wrn));
        ViewUtils.setActivityHtml(this, R.id.continueonDefDesc,  getString(R.string.str_fmt_use_def));
        ViewUtils.setActivityHtml(this, R.id.grantpermDesc,      getString(R.string.str_grant_perm_desc));

        // Below API 23 there is no run-time prompt to show, so the grant button is hidden.
        if (Build.VERSION.SDK_INT < 23)
            findViewById(R.id.grantperm).setVisibility(View.GONE);
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled here as well as in onBackPressed, returning true so the default back handling
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitApplication();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9834) {
            // The first granted entry is enough, so granting only coarse location still proceeds.
            // An empty result array, as when the request is interrupted, falls through to the
            // denial toast.
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_GRANTED) {
                    ViewUtils.showToast(this, R.string.acceptTitle, R.string.acceptDesc, Toast.LENGTH_LONG);
                    startActivity(new Intent(this, LoaderActivity.class));
                    finish();
                    return;
                }
            }
            ViewUtils.showToast(this, R.string.str_denied_title, R.string.str_denied_desc, Toast.LENGTH_LONG);
        }
    }

}
