package com.yandex.plus.core.templating.render

import app.dalsania.convert.TemplateException

/**
 * Thrown when a template names a variable that the template data has no value for.
 */
internal class MissingValueException(
    val valueName: String,
) : TemplateException("No value for \"$valueName\" in the template data!")
