/*
 * Exposes one shared ">=" creator; each createOperation call builds a new GreaterOrEqualEvaluator.
 */
package com.yandex.xplat.xflags

// Written from OperationRegistry: maps ">=" to the negation of "<".
class GreaterOrEqualOperator private constructor(): OperationCreator(">=") {
    companion object {
        private val instance = GreaterOrEqualOperator()

        fun getInstance(): GreaterOrEqualOperator {
            return GreaterOrEqualOperator.instance
        }
    }

    override fun createOperation(): FlagOperator {
        return GreaterOrEqualEvaluator()
    }
}

class GreaterOrEqualEvaluator : FlagOperator {
    override fun combine(variable1: FlagValue, variable2: FlagValue): FlagValue {
        val less = LessThanEvaluator().combine(variable1, variable2)
        // A non-boolean result from the "<" evaluation makes asBoolean throw VariableCastException
        // rather than yield a value.
        return FlagValue.fromBoolean(!less.asBoolean())
    }
}
