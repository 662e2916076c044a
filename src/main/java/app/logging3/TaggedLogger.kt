package app.logging3

import app.logging.level.Logger2

/**
 * Passes every message on to the wrapped logger with the tag prefixed, "QuarkLog/tag".
 */
internal class TaggedLogger(
    private val logger: Logger2,
    private val tagPrefix: String,
) : Logger2 {
    private fun tagged(tag: String) = "$tagPrefix/$tag"

    override fun fatal(tag: String, message: String) = logger.fatal(tagged(tag), message)

    override fun error(tag: String, message: String, error: Throwable?) = logger.error(tagged(tag), message, error)

    override fun warn(tag: String, message: String) = logger.warn(tagged(tag), message)

    override fun info(tag: String, message: String) = logger.info(tagged(tag), message)

    override fun debug(tag: String, message: String) = logger.debug(tagged(tag), message)

    override fun trace(tag: String, message: String) = logger.trace(tagged(tag), message)
}
