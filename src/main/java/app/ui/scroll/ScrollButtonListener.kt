/*
 * Scroll listener that forwards every vertical scroll delta to updateIcon. It calls
 * hideScrollButton each time scrolling becomes idle.
 */
package app.ui.scroll

import androidx.recyclerview.widget.RecyclerView

class ScrollButtonListener(
    private val hideScrollButton: () -> Unit,
    private val updateIcon: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            hideScrollButton()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // dy can be 0, for example on horizontal-only scrolls.
        updateIcon(dy)
    }
}
