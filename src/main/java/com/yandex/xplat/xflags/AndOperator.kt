/*
 * Maps "&&" to one shared creator whose createOperation returns a fresh AndOperation. That
 * operation passes both values to Comparisons.compareBooleans with a lambda that ANDs their
 * getBooleanValue readings.
 */
package com.yandex.xplat.xflags

// Written from OperationRegistry: the "&&" operator, registered at precedence 1.
class AndOperator private constructor(): OperationCreator("&&") {
    companion object {
        private val instance = AndOperator()

        fun getInstance(): AndOperator {
            return AndOperator.instance
        }
    }

    override fun createOperation(): FlagOperator {
        return AndOperation()
    }
}

class AndOperation: FlagOperator {
    override fun combine(variable1: FlagValue, variable2: FlagValue): FlagValue {
        return Comparisons.compareBooleans(variable1, variable2) { v1, v2 ->
            (v1.getBooleanValue() && v2.getBooleanValue())
        }
    }
}
