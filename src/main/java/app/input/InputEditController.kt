package app.input

import com.yandex.messaging.internal.ChatInfo
import javax.inject.Inject

/**
 * The chat input's editing side, written from its one caller (TimelineChatBrick): the timeline
 * hands it the chat's info each time that info changes.
 */
class InputEditController @Inject constructor() {

    /** The chat info set last; null until the timeline has its chat. */
    private var chatInfo: ChatInfo? = null

    fun setChatInfo(chatInfo: ChatInfo) {
        this.chatInfo = chatInfo
    }
}
