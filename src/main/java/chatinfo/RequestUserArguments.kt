package chatinfo

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase
import com.yandex.messaging.ui.selectusers.RequestUserForActionBehaviour

/** Arguments of the user picker that adds the picked user to a chat, as a member or an admin. */
internal data class RequestUserArguments(
    override val source: NavigationSource,
    val chatId: String,
    val behaviour: RequestUserForActionBehaviour,
) : ArgumentsBase() {

    override val key: String
        get() = "Messaging.Arguments.Key.RequestUser"

    fun toBundle(): Bundle = createBundle().apply {
        putString(KEY_CHAT_ID, chatId)
        putString(KEY_BEHAVIOUR, behaviour.key)
    }

    private companion object {
        const val KEY_CHAT_ID = "Messaging.Arguments.ChatId"
        const val KEY_BEHAVIOUR = "Messaging.Arguments.RequestUserBehaviour"
    }
}
