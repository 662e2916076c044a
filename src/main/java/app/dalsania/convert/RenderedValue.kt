package app.dalsania.convert

import app.log.LogSink
import com.yandex.plus.log.api.LogPriority
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * A templateable value of type [klass]: either a literal, or a template that waits for its
 * variables (put in through [putVariables]) before it can be read.
 */
class RenderedValue(
    private val klass: KClass<*>,
    private val value: Value,
    private val logger: LogSink,
) : TemplateProperty<Any?> {

    private var variables: Map<*, *> = emptyMap<Any?, Any?>()

    /**
     * How the value is made: a [Value.Literal] is read as it is; [Value.Templated] is the value of
     * one variable; [Value.Mixed] joins constant text with the variables' values.
     * [Value.Templated.data] and [Value.Mixed.data] stand in for the value when the variables
     * can't give one.
     */
    sealed interface Value {
        data class Literal(val value: Any?) : Value

        data class Templated(
            val clazz: Class<*>,
            val isNullable: Boolean,
            val data: Any?,
            val logErrorFn: ((Any?) -> Unit)?,
            val name: String,
        ) : Value

        data class Mixed(
            val clazz: Class<*>,
            val isNullable: Boolean,
            val data: Any?,
            val tokens: List<TemplateToken>,
        ) : Value
    }

    override fun getKeys(): Set<String> = when (value) {
        is Value.Literal -> emptySet()
        is Value.Templated -> setOf(value.name)
        is Value.Mixed -> value.tokens.filterIsInstance<TemplateToken.Variable>().mapTo(LinkedHashSet()) { it.name }
    }

    override fun isReady(): Boolean = keys.all { variables.containsKey(it) }

    override fun putVariables(vars: MutableMap<Any?, Any?>?) {
        // Later values replace earlier ones under the same name; the others are kept.
        if (vars != null) {
            variables = variables + vars
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = when (value) {
        is Value.Literal -> value.value
        is Value.Templated -> renderTemplated(value)
        is Value.Mixed -> renderMixed(value)
    }

    private fun renderTemplated(templated: Value.Templated): Any? {
        val variable = variables[templated.name]
        if (variable != null && templated.clazz.kotlin.javaObjectType.isInstance(variable)) {
            return variable
        }
        // A missing value or one of another type: the error is reported and the stand-in is used.
        templated.logErrorFn?.invoke(variable)
        val message = if (variable == null) {
            "No value for \"${templated.name}\" in the template data!"
        } else {
            "Value of \"${templated.name}\" is ${variable.javaClass.name}, not ${klass.qualifiedName}!"
        }
        return fallback(templated.data, templated.isNullable, message)
    }

    private fun renderMixed(mixed: Value.Mixed): Any? {
        val missing = mixed.tokens.firstOrNull { it is TemplateToken.Variable && variables[it.name] == null }
        if (missing != null) {
            return fallback(
                mixed.data,
                mixed.isNullable,
                "No value for \"${(missing as TemplateToken.Variable).name}\" in the template data!"
            )
        }
        return buildString {
            mixed.tokens.forEach { token ->
                when (token) {
                    is TemplateToken.Constant -> append(token.value)
                    is TemplateToken.Variable -> append(variables[token.name].toString())
                }
            }
        }
    }

    private fun fallback(data: Any?, isNullable: Boolean, message: String): Any? {
        if (data != null || isNullable) {
            if (logger.isEnabled(LogPriority.WARNING)) {
                logger.log(LogPriority.WARNING, TAG, message)
            }
            return data
        }
        throw TemplateException(message)
    }

    companion object {
        private const val TAG = "RenderedValue"
    }
}
