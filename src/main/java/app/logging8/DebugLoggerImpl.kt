/*
 * Implements DebugLogger around a Logger2; the body declares no members.
 */
package app.logging8

import app.logging.level.Logger2
import loggers.DebugLogger

class DebugLoggerImpl(
    private val logger: Logger2,
) : DebugLogger
