/*
 * Writes every log call to an SLF4J logger on a dedicated background HandlerThread, prefixing each
 * line with the calling thread's name and the priority. Each listener entry point is turned into a
 * log() call, and log() posts the actual write to the handler. Because there is one looper, writes
 * run in the order they were posted. DEBUG lines tagged "Retrofit" are filtered by logNetworkLine:
 * bodies are truncated, request/response lines and chosen headers are kept, the Auth-Token value
 * is masked, and all other lines are dropped.
 */
package app.logging2

import android.os.Handler
import android.os.HandlerThread
import app.util.mask.mask as maskValue
import app.util.noOp
import com.lanvivan.common.logger.Logger
import org.slf4j.LoggerFactory

class FileLogger : Logger.Listener {

    private val logger = LoggerFactory.getLogger("")
    /**
     * The thread is started once per FileLogger instance and is never quit here.
     */
    private val handler: Handler = Handler(HandlerThread("FileLoggerThread").apply { start() }.looper)
    /**
     * A body is detected only by a leading "{" and is cut to its first 2000 characters. Headers
     * not matched here are not written at all.
     */
    private fun logNetworkLine(threadName: String, tag: String, message: String) {
        when {
            message.startsWith("{") -> { // body
                logger.debug("[$threadName] NETWORK – $tag : ${message.take(2000)}")
            }
            message.startsWith("-->") ||
            message.startsWith("<--") ||
            message.startsWith("App-User-Agent") ||
            message.startsWith("Subscription-Country") -> logger.debug("[$threadName] NETWORK – $tag : $message")
            // The match on Auth-Token ignores case, unlike the other prefixes.
            message.startsWith("Auth-Token", true) -> {
                // The value starts just past ": ". For "Auth-Token: abc", indexOf gives 10, so the
                // value starts at 12 and is "abc". Without ": ", indexOf is -1 and the start
                // becomes 1. The coercion keeps the start index at most length - 1.
                val mask = message.substring(
                    startIndex = (message.indexOf(": ") + 2).coerceAtMost(message.length - 1),
                )
                logger.debug("[$threadName] NETWORK – $tag : Auth-Token: ${maskValue(mask)}")
            }
            else -> noOp()
        }
    }

    override fun sendUnknownError(throwable: Throwable) {
        log(Logger.Priority.WARNING, "FileLoggerListener", "sendUnknownError(): ${throwable.message}", null)
    }

    override fun setMeta(key: String, value: String?) {
        log(Logger.Priority.DEBUG, "FileLoggerListener", "setMeta(): $key - $value", null)
    }

    override fun log(priority: Logger.Priority, tag: String, message: String?, throwable: Throwable?) {
        // The thread name is read here, before posting, because inside the posted block the
        // current thread is FileLoggerThread.
        val threadName = Thread.currentThread().name
        // Post the logging task to the handler to write on a background thread
        handler.post {
            when (priority) {
                Logger.Priority.VERBOSE -> logger.debug("[$threadName] VERBOSE – $tag : $message")
                Logger.Priority.DEBUG -> if (tag == "Retrofit") {
                    // Retrofit DEBUG messages must be non-null, since the !! throws on the handler
                    // thread otherwise.
                    logNetworkLine(threadName, tag, message!!)
                } else {
                    logger.debug("[$threadName] DEBUG – $tag : $message")
                }
                Logger.Priority.INFO -> logger.info("[$threadName] INFO – $tag : $message")
                Logger.Priority.WARNING -> logger.warn("[$threadName] WARN – $tag : $message")
                // When no throwable is given, a fresh Throwable is created inside the posted
                // block. Its stack trace therefore shows the handler thread, not the original
                // caller.
                Logger.Priority.ERROR -> logger.error("[$threadName] ERROR – $tag : $message", throwable ?: Throwable())
                Logger.Priority.WTF -> logger.error("[$threadName] WTF – $tag : $message", throwable ?: Throwable())
            }
        }
    }

    override fun logError(tag: String, message: String?, throwable: Throwable?) {
        log(Logger.Priority.ERROR, tag, message, throwable)
    }

    override fun setUserIdentity(identity: String?) {
        log(Logger.Priority.INFO, "FileLoggerListener", "setUserIdentity(): $identity", null)
    }

    override fun reportEvent(name: String, params: HashMap<String, Any>?) {
        // Event reporting is left to the interface default and produces no file line here.
        super.reportEvent(name, params)
    }

    companion object
}
