/*
 * Keeps a single value current that describes the kind of the message a ServerMessageRef points
 * to. The ref's chat id is mapped to a chat request, and that chat's component is observed. For
 * each component, its history requests supply a flow of items for the message. Each item goes
 * through a DataTransform that returns a one-value flow: the data type for regular and tech
 * messages, -3 for empty, 8 for unsupported and -1 for removed. All upstream work runs on the IO
 * dispatcher.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import app.factories.CoroutineDispatchers
import app.chat.admins.ListenableFlow
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class ServerMessageTimelineUseCase @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers,
) : ListenableFlow<ServerMessageRef, Any?>(dispatchers.main()) {

    override fun createFlow(params: ServerMessageRef): Flow<Any?> {
        return observeServerMessage(params)
    }

    protected fun observeServerMessage(params: ServerMessageRef): Flow<Any?> {
        return chatScopeBridge.observeComponent(ChatIdMapper.fromChatId(params.requiredChatId))
            .flatMapLatest {
                val messages = it.historyRequests()
                // Each new item from messageFlow replaces the transform flow of the previous item.
                messages.messageFlow(params).flatMapLatest {
                    // The cast is unchecked, but every handler below returns a Flow<Any?>, so it
                    // holds.
                    @Suppress("UNCHECKED_CAST")
                    (it.invokeNonNull(object : DataTransform {

                        override fun handleWrapper(dataWrapper: MessageInfo, idle: Boolean): Flow<Any?> {
                            return flowOf(dataWrapper.data.type)
                        }

                        override fun handleEmpty(timestamp: Date): Flow<Any?> {
                            return flowOf(-3)
                        }

                        override fun handleUnsupported(
                            day: Date,
                            author: String?,
                            data: UnsupportedMessageData,
                        ): Flow<Any?> {
                            return flowOf(8)
                        }

                        override fun handleTechBase(
                            timestamp: Date,
                            data: TechBaseMessage,
                            initiator: String,
                            idle: Boolean,
                        ): Flow<Any?> {
                            return flowOf(data.type)
                        }

                        override fun handleRemoved(
                            timestamp: Date,
                            data: RemovedMessageData,
                        ): Flow<Any?> {
                            return flowOf(-1)
                        }
                    }) as Flow<Any?>)
                }
            }
            .flowOn(dispatchers.io())
    }
}
