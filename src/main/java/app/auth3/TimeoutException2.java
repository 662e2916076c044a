/*
 * A MessengerException subtype that only wraps the given cause.
 */
package app.auth3;

public final class TimeoutException2 extends MessengerException {
    public TimeoutException2(Throwable cause) {
        super(cause);
    }
}
