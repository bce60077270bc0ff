package model;

import android.location.Location;

/**
 * A location together with the place name shown for it.
 */
public final class LocationInfo {
    /**
     * Both fields start null and stay null until set; nothing here checks them.
     */
    private Location location;
    private String name;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
