/*
 * Turns a Query into templates and back. QueryTemplateConverter parses the path, each param value
 * and every string anywhere in the body into TemplateValue items, and collects the parameter names
 * it finds. It returns those names together with a Templates holder. QueryRenderer takes that
 * holder and a data map, resolves each item and builds a new Query. The companion helpers walk
 * nested maps, collections and arrays, so body strings at any depth are reached.
 */
package bdui.adapter

import app.dalsania.convert.TemplateToken
import app.log.LogSink
import com.yandex.plus.bdui.query.Query
import com.yandex.plus.core.templating.render.TemplateContracts
import com.yandex.plus.core.templating.render.renderTemplate
import com.yandex.plus.log.api.LogPriority
import templating.TemplateParser

/**
 * Hands a QueryTemplateConverter as parser and a QueryRenderer as renderer to TemplateContracts,
 * with baseQuery as the initial value; the same string serves as the renderer tag and the
 * renderableType.
 */
class QueryRenderableAdapter(
    templateParser: TemplateParser,
    baseQuery: Query,
    logger: LogSink
) : TemplateContracts(
    parser = QueryTemplateConverter(templateParser),
    renderer = QueryRenderer(logger, "QueryRenderableAdapterImpl"),
    initial = baseQuery,
    logger = logger,
    renderableType = "QueryRenderableAdapterImpl",
    initialType = "Query"
), RenderableAdapterFactory {

    companion object {
        // Applies the mapper to every value of the given class, walking nested arrays, collections and maps
        @Suppress("UNCHECKED_CAST")
        private fun <T> Any.convertValue(kClass: Class<T>, mapper: (T) -> Any?): Any? {
            // Containers are checked before the type test, so a container is never passed to the
            // mapper itself; e.g. with String and {"a": ["x", 1]} the result is {"a":
            // [mapper("x"), 1]}.
            return when (this) {
                is Array<*> -> convertArray(kClass, mapper)
                is Collection<*> -> convertCollection(kClass, mapper)
                is Map<*, *> -> convertMap(kClass, mapper)
                else -> if (kClass.isAssignableFrom(javaClass)) mapper(this as T) else this
            }
        }

        private fun <T> Map<*, *>.convertMap(kClass: Class<T>, mapper: (T) -> Any?): Map<Any?, Any?> {
            // Keys are kept as they are. A null value at any depth stays null.
            return mapValues { (_, value) -> value?.convertValue(kClass, mapper) }
        }

        private fun <T> Collection<*>.convertCollection(kClass: Class<T>, mapper: (T) -> Any?): Collection<Any?> {
            // Any collection, a Set included, comes back as a List; duplicates and order are kept.
            return map { it?.convertValue(kClass, mapper) }
        }

        private fun <T> Array<*>.convertArray(kClass: Class<T>, mapper: (T) -> Any?): Collection<Any?> {
            // Arrays come back as a List, not as an array.
            return map { it?.convertValue(kClass, mapper) }
        }
    }

    class QueryTemplateConverter(private val templateParser: TemplateParser) : TemplateContracts.RenderableParser {
        override fun convert(
            renderable: Any,
        ): Pair<Set<String>, Templates> {
            // Throws ClassCastException if anything other than a Query is passed.
            return convertQuery(renderable as Query)
        }

        fun convertQuery(
            query: Query
        ): Pair<Set<String>, Templates> {
            val uniqueParams = mutableSetOf<String>()
            // Only a Template result adds names to uniqueParams; a Value path adds none.
            val pathTemplate = TemplateValue.parse(
                templateParser = templateParser,
                value = query.path
            )
            (pathTemplate as? TemplateValue.Template)?.template?.let {
                uniqueParams.addAll(extractParams(it))
            }
            // Keys and the order of values in each list are kept, and each value is parsed on its
            // own.
            val paramsValuesOrTemplates = query.params.mapValues { (_, paramsList) ->
                paramsList.map { param ->
                    TemplateValue.parse(templateParser = templateParser, value = param).also { templateValue ->
                        (templateValue as? TemplateValue.Template)?.template?.let {
                            uniqueParams.addAll(extractParams(it))
                        }
                    }
                }
            }
            // Only String leaves become TemplateValue; numbers, booleans and other leaves stay
            // raw, and a null body stays null.
            val bodyValuesOrTemplates = query.body?.convertMap(String::class.java) { param ->
                TemplateValue.parse(
                    value = param,
                    templateParser = templateParser
                ).also { templateValue ->
                    (templateValue as? TemplateValue.Template)?.template?.let {
                        uniqueParams.addAll(extractParams(it))
                    }
                }
            }
            // uniqueParams is a set, so a name used in the path and again in a param or the body
            // appears once.
            return uniqueParams to Templates(
                pathValueOrTemplate = pathTemplate,
                paramsValuesOrTemplates = paramsValuesOrTemplates,
                bodyValuesOrTemplates = bodyValuesOrTemplates
            )
        }
    }

    class QueryRenderer(
        private val logger: LogSink,
        private val tag: String
    ) : TemplateContracts.RenderableUriRenderer {
        /**
         * Expects the Templates built by convert; any other object throws ClassCastException.
         */
        override fun render(renderable: Any, data: Map<String, Any?>): Query {
            return renderTemplates(
                renderable as Templates,
                data
            )
        }

        fun renderTemplates(
            templates: Templates,
            data: Map<String, Any?>
        ): Query {
            // toString turns a non-string path Value, such as a number, into text.
            val renderedPath = templates.pathValueOrTemplate.resolve(data).toString()
            // Each value is turned into a String, e.g. Value(5) becomes "5".
            val renderedParamsMap = templates.paramsValuesOrTemplates.mapValues { (_, values) ->
                values.map { param ->
                    "${param.resolve(data)}"
                }
            }
            // Only TemplateValue leaves are resolved, and raw leaves stay as they were. A Value
            // leaf yields its original object, so the body can still hold non-string values.
            val renderedBody = templates.bodyValuesOrTemplates?.convertMap(TemplateValue::class.java) {
                it.resolve(data)
            }
            // The check means the message string is built only when INFO is loggable.
            if (logger.isLoggable(LogPriority.INFO)) {
                logger.log(
                    LogPriority.INFO,
                    tag,
                    "render(); succeeded with renderedPath = $renderedPath, renderedParams = $renderedParamsMap, renderedBody = $renderedBody"
                )
            }

            return Query(
                path = renderedPath,
                params = renderedParamsMap,
                body = renderedBody
            )
        }
    }

    /**
     * Holds the parsed query between convert and render; the body keeps its nested shape, with
     * TemplateValue objects where strings were.
     */
    data class Templates(
        val pathValueOrTemplate: TemplateValue,
        val paramsValuesOrTemplates: Map<String, List<TemplateValue>>,
        val bodyValuesOrTemplates: Map<Any?, Any?>?
    )

    interface TemplateValue {

        fun resolve(values: Map<String, Any?>): Any

        companion object {
            fun parse(templateParser: TemplateParser, value: Any): TemplateValue {
                if (value !is String) {
                    // Only strings can become templates; other values are kept unchanged.
                    return Value(value)
                }
                val tokens = templateParser.parse(value)
                // Only strings containing non-text tokens are kept as templates
                if (tokens.isNotEmpty() && tokens.any { it !is TemplateToken.Constant }) {
                    return Template(tokens)
                }
                // This branch covers an empty token list and also strings made only of Constant
                // tokens, keeping the original string.
                return Value(value)
            }
        }

        @JvmInline
        value class Template(val template: List<TemplateToken>) : TemplateValue {
            override fun resolve(values: Map<String, Any?>): String = renderTemplate(template, values)
        }

        @JvmInline
        value class Value(val value: Any) : TemplateValue {
            override fun resolve(values: Map<String, Any?>): Any = value
        }
    }
}
