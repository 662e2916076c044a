package app.divcontent

/**
 * Reads an action URI query value as a boolean, a whole number or a decimal when it is written as
 * one; any other text stays a string.
 */
internal fun parseQueryValue(value: String): Any =
    when (value) {
        "true" -> true
        "false" -> false
        else -> value.toLongOrNull() ?: value.toDoubleOrNull() ?: value
    }
