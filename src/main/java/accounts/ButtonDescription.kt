package accounts

/**
 * @param value - The text to be displayed.
 * @param lineLimit - Specifies the maximum number of lines to display.
 * Defaults to two line, to adjust it, pass the [lineLimit] param.
 */
data class ButtonDescription(val value: String, val lineLimit: Int = 2)
