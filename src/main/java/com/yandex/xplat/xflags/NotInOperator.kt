/*
 * Singleton creator binding the "not in" token to a new NotInEvaluator each time.
 */
package com.yandex.xplat.xflags

class NotInOperator private constructor() : OperationCreator("not in") {

    override fun createOperation(): FlagOperator {
        return NotInEvaluator()
    }

    companion object {
        val INSTANCE = NotInOperator()
    }
}
