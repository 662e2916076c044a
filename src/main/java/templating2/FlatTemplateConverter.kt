/*
 * Turns a flat map of URI parts into one template per part, and returns it together with every
 * placeholder name found in any value.
 */
package templating2

import com.yandex.plus.core.templating.render.TemplateContracts
import templating.TemplateParser

internal class FlatTemplateConverter(
    private val templateParser: TemplateParser
) : TemplateContracts.RenderableParser<Map<UriPart, Any>, Map<UriPart, Template>> {

    override fun convert(origin: Map<UriPart, Any>): Pair<Set<String>, Map<UriPart, Template>> {
        // One set is shared by all parts, so a name used in several parts is listed once.
        val usedVariables = mutableSetOf<String>()
        val renderable = origin.mapValues { part ->
            toTemplate(
                templateParser = templateParser,
                value = part.value,
                placeholders = usedVariables
            )
        }
        return usedVariables to renderable
    }
}
