/*
 * A MessengerException subtype that only wraps the given cause.
 */
package app.auth3;

public final class ParseException extends MessengerException {
    public ParseException(Throwable cause) {
        super(cause);
    }
}
