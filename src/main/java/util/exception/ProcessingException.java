/*
 * Unchecked exception carrying a message and a cause.
 */
package util.exception;

public class ProcessingException extends RuntimeException {

    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
