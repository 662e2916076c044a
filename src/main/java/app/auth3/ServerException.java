/*
 * A MessengerException subtype that only wraps the given cause.
 */
package app.auth3;

public final class ServerException extends MessengerException {
    public ServerException(Throwable cause) {
        super(cause);
    }
}
