/*
 * Checked exception; getMessage returns the constructor's string from its own field.
 */
package app.exceptions;

public final class ReasonException extends Exception {
    private final String message;
    public ReasonException(String message) { this.message = message; }
    @Override public String getMessage() { return message; }
}
