/*
 * Exposes one shared "contains" creator. Its ContainsEvaluator calls InEvaluator with the
 * arguments reversed, so the left value must be the list and the right value the string. A
 * non-list left side throws TypeMismatchException.
 */
package com.yandex.xplat.xflags

// Written from OperationRegistry: "['x', 'y'] contains a", membership with the sides swapped.
class ContainsOperator private constructor(): OperationCreator("contains") {
    companion object {
        private val instance = ContainsOperator()

        fun getInstance(): ContainsOperator {
            return ContainsOperator.instance
        }
    }

    override fun createOperation(): FlagOperator {
        return ContainsEvaluator()
    }
}

class ContainsEvaluator : FlagOperator {
    override fun combine(variable1: FlagValue, variable2: FlagValue): FlagValue {
        return InEvaluator().combine(variable2, variable1)
    }
}
