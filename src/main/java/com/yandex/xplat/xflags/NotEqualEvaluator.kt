/*
 * Computes != by negating EqualsOperation's result, so type handling follows that operation.
 */
package com.yandex.xplat.xflags

class NotEqualEvaluator : FlagOperator {
    override fun combine(variable1: FlagValue, variable2: FlagValue): FlagValue {
        val equal = EqualsOperation().combine(variable1, variable2)
        return FlagValue.fromBoolean(!equal.asBoolean())
    }
}
