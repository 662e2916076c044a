/*
 * Resolves token lists against a map from names to values. render returns the raw value for a
 * single token and a joined string otherwise. joinTemplate appends every token and uses toString
 * for variables.
 */
package com.yandex.plus.core.templating.render

import app.dalsania.convert.TemplateToken

// A single-part template yields the referenced value itself instead of a string
internal fun render(template: List<TemplateToken>, data: Map<String, Any>): Any {
    // An empty token list is rejected rather than rendered as an empty string.
    if (template.isEmpty()) throw EmptyTemplateException()

    if (template.size == 1) {
        return when (val part = template[0]) {
            is TemplateToken.Constant -> part.value
            is TemplateToken.Variable -> data[part.name] ?: throw MissingValueException(part.name)
        }
    }

    return joinTemplate(template, data)
}

internal fun joinTemplate(template: List<TemplateToken>, data: Map<String, Any>): String {
    return buildString {
        template.forEach { append(renderItem(data, it)) }
    }
}

private fun renderItem(map: Map<String, Any>, item: TemplateToken): CharSequence {
    return when (item) {
        is TemplateToken.Constant -> item.value
        is TemplateToken.Variable -> map[item.name]?.toString() ?: throw MissingValueException(item.name)
    }
}
