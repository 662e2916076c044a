/*
 * Forwards only ERROR-priority log calls to AppMetrica as error reports, and only when the
 * throwable is neither a network error nor an AbortException. Every other priority is dropped, and
 * the remaining listener methods defer to the Logger.Listener defaults through super.
 */
package app.logging2

import app.error.AbortException
import app.network.NetworkErrorChecker
import app.util.noOp
import com.lanvivan.common.logger.Logger
import io.appmetrica.analytics.AppMetrica

class AppMetricaLogger : Logger.Listener {

    override fun sendUnknownError(throwable: Throwable) {
        super.sendUnknownError(throwable)
    }

    override fun setMeta(key: String, value: String?) {
        super.setMeta(key, value)
    }

    /**
     * Each priority is listed explicitly, so a new Priority value must be added here before the
     * when compiles.
     */
    override fun log(priority: Logger.Priority, tag: String, message: String?, throwable: Throwable?) {
        when (priority) {
            Logger.Priority.VERBOSE,
            Logger.Priority.DEBUG,
            Logger.Priority.INFO,
            Logger.Priority.WARNING,
            Logger.Priority.WTF -> noOp()
            Logger.Priority.ERROR -> {
                try {
                    // A throwable's toString() takes precedence over the message. For example, tag
                    // "Sync" with a null message and a null throwable gives "Sync: null".
                    val fullMessage = "$tag: ${throwable?.toString() ?: message}"
                    val isAbortException = throwable is AbortException
                    // Network errors and aborts are not sent to AppMetrica
                    if (throwable != null) {
                        if (NetworkErrorChecker.isNetworkError(throwable)) return
                        if (isAbortException) return
                    }
                    // The raw message goes along with the composed text and the throwable.
                    // Anything thrown while building or sending the report is caught below, so
                    // logging cannot throw back into the caller.
                    AppMetrica.reportError(fullMessage, message, throwable)
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun logError(tag: String, message: String?, throwable: Throwable?) {
        super.logError(tag, message, throwable)
    }

    override fun setUserIdentity(identity: String?) {
        super.setUserIdentity(identity)
    }

    override fun reportEvent(name: String, params: HashMap<String, Any>?) {
        super.reportEvent(name, params)
    }
}
