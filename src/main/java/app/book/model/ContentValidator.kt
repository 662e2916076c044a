/*
 * Checks text length: 1 to 16383 characters pass, and empty fails.
 */
package app.book.model

object ContentValidator {
    private const val MAX_LENGTH_CHARS = 16 * 1024

    fun isValidContent(content: String) = content.length in 1 until MAX_LENGTH_CHARS
}
