/*
 * Supplies per-chat mini-app metadata flows keyed by ChatRequest, built through the ListenableFlow
 * base on the flow dispatcher. For special chats, or when the experiment flag is off, it defers to
 * the metadata repository. Otherwise it waits for the chat's component and maps each mini-app URL
 * it reports into metadata, emitting null when there is no URL.
 */
package messaging.chat.miniapp

import app.chat.admins.ListenableFlow
import app.chat.admins.MiniAppMetadataRepository
import app.factories.CoroutineDispatchers
import app.imageloader.ExperimentFlags
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ChatIdMapper as ChatRequestUtils
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import javax.inject.Inject
import config.ExperimentConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ChatMiniappsObserver @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val metadataInteractor: MiniAppMetadataRepository,
    coroutineDispatchers: CoroutineDispatchers,
    private val experimentConfig: ExperimentConfig,
) : ListenableFlow<ChatRequest, MiniAppMetadataRepository.MiniAppMetadata?>(coroutineDispatchers.flowDispatcher()) {
    override fun createFlow(key: ChatRequest): Flow<MiniAppMetadataRepository.MiniAppMetadata?> {
        return observeChat(key)
    }

    protected fun observeChat(chatRequest: ChatRequest): Flow<MiniAppMetadataRepository.MiniAppMetadata?> = flow {
        if (ChatRequestUtils.isSpecial(chatRequest) || !ExperimentFlags.isChatMiniappEnabled(experimentConfig)) {
            emitAll(metadataInteractor.observeMetadataIfEnabled(chatRequest))
            return@flow
        }
        // Suspends until the chat component is available, so nothing is emitted before then.
        val chatComponent = chatScopeBridge.awaitChatComponent(chatRequest)
        emitAll(chatComponent.notificationsBuilder().observeMiniapps().map { url ->
            url?.let { MiniAppMetadataRepository.MiniAppMetadata(it) }
        })
    }
}
