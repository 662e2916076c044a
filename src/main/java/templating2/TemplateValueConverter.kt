/*
 * Recursively turns one raw config value into a Template for both converters. Strings are parsed
 * into tokens, arrays, collections and maps recurse into each element, and any other value is
 * wrapped unchanged.
 */
package templating2

import app.dalsania.convert.TemplateToken
import com.yandex.plus.core.templating.render.TemplateContracts
import templating.TemplateParser

/**
 * Строка без плейсхолдеров остаётся обычным значением, массивы, коллекции и словари
 * превращаются во вложенные шаблоны. Найденные плейсхолдеры добавляются в [placeholders].
 */
internal fun TemplateContracts.RenderableParser<*, *>.toTemplate(
    templateParser: TemplateParser,
    value: Any,
    placeholders: MutableSet<String>
): Template = when (value) {
    is String -> {
        val tokens = templateParser.parse(value)
        // Any token that is not a Constant makes it a ListTemplate. For example, "abc" parses to
        // constants only and is kept as the original string.
        when (tokens.find { it !is TemplateToken.Constant }) {
            null -> Template.ValueTemplate(value)
            else -> Template.ListTemplate(
                template = tokens
            ).also { placeholders.addAll(collectPlaceholders(tokens)) }
        }
    }
    is Array<*> -> value
        .filterNotNull()
        .map { toTemplate(templateParser, it, placeholders) }
        .let { Template.CollectionTemplate(it) }
    is Collection<*> -> value
        .filterNotNull()
        .map { toTemplate(templateParser, it, placeholders) }
        .let { Template.CollectionTemplate(it) }
    is Map<*, *> -> value
        .mapNotNull { entry ->
            when (val key = entry.key) {
                is String -> when (val nestedValue = entry.value) {
                    // Null values and non-String keys are dropped, just as null elements are
                    // filtered out of arrays and collections.
                    null -> null
                    else -> key to toTemplate(templateParser, nestedValue, placeholders)
                }
                else -> null
            }
        }
        .let { Template.MapTemplate(it) }
    else -> Template.ValueTemplate(value)
}
