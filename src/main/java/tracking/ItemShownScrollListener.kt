package tracking

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports each position of a linear list the first time it is visible after the list was shown;
 * [onListShown] starts a new showing, so the positions are reported again.
 */
class ItemShownScrollListener(
    private val onItemShown: (position: Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    private val shownItems = mutableSetOf<Int>()

    fun onListShown() {
        shownItems.clear()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return
        for (pos in first..lm.findLastVisibleItemPosition()) {
            if (shownItems.add(pos)) onItemShown(pos)
        }
    }
}
