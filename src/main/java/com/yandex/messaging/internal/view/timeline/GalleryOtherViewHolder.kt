/*
 * Draws an incoming gallery message row with the incoming link and primary colours, sets the sent
 * time and author as its status after each bind, and picks the gallery's corner radii from the
 * bubble's compact and text state.
 */
package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.R
import com.yandex.messaging.internal.storage.MessageCursor
import messaging.gallery.CornerRadii
import javax.inject.Inject
import theme.ThemeColors as ThemeUtils
import app.ui.util.ViewInflater

internal class GalleryOtherViewHolder @Inject constructor(
    dependencies: TimelineDependencies
) : GalleryMessageItem(
    false,
    ViewInflater.inflate(dependencies.parentView, R.layout.msg_vh_chat_other_gallery),
    ThemeUtils.resolveColor(dependencies.parentView.context, R.attr.messagingIncomingLinkColor),
    ThemeUtils.resolveColor(dependencies.parentView.context, R.attr.messagingIncomingPrimaryColor),
    dependencies
) {
    override fun bind(cursor: MessageCursor, messageState: MessageState) {
        super.bind(cursor, messageState)
        setState(StatusValue.ofText(cursor.time, cursor.authorId()))
    }

    /**
     * Radius one is always innerRadiusSmall; two is small only for a compact bubble, three only
     * when the message has text, and four when it has text or isAround is false; the rest are
     * forwardedBareRadius. The holder's own hasTextContent() decides, not the argument. Example:
     * isAround true, compact, no text gives (small, small, bare, bare).
     */
    override fun createRounds(
        hasTextContent: Boolean,
        isAround: Boolean
    ): CornerRadii {
        return if (isAround) {
            CornerRadii(
                innerRadiusSmall,
                if (isCompactBubble()) innerRadiusSmall else forwardedBareRadius,
                if (this.hasTextContent()) innerRadiusSmall else forwardedBareRadius,
                if (this.hasTextContent()) innerRadiusSmall else forwardedBareRadius
            )
        } else {
            CornerRadii(
                innerRadiusSmall,
                if (isCompactBubble()) innerRadiusSmall else forwardedBareRadius,
                if (this.hasTextContent()) innerRadiusSmall else forwardedBareRadius,
                innerRadiusSmall
            )
        }
    }

    companion object {
        val layoutRes = R.layout.msg_base_other_gallery
    }
}
