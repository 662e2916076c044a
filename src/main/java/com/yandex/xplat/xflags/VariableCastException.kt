/*
 * Thrown when a flag value cannot be cast. Its message names the value's description and the
 * expected type.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.WrappedRuntimeException

open class VariableCastException(private val variable: FlagValue, expectedType: VariableType) : WrappedRuntimeException("Failed to cast variable: \"${variable.description()}\" to type: \"$expectedType\"")
