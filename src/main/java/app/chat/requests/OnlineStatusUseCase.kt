/*
 * Turns a persistent chat into the online status stream of its peer, whose id is chosen by
 * ChatsRepository.getChatName, on the background dispatcher.
 */
package app.chat.requests

import app.chat.admins.ListenableFlow
import app.di.factory2.UserScopedFlowProvider
import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class OnlineStatusUseCase @Inject constructor(
    private val chatsRepository: ChatsRepository,
    private val getUserOnlineStatusUseCase: UserScopedFlowProvider,
    dispatchers: CoroutineDispatchers,
) : ListenableFlow<PersistentChat, Any?>(
    context = dispatchers.background()
) {

    private fun getPartnerId(chat: PersistentChat): String? =
        chatsRepository.getChatName(chat)

    private fun observeStatusFor(peerId: String): Flow<*> =
        getUserOnlineStatusUseCase.observe(peerId)

    override fun createFlow(params: PersistentChat): Flow<*> = observeStatus(params)

    protected fun observeStatus(params: PersistentChat): Flow<*> = flow {
        // Saved-messages chats complete the flow without emitting anything, and so does a chat for
        // which no peer id is found.
        if (params.isSavedMessages) return@flow
        getPartnerId(params)?.let {
            // emitAll keeps this flow open for as long as the user's status flow runs.
            emitAll(observeStatusFor(it))
        }
    }
}
