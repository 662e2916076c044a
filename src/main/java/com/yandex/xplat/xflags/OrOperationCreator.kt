/*
 * Singleton that the registry binds to "||" at precedence 0; each createOperation call returns a
 * new OrOperation.
 */
package com.yandex.xplat.xflags

class OrOperationCreator private constructor(): OperationCreator("||") {
    companion object {
        private val instance = OrOperationCreator()

        fun getInstance(): OrOperationCreator {
            return OrOperationCreator.instance
        }
    }

    override fun createOperation(): FlagOperator {
        return OrOperation()
    }
}
