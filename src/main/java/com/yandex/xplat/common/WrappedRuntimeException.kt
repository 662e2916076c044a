/*
 * A RuntimeException whose message is a non-null String, with an optional cause.
 */
package com.yandex.xplat.common

open class WrappedRuntimeException(override val message: String,
                                   cause: Throwable? = null): RuntimeException(message, cause) {
}
