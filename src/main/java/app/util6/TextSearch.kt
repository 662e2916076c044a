package app.util6

/**
 * Returns a list of all occurrences of [textToFind] inside a [CharSequence],
 * provided as Pair of [startIndex, endIndexExclusive].
 *
 * @param [textToFind] The text to search for.
 * @param [ignoreCase] True to ignore character case when matching a string.
 */
fun CharSequence.findOccurrences(textToFind: String, ignoreCase: Boolean): List<Pair<Int, Int>> {
    // An empty needle would match at every index; it returns no matches instead.
    if (textToFind.isEmpty()) {
        return emptyList()
    }
    val res = mutableListOf<Pair<Int, Int>>()
    var index = 0
    while (index != -1) {
        index = this.indexOf(string = textToFind, startIndex = index, ignoreCase = ignoreCase)
        if (index != -1) {
            res += (index to index + textToFind.length)
            // Searching resumes after the match, so overlapping matches are not reported: "aa" in
            // "aaaa" gives (0,2) and (2,4), not (1,3).
            index += textToFind.length
        }
    }
    return res
}
