/*
 * Opens a starred message in its chat timeline and records the tap. The chat comes from the
 * screen's chat id, the message from the given ref, and the navigation source is StarredList.
 */
package starred

import analytics.NavigationSource
import app.navigation3.Router
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import javax.inject.Inject

class StarredMessageOpener @Inject constructor(
    private val arguments: StarredListArguments,
    private val router: Router,
    private val starredListReporter: StarredListReporter,
) {

    fun openMessage(messageRef: ServerMessageRef) {
        router.openTimeline(
            ChatOpenArguments(
                source = NavigationSource.StarredList,
                chatRequest = ChatIdMapper.fromChatId(arguments.chatId),
                messageRef = messageRef
            )
        )
        // The tap is reported only after openTimeline returns without throwing.
        starredListReporter.reportTap()
    }

}
