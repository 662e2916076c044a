package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A scroll listener telling when the user starts dragging the list ([onStartScroll]) and when the
 * list comes to rest at its first item ([onScrolledToTop]).
 */
fun createScrollListener(
    layoutManager: LinearLayoutManager,
    onStartScroll: () -> Unit,
    onScrolledToTop: () -> Unit,
): RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> onStartScroll()
            RecyclerView.SCROLL_STATE_IDLE ->
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) onScrolledToTop()
        }
    }
}
