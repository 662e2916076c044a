/*
 * Converts a scroll range, given as document-wide progress, into a progress fragment over the
 * Item2 entries it crosses and wraps it in BookProgressChanges. Unconfirmed scrolls yield one
 * document-level fragment, while confirmed ones yield per-item spans measured in symbols. The last
 * matched item and a symbol cache persist between calls, and reset clears both.
 */
package reader.scroll2

import app.bookprogress.BookProgressChanges
import app.bookprogress.BookProgressChanges.ProgressFragment.Variant.InDocumentProgressFragment
import app.bookprogress.BookProgressChanges.ProgressFragment.Variant.InItemProgressFragment
import app.bookprogress.BookProgressChanges.ProgressFragment.Variant.InItemProgressFragmentBatch
import app.bookprogress.ProgressState2
import app.layout.model.Item2
import app.reader.progress.BookmarkUtils
import javax.inject.Inject
import kotlin.math.abs

class ProgressCalculator @Inject constructor() {

    /**
     * Tried before scanning every item, and replaced whenever the scan finds a different match.
     */
    private var lastFragment: Item2? = null
    /**
     * Holds symbol counts that measureFragment computes for items lying between the endpoints;
     * only reset clears it.
     */
    private val progressCache = hashMapOf<Item2, Int>()

    private fun findFragment(progress: Double, currentState: ProgressState2) =
            (lastFragment?.takeIf { BookmarkUtils.containsProgress(it, progress) }
                    ?: currentState.items.firstOrNull { BookmarkUtils.containsProgress(it, progress) }?.also { lastFragment = it })

    private fun nextFragment(itemFragment: Item2, currentState: ProgressState2) =
            currentState.items.let { it[it.indexOf(itemFragment) + 1] }

    private fun buildProgress(fromProgress: Double, toProgress: Double, confirmed: Boolean, currentState: ProgressState2): BookProgressChanges.ProgressFragment? {
        // If either endpoint lies outside every item, the whole result is null and toScrollResult
        // produces nothing.
        val fromFragment = findFragment(fromProgress, currentState) ?: return null
        val fromItemProgress = BookmarkUtils.toItemProgress(fromFragment, fromProgress)
        val toFragment = findFragment(toProgress, currentState) ?: return null
        val toItemProgress = BookmarkUtils.toItemProgress(toFragment, toProgress)

        if (!confirmed) {
            return InDocumentProgressFragment(fromProgress, fromItemProgress, toProgress, toItemProgress, fromFragment.id, toFragment.id)
        }

        val spans = mutableListOf<InItemProgressFragment>()
        var item: Item2? = fromFragment
        while (item != null) {
            val firstItem = item == fromFragment
            val lastItem = item == toFragment

            // A middle item spans 0.0..1.0 in item terms and its own progress bounds globally,
            // while the endpoint items use the scroll positions instead.
            val globalFrom = if (firstItem) fromProgress else item.progress.start
            val from = if (firstItem) fromItemProgress else 0.0
            val globalTo = if (lastItem) toProgress else item.progress.endInclusive
            val to = if (lastItem) toItemProgress else 1.0
            // Only a span covering a whole item between the endpoints is cached, keyed by item alone.
            val partial = !firstItem && !lastItem

            // When both endpoints share one item, both flags are true, so for 2000 symbols a range
            // from 0.25 to 0.75 measures round(0.5 * 2000) = 1000.
            val measured = item.measureFragment(to - from, partial)
            spans += InItemProgressFragment(globalFrom, from, globalTo, to, item.id, measured)
            // The walk stops right after toFragment's span, so a range inside one item yields
            // exactly one span.
            item = if (item == toFragment) null else nextFragment(item, currentState)
        }
        return when (spans.size) {
            0 -> throw IllegalArgumentException("confirmed page must contain at least one progress fragment when calling this method")
            1 -> spans.first()
            else -> InItemProgressFragmentBatch(spans)
        }
    }

    private fun Item2.measureFragment(progress: Double, cache: Boolean) =
            (if (cache) progressCache[this] else null) ?: Math.round(progress * totalSymbols).toInt().coerceAtLeast(0).also {
                if (cache) progressCache[this] = it
            }

    fun reset() {
        lastFragment = null
        progressCache.clear()
    }

    fun toScrollResult(scrollInfo: ScrollInfo, currentState: ProgressState2) =
        buildProgress(
                fromProgress = scrollInfo.fromProgress,
                toProgress = scrollInfo.toProgress,
                confirmed = scrollInfo.isConfirmed,
                currentState = currentState
        )?.let {
            // Any target within 0.0001 of 1.0, such as 0.99995, counts as the last page.
            val lastPage = abs(1 - scrollInfo.toProgress) < 0.0001
            BookProgressChanges(it, scrollInfo.changeType, currentState.documentUuid, scrollInfo.anchor, scrollInfo.cfiRange, lastPage, scrollInfo.isConfirmed, scrollInfo.isInitial)
        }
}
