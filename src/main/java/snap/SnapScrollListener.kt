package snap

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal list to the item nearest its center and, when a scroll comes to rest,
 * reports the item shown there with its adapter position. With [notifyOnlyChanges] the same
 * position is not reported twice in a row.
 */
class SnapScrollListener(
    private val notifyOnlyChanges: Boolean,
    private val onItemShown: (View, Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    private val snapHelper = LinearSnapHelper()
    private var lastPosition = RecyclerView.NO_POSITION

    fun attach(recyclerView: RecyclerView) {
        snapHelper.attachToRecyclerView(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val view = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (notifyOnlyChanges && position == lastPosition) return
        lastPosition = position
        onItemShown(view, position)
    }
}
