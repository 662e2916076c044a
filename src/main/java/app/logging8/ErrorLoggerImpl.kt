/*
 * Implements ErrorLogger around a held Logger2, with an empty private companion.
 */
package app.logging8

import app.logging.level.Logger2
import loggers.ErrorLogger

class ErrorLoggerImpl(
    private val logger: Logger2,
) : ErrorLogger {

    private companion object
}
