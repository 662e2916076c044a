package app.dalsania.convert

/**
 * One part of a parsed template string: literal text kept as it is, or a variable whose value is
 * looked up by [Variable.name] when the template is rendered.
 */
sealed interface TemplateToken {

    data class Constant(val value: String) : TemplateToken

    data class Variable(val name: String) : TemplateToken
}
