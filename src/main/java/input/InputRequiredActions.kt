package input

import analytics.NavigationSource
import app.navigation3.Router
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import javax.inject.Inject

/**
 * What the timeline asks of the chat screen for a message: open the chat at a referenced message
 * (a message reference tapped in the timeline), or reply to a message (the message menu's reply).
 * Written from its callers (ChatTimelinePresenter, TimelinePresenter): both open the chat's
 * timeline at the message, a reply with the keyboard open.
 */
class InputRequiredActions @Inject constructor(private val router: Router) {

    fun openMessageRef(chatId: String, ref: ServerMessageRef) {
        router.openTimeline(
            ChatOpenArguments(NavigationSource.Timeline, ChatIdMapper.fromChatId(chatId), messageRef = ref)
        )
    }

    fun replyTo(chatId: String, ref: ServerMessageRef) {
        router.openTimeline(
            ChatOpenArguments(
                NavigationSource.Timeline, ChatIdMapper.fromChatId(chatId), messageRef = ref, openKeyboard = true
            )
        )
    }
}
