/*
 * Shows a gallery message sent by the current user. The constructor inflates the own-gallery
 * layout and resolves the outgoing link and primary colors from the container's theme, then passes
 * them to GalleryMessageItem. Each bind adds a status built from the message time. Corner radii
 * depend on whether the gallery is first and on the bubble's content.
 */
package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.R
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageViewHolder.MessageState
import messaging.gallery.CornerRadii
import javax.inject.Inject
import theme.ThemeColors as ThemeUtils
import app.ui.util.ViewInflater

class OwnGalleryMessageViewHolder @Inject constructor(
    dependencies: TimelineDependencies
) : GalleryMessageItem(
        true,
        ViewInflater.inflate(dependencies.container, R.layout.msg_vh_chat_own_gallery),
        ThemeUtils.resolveColor(
            dependencies.container.context,
            R.attr.messagingOutgoingLinkColor
        ),
        ThemeUtils.resolveColor(
            dependencies.container.context,
            R.attr.messagingOutgoingPrimaryColor
        ),
        dependencies
    ) {

    override fun bind(source: MessageCursor, state: MessageState) {
        super.bind(source, state)
        // Runs after super.bind, so the status comes from the same cursor row the base class has
        // just bound.
        setState(StatusValue.ofPercent(source.time))
    }

    /**
     * Example: a first gallery with no compact bubble and no text gets forwardedBareRadius at both
     * top corners and bottom-left, and innerRadiusSmall at bottom-right. A non-first one differs
     * only in a small top-right corner.
     */
    override fun createRounds(isFirst: Boolean, isLast: Boolean) : CornerRadii {
        return if (isFirst) CornerRadii(
            topLeft = if (isCompactBubble()) innerRadiusSmall else forwardedBareRadius,
            topRight = if (isCompactBubble()) innerRadiusSmall else forwardedBareRadius,
            bottomRight = innerRadiusSmall,
            bottomLeft = if (hasTextContent()) innerRadiusSmall else forwardedBareRadius
        ) else CornerRadii(
            topLeft = if (isCompactBubble()) innerRadiusSmall else forwardedBareRadius,
            topRight = innerRadiusSmall,
            bottomRight = innerRadiusSmall,
            bottomLeft = if (hasTextContent()) innerRadiusSmall else forwardedBareRadius
        )
    }

    companion object {
        val layoutId : Int
            get() = LAYOUT

        private val LAYOUT = R.layout.msg_base_own_gallery
    }
}
