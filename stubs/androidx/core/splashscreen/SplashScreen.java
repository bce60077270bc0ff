// Stand-in for androidx.core:core-splashscreen's install step (SplashScreen.installSplashScreen),
// which cannot be built with Debian's aapt and API-29 framework-res. It does what the library does
// below API 31: switch from the splash theme to the theme named by postSplashScreenTheme.
package androidx.core.splashscreen;

import android.app.Activity;
import android.util.TypedValue;

import au.com.evnelia.app.rahoo.R;

public final class SplashScreen {

    /**
     * Returns no SplashScreen, unlike the library, which does, and takes this path at every API
     * level.
     */
    public static void installSplashScreen(Activity activity) {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(R.attr.postSplashScreenTheme, value, true)) {
            activity.setTheme(value.resourceId);
        }
    }
}
