/*
 * Holds one row's display data: icon, title and description resource IDs, the package name, and a
 * mutable installed flag that decides how AppsInfoAdapter draws and wires the row.
 */
package app.ui;

public final class AppInfo {
    public final int iconRes;
    public final int titleRes;
    public final int descRes;
    public final String packageName;
    public boolean installed;

    public AppInfo(int iconRes, int titleRes, int descRes, String packageName, boolean installed) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.packageName = packageName;
        this.installed = installed;
    }
}
