/*
 * Timeline view holder for a poll message sent by the current user. It inflates the own-poll
 * layout and hands it to PollMessageViewHolder with true as the first argument. It uses no top
 * margin and exposes messageContainer as its content view. After each base bind it sets a status
 * built from the cursor's time, and LAYOUT_RES holds the same layout id statically.
 */
package com.yandex.messaging.internal.view.timeline.poll

import android.view.View
import com.yandex.messaging.R
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageViewHolder
import com.yandex.messaging.internal.view.timeline.StatusValue
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import javax.inject.Inject
import app.ui.util.ViewInflater

class PollOwnMessageBrick @Inject constructor(dependencies: TimelineDependencies) : PollMessageViewHolder(
    true,
    ViewInflater.inflate(dependencies.context, R.layout.msg_vh_chat_own_poll_message),
    dependencies
) {
    override val topMarginPx: Int
        get() = 0

    override val itemContentView: View get() = messageContainer

    /**
     * Status is derived from cursor.time after the base bind, so it reflects the row just
     * bound.
     */
    override fun bind(cursor: MessageCursor, state: MessageViewHolder.MessageState) {
        super.bind(cursor, state)
        setState(StatusValue.ofPercent(cursor.time))
    }

    companion object {
        val LAYOUT_RES = R.layout.msg_vh_chat_own_poll_message
    }
}
