/*
 * Writes every Logger entry through one slf4j logger, posting each write to a single background
 * HandlerThread so callers never block on output. The caller's thread name is captured before
 * posting and prefixed to each line. DEBUG entries tagged "Retrofit" go through logRequest, which
 * keeps only known network lines, truncates bodies and masks auth tokens. The metadata hooks send
 * their lines back into log at fixed priorities.
 */
package com.lanvivan.utils.logger

import android.os.Handler
import android.os.HandlerThread
import com.lanvivan.common.logger.Logger
import logging.logUnsupported
import masking.mask
import org.slf4j.LoggerFactory
import kotlin.math.min

/**
 * [Logger.LoggerListener] impl
 * writes all log messages via slf4j on a background thread
 */
class FileLoggerListener : Logger.LoggerListener {
    private val logger = LoggerFactory.getLogger("")
    /**
     * The thread is started inside apply so that its looper exists before the Handler is built.
     */
    private val handler = Handler(HandlerThread("FileLoggerThread").apply {
        start()
    }.looper)

    override fun log(priority: Logger.Priority, tag: String, message: String?, throwable: Throwable?) {
        // This is read on the calling thread, because inside the posted block the current thread
        // would always be FileLoggerThread.
        val threadName = Thread.currentThread().name
        handler.post {
            when (priority) {
                Logger.Priority.VERBOSE -> logger.debug("[$threadName] VERBOSE – $tag : $message")
                Logger.Priority.DEBUG -> {
                    if (tag == "Retrofit") {
                        logRequest(threadName, tag, message!!)
                    } else {
                        logger.debug("[$threadName] DEBUG – $tag : $message")
                    }
                }
                Logger.Priority.INFO -> logger.info("[$threadName] INFO – $tag : $message")
                Logger.Priority.WARNING -> logger.warn("[$threadName] WARN – $tag : $message")
                // When no throwable is supplied, slf4j gets a fresh Throwable, so error lines
                // still carry a stack trace, taken on the handler thread.
                Logger.Priority.ERROR -> logger.error("[$threadName] ERROR – $tag : $message", throwable ?: Throwable())
                Logger.Priority.WTF -> logger.error("[$threadName] WTF – $tag : $message", throwable ?: Throwable())
            }
        }
    }

    private fun logRequest(threadName: String, tag: String, message: String) {
        when {
            // Lines that start with "{" are treated as response bodies and cut to their first 2000
            // characters.
            message.startsWith("{") -> logger.debug("[$threadName] NETWORK – $tag : ${message.take(RETROFIT_RESPONSE_LIMIT)}")
            message.startsWith("-->") -> logger.debug("[$threadName] NETWORK – $tag : $message")
            message.startsWith("<--") -> logger.debug("[$threadName] NETWORK – $tag : $message")
            message.startsWith("App-User-Agent") -> logger.debug("[$threadName] NETWORK – $tag : $message")
            message.startsWith("Auth-Token", true) -> {
                // log the token value only in masked form
                val index = message.indexOf(": ") + 2
                // Clamping to length - 1 keeps substring in range when ": " is missing, because
                // indexOf gives -1 and the index becomes 1. For example, "Auth-Token: abc" gives
                // index 12 and token "abc".
                val length = message.length - 1
                val token = message.substring(min(index, length))// Auth-Token:<SPACE>TOKEN_CONTENT
                logger.debug("[$threadName] NETWORK – $tag : Auth-Token: ${token.mask()}")
            }
            message.startsWith("Subscription-Country") -> logger.debug("[$threadName] NETWORK – $tag : $message")
            else -> logUnsupported()
        }
    }

    override fun logError(tag: String, message: String?, throwable: Throwable?) {
        log(Logger.Priority.ERROR, tag, message, throwable)
    }

    override fun sendUnknownError(throwable: Throwable) {
        log(Logger.Priority.WARNING, TAG, "sendUnknownError(): " + throwable.message, null)
    }

    override fun setMeta(key: String, value: String?) {
        log(Logger.Priority.DEBUG, TAG, "setMeta(): $key - $value", null)
    }

    override fun setUserIdentity(userIdentifier: String?) {
        log(Logger.Priority.INFO, TAG, "setUserIdentity(): $userIdentifier", null)
    }

    companion object {
        private const val TAG = "FileLoggerListener"
        private const val RETROFIT_RESPONSE_LIMIT = 2000
    }
}
