/*
 * Mutable holder of six long fields, each starting at zero, with no logic of its own.
 */
package app.measurement;

public final class UploadStats {
    public long firstSeen;
    public long eventCount;
    public long failureCount;
    public long uploadCount;
    public long lastSeen;
    public long totalBytes;
}
