/*
 * Caps the width of a chat input container and passes the resulting inner width to the attached
 * input views.
 */
package com.yandex.messaging.internal.view.chat

import android.view.View
import com.yandex.messaging.R
import kotlin.math.min

internal class MaxWidthMeasurer(
    private val view: View
) : ChatInputListener {

    private val views = mutableListOf<MaxSizeView>()
    private val maxWidth = view.context.resources.getDimensionPixelSize(R.dimen.timeline_message_max_width)

    override fun attachInputView(view: MaxSizeView) {
        views += view
    }

    /**
     * Drops every attached view, not just the most recent one.
     */
    override fun detachInputView() {
        views.clear()
    }

    fun measure(widthMeasureSpec: Int): Int {
        val size = View.MeasureSpec.getSize(widthMeasureSpec)
        val mode = View.MeasureSpec.getMode(widthMeasureSpec)
        val parent = view.parent as View
        // Example: parent 1080, max 720 and spec size 900 give 720; with 16px padding on each
        // side, each input view gets 688. The view must have a View parent when measured.
        val availableWidth = min(min(parent.width, maxWidth), size)
        views.forEach {
            it.setMaxSize(availableWidth - view.paddingLeft - view.paddingRight)
        }
        return View.MeasureSpec.makeMeasureSpec(availableWidth, mode)
    }
}
