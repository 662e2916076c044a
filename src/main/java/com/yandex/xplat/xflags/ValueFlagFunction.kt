/*
 * Flag function that ignores its parameters and evaluates a flag value built from its fixed string
 * by FlagValue.Factory2.fromString.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.ExpressionWrapper

class ValueFlagFunction(
    private val value: String
) : FlagFunction {
    override fun evaluate(parameters: MutableMap<Any?, Any?>?): FlagValue {
        return ExpressionWrapper<FlagValue>(FlagValue.Factory2.fromString(value), null).evaluate()
    }
}
