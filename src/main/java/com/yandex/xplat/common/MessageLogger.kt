package com.yandex.xplat.common

/**
 * Where the cross-platform code writes its messages: errors and information.
 */
interface MessageLogger {
    fun error(message: String)
    fun info(message: String)
}
