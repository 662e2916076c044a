/*
 * Loads the participants of a chat as a list of BusinessItem values, doing the work on the IO
 * dispatcher. All three entry points (process, loadParticipantsFor and fetchParticipants) end in
 * fetchParticipants. It suspends until the chat's component is available. Then it either reads
 * users from a private chat's id or asks the component's messageDrafts() for the list, using the
 * reduced params.
 */
package app.chat.admins

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.ChatParticipantsReducedParams
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.entities.ChatId
import app.factories.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ChatParticipantsLoader @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers
) : SuspendAction<ChatParticipantsLoader.ParticipantsRequest, List<BusinessItem>> {

    override suspend fun process(data: ParticipantsRequest): List<BusinessItem> =
        fetchParticipants(data)

    suspend fun loadParticipantsFor(
        request: ChatRequest,
        params: ChatParticipantsReducedParams
    ): List<BusinessItem> = fetchParticipants(
        ParticipantsRequest(request, params)
    )

    suspend fun fetchParticipants(request: ParticipantsRequest): List<BusinessItem> =
        withContext(dispatchers.io) {
            // Suspends until the manager supplies the component for the requested chat.
            val component: ChatComponent2 = chatScopeBridge.awaitChatComponent(request.chat)

            // In the private branch, params are ignored. For example, an id naming the same user
            // twice yields one User item because of distinct(). An id that does not parse as a
            // PrivateChatId yields an empty list.
            if (component.persistentChat().isPrivate) {
                // Participants of a private chat are taken from its id
                (
                    ChatId.parse(
                        component.persistentChat().chatId
                    ) as? ChatId.PrivateChatId
                )?.let { listOf(it.firstUserId, it.secondUserId).distinct() }
                    ?.map(BusinessItem::User)
                    ?: emptyList()
            } else {
                // Non-private chats pass the reduced params through unchanged.
                component.messageDrafts().loadParticipants(request.params)
            }
        }

    /**
     * Pairs a chat with its params. It is not a data class, so it compares by identity.
     */
    class ParticipantsRequest(
        val chat: ChatRequest,
        val params: ChatParticipantsReducedParams
    )
}
