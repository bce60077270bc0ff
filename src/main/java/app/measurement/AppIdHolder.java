/*
 * Immutable wrapper around one app id string, produced by LogService.wrapAppId as a log argument.
 */
package app.measurement;

public final class AppIdHolder {
    public final String appId;

    public AppIdHolder(String appId) {
        this.appId = appId;
    }
}
