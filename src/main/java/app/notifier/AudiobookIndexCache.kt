/*
 * Keeps one audiobook id with its index; getIndexFor returns null for any other id or when nothing
 * is set.
 */
package app.notifier

object AudiobookIndexCache {

    private var keyFun: Pair<String, Int>? = null

    fun getIndexFor(audiobookId: String): Int? {
        val lastResult = keyFun?.let { if (it.first ==audiobookId) it else null }
        return lastResult?.second
    }

    fun setLastResult(result: Pair<String, Int>?) {
        keyFun = result
    }
}
