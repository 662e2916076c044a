package com.yandex.plus.core.templating.render

/**
 * The two steps of rendering a value that may hold template variables: parsing it once into a
 * template (with the variable names it needs), then rendering the template with their values.
 */
internal interface RenderableProcessor {

    /**
     * Parses an origin value into the names of the variables it uses and its template.
     */
    interface RenderableParser<T, R> {
        fun parse(origin: T): Pair<Set<String>, R>
    }

    /**
     * Renders a parsed template into the final value with the given variable values.
     */
    interface RenderableUriRenderer<T, R> {
        fun render(templates: T, data: Map<String, Any>): R
    }
}
