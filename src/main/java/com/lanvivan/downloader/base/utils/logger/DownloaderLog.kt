/*
 * Top-level helpers for downloader logging, each forwarding to LoggerRegistry at a fixed priority,
 * plus a DownloaderLog object that exposes the same helpers under its name. A null tag skips the
 * call entirely. The message lambda runs only inside let, so with a null tag the message is never
 * built.
 */
package com.lanvivan.downloader.base.utils.logger

fun logInfo(tag: String?, lazyMessage: () -> String) {
    tag?.let { LoggerRegistry.log(DownloaderLogger.Priority.INFO, it, lazyMessage(), null) }
}

fun logVerbose(tag: String?, lazyMessage: () -> String) {
    tag?.let { LoggerRegistry.log(DownloaderLogger.Priority.VERBOSE, it, lazyMessage(), null) }
}

fun logDebug(tag: String?, lazyMessage: () -> String) {
    tag?.let { LoggerRegistry.log(DownloaderLogger.Priority.DEBUG, it, lazyMessage(), null) }
}

fun logWarning(tag: String?, lazyMessage: () -> String) {
    tag?.let { LoggerRegistry.log(DownloaderLogger.Priority.WARNING, it, lazyMessage(), null) }
}

/**
 * Sends a null message, so the loggers receive only the throwable at ERROR.
 */
fun logError(tag: String?, throwable: Throwable) {
    tag?.let { LoggerRegistry.log(DownloaderLogger.Priority.ERROR, it, null, throwable) }
}

/**
 * Delegates to logErrorLazyWithThrowable. The throwable comes before the lambda so the message can
 * be written as a trailing lambda.
 */
fun logError(tag: String?, tr: Throwable, lazyMessage: () -> String) = logErrorLazyWithThrowable(tag, tr, lazyMessage)

fun logErrorLazy(tag: String?, lazyMessage: () -> String) {
    tag?.let { LoggerRegistry.log(DownloaderLogger.Priority.ERROR, it, lazyMessage(), null) }
}

fun logErrorLazyWithThrowable(
    tag: String?,
    throwable: Throwable,
    lazyMessage: () -> String,
) {
    tag?.let { LoggerRegistry.log(DownloaderLogger.Priority.ERROR, it, lazyMessage(), throwable) }
}

/**
 * The helpers above for callers that name them through this object, e.g. DownloaderLog.logDebug.
 */
object DownloaderLog {
    /**
     * Each member calls the top-level function by its full name. An unqualified call would resolve
     * to the member itself and recurse.
     */
    fun logInfo(tag: String?, lazyMessage: () -> String) =
        com.lanvivan.downloader.base.utils.logger.logInfo(tag, lazyMessage)

    fun logVerbose(tag: String?, lazyMessage: () -> String) =
        com.lanvivan.downloader.base.utils.logger.logVerbose(tag, lazyMessage)

    fun logDebug(tag: String?, lazyMessage: () -> String) =
        com.lanvivan.downloader.base.utils.logger.logDebug(tag, lazyMessage)

    fun logWarning(tag: String?, lazyMessage: () -> String) =
        com.lanvivan.downloader.base.utils.logger.logWarning(tag, lazyMessage)

    fun logError(tag: String?, throwable: Throwable) =
        com.lanvivan.downloader.base.utils.logger.logError(tag, throwable)

    /**
     * This overload has no throwable, so it routes to logErrorLazy and the loggers get a null
     * throwable.
     */
    fun logError(tag: String?, lazyMessage: () -> String) = logErrorLazy(tag, lazyMessage)

    fun logError(tag: String?, throwable: Throwable, lazyMessage: () -> String) =
        logErrorLazyWithThrowable(tag, throwable, lazyMessage)

    fun logErrorLazy(tag: String?, lazyMessage: () -> String) =
        com.lanvivan.downloader.base.utils.logger.logErrorLazy(tag, lazyMessage)

    fun logErrorLazyWithThrowable(tag: String?, throwable: Throwable, lazyMessage: () -> String) =
        com.lanvivan.downloader.base.utils.logger.logErrorLazyWithThrowable(tag, throwable, lazyMessage)
}
