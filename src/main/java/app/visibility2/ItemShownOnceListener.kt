/*
 * Calls back once for each adapter position the first time it falls within the visible range of a
 * LinearLayoutManager while scrolling.
 */
package app.visibility2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemShownOnceListener(
    private val onItemShown: (position: Int) -> Unit,
) : RecyclerView.OnScrollListener() {
    /**
     * Holds every position that has been in a visible range, so each position is reported at most
     * once for the life of this listener.
     */
    private val shownItems = mutableSetOf<Int>()

    @Synchronized
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // NO_POSITION means no item is visible, for example when the adapter is empty, so nothing
        // is reported.
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
        val visibleRange = (first..last)

        val newItems = visibleRange.filterNot { it in shownItems }
        for (pos in newItems) {
            onItemShown.invoke(pos)
        }
        // Positions are recorded after the callbacks, so if the range is 3..7 and 3..5 were
        // already seen, only 6 and 7 are reported.
        shownItems += visibleRange
    }
}
