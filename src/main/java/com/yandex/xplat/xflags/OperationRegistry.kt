package com.yandex.xplat.xflags

import com.yandex.xplat.common.containsKey
import com.yandex.xplat.common.put
import com.yandex.xplat.common.sortedWith

class OperationRegistry private constructor() {
    companion object {
        private val instance = OperationRegistry()
        fun getInstance(): OperationRegistry {
            return OperationRegistry.instance
        }
    }

    /**
     * Level 2 has no entry on purpose; "!" is handled by the parser, so getOperations returns an
     * empty list there.
     */
    private val operationsByPrecedence: MutableMap<Int, MutableList<OperationCreator>> = mutableMapOf()

    // precedence level 0: logical or
    // precedence level 1: logical and
    // precedence level 2: logical not
                         // (logical not is not a binary operator, so different arm of parser is used for it)
    // precedence level 3: other operators,
                         // such as comparison and list membership.
    var maxPrecedence: Int = -1
        private set

    init {
        operationsByPrecedence.put(0, mutableListOf(OrOperationCreator.getInstance()))
        operationsByPrecedence.put(1, mutableListOf(AndOperator.getInstance()))
        // Longer symbols must be tried first so that ">=" is not read as ">" followed by "=".
        operationsByPrecedence.put(3, mutableListOf(
            GreaterThanOperator.getInstance(), GreaterOrEqualOperator.getInstance(), LessOrEqualOperator.INSTANCE,
            LessThanOperator.INSTANCE, NotEqualOperator.INSTANCE, EqualsOperationCreator.getInstance(),
            InOperator.getInstance(), ContainsOperator.getInstance(), NotInOperator.INSTANCE,))
        operationsByPrecedence.put(4, mutableListOf(
            OfOperationCreator.getInstance(),))

        // Must equal the highest registered level; the parser treats anything above it as atoms.
        maxPrecedence = 4

    }

    fun getOperations(precedence: Int): List<OperationCreator> {
        if (operationsByPrecedence.containsKey(precedence)) {
            // Sorts by symbol length, longest first, on every call; the list returned below is
            // read from the map.
            operationsByPrecedence[precedence]!!.sortedWith { a: OperationCreator, b: OperationCreator ->
                b.symbol.length - a.symbol.length
            }
            return operationsByPrecedence[precedence]!!
        }

        // Unregistered levels give an empty list, so matchOperation finds nothing.
        return mutableListOf()
    }
}
