/*
 * Publishes the average response time for a private chat's peer as a flow, and rebuilds it
 * whenever the user component changes. createFlow delegates to getChatInfoFlow, which resolves the
 * peer id and asks the component's user data repository to load that peer. It then maps the
 * ChatInfo stream from GetChatInfoUseCase to averageResponseTime. A request with no resolvable
 * peer yields a single null.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.internal.authorized.UserComponentFlows
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.authorized.loadIfNeeded
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import app.factories.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import app.chat.admins.ListenableFlow

class ChatInfoFlowUseCase @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val cacheStorage: MessengerCacheStorage,
    private val userComponentHolder: UserComponentManager,
    private val getChatInfoUseCase: GetChatInfoUseCase
) : ListenableFlow<ChatRequest, Long?>(dispatchers.background()) {

    override fun createFlow(params: ChatRequest): Flow<Long?> {
        return getChatInfoFlow(params)
    }

    protected fun getChatInfoFlow(params: ChatRequest): Flow<Long?> {
        // Upstream work runs on the background dispatcher because of the trailing flowOn. This
        // includes the cache lookup and the repository load.
        return UserComponentFlows.componentFlow(userComponentHolder)
            .transformLatest { component ->
                val peerId = when (params) {
                    is ExistingChatRequest -> cacheStorage.getPrivateChatPeerId(params.getChatId())
                    is PrivateChatRequest -> params.userId
                    else -> null
                }
                // With no peer, one null is emitted for this component and nothing more until the
                // next component arrives.
                if (peerId == null) {
                    emit(null)
                    return@transformLatest
                }

                component.userDataRepository.loadIfNeeded(peerId)

                // distinctUntilChanged drops consecutive repeats: chat infos with times 30, 30, 45
                // emit 30 and then 45.
                emitAll(
                    ChatInfoMappedFlow(getChatInfoUseCase.observe(params)).distinctUntilChanged()
                )
            }
            .flowOn(dispatchers.background())
    }

    /**
     * Maps each ChatInfo to its averageResponseTime by wrapping the downstream collector, instead
     * of using the map operator.
     */
    private class ChatInfoMappedFlow(
        private val source: Flow<ChatInfo>
    ) : Flow<Long?> {
        override suspend fun collect(collector: FlowCollector<Long?>) {
            source.collect(ChatInfoCollectorWrapper(collector))
        }

        private class ChatInfoCollectorWrapper(
            private val collector: FlowCollector<Long?>
        ) : FlowCollector<ChatInfo> {
            override suspend fun emit(value: ChatInfo) {
                collector.emit(value.averageResponseTime)
            }
        }
    }

}
