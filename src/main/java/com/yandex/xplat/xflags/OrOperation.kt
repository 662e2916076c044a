/*
 * Logical or of two values, delegated to Comparisons.compareBooleans with a combining lambda.
 */
package com.yandex.xplat.xflags

class OrOperation: FlagOperator {
    override fun combine(variable1: FlagValue, variable2: FlagValue): FlagValue {
        return Comparisons.compareBooleans(variable1, variable2) { v1, v2 ->
            (v1.getBooleanValue() || v2.getBooleanValue())
        }
    }
}
