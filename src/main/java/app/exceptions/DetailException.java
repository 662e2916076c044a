/*
 * Checked exception; getMessage returns the constructor's string from its own field.
 */
package app.exceptions;

public final class DetailException extends Exception {
    private final String message;
    public DetailException(String message) { this.message = message; }
    @Override public String getMessage() { return message; }
}
