/*
 * Gson data holder for a version record, where each field is filled from the JSON key named in its
 * SerializedName annotation, not from its field name.
 */
package au.com.evnelia.common.updater.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class VersionInfo {
    /**
     * Only name, versionCode and downloadLink have getters; Gson fills the other fields but
     * nothing here reads them.
     */
    @SerializedName(value = "fs_3q")
    private String name;
    @SerializedName(value = "gh_63")
    private String prettyName;
    @SerializedName(value = "3f_ga")
    private String version;
    @SerializedName(value = "kg_tf")
    private int versionCode;
    @SerializedName(value = "98_da")
    private String packageName;
    @SerializedName(value = "1a_uy")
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
