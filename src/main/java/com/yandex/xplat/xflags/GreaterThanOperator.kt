/*
 * Exposes one shared ">" creator; each createOperation call returns a new GreaterThanEvaluator,
 * which asks Comparisons.compareVariables for a Greater result.
 */
package com.yandex.xplat.xflags

// Written from OperationRegistry: maps ">" to a GreaterThanEvaluator.
class GreaterThanOperator private constructor(): OperationCreator(">") {
    companion object {
        private val instance = GreaterThanOperator()

        fun getInstance(): GreaterThanOperator {
            return GreaterThanOperator.instance
        }
    }

    override fun createOperation(): FlagOperator {
        return GreaterThanEvaluator()
    }
}
