package chat.request

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.authorized.UserComponentFlows
import com.yandex.messaging.internal.authorized.UserComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

/**
 * Fetches the invite hash of a chat by its id.
 * Since it's always called in chats' context, it treats these chats as already existing.
 */
class ChatNameUseCase (
    private val dispatchers: CoroutineDispatchers,
    private val userComponentHolder: UserComponentManager,
    private val getChatInfoUseCase: GetChatInfoUseCase,
) : BaseUseCase<String?, String?>(dispatchers.logic) {

    /**
     * Returns null for bot chats, and when no forward state is current.
     */
    override suspend fun execute(params: String?): String? {
        val chatInfo = getChatInfoUseCase.observe(ChatIdMapper.existingRequest(params)).first()
        if (chatInfo.isBot) {
            return null
        }

        // Only the first user component and the first chat emission are read, so this gives a
        // one-off value and ignores later updates.
        val uc = UserComponentFlows.firstComponent(userComponentHolder)
        return uc.chatRepository.observeChat(ChatIdMapper.existingRequest(params))
            .flowOn(dispatchers.logic)
            .first()
            .getForwardController()
            .current()?.hash
    }
}
