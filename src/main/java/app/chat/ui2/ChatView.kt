package app.chat.ui2

import android.view.View
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.storage.MessageCursor

/**
 * The chat view a div message holder shows (DivViewHolder): its [view] is the holder's item view;
 * the holder hides it when its views count updates and scrolls it to the bottom when that count
 * is unbound; it shows the bound message's chat and cursor. Written from its caller, with only the members it calls.
 */
interface ChatView {
    val view: View

    fun hide()

    fun scrollToBottom()

    /**
     * Shows the timeline of [chatRequest] (the holder binds a message of that chat); [sender] is the chat's
     * outgoing-message sender (OutgoingMessageSender, typed loosely: this interface is built before the timeline).
     */
    fun showTimeline(chatRequest: ChatRequest, sender: Any)

    /** Hands the view the bound message's cursor. */
    fun bindStorage(cursor: MessageCursor)

    /** Drops what the last bind showed (the holder is unbound). */
    fun clear()
}
