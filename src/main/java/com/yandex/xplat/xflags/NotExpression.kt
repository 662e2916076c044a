/*
 * Negates a boolean subexpression. A non-boolean result puts a TypeMismatchException into the
 * ExpressionWrapper in place of a value, and getValue on that wrapper produces the returned
 * result.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.ExpressionWrapper

class NotExpression(private val expr: FlagFunction): FlagFunction {
    override fun evaluate(variables: MutableMap<Any?, Any?>?): FlagValue {
        val result = expr.evaluate(variables)

        val wrappedResult: ExpressionWrapper<FlagValue> = if(result.getType() != VariableType.Boolean) {
            ExpressionWrapper(null, TypeMismatchException(result.getType(), VariableType.Boolean))
        } else {
            ExpressionWrapper(FlagValue.fromBoolean(!result.getBooleanValue()), null)
        }

        return wrappedResult.getValue()
    }
}
