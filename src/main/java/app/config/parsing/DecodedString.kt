package app.config.parsing

/**
 * The string value of an experiment's arguments, as StringValueConverter reads it.
 */
data class DecodedString(val content: String)
