package listutils

import app.mediabrowser.LocalChatAction

/**
 * List helpers (written from its caller: mediabrowser.PhotosBrowserViewHolder).
 */
object ListUtils {

    /**
     * The run of media items around [position] (the item there included) that [predicate] accepts,
     * in list order; the walk stops at the first item on each side that is not accepted.
     */
    fun collectAround(list: List<Any>, position: Int, predicate: (LocalChatAction) -> Boolean): List<Any> {
        fun accepts(index: Int): Boolean = (list[index] as? LocalChatAction)?.let(predicate) ?: false
        if (position !in list.indices || !accepts(position)) return emptyList()
        var start = position
        while (start > 0 && accepts(start - 1)) start--
        var end = position
        while (end < list.size - 1 && accepts(end + 1)) end++
        return list.subList(start, end + 1).toList()
    }
}
