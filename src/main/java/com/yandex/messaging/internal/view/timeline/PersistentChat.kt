/*
 * Builds the clickable text spans used in chat timeline messages and sends their taps to the
 * injected MessageActionsListener. It makes three kinds of span: command spans, spans keyed by a
 * guid, and URI link spans. All three kinds suppress underlining and paint with the shared mutable
 * color field at draw time, so setColor affects spans already handed out once they redraw. Long
 * press on a copyable link either shares it or copies it, depending on the OS version.
 */
package com.yandex.messaging.internal.view.timeline

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.graphics.ColorUtils
import app.common.ClipboardController
import util.Toaster
import com.yandex.messaging.R
import com.yandex.messaging.formatting.UriSpanProvider
import com.yandex.messaging.views.ColoredSpan
import javax.inject.Inject

class PersistentChat @Inject constructor(
    private val clickHandler: MessageActionsListener,
    private val clipboardController: ClipboardController
) : UriSpanProvider {

    /**
     * Not captured when a span is created; each draw reads the current value. Until setColor is
     * called it is 0, which is fully transparent black.
     */
    private var color = 0

    /**
     * Tap and long press both pass the same command string, to onChatOpen and onThreadOpen
     * respectively.
     */
    inner class CommandSpan(private val command: String) : ClickableSpan(), ColoredSpan {
        override fun getDimmedColor() = computeDimmedColor()

        override fun onClick(widget: View) {
            clickHandler.onChatOpen(command)
        }

        override fun onLongClick(widget: View) {
            clickHandler.onThreadOpen(command)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.isUnderlineText = false
            textPaint.color = color
        }
    }

    inner class LinkSpan(private val uri: Uri, private val copyable: Boolean) : ClickableSpan(), ColoredSpan {
        override fun getDimmedColor() = computeDimmedColor()

        override fun onClick(widget: View) {
            clickHandler.onUriOpen(uri)
        }

        override fun onLongClick(widget: View) {
            // Links resolved with copyable false ignore long press entirely.
            if (!copyable) return
            val context = widget.context
            // On API 29 and above the URI text is shared through a chooser whose title is the URI
            // itself; older versions copy it to the clipboard instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, uri.toString())
                    type = "text/plain"
                }
                context.startActivity(Intent.createChooser(intent, uri.toString()))
            } else {
                copyLinkToClipboard(context)
            }
        }

        private fun copyLinkToClipboard(context: Context) {
            // The toast appears only when copyLinkUri reports success; a false result gives the
            // user no feedback.
            if (clipboardController.copyLinkUri(link = uri)) {
                Toaster.showToast(
                    context,
                    R.string.invitelink_copied_notification
                )
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = color
        }
    }

    override fun provideText(command: String) = CommandSpan(command)

    /**
     * This span opens a sticker by guid on tap. Unlike the two inner classes, it has no dimmed
     * color and no long-press handling.
     */
    override fun provideLink(guid: String) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickHandler.onStickerOpen(guid)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.isUnderlineText = false
            textPaint.color = color
        }
    }

    override fun resolve(uri: Uri, copyable: Boolean) = LinkSpan(uri, copyable)

    fun setColor(color: Int) {
        this.color = color
    }

    // Same color with alpha set to 51 (about 20%)
    private fun computeDimmedColor(): Int {
        // Replaces the alpha rather than scaling it, e.g. 0xFF3366CC becomes 0x333366CC.
        return ColorUtils.setAlphaComponent(color, 51)
    }
}
