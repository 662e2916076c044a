/*
 * Adapts the payment library's ExternalLogger interface to the app Logger. Each of the six levels
 * forwards the message and throwable unchanged. It prefixes the tag with "plus-", so a call with
 * tag "pay" logs under "plus-pay".
 */
package app.di.factories2

import com.lanvivan.common.logger.Logger
import com.yandex.plus.pay.api.log.ExternalLogger
import javax.inject.Inject

class BelveRenLogger @Inject constructor() : ExternalLogger {
    override fun error(tag: String, message: String?, throwable: Throwable?) {
        Logger.log(Logger.Priority.ERROR, "plus-$tag", message, throwable)
    }

    override fun debug(tag: String, message: String?, throwable: Throwable?) {
        Logger.log(Logger.Priority.DEBUG, "plus-$tag", message, throwable)
    }

    override fun warn(tag: String, message: String?, throwable: Throwable?) {
        Logger.log(Logger.Priority.WARNING, "plus-$tag", message, throwable)
    }

    override fun info(tag: String, message: String?, throwable: Throwable?) {
        Logger.log(Logger.Priority.INFO, "plus-$tag", message, throwable)
    }

    override fun verbose(tag: String, message: String?, throwable: Throwable?) {
        Logger.log(Logger.Priority.VERBOSE, "plus-$tag", message, throwable)
    }

    /**
     * assert maps to the WTF priority and warn maps to WARNING; the other four levels keep their
     * own names.
     */
    override fun assert(tag: String, message: String?, throwable: Throwable?) {
        Logger.log(Logger.Priority.WTF, "plus-$tag", message, throwable)
    }
}
