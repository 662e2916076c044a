package ui.mask

/**
 * start is the first differing index; added and removed count characters inserted and deleted
 * there, e.g. diff("abc", "abXc") = (2, 1, 0).
 */
internal data class TextDiff(val start: Int, val added: Int, val removed: Int) {

    companion object {
        fun diff(left: String, right: String): TextDiff {
            // A longer left side is diffed the other way, then added and removed swap.
            if (left.length > right.length) return diff(right, left).reversed()

            var end = right.length - 1
            val lenDiff = right.length - left.length

            var start = 0
            while (start < end && start < left.length && left[start] == right[start]) {
                start++
            }

            while (end - lenDiff >= start && left[end - lenDiff] == right[end]) {
                end--
            }

            // End goes from inclusive to exclusive
            end++
            val added = end - start

            // diff(w1, w2) + diff(w2, w1) почти одно и то же, поэтому просто меняем слотами added и removed
            return TextDiff(start, added, added - lenDiff)
        }
    }

    private fun reversed() = copy(added = removed, removed = added)
}
