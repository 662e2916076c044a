/*
 * Runtime exception type that carries only a message, built on WrappedRuntimeException.
 */
package com.yandex.xplat.common

open class MessageFileException(message: String) : WrappedRuntimeException(message)
