/*
 * Turns a Uri into a string template plus the variable names it needs, for RenderableProcessor.
 */
package com.yandex.plus.core.templating.render

import android.net.Uri
import templating.TemplateParser
import app.dalsania.convert.TemplateToken

internal class UriTemplateParser(private val templateParser: TemplateParser) :
    RenderableProcessor.RenderableParser<Uri, StringTemplate> {

    override fun parse(origin: Uri): Pair<Set<String>, StringTemplate> {
        val value = origin.toString()
        val template = StringTemplate.create(templateParser, value)
        // A plain Value gives no variables, and toSet merges repeated names into one.
        val variables = (template as? StringTemplate.Template)?.template
            ?.filterIsInstance<TemplateToken.Variable>()
            ?.map { it.name }
            .orEmpty()
            .toSet()
        return variables to template
    }
}
