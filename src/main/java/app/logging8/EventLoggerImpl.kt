/*
 * Implements EventLogger around a held Logger2, with an empty private companion.
 */
package app.logging8

import app.logging.level.Logger2
import loggers.EventLogger

class EventLoggerImpl(
    private val logger: Logger2,
) : EventLogger {
    private companion object
}
