package app.ui.util

/**
 * Splits an array into its first part and the rest, for sending it in chunks.
 */
object ArraySplitter {
    /**
     * The first [size] items (or all, when fewer) and the remaining ones; both may be empty.
     */
    @JvmStatic
    fun <T> splitArray(array: Array<T>, size: Int): Pair<Array<T>?, Array<T>?> {
        val count = minOf(size, array.size)
        return Pair(array.copyOfRange(0, count), array.copyOfRange(count, array.size))
    }
}
