/*
 * Builds the spans that the formatting code requests through UriSpanProvider. A touchable link
 * becomes a ClickableSpan painted in the stored color. Plain text and untouchable links become a
 * ForegroundColorSpan. provideLink parses its string and takes the touchable path.
 */
package com.yandex.messaging.internal.view.timeline

import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import app.common.ClipboardController
import com.yandex.messaging.formatting.UriSpanProvider
import javax.inject.Inject

// Written from its callers (ChatListFactory, ChatTimelineDependencies, GalleryMessageItem): the
// timeline's link spans; a tapped link is passed to MessageActionsListener.onUriOpen.
class TimelineSpanFactory @Inject constructor(
    private val listener: MessageActionsListener,
    private val clipboardController: ClipboardController
) : UriSpanProvider {

    /**
     * Defaults to 0, which as an ARGB color int is fully transparent, so spans made before
     * setColor draw invisibly.
     */
    private var color = 0

    fun setColor(color: Int) {
        this.color = color
    }

    override fun resolve(uri: Uri, touchable: Boolean): Any {
        if (!touchable) {
            return ForegroundColorSpan(color)
        }
        // The color is copied at creation, so a later setColor does not recolor spans already
        // handed out. The ForegroundColorSpan path fixes its color in the same way.
        val linkColor = color
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onUriOpen(uri)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
            }
        }
    }

    override fun provideLink(url: String): Any = resolve(Uri.parse(url), true)

    override fun provideText(text: String): Any = ForegroundColorSpan(color)
}
