/*
 * Singleton factory for the "of" operator, which the registry places at precedence 4, the tightest
 * level.
 */
package com.yandex.xplat.xflags

class OfOperationCreator private constructor(): OperationCreator("of") {
    companion object {
        private val instance = OfOperationCreator()

        fun getInstance(): OfOperationCreator {
            return OfOperationCreator.instance
        }
    }

    override fun createOperation(): FlagOperator {
        return OfOperation()
    }
}
