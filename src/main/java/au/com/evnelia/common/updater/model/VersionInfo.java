package au.com.evnelia.common.updater.model;

import l7.c_2;

@SuppressWarnings("unused")
public class VersionInfo {
    /**
     * The serialized field keys differ from the Java field names. Renaming a field is harmless,
     * but changing a key string breaks parsing.
     */
    @c_2(value = "fs_3q")
    private String name;
    @c_2(value = "gh_63")
    private String prettyName;
    @c_2(value = "3f_ga")
    private String version;
    @c_2(value = "kg_tf")
    private int versionCode;
    @c_2(value = "98_da")
    private String packageName;
    @c_2(value = "1a_uy")
    private String downloadLink;

    public final String getDownloadLink() {
        return downloadLink;
    }

    public final String getName() {
        return name;
    }

    public final int getVersionCode() {
        return versionCode;
    }
}
