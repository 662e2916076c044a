package app.di.factories2

import com.lanvivan.common.logger.Logger
import com.yandex.plus.pay.api.log.b_2
import javax.inject.Inject

/**
 * Each override logs at one fixed priority and prefixes the tag with "plus-". For example, tag
 * "pay" is logged as "plus-pay".
 */
class BelveRenLogger @Inject constructor() : b_2 {
    override fun a(tag: String, message: String?, throwable: Throwable?) {
        Logger.log(Logger.Priority.ERROR, "plus-$tag", message, throwable)
    }

    override fun b(tag: String, message: String?, throwable: Throwable?) {
        Logger.log(Logger.Priority.DEBUG, "plus-$tag", message, throwable)
    }

    override fun c(tag: String, message: String?, throwable: Throwable?) {
        Logger.log(Logger.Priority.WARNING, "plus-$tag", message, throwable)
    }

    override fun d(tag: String, message: String?, throwable: Throwable?) {
        Logger.log(Logger.Priority.INFO, "plus-$tag", message, throwable)
    }

    override fun e(tag: String, message: String?, throwable: Throwable?) {
        Logger.log(Logger.Priority.VERBOSE, "plus-$tag", message, throwable)
    }

    override fun f(tag: String, message: String?, throwable: Throwable?) {
        Logger.log(Logger.Priority.WTF, "plus-$tag", message, throwable)
    }
}
