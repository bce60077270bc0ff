package solar;

import android.location.Location;

import java.util.Date;
import java.util.TimeZone;

/**
 * Input of SunCalculator.calculateSunTimes; horizon is the zenith angle of the horizon in degrees.
 */
public final class SunTimesRequest {
    public Date date;
    public Location location;
    public TimeZone zone;
    /**
     * Boxed, so it can be left null; the tests pass 90.833.
     */
    public Double horizon;
}
