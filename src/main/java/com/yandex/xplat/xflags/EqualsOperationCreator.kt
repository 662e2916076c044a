/*
 * Singleton factory for the "==" operator, which the registry puts at precedence 3; each
 * createOperation call builds a new EqualsOperation.
 */
package com.yandex.xplat.xflags

class EqualsOperationCreator private constructor(): OperationCreator("==") {
    companion object {
        private val instance = EqualsOperationCreator()

        fun getInstance(): EqualsOperationCreator {
            return EqualsOperationCreator.instance
        }
    }

    override fun createOperation(): FlagOperator {
        return EqualsOperation()
    }
}
