package solar;

/**
 * Input of SunCalculator.calculateSunTimes: a Date, a Location, a TimeZone and the zenith angle
 * of the horizon in degrees as a Double.
 */
public final class SunTimesRequest {
    public Object date;
    public Object location;
    public Object zone;
    public Object horizon;
}
