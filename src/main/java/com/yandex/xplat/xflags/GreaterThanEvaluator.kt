package com.yandex.xplat.xflags

/** The ">" operation: true when the first value is greater than the second. */
class GreaterThanEvaluator : FlagOperator {
    override fun combine(variable1: FlagValue, variable2: FlagValue): FlagValue {
        return Comparisons.compareVariables(variable1, variable2, ComparisonResult.Greater)
    }
}
