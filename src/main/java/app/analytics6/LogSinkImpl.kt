/*
 * Forwards Logger2 calls to the common Logger, choosing one Logger method per level and passing
 * the tag and message unchanged.
 */
package app.analytics6

import app.logging.level.Logger2
import com.lanvivan.common.logger.Logger
import javax.inject.Inject

/**
 * Implementation of [Logger2] API using [com.lanvivan.common.logger.Logger] as underlying logger.
 */
class LogSinkImpl @Inject constructor() : Logger2 {
    override fun error(tag: String, msg: String, ex: Throwable) =
        Logger.e(tag, msg, ex)

    override fun trace(tag: String, msg: String) =
        Logger.v(tag, msg)

    override fun debug(tag: String, msg: String) =
        Logger.d(tag, msg)

    override fun info(tag: String, msg: String) =
        Logger.w(tag, msg)

    override fun warn(tag: String, msg: String) =
        Logger.i(tag, msg)

    /**
     * Fatal messages go to the same Logger.e method that error uses, but without an exception.
     */
    override fun fatal(tag: String, msg: String) =
        Logger.e(tag, msg)
}
