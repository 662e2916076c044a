/*
 * Turns a raw configured value into a TemplateProperty for a declared target type. create calls
 * createValue, which picks one of three builders. A null value is accepted only for nullable
 * types. String-compatible targets get a literal or mixed template text, and other targets get
 * either the value itself or a single variable reference. Rejected input throws
 * IllegalArgumentException, and the chosen RenderedValue.Value is wrapped in a RenderedValue with
 * the Kotlin class and logger.
 */
package app.dalsania.convert

import app.log.LogSink
import app.util.classDescription
import templating.TemplateParser

private fun nonNullLiteral(
    valueTypeInfo: TypeInfo,
    data: Any?
): RenderedValue.Value {
    // Throws IllegalArgumentException for a null value when the target type is not marked
    // nullable.
    require(valueTypeInfo.isNullable) { "Null value is not acceptable for non-nullable templateable!" }
    return RenderedValue.Value.Literal(null)
}

private fun singleTemplate(
    valueTypeInfo: TypeInfo,
    templateParser: TemplateParser,
    value: Any,
    data: Any?,
    logErrorFn: ((Any?) -> Unit)?
): RenderedValue.Value {
    val valueClass = value.javaClass
    // A value that is already of the target class, or of a subclass, is kept as it is without
    // parsing.
    return if (valueTypeInfo.clazz.isAssignableFrom(valueClass)) {
        RenderedValue.Value.Literal(value)
    } else if (value is String) {
        val tokens = templateParser.parse(value)
        val name = when (val first = tokens.firstOrNull()) {
            is TemplateToken.Variable -> first.name
            else -> null
        }
        // There must be exactly one token, and it must be a variable, so text around the reference
        // adds tokens and is rejected.
        require(tokens.size == 1 && name != null) {
            "Invalid template \"$value\" for templateable!"
        }
        RenderedValue.Value.Templated(
            valueTypeInfo.clazz,
            valueTypeInfo.isNullable,
            data,
            logErrorFn,
            name
        )
    } else {
        throw IllegalArgumentException(
            "Incompatible value type ${valueClass.classDescription()} for " +
                    "templateable type ${valueTypeInfo.clazz.classDescription()}!"
        )
    }
}

private fun listOrLiteral(
    valueTypeInfo: TypeInfo,
    templateParser: TemplateParser,
    value: Any,
    data: Any?
): RenderedValue.Value {
    return if (value is String) {
        val tokens = templateParser.parse(value)
        // Check that all tokens are constants
        if (tokens.isNotEmpty() && tokens.any { it !is TemplateToken.Constant }) {
            // Any variable token turns the text into a Mixed value that keeps all parsed tokens,
            // while plain text or an empty parse stays a literal.
            RenderedValue.Value.Mixed(valueTypeInfo.clazz, valueTypeInfo.isNullable, data, tokens)
        } else {
            RenderedValue.Value.Literal(value)
        }
    } else {
        // Non-string values are stored in text form; for example, the integer 42 becomes the
        // literal "42".
        RenderedValue.Value.Literal(value.toString())
    }
}

private fun createValue(
    valueTypeInfo: TypeInfo,
    templateParser: TemplateParser,
    value: Any?,
    data: Any?,
    logErrorFn: ((Any?) -> Unit)?
): RenderedValue.Value {
    return when {
        value == null -> nonNullLiteral(valueTypeInfo, data)
        // This branch is checked before singleTemplate, so a target of Any also lands here, and a
        // number such as 5 becomes the text "5".
        valueTypeInfo.clazz.isAssignableFrom(String::class.java) -> listOrLiteral(valueTypeInfo, templateParser, value, data)
        // Single value
        else -> singleTemplate(valueTypeInfo, templateParser, value, data, logErrorFn)
    }
}

fun create(
    valueTypeInfo: TypeInfo,
    templateParser: TemplateParser,
    value: Any?,
    logger: LogSink,
    data: Any?,
    logErrorFn: ((Any?) -> Unit)?
): TemplateProperty<Any?> {
    val renderedValue = createValue(
        valueTypeInfo, templateParser, value, data, logErrorFn
    )
    return RenderedValue(valueTypeInfo.klass, renderedValue, logger)
}
