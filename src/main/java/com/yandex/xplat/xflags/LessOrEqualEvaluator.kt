/*
 * Computes <= as the negation of the greater-than result, so it inherits that evaluator's type
 * checks and errors.
 */
package com.yandex.xplat.xflags

class LessOrEqualEvaluator : FlagOperator {
    override fun combine(variable1: FlagValue, variable2: FlagValue): FlagValue {
        val greater = GreaterThanEvaluator().combine(variable1, variable2)
        return FlagValue.fromBoolean(!greater.asBoolean())
    }
}
