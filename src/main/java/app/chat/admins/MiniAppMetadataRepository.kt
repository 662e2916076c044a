/*
 * Exposes a chat's metadata as flows. Each public method gets the chat component from the
 * component manager, opens its screen context and re-emits one of that context's metadata streams.
 * When a new component arrives, transformLatest cancels the stream from the previous one. All
 * upstream work runs on the flow dispatcher. observeMetadataIfEnabled builds on observeMetadata
 * and turns raw metadata into a mini-app url plus an unsafe-mode flag, gated by experiment flags.
 */
package app.chat.admins

import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import app.factories.CoroutineDispatchers
import experiments.ExperimentConfig
import app.imageloader.ExperimentFlags
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class MiniAppMetadataRepository @Inject constructor(private val chatScopeBridge: ChatComponentManager, private val dispatchers: CoroutineDispatchers, private val experimentConfig: ExperimentConfig) {
    /**
     * Built only when the metadata holds a non-blank url.
     */
    public data class MiniAppMetadata(val url: String, val unsafeMode: Boolean = false)

    private fun chatFlow(chatRequest: ChatRequest): Flow<ChatComponent2> {
        return chatScopeBridge.observeComponent(chatRequest)
    }

    fun observeMetadata(chatRequest: ChatRequest): Flow<Metadata?> {
        return chatFlow(chatRequest).transformLatest {
            emitAll(it.getScreenContext().metadataChanges())
        }.flowOn(dispatchers.flowDispatcher())
    }

    fun observeMetadataIfEnabled(chatRequest: ChatRequest): Flow<MiniAppMetadata?> {
        // With the mini-app flag off, the returned flow completes without emitting anything, so
        // collectors never receive a null.
        if (!ExperimentFlags.isMiniAppEnabled(experimentConfig)) {
            return emptyFlow()
        }
        // The result is a data class, so distinctUntilChanged compares url and flag together and
        // drops repeated equal values.
        return observeMetadata(chatRequest).map {
            // Without the safe-mode experiment every mini app runs in unsafe mode
            val unsafeMode = if (!ExperimentFlags.isMiniAppSafeModeEnabled(experimentConfig)) {
                true
            } else {
                // With safe mode on, both missing metadata and a null flag give false.
                it?.allowUnsafeMiniapp ?: false
            }
            val url = it?.miniappUrl
            // A missing or blank url maps to null, so a url of "  " emits null.
            if (url != null && url.isNotBlank()) {
                MiniAppMetadata(url = url, unsafeMode = unsafeMode)
            } else {
                null
            }
        }.distinctUntilChanged()
    }

    fun observeUserState(userGuid: String): Flow<Metadata?> {
        // The user guid is turned into a chat request through ChatIdMapper. This only differs from
        // observeUserInfo in which screen-context stream it follows.
        return chatFlow(ChatIdMapper.fromUserId(userGuid)).transformLatest {
            emitAll(it.getScreenContext().metadataFlow())
        }.flowOn(dispatchers.flowDispatcher())
    }

    fun observeUserInfo(userGuid: String): Flow<Metadata?> {
        return chatFlow(ChatIdMapper.fromUserId(userGuid)).transformLatest {
            emitAll(it.getScreenContext().metadataUpdates())
        }.flowOn(dispatchers.flowDispatcher())
    }
}
