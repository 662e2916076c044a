/*
 * Evaluates both operands against the same variables, left before right, then merges the two
 * results with the operator.
 */
package com.yandex.xplat.xflags

class BinaryExpression (private val expr1: FlagFunction, private val expr2: FlagFunction, private val op: FlagOperator): FlagFunction {
    override fun evaluate(variables: MutableMap<Any?, Any?>?): FlagValue {
        val result1 = expr1.evaluate(variables)
        val result2 = expr2.evaluate(variables)

        return op.combine(result1, result2)
    }
}
