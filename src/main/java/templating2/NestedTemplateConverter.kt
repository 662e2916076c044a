/*
 * Two-level form of the flat converter: each URI part holds a map of config parameters. Every
 * parameter value becomes a template, and the keys at both levels stay unchanged.
 */
package templating2

import com.yandex.plus.core.templating.render.TemplateContracts
import templating.TemplateParser

internal class NestedTemplateConverter(
    private val templateParser: TemplateParser
) : TemplateContracts.RenderableParser<Map<UriPart, Map<String, Any>>, Map<UriPart, Map<String, Template>>> {

    override fun convert(origin: Map<UriPart, Map<String, Any>>): Pair<Set<String>, Map<UriPart, Map<String, Template>>> {
        // One set gathers placeholders from all parts and all parameters.
        val usedVariables = mutableSetOf<String>()
        val renderable = origin.mapValues { part ->
            part.value.mapValues { configParam ->
                toTemplate(
                    templateParser = templateParser,
                    value = configParam.value,
                    placeholders = usedVariables
                )
            }
        }
        return usedVariables to renderable
    }
}
