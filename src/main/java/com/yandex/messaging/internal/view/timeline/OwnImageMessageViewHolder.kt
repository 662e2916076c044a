/*
 * Shows an image message sent by the current user on top of ImageMessageItemView. Each bind sets a
 * status from the message time and recolors a visible forwarded label with the outgoing secondary
 * theme color. Corners depend on position and on whether the message is locked or quotes a reply.
 */
package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.R
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageViewHolder.MessageState
import com.yandex.messaging.views.AppCompatEmojiTextView
import messaging.gallery.CornerRadii
import javax.inject.Inject
import theme.ThemeColors as ThemeUtils
import app.ui.util.ViewInflater

internal class OwnImageMessageViewHolder @Inject constructor(
    dependencies: TimelineDependencies
): ImageMessageItemView(
    true,
    ViewInflater.inflate(dependencies.container, LAYOUT),
    dependencies
) {
    override fun bind(source: MessageCursor, state: MessageState) {
        super.bind(source, state)
        setState(StatusValue.ofPercent(source.time))
        // Checked on every bind, so a hidden label is left untouched and a visible one is
        // recolored each time the holder is bound.
        if (forwardedLabel.isVisible) {
            (forwardedLabel.view as AppCompatEmojiTextView).setTextColor(
                ThemeUtils.resolveColor(forwardedLabel.context, R.attr.messagingOutgoingSecondaryColor)
            )
        }
    }

    /**
     * Recomputed from isViewed() on each read, so clipping follows the current viewed state.
     */
    override val shouldClipContent: Boolean
        get() = isViewed()

    override fun createCornerRadii(isFirst: Boolean, isLast: Boolean) : CornerRadii {
        // Example: a first image that is neither locked nor quoting gets forwardedBareRadius at
        // top-left, top-right and bottom-left. If either flag is set, the top corners drop to
        // innerRadiusSmall.
        val isSequential = isMessageLocked || hasQuoteReply
        return if (isFirst) CornerRadii(
            topLeft = if (isSequential) innerRadiusSmall else forwardedBareRadius,
            topRight = if (isSequential) innerRadiusSmall else forwardedBareRadius,
            bottomRight = innerRadiusSmall,
            bottomLeft = forwardedBareRadius
        ) else CornerRadii(
            topLeft = if (isSequential) innerRadiusSmall else forwardedBareRadius,
            topRight = innerRadiusSmall,
            bottomRight = innerRadiusSmall,
            bottomLeft = forwardedBareRadius
        )
    }

    companion object {
        val layoutId: Int
            get() = LAYOUT

        private val LAYOUT = R.layout.msg_vh_chat_own_image
    }
}
