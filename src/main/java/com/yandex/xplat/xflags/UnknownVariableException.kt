/*
 * Runtime error raised for a missing variable, carrying its name in the message.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.WrappedRuntimeException

class UnknownVariableException(name: String) : WrappedRuntimeException("There is no variable $name") {
    private val variableName = name
}
