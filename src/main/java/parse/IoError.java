package parse;

import java.io.IOException;

/**
 * A general class to represent I/O exceptions as {@link Error}s for cases
 * where a checked {@link IOException} cannot be thrown.
 */
public class IoError extends Error {
    /**
     * Because this extends Error, catch (Exception) blocks do not intercept it.
     */
    public IoError(IOException cause) {
        super(cause);
    }
}
