package chatinfo

import analytics.NavigationSource
import android.os.Bundle
import com.yandex.messaging.action.MessagingAction
import app.navigation3.ArgumentsBase

data class ChatInfoArguments(
    override val source: NavigationSource,
    val chatId: String,
    val sourceChatId: String?
) : ArgumentsBase() {

    constructor(source: NavigationSource, action: MessagingAction.ChatInfo) : this(
        source = source,
        chatId = action.chatId,
        sourceChatId = null
    )

    constructor(source: NavigationSource, action: MessagingAction.ChannelInfo) : this(
        source = source,
        chatId = action.chatId,
        sourceChatId = null
    )

    /**
     * chatId and sourceChatId read the same key, so a restored bundle sets both to the chat id.
     */
    constructor(bundle: Bundle) : this(
        source = readSource(bundle),
        chatId = readString(bundle, "Messaging.Arguments.ChatId"),
        sourceChatId = bundle.getString("Messaging.Arguments.ChatId")
    )

    override val key: String = "Messaging.Arguments.Key.ChatInfo"

    /**
     * Only chatId is written here; sourceChatId is never stored, so a round trip through the
     * bundle changes it from null to the chat id.
     */
    fun toBundle(): Bundle = createBundle().apply {
        putString("Messaging.Arguments.ChatId", chatId)
    }
}
