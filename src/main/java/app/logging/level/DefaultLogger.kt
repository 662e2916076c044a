package app.logging.level

import android.util.Log

/**
 * The SDK's logger until the host hands it one (setLogger): until then messages go to the
 * platform log, afterwards to the host's logger.
 */
class DefaultLogger : Logger2 {
    @Volatile
    private var logger: Logger2? = null

    fun setLogger(logger: Logger2) {
        this.logger = logger
    }

    override fun fatal(tag: String, message: String) {
        logger?.fatal(tag, message) ?: Log.e(tag, message)
    }

    override fun error(tag: String, message: String, error: Throwable?) {
        logger?.error(tag, message, error) ?: Log.e(tag, message, error)
    }

    override fun warn(tag: String, message: String) {
        logger?.warn(tag, message) ?: Log.w(tag, message)
    }

    override fun info(tag: String, message: String) {
        logger?.info(tag, message) ?: Log.i(tag, message)
    }

    override fun debug(tag: String, message: String) {
        logger?.debug(tag, message) ?: Log.d(tag, message)
    }

    override fun trace(tag: String, message: String) {
        logger?.trace(tag, message) ?: Log.v(tag, message)
    }
}
