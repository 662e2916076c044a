package builder

import app.logging.level.Logger2

/**
 * The logger the assistant SDK is built with, written from its caller (QuarkManager): the SDK
 * logs through the host's logger.
 */
sealed class LoggerProvider {
    class Logging(val logger: Logger2) : LoggerProvider()
}
