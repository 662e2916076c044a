package com.yandex.xplat.common

/**
 * The base error of the cross-platform code: a message and, optionally, the error that caused it.
 */
open class YSError(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
