package templating

import app.dalsania.convert.TemplateToken

/**
 * Splits a template string into its parts: literal text ([TemplateToken.Constant]) and the
 * variables ([TemplateToken.Variable]) filled in when the template is rendered. A string with no
 * variables gives only constants; an empty string may give no tokens at all.
 */
interface TemplateParser {
    fun parse(value: String): List<TemplateToken>
}
