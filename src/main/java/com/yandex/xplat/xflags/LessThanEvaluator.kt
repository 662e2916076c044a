/*
 * Computes < through typed variable comparison, true only when the outcome is Less.
 */
package com.yandex.xplat.xflags

class LessThanEvaluator : FlagOperator {
    override fun combine(variable1: FlagValue, variable2: FlagValue): FlagValue {
        return Comparisons.compareVariables(variable1, variable2, ComparisonResult.Less)
    }
}
