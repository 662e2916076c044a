package serialization2;

import app.diagnostics.ErrorLogger;
import app.diagnostics.MessageFormat;

/**
 * Interface for handling parsing errors during serialization and deserialization operations.
 */
public interface ParseErrorHandler {
    /**
     * Logs an exception that occurred during parsing.
     *
     * @param e the exception to log
     */
    void log(Exception e);

    /**
     * Logs an exception with an additional contextual message.
     * By default, this method simply forwards to {@link #log(Exception)},
     * but implementations can override it to include the message in their logging.
     *
     * @param e the exception to log
     * @param message contextual information about the error
     */
    default void logWithMessage(Exception e, String message) {
        // The message is dropped here; only implementations that override this method record it.
        log(e);
    }

    /**
     * Default error logger that uses the application's error logging system.
     */
    ParseErrorHandler parsingLogger = e -> {
        // Checks the flag before logging so that nothing is built or written when error logging is
        // off.
        if (ErrorLogger.isEnabled()) {
            ErrorLogger.error("ParsingErrorLogger", "An error occurred during parsing process", e);
        }
    };

    /**
     * Error handler that logs the exception together with its message.
     */
    ParseErrorHandler exceptionLogger = e -> {
        // Uses the exception message as the log text; that text may be null.
        if (MessageFormat.isEnabled()) {
            MessageFormat.log(e.getMessage(), e);
        }
    };
}
