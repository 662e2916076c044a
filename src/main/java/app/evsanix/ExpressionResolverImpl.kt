/*
 * Reads typed values from JSON as expressions evaluated against a wrapped ExpressionResolver.
 * getMap and getInteger each build a g_2 for the key and pass one of its converters to
 * resolveExpression, which delegates to j_2.f. The error handler and the parsing environment are
 * each created once per instance, on first use.
 */
package app.evsanix

import bridge.JsonValueResolver
import com.yandex.div.internal.parser.A_2
import com.yandex.div.internal.parser.j_2
import com.yandex.div.internal.parser.y_2
import com.yandex.div.internal.parser.z_2
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.plus.divkit.utils.g_2
import org.json.JSONObject
import serialization2.DivSerializable
import serialization2.ParseErrorHandler

class ExpressionResolverImpl(
    private val expressionResolver: ExpressionResolver,
    getParsingEnvironment: (ParseErrorHandler) -> DivSerializable,
    getParsingErrorLogger: () -> ParseErrorHandler,
) : JsonValueResolver {

    /**
     * Because this is lazy, it can read parsingErrorLogger even though that is declared below. The
     * environment is therefore built with the same handler that every call uses.
     */
    private val parsingEnvironment: Lazy<DivSerializable> = lazy { getParsingEnvironment(parsingErrorLogger.value) }

    private val parsingErrorLogger : Lazy<ParseErrorHandler> = lazy(getParsingErrorLogger)

    private fun resolveExpression(
        json: JSONObject,
        key: String,
        converter: (Any) -> Any?,
        validator: y_2,
        isValid: (Any) -> Boolean = validator::isTypeValid,
        value: Any? = null
    ): Any? {
        val wrapper : A_2 = A_2(isValid)
        // A given default value is wrapped with Expression.a.a, and b is called with
        // expressionResolver only when j_2.f returns non-null.
        return j_2.f(
            json,
            key,
            converter,
            wrapper,
            this.parsingErrorLogger.value,
            this.parsingEnvironment.value,
            value?.let { Expression.a.a(it) },
            validator
        )?.b(expressionResolver)
    }

    override fun getMap(json: JSONObject, key: String): Map<*, *>? {
        val converterEvaluator = g_2(expressionResolver, parsingErrorLogger.value, key)
        // The resolved value is cast to a Map and copied with toMap, and a null result stays null.
        return (resolveExpression(
            json = json,
            key = key,
            converter = converterEvaluator::anyToDict,
            validator = g_2.d.a()
        ) as Map<*, *>?)?.toMap()
    }

    override fun getInteger(json: JSONObject, key: String, integer: Int?): Int? {
        val converterEvaluator = g_2(expressionResolver, parsingErrorLogger.value, key)
        return resolveExpression(
            json,
            key,
            converterEvaluator::anyToColor,
            z_2.f,
            value = integer,
        ) as Int?
    }
}
