package com.yandex.plus.pay.api.log

/**
 * The host app's logger that the payment SDK writes to, one method per priority.
 */
interface ExternalLogger {
    fun verbose(tag: String, message: String?, throwable: Throwable?)

    fun debug(tag: String, message: String?, throwable: Throwable?)

    fun info(tag: String, message: String?, throwable: Throwable?)

    fun warn(tag: String, message: String?, throwable: Throwable?)

    fun error(tag: String, message: String?, throwable: Throwable?)

    fun assert(tag: String, message: String?, throwable: Throwable?)
}
