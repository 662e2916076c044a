/*
 * Flag function that looks up its variable name in the parameters and returns the stored value
 * cast to FlagValue. When the parameters are null or lack the name, it instead evaluates an
 * ExpressionWrapper holding an UnknownVariableException for that name.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.containsKey

class VariableFlagFunction(
    private val name: String
) : FlagFunction {
    override fun evaluate(parameters: MutableMap<Any?, Any?>?): FlagValue {
        if (parameters == null || !parameters.containsKey(name)) {
            return ExpressionWrapper<FlagValue>(null, UnknownVariableException(name)).evaluate()
        }
        val value = parameters.get(name)!!
        return ExpressionWrapper<Any>(value, null).evaluate() as FlagValue
    }
}
