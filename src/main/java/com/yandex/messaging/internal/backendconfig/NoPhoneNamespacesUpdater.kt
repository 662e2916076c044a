/*
 * Replaces the stored set of namespaces that need no phone, then marks affected chats as changed,
 * all inside one storage transaction, so readers such as the phone check see the new set.
 * Construction and every update must happen on the logic looper.
 */
package com.yandex.messaging.internal.backendconfig

import android.os.Looper
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject
import javax.inject.Named
import debug.Assertions

internal class NoPhoneNamespacesUpdater @Inject constructor(
    @Named("messenger_logic")
    private val logicLooper: Looper,
    private val storage: MessengerCacheStorage,
    private val appDatabase: AppDatabase,
) {
    init {
        Assertions.assertSame(logicLooper, Looper.myLooper())
    }

    fun updateNoPhoneNamespaces(noPhoneNamespaces: Set<Int>, force: Boolean) {
        Assertions.assertSame(logicLooper, Looper.myLooper())
        val prevNamespaces = appDatabase.noPhoneNamespacesDao().getNamespaces().toSet()
        // When a stored set exists and force is false, nothing is written, so a non-forced call only
        // takes effect on an empty store.
        if (prevNamespaces.isEmpty() || force) {
            // Equal sets mean there is nothing to write, so no transaction is opened.
            if (prevNamespaces == noPhoneNamespaces) {
                return
            }

            storage.beginTransaction().use { t ->
                appDatabase.noPhoneNamespacesDao().replaceAll(noPhoneNamespaces)
                // The union covers removed, added and kept namespaces: old {1,2} and new {2,3}
                // give {1,2,3}, so chats in namespace 2 are marked too.
                val changedNS = prevNamespaces.union(noPhoneNamespaces)
                appDatabase.chatsExtraDao().getInternalIdAndChatIds()
                    .filter { changedNS.contains(ChatNamespaces.getChatType(it.chatId)) }
                    .map { it.internalId }
                    .forEach(t::markChatChanged)
                // syncAll runs before use closes the transaction.
                t.syncAll()
            }
        }
    }
}
