package parse;

/**
 * An unchecked exception that optionally wraps a cause.
 */
public final class WrappedRuntimeException extends RuntimeException {
    /**
     * This form leaves the cause null.
     */
    public WrappedRuntimeException() {}

    public WrappedRuntimeException(Throwable cause) {
        super(cause);
    }
}
