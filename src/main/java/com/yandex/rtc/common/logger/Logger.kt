package com.yandex.rtc.common.logger

/**
 * A session's logger: plain and formatted info lines, and warnings.
 */
interface Logger {
    fun info(message: String)

    fun info(format: String, arg: Any?)

    fun warn(message: String)
}
