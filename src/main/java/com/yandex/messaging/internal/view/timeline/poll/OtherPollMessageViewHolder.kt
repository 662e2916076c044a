/*
 * Shows a poll message from another user. It inflates the incoming poll layout and hands the base
 * holder that layout's content view and a zero top margin. bind runs the shared poll binding first
 * and then sets the status from the message time and author.
 */
package com.yandex.messaging.internal.view.timeline.poll

import android.view.View
import com.yandex.messaging.R
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.StatusValue
import com.yandex.messaging.internal.view.timeline.MessageViewHolder.MessageState
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import app.ui.util.ViewInflater
import javax.inject.Inject

class OtherPollMessageViewHolder @Inject constructor(
    dependencies: TimelineDependencies
) : PollMessageViewHolder(
    isOutgoing = false,
    itemView = ViewInflater.inflate(dependencies.context(), R.layout.msg_vh_chat_other_poll_message),
    dependencies = dependencies
) {
    companion object {
        /**
         * Points to the same layout resource the constructor inflates.
         */
        val layoutId = R.layout.msg_vh_chat_other_poll_message
    }

    /**
     * Looked up once at construction. The !! makes construction fail if the layout has no
     * message_content view.
     */
    private val messageContentView: View = itemView.findViewById<View>(R.id.message_content)!!

    override fun bind(cursor: MessageCursor, state: MessageState) {
        // The base bind comes first, so the poll content is in place before the status is set.
        super.bind(cursor, state)
        // Grouping comes from the message's time and author, as for the other incoming messages.
        setState(StatusValue.ofText(cursor.time, cursor.authorId()))
    }

    override val topMarginPx: Int
        get() = 0

    override val itemContentView: View
        get() = messageContentView
}
