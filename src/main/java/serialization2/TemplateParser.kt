/*
 * Turns a JSON object whose keys are template names into typed templates, using a deserializer
 * each subclass supplies. parseTemplatesWithDependencies creates one mutable map and passes it to
 * templateProvider.d and c_2.a.b before the loop. It then fills that map as each entry is parsed.
 * storeTemplates runs the same parse and hands the result to the provider given at construction.
 */
package serialization2

import com.yandex.div.internal.parser.s_2
import com.yandex.div.internal.parser.v
import com.yandex.div.internal.parser.x_2
import com.yandex.div.json.templates.a_2
import com.yandex.div.json.templates.c_2
import org.json.JSONObject
import touch.MapFactory

abstract class TemplateParser<T : JsonTemplate<*>>(
    override val logger: ParsingErrorLogger,
    mainTemplateProvider: a_2<T>
) : DivSerializable {
    abstract fun createDeserializer(): Deserializer<T>

    private val templateProvider: a_2<T> = mainTemplateProvider
    private val templateContext: c_2<T> = mainTemplateProvider

    fun storeTemplates(json: JSONObject) {
        // Templates that failed to parse are missing from the map passed here.
        templateProvider.c(parseTemplates(json))
    }

    fun parseTemplates(json: JSONObject): Map<String, T> {
        return parseTemplatesWithDependencies(json).parsedTemplates
    }

    // Parsing errors are logged; whatever was parsed before a failure is still returned.
    fun parseTemplatesWithDependencies(json: JSONObject): ParsedTemplates<T> {
        val templates: MutableMap<String, T> = MapFactory.newMap()
        val templateDependencies: MutableMap<String, Set<String>> = MapFactory.newMap()
        try {
            val sortedTemplatesWithDependencies = s_2.a.h(this, json)
            templateProvider.d(templates)
            val templatesProvider = c_2.a.b(templates)

            // Each element gives a template name and its dependency names; entries are handled in
            // the order s_2.a.h returns them.
            for ((templateName, dependencies) in sortedTemplatesWithDependencies) {
                try {
                    val templateParsingEnvironment = v(templatesProvider, x_2(logger, templateName))

                    val deserializer = createDeserializer()
                    // getJSONObject throws JSONException rather than ParsingException, so a
                    // missing or non-object entry is caught by the outer handler. That stops the
                    // loop, and only the templates parsed before it are returned.
                    val template = json.getJSONObject(templateName)
                    // isTopLevel is passed as true for every entry.
                    val newTemplate = deserializer(templateParsingEnvironment, true, template)
                    templates[templateName] = newTemplate
                    // A template with an empty dependency set gets no key in templateDependencies.
                    if (dependencies.isNotEmpty()) {
                        templateDependencies[templateName] = dependencies
                    }
                } catch (e: ParsingException) {
                    // Only this template is skipped; its name is logged with the error and the
                    // loop goes on.
                    logger.logWithMessage(e, templateName)
                }
            }
        } catch (e: Exception) {
            logger.log(e)
        }

        return ParsedTemplates(templates, templateDependencies)
    }

    fun interface Deserializer<out T> {
        operator fun invoke(componentContext: DivSerializable, isTopLevel: Boolean, json: JSONObject): T
    }

    class ParsedTemplates<T>(
        val parsedTemplates: Map<String, T>,
        private val templateDependencies: Map<String, Set<String>>
    )
}
