package errors;

/**
 * No device location could be had; the callers send the user to the chooser.
 */
public class CalendarException extends Exception {
}
