/*
 * Pairs an operator symbol with a factory for its FlagOperator.
 */
package com.yandex.xplat.xflags

abstract class OperationCreator protected constructor(private val _symbol: String) {
    abstract fun createOperation(): FlagOperator

    val symbol: String
        get() = _symbol
}
