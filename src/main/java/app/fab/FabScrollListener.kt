package app.fab

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Hides [fab] while a list scrolls down by more than [threshold] pixels in one step and shows it
 * again when the list scrolls back up by more than [threshold]. Written from its caller (the chat
 * list's pager adapter).
 */
class FabScrollListener(
    private val fab: FloatingActionButton,
    private val threshold: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > threshold) {
            fab.hide()
        } else if (dy < -threshold) {
            fab.show()
        }
    }
}
