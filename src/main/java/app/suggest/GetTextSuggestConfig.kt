/*
 * Carries the minimum and maximum suggestion lengths, with defaults of 3 and 500.
 */
package app.suggest

data class GetTextSuggestConfig(
    val minLength: Int = 3,
    val maxLength: Int = 500,
)
