/*
 * Unchecked exception for encoding failures, with an optional wrapped cause.
 */
package encoding.json;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Exception exception) {
        super(message, exception);
    }
}
