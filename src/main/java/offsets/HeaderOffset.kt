package offsets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.views.base.LoadableRecyclerView

/**
 * Leaves [offset] pixels of room above the list's first item, e.g. under a header laid over the
 * list.
 */
fun LoadableRecyclerView.withHeaderOffset(offset: Int): LoadableRecyclerView = apply {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top += offset
            }
        }
    })
}
