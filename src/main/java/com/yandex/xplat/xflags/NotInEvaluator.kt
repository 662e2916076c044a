/*
 * Computes "not in" by negating InEvaluator's membership result for the same operands.
 */
package com.yandex.xplat.xflags

class NotInEvaluator : FlagOperator {
    override fun combine(variable1: FlagValue, variable2: FlagValue): FlagValue {
        val contained = InEvaluator().combine(variable1, variable2)
        return FlagValue.fromBoolean(!contained.asBoolean())
    }
}
