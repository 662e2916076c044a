/*
 * Keeps at most one cached progress entry for the whole process and returns its CFI only when the
 * book id matches.
 */
package app.reader.progress2

object BookProgressCache {

    private var cachedProgress: CachedBookProgress? = null

    fun getCfi(bookId: String) =
        cachedProgress
            ?.takeIf { it.bookId == bookId }
            ?.cfi

    internal fun setCachedProgress(cachedBoolProgress: CachedBookProgress?) {
        this.cachedProgress = cachedBoolProgress
    }
}
