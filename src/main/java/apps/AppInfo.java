package apps;

/**
 * The updater's description of one of the maker's apps. All four are resource ids, so the names
 * follow the device language; getString(keyRes) is the package name, which is the key saved for
 * recovery, the APK's file name and the name matched in the version document.
 */
public final class AppInfo {
    public final int keyRes;
    public final int iconRes;
    public final int nameRes;
    public final int descRes;

    public AppInfo(int keyRes, int iconRes, int nameRes, int descRes) {
        this.keyRes = keyRes;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.descRes = descRes;
    }
}
