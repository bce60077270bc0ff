package update;

import android.content.Context;

import apps.AppInfo;

import au.com.evnelia.app.rahoo.R;

/**
 * Hands the app to download from the apps list to DownloadActivity. Static fields survive only as
 * long as the process, so DownloadActivity also saves the key and rebuilds the app with findApp.
 */
public final class UpdateState {

    /**
     * Null after the process is restarted, until DownloadActivity rebuilds it from the saved key.
     */
    public static AppInfo currentApp;
    // 0 none, 2 fresh download, any other value is shown as an update
    public static int currentMode;

    // The same package, icon, title and description resources the apps list shows.
    private static final AppInfo[] APPS = {
            new AppInfo(R.string.str_apps_pkg_ra, R.drawable.app_icon_ra,
                    R.string.str_apps_title_ra, R.string.str_apps_title_desc_ra),
            new AppInfo(R.string.str_apps_pkg_pa, R.drawable.app_icon_pa,
                    R.string.str_apps_title_pa, R.string.str_apps_title_desc_pa),
            new AppInfo(R.string.str_apps_pkg_hm, R.drawable.app_icon_hm,
                    R.string.str_apps_title_hm, R.string.str_apps_title_desc_hm),
            new AppInfo(R.string.str_apps_pkg_da, R.drawable.app_icon_da,
                    R.string.str_apps_title_da, R.string.str_apps_title_desc_da),
            new AppInfo(R.string.str_apps_pkg_as, R.drawable.app_icon_as,
                    R.string.str_apps_title_as, R.string.str_apps_title_desc_as),
            new AppInfo(R.string.str_apps_pkg_gr, R.drawable.app_icon_gr,
                    R.string.str_apps_title_gr, R.string.str_apps_title_desc_gr),
    };

    /** The app whose package name is key, or null when none of the maker's apps has it. */
    public static AppInfo findApp(String key, Context context) {
        // The key is compared with the resolved string: case-sensitive, and a null key matches
        // nothing.
        for (AppInfo app : APPS) {
            if (context.getString(app.keyRes).equals(key)) {
                return app;
            }
        }
        // Callers get null for any key that is not one of the six packages above.
        return null;
    }
}
