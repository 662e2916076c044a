package com.yandex.messaging.internal.view.timeline

import android.view.View
import com.yandex.messaging.R
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.toUnreadCounterState
import theme.ThemeColors

/**
 * A timeline row's reactions and secondary colours (TimelineMessageHolder's reactionsController): the time colour of
 * the row's direction, which the forwarded label takes too, and a tap on the row's reactions view (when its layout has
 * one), passed on with the bound message's id while the chat lets the user react.
 */
class ChatUpdate(
    private val itemView: View,
    dependencies: TimelineDependencies,
    chatDependencies: () -> ChatTimelineDependencies,
    private val isOutgoing: Boolean,
    private val onReactionsClick: (Long) -> Unit,
) {
    private var timeColor = 0
    private var canReact = false
    private var boundMessageId: Long? = null
    private val reactionsView: View? = itemView.findViewById(R.id.reactions)

    init {
        updateColors()
        reactionsView?.setOnClickListener {
            val id = boundMessageId
            if (id != null && canReact) {
                onReactionsClick(id)
            }
        }
    }

    /** Reads the row's colours from the theme again (its direction's secondary colour). */
    fun updateColors() {
        val attr = if (isOutgoing) R.attr.messagingOutgoingSecondaryColor else R.attr.messagingIncomingSecondaryColor
        timeColor = ThemeColors.resolveColor(itemView.context, attr)
    }

    /** The colour of the row's time and of its forwarded label. */
    fun timeColor(): Int = timeColor

    fun setChatInfo(chatInfo: ChatInfo) {
        canReact = chatInfo.toUnreadCounterState().canSendReactions
    }

    fun bind(cursor: MessageCursor) {
        boundMessageId = cursor.messageHistoryId
    }

    fun unbind() {
        boundMessageId = null
    }
}
