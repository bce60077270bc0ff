// Stand-in for androidx.core:core-splashscreen's install step (SplashScreen.installSplashScreen),
// which cannot be built with Debian's aapt and API-29 framework-res. It does what the library does
// below API 31: switch from the splash theme to the theme named by postSplashScreenTheme.
package p6;

import android.app.Activity;
import android.util.TypedValue;

import au.com.evnelia.app.rahoo.R;

public class a_2 {
    public final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(R.attr.postSplashScreenTheme, value, true)) {
            activity.setTheme(value.resourceId);
        }
    }
}
