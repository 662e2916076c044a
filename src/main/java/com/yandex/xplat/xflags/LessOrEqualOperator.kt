/*
 * Singleton creator binding the "<=" token to a fresh LessOrEqualEvaluator per created operation.
 */
package com.yandex.xplat.xflags

class LessOrEqualOperator private constructor() : OperationCreator("<=") {

    override fun createOperation(): FlagOperator {
        return LessOrEqualEvaluator()
    }

    companion object {
        val INSTANCE = LessOrEqualOperator()
    }
}
