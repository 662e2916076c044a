/*
 * Item decoration that gives the first adapter positions a top offset, chosen by the layout
 * manager type.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TopSpacingDecoration(private val topMargin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val layoutManager = parent.layoutManager

        // GridLayoutManager extends LinearLayoutManager, so it must be tested first; with
        // spanCount 3, positions 0, 1 and 2 get the margin.
        if (layoutManager is GridLayoutManager) {

            val spanCount = layoutManager.spanCount

            // A view being removed reports NO_POSITION (-1), which falls outside the range and
            // gets no offset; other layout managers get none either.
            val position = parent.getChildAdapterPosition(view)

            if (position in 0 until spanCount) {
                outRect.top = topMargin
            }
        } else if (layoutManager is LinearLayoutManager) {
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.top = topMargin
            }
        }
    }

}
