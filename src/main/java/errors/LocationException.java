package errors;

/**
 * The manual location could not be read; wraps the cause.
 */
public class LocationException extends Exception {
    public LocationException(Throwable cause) {
        // The cause is kept, so logError prints its stack trace under this one.
        super(cause);
    }
}
