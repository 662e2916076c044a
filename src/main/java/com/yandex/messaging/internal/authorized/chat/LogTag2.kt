/*
 * Turns a non-blank subtag into a colon-terminated prefix and accepts log calls carrying a level
 * and flags.
 */
package com.yandex.messaging.internal.authorized.chat

class LogTag2(subtag: String = "") {

    private val prefix: String = if (subtag.isBlank()) "" else "$subtag:"

    fun log(msg: String, level: Int = 0, flags: Int = 0) {}

    companion object
}
