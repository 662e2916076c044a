/*
 * Provides a flow of pinned chats by merging a single read from the cache storage with live
 * updates from the pinned chats repository of whichever authorized component is current. The
 * storage read runs on the storage dispatcher and the repository updates run on the background
 * dispatcher. Consecutive values that compare equal are filtered out before collectors see them.
 */
package com.yandex.messaging.internal.view.chat

import app.chat.admins.FlowProvider
import app.factories.CoroutineDispatchers
import app.history.callbackFlow as observe
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.authorized.chat.PinnedChats
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.merge
import javax.inject.Inject

class ChatStateFlowProvider @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val userScopeBridge: UserComponentScheduler
) : FlowProvider<Unit, PinnedChats> {
    override fun observe(unused: Unit): Flow<PinnedChats> {
        // Both sources are collected concurrently. If the storage is not ready, the first value
        // reaches collectors only after a later repository change.
        return (
            (
                merge(
                    storageFlow().flowOn(context = coroutineDispatchers.storage),
                    userScopeFlow().flowOn(context = coroutineDispatchers.background)
                )
            ).cancellable()
        ).distinctUntilChanged()
    }

    // Emits the cached value once, only when the storage is already ready.
    private fun storageFlow(): Flow<PinnedChats> = flow {
        // When the storage is not ready, this flow completes without emitting anything.
        if (messengerCacheStorage.isStorageReady()) {
            emit(PinnedChats(messengerCacheStorage.getPinnedChatIds()))
        }
    }

    /**
     * flatMapLatest cancels collection of the previous repository when a new component arrives.
     * drop(1) skips the first value of each repository flow, so only later changes pass through.
     */
    private fun userScopeFlow(): Flow<PinnedChats> = userScopeBridge.observe().flatMapLatest { observer: AuthorizedComponent ->
        observer.pinnedChatsRepository.pinnedChats.drop(1)
    }
}
