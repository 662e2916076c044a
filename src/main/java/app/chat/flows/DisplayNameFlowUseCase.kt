/*
 * Turns a callback-based avatar loader into a flow of chat name, avatar and square-avatar flag.
 * createFlow delegates to createDisplayNameFlow, which starts loading inside callbackFlow with a
 * DisplayNameCallback bound to the producer, turning each onAvatarLoaded call into one
 * ChatDisplayData.
 */
package app.chat.flows

import android.graphics.drawable.Drawable
import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.displayname.AvatarLoadListener
import com.yandex.messaging.internal.displayname.DisplayNameProvider
import javax.inject.Inject
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class DisplayNameFlowUseCase @Inject constructor(

    dispatchers: CoroutineDispatchers,

    private val displayChatObservable: DisplayNameProvider

) : ListenableFlow<DisplayNameFlowUseCase.Params, ChatDisplayData>(dispatchers.t()) {

    protected fun createDisplayNameFlow(params: Params): Flow<ChatDisplayData> {
        return callbackFlow {

            val subscription = displayChatObservable.loadAvatar(
                params.chatRequest,
                params.avatarSizeRes,
                DisplayNameCallback(this)
            )

            // awaitClose keeps the producer open until the collector cancels, then closes the
            // subscription if one was returned; callbackFlow fails without it.
            awaitClose {
                subscription?.close()
            }
        }
    }

    private class DisplayNameCallback(private val producerScope: ProducerScope<ChatDisplayData>
    ) : AvatarLoadListener {

        override fun onAvatarLoaded(chatName: String?, avatar: Drawable?, needSquareAvatar: Boolean?) {
            // trySend does not suspend, so the listener need not run in a coroutine; a value the
            // channel cannot accept is dropped.
            producerScope.trySend(ChatDisplayData(chatName!!, avatar!!, needSquareAvatar!!))
        }
    }

    override fun createFlow(param: Params): Flow<ChatDisplayData> {
        return createDisplayNameFlow(param)
    }

    data class Params(val chatRequest: ChatRequest, val avatarSizeRes: Int)
}
