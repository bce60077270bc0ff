package au.com.evnelia.app.rahoo.module;

import android.app.Application;
import android.content.Context;

import app.location.SunCalendar;
import app.ui.ViewUtils;

/**
 * The application named in the manifest. The static context lets the static helpers (SunCalendar,
 * ViewUtils) reach resources and preferences without one being passed in.
 */
public class RahooApplication extends Application {
    public static RahooApplication instance;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the helpers below run, because they reach resources through the static
        // context. Code that runs before onCreate sees null.
        instance = this;
        appContext = getApplicationContext();
        ViewUtils.initCalligraphy();
        SunCalendar.migratePreferences();
    }
}
