/*
 * Refreshes a cached user when a server message shows they have a newer version, but only in chats
 * with a bot. At most one fetch is tracked at a time. A message carrying the same version as the
 * pending fetch is ignored, and a different version cancels the pending fetch and starts a new
 * one.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject

internal class ChatUserUpdater @Inject constructor(
    private val cacheStorage: MessengerCacheStorage,
    private val appDatabase: AppDatabase,
    private val apiCalls: MessagingApi,
    private val persistentChat: PersistentChat
) {

    private var pendingUserRequest: VersionToRequest? = null

    fun updateUserIfOutdated(serverMessage: ServerMessage) {
        val chat = cacheStorage.getChatByInternalId(persistentChat.chatInternalId)
        // Returns when the chat is not cached or is not a chat with a bot.
        if (chat?.isChatWithBot != true) {
            return
        }

        // No fetch happens for a user missing from userDao or one with no stored version.
        val userForUpdate = appDatabase.userDao.findById(serverMessage.serverMessageInfo.from.userId) ?: return
        val localVersion = userForUpdate.version ?: return
        val serverVersion = serverMessage.serverMessageInfo.from.version
        // For example, a local version of 5 with a server version of 5 returns here, while a
        // server version of 7 goes on to fetch.
        if (localVersion >= serverVersion) {
            return
        }

        // For example, if a fetch for version 7 is pending, another message at 7 returns, while a
        // message at 8 cancels that fetch and requests again.
        pendingUserRequest?.let {
            if (it.version == serverVersion) {
                // already requested
                return
            } else {
                it.request.cancel()
            }
        }

        val request = apiCalls.getUserData(object : MessagingApi.ErrorCallback<UserData> {
            override fun onError(code: Int): Boolean {
                // Errors are not handled, and pendingUserRequest stays set, so later messages at
                // the same version do not trigger a new request.
                return false
            }

            override fun onResult(response: UserData) {
                cacheStorage.beginTransaction().use {
                    it.updateUserStatus(response, 0)
                    it.syncAll()
                }
                // Cleared only on success, so the next newer version starts a fresh request.
                pendingUserRequest = null
            }
        }, serverMessage.serverMessageInfo.from.userId)

        pendingUserRequest = VersionToRequest(serverVersion, request)
    }

    private data class VersionToRequest(
        val version: Long,
        val request: Cancellable
    )
}
