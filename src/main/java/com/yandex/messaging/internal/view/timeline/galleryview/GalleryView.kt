package com.yandex.messaging.internal.view.timeline.galleryview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import messaging.gallery.CornerRadii
import messaging.gallery.GalleryAdapter
import messaging.gallery.GalleryViewHolder
import messaging.gallery.GridSpacing

/**
 * A gallery message's image grid: up to ten images in rows of one to three (the rows whose outer corners
 * [GridSpacing]'s layout modes name), each image's outer corners following the bubble's, the inner ones small.
 */
class GalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val spacing = GridSpacing(
        INNER_RADIUS_DP,
        (resources.getDimensionPixelSize(R.dimen.timeline_message_corner_radius_attachment) /
            resources.displayMetrics.density).toInt()
    )
    private var rows: IntArray = intArrayOf()

    init {
        isNestedScrollingEnabled = false
        layoutManager = GridLayoutManager(context, SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = SPAN_COUNT / rowSizeOf(position)
            }
        }
        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) = applyCorners(view)

            override fun onChildViewDetachedFromWindow(view: View) = Unit
        })
    }

    /** The gap between the bubble's edge and the images, in px. */
    val imagePadding: Int
        get() = paddingLeft

    /**
     * The height of a lone top image narrower than the bubble (shown with fixed corners), under which the
     * bubble's background shows; null when the images fill the bubble's width.
     */
    val smallImageHeight: Int?
        get() {
            if (rows.firstOrNull() != 1) return null
            val image = (findViewHolderForAdapterPosition(0) as? GalleryViewHolder)?.getImageView() ?: return null
            return if (image.isFixedCorners) image.height else null
        }

    fun setGalleryAdapter(adapter: GalleryAdapter) {
        this.adapter = adapter
    }

    /** Shows [items]; a viewed message's images may autoplay their animations. */
    fun setItems(items: Array<PlainMessage.Item>, viewed: Boolean) {
        rows = ROWS[items.size.coerceIn(0, ROWS.size - 1)]
        spacing.setLayoutMode(items.size)
        (adapter as? GalleryAdapter)?.let {
            it.setSelectable(viewed)
            it.setItems(items)
        }
    }

    /** The bubble's corners (dp, as the row sees them); the grid's outer images follow them. */
    fun setRounds(rounds: CornerRadii) {
        spacing.setCurrent(rounds)
        for (i in 0 until childCount) {
            applyCorners(getChildAt(i))
        }
    }

    /** Releases the images' loaders when the row is recycled. */
    fun recycle() {
        for (i in 0 until childCount) {
            (getChildViewHolder(getChildAt(i)) as? GalleryViewHolder)?.recycle()
        }
    }

    private fun applyCorners(child: View) {
        val holder = getChildViewHolder(child) as? GalleryViewHolder ?: return
        val position = holder.adapterPosition
        if (position == NO_POSITION) return
        holder.getImageView().setCornerRadiiDp(spacing.computeSpacing(position, layoutDirection == LAYOUT_DIRECTION_RTL))
    }

    private fun rowSizeOf(position: Int): Int {
        var first = 0
        for (size in rows) {
            if (position < first + size) return size
            first += size
        }
        return 1
    }

    private companion object {
        const val SPAN_COUNT = 6
        const val INNER_RADIUS_DP = 4

        /** Images per row, by image count (the rows GridSpacing's layout modes give the corners of). */
        val ROWS = arrayOf(
            intArrayOf(),
            intArrayOf(1),
            intArrayOf(2),
            intArrayOf(1, 2),
            intArrayOf(2, 2),
            intArrayOf(2, 3),
            intArrayOf(3, 3),
            intArrayOf(2, 2, 3),
            intArrayOf(2, 3, 3),
            intArrayOf(3, 3, 3),
            intArrayOf(2, 2, 3, 3)
        )
    }
}
