/*
 * Builds a list value by evaluating each element expression with null parameters, not the outer
 * ones, and wrapping the results through ExpressionWrapper.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.ExpressionWrapper

class ListLiteral(private val values: List<FlagFunction>) : FlagFunction {

    override fun evaluate(parameters: MutableMap<Any?, Any?>?): FlagValue {
        return ExpressionWrapper(FlagValue.fromList(values.map { it.evaluate(null) }), null).evaluate()
    }
}
