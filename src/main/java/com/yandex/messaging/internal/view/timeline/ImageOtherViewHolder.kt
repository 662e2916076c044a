/*
 * Draws an incoming image message row, setting the sent time and author as its status after each
 * bind and choosing the image's corner radii.
 */
package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.R
import com.yandex.messaging.internal.storage.MessageCursor
import messaging.gallery.CornerRadii
import javax.inject.Inject
import app.ui.util.ViewInflater

internal class ImageOtherViewHolder @Inject constructor(
    dependencies: TimelineDependencies
) : ImageMessageItemView(
    isOutgoing = false,
    itemView = ViewInflater.inflate(dependencies.parentView, R.layout.msg_vh_chat_other_image),
    dependencies = dependencies
) {
    override fun bind(cursor: MessageCursor, messageState: MessageState) {
        super.bind(cursor, messageState)
        setState(StatusValue.ofText(cursor.time, cursor.authorId()))
    }

    override fun createCornerRadii(
        hasTextContent: Boolean,
        isAround: Boolean
    ): CornerRadii {
        // With a lock or a quoted reply the second corner is small. The third is always
        // forwardedBareRadius, and the fourth is small only when isAround is false. The
        // hasTextContent argument is not read. Example: locked, isAround false gives (small,
        // small, bare, small).
        val hasTopElements = isMessageLocked || hasQuoteReply
        return if (isAround) {
            CornerRadii(
                innerRadiusSmall,
                if (hasTopElements) innerRadiusSmall else forwardedBareRadius,
                forwardedBareRadius,
                forwardedBareRadius
            )
        } else {
            CornerRadii(
                innerRadiusSmall,
                if (hasTopElements) innerRadiusSmall else forwardedBareRadius,
                forwardedBareRadius,
                innerRadiusSmall
            )
        }
    }

    companion object {
        val layoutRes = R.layout.msg_vh_chat_other_image
    }
}
