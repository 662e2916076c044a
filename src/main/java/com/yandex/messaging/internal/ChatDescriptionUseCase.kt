/*
 * Streams a chat's description text for a ChatRequest, with ListenableFlow running it on the IO
 * dispatcher. The flow first emits a description read directly from the chat's reader, if one
 * exists. It then follows each component that observeComponent emits and forwards that component's
 * send-queue description stream, starting from the recorded snapshot point. Consecutive equal
 * descriptions are dropped before the text is extracted.
 */
package com.yandex.messaging.internal

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.authorized.chat.ChatDescriptionReader
import com.yandex.messaging.sqlite.SqliteCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

class ChatDescriptionUseCase @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers
) : ListenableFlow<ChatRequest, String>(dispatchers.ioDispatcher) {
    override fun createFlow(params: ChatRequest): Flow<String> {
        return observeChatInfo(params)
    }

    protected fun observeChatInfo(params: ChatRequest): Flow<String> =
        flow<ChatDescriptionReader.Description?> {
            // Without a reader this stays always(); otherwise change tracking starts from the
            // first description's snapshot point.
            var point: SqliteCondition = SqliteCondition.always()
            // Read once up front so an existing value is emitted before any change happens;
            // distinctUntilChanged later suppresses repeats.
            val description = chatScopeBridge.getReader(params)?.sender?.describe()
            description?.let { point = it.snapshotPoint }
            if (description != null) emit(description)
            // transformLatest cancels the previous send queue's observation whenever a new
            // component arrives, so only the latest component's descriptions pass through. flowOn
            // moves this upstream work onto the default dispatcher.
            emitAll(chatScopeBridge.observeComponent(params)
                .transformLatest { value ->
                    emitAll(value.sendQueue().observeDescription(point))
                }
                .flowOn(dispatchers.defaultDispatcher()))
        }.distinctUntilChanged().map { it!!.description }
}
