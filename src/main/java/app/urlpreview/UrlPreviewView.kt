/*
 * Abstract preview view that wraps its UrlPreview data. UrlPreviewController asks it for a content
 * view to host the message status and a bubble view whose visibility gates drawDecorations, and it
 * calls updateContent, clear or release as the message is bound and recycled.
 */
package app.urlpreview

import android.graphics.Canvas
import android.view.View
import app.di.timeline.ScrollablePanel
import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import urlpreview.UrlPreview

abstract class UrlPreviewView<out T : UrlPreview>(val data: T) {
    abstract var backgroundStyle: UrlPreviewBackgroundStyle
    abstract fun getContentView(): View?
    abstract fun getBubbleView(): View?

    abstract fun clear()
    abstract fun updateContent()
    internal abstract fun drawDecorations(
        bubbleAnchor: ScrollablePanel,
        bubbles: TimelineBackgroundDrawables,
        canvas: Canvas,
        isGroupTop: Boolean,
        isGroupBottom: Boolean,
        isSelected: Boolean
    )
    abstract fun release()
}
