/*
 * Unchecked Error subclass whose only content is the message given to Error.
 */
package app.analytics13;

public class FetchError extends Error {
    public FetchError(String message) {
        super(message);
    }
}
