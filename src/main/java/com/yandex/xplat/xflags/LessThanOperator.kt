/*
 * Singleton creator binding the "<" token to a new LessThanEvaluator each time.
 */
package com.yandex.xplat.xflags

class LessThanOperator private constructor() : OperationCreator("<") {

    override fun createOperation(): FlagOperator {
        return LessThanEvaluator()
    }

    companion object {
        val INSTANCE = LessThanOperator()
    }
}
