/*
 * Text that renders to a string from named values, held as either fixed text or parsed tokens.
 * TemplateFactory picks the form once, so fixed text skips token joining at render time.
 */
package com.yandex.plus.core.templating.render

import templating.TemplateParser
import app.dalsania.convert.TemplateToken

internal sealed interface StringTemplate {
    @JvmInline
    value class Value(val value: String) : StringTemplate {
        override fun render(values: Map<String, Any>): String = value
    }

    @JvmInline
    value class Template(val template: List<TemplateToken>) : StringTemplate {
        override fun render(values: Map<String, Any>): String = joinTemplate(template, values)
    }

    fun render(values: Map<String, Any>): String

    companion object TemplateFactory {
        fun create(templateParser: TemplateParser, value: String): StringTemplate {
            val parts = templateParser.parse(value)
            // Text made only of constant parts is kept as a plain value
            return if (parts.isNotEmpty() && parts.any { it !is TemplateToken.Constant }) {
                Template(parts)
            } else {
                Value(value)
            }
        }
    }
}
