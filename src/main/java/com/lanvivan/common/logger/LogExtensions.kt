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
