package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The space below the last row of a list (the mirror of [TopSpacingDecoration]). */
class FooterSpacingDecoration(private val bottomMargin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount
        when (val layoutManager = parent.layoutManager) {
            // GridLayoutManager first: it is a LinearLayoutManager too. The last row holds the
            // positions after the last full multiple of the span count.
            is GridLayoutManager -> {
                val spanCount = layoutManager.spanCount
                val lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount
                if (position >= lastRowStart) outRect.bottom = bottomMargin
            }
            is LinearLayoutManager -> if (position == itemCount - 1) outRect.bottom = bottomMargin
        }
    }
}

/** The bottom spacing of a list: the footer spacing decoration under the name addBottomSpacing uses. */
typealias BottomSpacingDecoration = FooterSpacingDecoration
