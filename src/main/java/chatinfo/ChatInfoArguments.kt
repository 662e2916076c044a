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
     * chatId and sourceChatId are read from their own keys.
     */
    constructor(bundle: Bundle) : this(
        source = readSource(bundle),
        chatId = readString(bundle, "Messaging.Arguments.ChatId"),
        sourceChatId = bundle.getString("Messaging.Arguments.SourceChatId")
    )

    override val key: String = "Messaging.Arguments.Key.ChatInfo"

    /**
     * Both chatId and sourceChatId are written here, so a round trip through the
     * bundle keeps their values.
     */
    fun toBundle(): Bundle = createBundle().apply {
        putString("Messaging.Arguments.ChatId", chatId)
        putString("Messaging.Arguments.SourceChatId", sourceChatId)
    }
}
