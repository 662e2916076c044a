/*
 * Flag function that ignores its parameters and evaluates an ExpressionWrapper holding only an
 * UnknownOperationError for its operation.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.ExpressionWrapper

class UnknownOperationFlagFunction(
    private val operation: String
) : FlagFunction {
    override fun evaluate(parameters: MutableMap<Any?, Any?>?): FlagValue {
        return ExpressionWrapper<FlagValue>(null, UnknownOperationError(operation)).evaluate()
    }
}
