package com.yandex.messaging.internal.view.timeline

import android.content.Context
import android.content.res.Resources
import com.yandex.messaging.R
import javax.inject.Inject

/**
 * Works out horizontal offsets for timeline rows from dimension resources, in pixels.
 */
class TimelineOffsetCalculator @Inject constructor(
    context: Context
) {
    private val resources: Resources = context.resources

    private val outerContainerOffset =
        resources.getDimensionPixelSize(R.dimen.chat_timeline_outer_container_offset)

    val otherMessageLeftMargin = resources.getDimensionPixelSize(R.dimen.timeline_message_other_message_left_margin)

    /**
     * Twice the other-message margin; for example, a 12px margin gives 24px.
     */
    private val doubleMargin = resources.getDimensionPixelSize(R.dimen.timeline_message_other_message_left_margin) * 2

    fun getLeftOffset(viewHolder: TimelineViewHolder): Int {
        return outerContainerOffset + if (viewHolder.state.isText) {
            otherMessageLeftMargin
        } else {
            0
        }
    }

    /** Where a row's suggests panel starts: the row's left offset. */
    fun calculateOffset(viewHolder: TimelineViewHolder): Int = getLeftOffset(viewHolder)

    /**
     * How wide a row's suggests panel may be: the screen's width less the offset it starts at and the outer offset on
     * the other side. A compact row starts at the outer offset alone.
     */
    fun calculateWidth(isOutgoing: Boolean, viewHolder: TimelineViewHolder, isCompact: Boolean): Int {
        // Only incoming rows carry suggests, so the start is the incoming row's left offset whatever isOutgoing says.
        val start = if (isCompact) outerContainerOffset else calculateOffset(viewHolder)
        return (resources.displayMetrics.widthPixels - start - outerContainerOffset).coerceAtLeast(0)
    }

    fun getOffsetForViewHolder(isOutgoing: Boolean, viewHolder: TimelineViewHolder, isGroupChat: Boolean): Int {
        // Cases are checked in order. A text row that is outgoing or in a group gets one margin,
        // an incoming percent row gets two, and every other row gets only the outer offset.
        return outerContainerOffset + when {
            (isOutgoing || isGroupChat) && viewHolder.state.isText -> otherMessageLeftMargin
            !isOutgoing && viewHolder.state.isPercent -> doubleMargin
            else -> 0
        }
    }
}
