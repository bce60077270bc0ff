/*
 * Record of a named value's origin and creation time, plus a triggerable flag, a time to live, and
 * an active flag that always starts false and is the only field changeable after construction.
 */
package app.measurement;

public final class UserPropertyRecord {
    public final String origin;
    public final String name;
    public final long creationTime;
    public final long timeToLive;
    public final boolean triggerable;
    public boolean active;

    /**
     * The short form defaults to not triggerable with a zero time to live.
     */
    public UserPropertyRecord(String origin, String name, long creationTime) {
        this(origin, name, creationTime, false, 0L);
    }

    public UserPropertyRecord(String origin, String name, long creationTime, boolean triggerable, long timeToLive) {
        this.origin = origin;
        this.name = name;
        this.creationTime = creationTime;
        this.active = false;
        this.triggerable = triggerable;
        this.timeToLive = timeToLive;
    }
}
