package app.util6

/**
 * The occurrence search of TextSearch.kt for callers that reach it through this object.
 */
object TextSearch {
    fun findOccurrences(text: CharSequence, textToFind: String, ignoreCase: Boolean): List<Pair<Int, Int>> =
        text.findOccurrences(textToFind, ignoreCase)
}
