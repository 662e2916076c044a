/*
 * Checked exception; getMessage returns the constructor's string from its own field.
 */
package app.exceptions;

public final class MessageException extends Exception {
    private final String message;
    public MessageException(String message) { this.message = message; }
    @Override public String getMessage() { return message; }
}
