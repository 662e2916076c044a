/*
 * Exposes the chat's invite hash as a flow that rereads it whenever storage reports a change to
 * this chat. The first value depends on the caller's SqliteCondition.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.internal.authorized.chat.InviteHashReader.InviteHash
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeChatChanges
import com.yandex.messaging.sqlite.SqliteCondition
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class InviteHashObserver @Inject constructor(
    private val chat: PersistentChat,
    private val cacheObserver: StorageChangeNotifier,
    private val inviteHashReader: InviteHashReader,
) {
    fun getInviteHash(): InviteHash? = inviteHashReader.readInviteHash()

    /**
     * If the snapshot still passes test, the current hash is emitted at once. Otherwise nothing is
     * emitted until the first chat change.
     */
    fun observeInviteHash(snapshot: SqliteCondition): Flow<InviteHash?> = flow {
        if (snapshot.test()) {
            emit(inviteHashReader.readInviteHash())
        }
        // Each change notification triggers a fresh read, which emits null once the chat no longer
        // has a hash.
        cacheObserver.observeChatChanges(chat.chatId).collect {
            emit(inviteHashReader.readInviteHash())
        }
    }
}
