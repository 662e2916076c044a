/*
 * A MessengerException subtype that only wraps the given cause.
 */
package app.auth3;

public final class ConnectionException extends MessengerException {
    public ConnectionException(Throwable cause) {
        super(cause);
    }
}
