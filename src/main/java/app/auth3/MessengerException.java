/*
 * Checked exception base for the auth3 failure types; it carries only a wrapped cause.
 */
package app.auth3;

public class MessengerException extends Exception {
    public MessengerException(Throwable cause) {
        super(cause);
    }
}
