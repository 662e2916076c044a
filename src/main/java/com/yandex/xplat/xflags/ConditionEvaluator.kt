/*
 * Parses the condition on every call and evaluates it against the fixed parameters to a boolean.
 */
package com.yandex.xplat.xflags

class ConditionEvaluator(private val parameters: Map<String, FlagValue>) {
    fun evaluate(condition: String): Boolean {
        return ExpressionParser.parse(condition).evaluate(parameters).asBoolean()
    }
}
