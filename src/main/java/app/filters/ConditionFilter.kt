/*
 * String filter whose verdict comes from a boolean expression, not from the string itself.
 */
package app.filters

import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver

class ConditionFilter(
    private val condition: Expression<Boolean>,
    private val resolver: ExpressionResolver,
) : StringFilter {
    override fun accept(value: String): Boolean {
        // The value is ignored, and the expression is evaluated again on every call.
        return condition.evaluate(resolver)
    }
}
