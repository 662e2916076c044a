package com.lanvivan.common.logger

/**
 * Logs this string as a warning under [tag].
 */
fun String.logw(tag: String) = Logger.log(Logger.Priority.WARNING, tag, this, null)
