package app.chat.create

import analytics.NavigationSource
import android.os.Bundle
import androidx.core.os.BundleCompat
import app.navigation3.ArgumentsBase
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.CreateChannelRequest

/**
 * Navigation arguments of the chat-creation screen: the request of the channel or group chat to
 * create, and the source it was opened from.
 */
class CreateChatArguments(
    override val source: NavigationSource,
    val chatRequest: ChatRequest
) : ArgumentsBase() {

    override val key = KEY

    /** A channel is created (else a group chat): the screen names its members subscribers. */
    val isChannel: Boolean get() = chatRequest is CreateChannelRequest

    /** Restores arguments written by [toBundle]. */
    constructor(bundle: Bundle) : this(
        readSource(bundle),
        checkNotNull(BundleCompat.getParcelable(bundle, CHAT_REQUEST, ChatRequest::class.java)) {
            "No $CHAT_REQUEST in the arguments"
        }
    )

    fun toBundle(): Bundle = createBundle().apply {
        putParcelable(CHAT_REQUEST, chatRequest)
    }

    companion object {
        const val KEY = "Messaging.Arguments.Key.CreateChat"
        private const val CHAT_REQUEST = "Messaging.CreateChatArguments.ChatRequest"
    }
}
