package com.lanvivan.app.views.base

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A header over a list: it slides up as the list scrolls down, by at most its own [viewHeight], and
 * back as the list scrolls up.
 */
abstract class HeightAwareView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** The height the header takes over the list. */
    abstract val viewHeight: Float

    /** Attach to the list under the header. */
    val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            translationY = (translationY - dy).coerceIn(-viewHeight, 0f)
        }
    }

    /** Shows the whole header again, as when another page's list comes under it. */
    fun updateOffset() {
        translationY = 0f
    }
}
