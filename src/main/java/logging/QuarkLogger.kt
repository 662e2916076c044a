package logging

import app.logging.level.Logger2
import com.lanvivan.common.logger.Logger
import javax.inject.Inject

/**
 * The app's logger for the assistant SDK, written from its caller (QuarkManager hands it to the
 * SDK): each level goes to the app's Logger.
 */
class QuarkLogger @Inject constructor() : Logger2 {
    override fun fatal(tag: String, message: String) = Logger.e(tag, message)

    override fun error(tag: String, message: String, error: Throwable?) = Logger.e(tag, message, error)

    override fun warn(tag: String, message: String) = Logger.w(tag, message)

    override fun info(tag: String, message: String) = Logger.i(tag, message)

    override fun debug(tag: String, message: String) = Logger.d(tag, message)

    override fun trace(tag: String, message: String) = Logger.v(tag, message)
}
