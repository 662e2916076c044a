/*
 * Singleton creator binding the "!=" token to a new NotEqualEvaluator each time.
 */
package com.yandex.xplat.xflags

class NotEqualOperator private constructor() : OperationCreator("!=") {

    override fun createOperation(): FlagOperator {
        return NotEqualEvaluator()
    }

    companion object {
        val INSTANCE = NotEqualOperator()
    }
}
