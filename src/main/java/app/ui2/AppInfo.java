package app.ui2;

public final class AppInfo {
    public final int iconRes;
    public final int titleRes;
    public final int descRes;
    public final String packageName;
    /**
     * Not final. The adapter picks colours, icon and click action from it.
     */
    public boolean installed;

    public AppInfo(int i, int i2, int i3, String str, boolean z) {
        this.iconRes = i;
        this.titleRes = i2;
        this.descRes = i3;
        this.packageName = str;
        this.installed = z;
    }
}
