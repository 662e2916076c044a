package com.lanvivan.common.logger

/**
 * Logs this string as a warning under [tag].
 */
fun String.logw(tag: String) = Logger.log(Logger.Priority.WARNING, tag, this, null)

/**
 * Logs [message] under [tag]: at debug level, or at error level when a [throwable] comes with it.
 */
fun bmLog(tag: String, message: String, throwable: Throwable? = null) = Logger.log(
    if (throwable == null) Logger.Priority.DEBUG else Logger.Priority.ERROR, tag, message, throwable
)

fun d(tag: String, message: String?, throwable: Throwable? = null) = Logger.d(tag, message, throwable)

inline fun logDebug(tag: String, throwable: Throwable? = null, message: () -> String) =
    Logger.at(Logger.Priority.DEBUG, tag, throwable, message)

inline fun logInfo(tag: String, throwable: Throwable? = null, message: () -> String) =
    Logger.at(Logger.Priority.INFO, tag, throwable, message)

inline fun logError(tag: String, throwable: Throwable? = null, message: () -> String) =
    Logger.at(Logger.Priority.ERROR, tag, throwable, message)

fun logError(tag: String, message: String?, throwable: Throwable? = null) = Logger.e(tag, message, throwable)
