/*
 * Streams chat name updates for a chat request, optionally starting with a local snapshot. Callers
 * go through observeChat, which wraps the request and starting condition in Params and subscribes
 * a listener through the base class. The flow emits the snapshot if one is available. It then
 * follows the chat's component and relays sync updates from the resulting point.
 */
package com.yandex.messaging.internal

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.authorized.chat.ChatName
import com.yandex.messaging.sqlite.SqliteCondition
import subscriptions.Subscription2
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import listeners.OrgIdListener

class ChatUpdatesUseCase @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers
) : ListenableFlow<ChatUpdatesUseCase.Params, ChatName>(dispatchers.io) {

    fun observeChat(chat: ChatRequest, availablePoint: SqliteCondition, listener: OrgIdListener<ChatName>): Subscription2 {
        return subscribe(Params(chat, availablePoint), listener)
    }

    override fun createFlow(params: Params): Flow<ChatName> = flow {
        var availablePoint = params.availablePoint
        // A snapshot is tried only when the starting condition tests true; a missing reader or
        // snapshot leaves the original condition in place.
        if (availablePoint.test()) {
            // Emit the current snapshot first and continue observing from its point
            chatScopeBridge.getReader(params.chat)?.reader?.createSnapshot()?.let {
                availablePoint = it.snapshot
                emit(it)
            }
        }
        emitAll(
            chatScopeBridge.observeComponent(params.chat)
                .transformLatest { emitAll(it.chatSyncService2().observeUpdates(availablePoint)) }
                .flowOn(dispatchers.computation))
    }

    class Params @JvmOverloads constructor(
        val chat: ChatRequest,
        val availablePoint: SqliteCondition = SqliteCondition.always()
    ) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Params) return false
            if (chat != o.chat) return false
            return availablePoint == o.availablePoint
        }

        override fun hashCode(): Int {
            var result = chat.hashCode()
            result = 31 * result + availablePoint.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(chat=$chat, availablePoint=$availablePoint)"
        }
    }
}
