package app.attachments.stickers

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Groups the views the stickers sheet works with: the grid, its container, the error text and the
 * back stub.
 */
internal data class ViewHolder(
    val grid: RecyclerView,
    val stickersContainer: FrameLayout,
    val error: TextView,
    val backStub: View,
)
