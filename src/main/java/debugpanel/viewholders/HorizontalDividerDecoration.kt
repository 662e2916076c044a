/*
 * Draws a horizontal divider drawable between adjacent list rows that both have adapter positions
 * and share a view type, so rows of different types meet without a line. Each divider spans the
 * list's width inside its horizontal padding and sits below the upper row's bottom margin.
 */
package debugpanel.viewholders

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.yandex.plus.core.debug.panel.DebugPanelResources

internal class HorizontalDividerDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    private val divider = ContextCompat.getDrawable(context, DebugPanelResources.drawable.plus_sdk_logs_debug_panel_divider_horizontal)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        divider?.let { divider ->
            val left: Int = parent.paddingLeft
            val right: Int = parent.width - parent.paddingRight
            val adapter = parent.adapter ?: return
            // Walks neighbour pairs, so with 4 children it checks (0,1), (1,2) and (2,3) and never
            // draws below the last child.
            for (i in 0 until parent.childCount - 1) {
                val viewHolder = parent.getChildAt(i)
                val nextViewHolder = parent.getChildAt(i + 1)

                val viewHolderPosition = parent.getChildAdapterPosition(viewHolder)
                val nextViewPosition = parent.getChildAdapterPosition(nextViewHolder)
                // The pair is skipped when either child has no adapter position.
                if (viewHolderPosition == RecyclerView.NO_POSITION || nextViewPosition == RecyclerView.NO_POSITION) continue

                // Dividers are drawn only between neighbours of the same view type
                val viewHolderType = adapter.getItemViewType(viewHolderPosition)
                val nextViewType = adapter.getItemViewType(nextViewPosition)
                if (viewHolderType != nextViewType) continue

                val params: RecyclerView.LayoutParams =
                    viewHolder.layoutParams as RecyclerView.LayoutParams
                // Example: a bottom of 120, a bottomMargin of 8 and a 2 px drawable give bounds
                // from 128 to 130.
                val top: Int = viewHolder.bottom + params.bottomMargin
                val bottom: Int = top + divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
