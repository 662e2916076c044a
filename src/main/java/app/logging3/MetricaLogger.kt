package app.logging3

import app.logging.level.Logger2
import app.reporting.ItemEventListener

/**
 * Passes every message on to the wrapped logger and, as an event named by its tag, to the listener.
 */
internal class MetricaLogger(
    private val logger: Logger2,
    private val metrica: ItemEventListener,
) : Logger2 {

    override fun fatal(tag: String, message: String) {
        logger.fatal(tag, message)
        metrica.onEvent(tag, message)
    }

    override fun error(tag: String, message: String, error: Throwable?) {
        logger.error(tag, message, error)
        metrica.onEvent(tag, message)
    }

    override fun warn(tag: String, message: String) {
        logger.warn(tag, message)
        metrica.onEvent(tag, message)
    }

    override fun info(tag: String, message: String) {
        logger.info(tag, message)
        metrica.onEvent(tag, message)
    }

    override fun debug(tag: String, message: String) {
        logger.debug(tag, message)
        metrica.onEvent(tag, message)
    }

    override fun trace(tag: String, message: String) {
        logger.trace(tag, message)
        metrica.onEvent(tag, message)
    }
}
