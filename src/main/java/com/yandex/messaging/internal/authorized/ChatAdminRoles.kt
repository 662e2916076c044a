/*
 * Sends requests to grant or revoke a user's admin role in a chat, keeping at most one pending
 * request per chat and user pair on the logic looper. makeAdmin and removeAdmin build a role
 * change that carries the locally stored chat version. A success reply is saved to the cache,
 * reported to analytics and announced through the event dispatcher as a swap between Member and
 * Admin. A 409 reply drops the pending entry and refetches the chat through loadChat, which saves
 * it the same way.
 */
package com.yandex.messaging.internal.authorized

import android.os.Looper
import android.util.Pair
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.ChangeChatRolesParams
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.ChatEventDispatcher
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.net.MessagingApi.ChatCallback
import com.yandex.messaging.internal.net.MessagingApi.ErrorCallback
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import diagnostics.Assertions
import javax.inject.Inject
import javax.inject.Named

internal class ChatAdminRoles @Inject constructor(
    private val apiCalls: MessagingApi,
    private val appDatabase: AppDatabase,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val chatRoleChangesObservable: ChatEventDispatcher,
    @param:Named("messenger_logic") private val logicLooper: Looper,
    private val analytics: AppMetricaReporter
) {

    /**
     * Keyed by (chatId, guid) and shared by both operations, so makeAdmin("c1", "u1") followed by
     * removeAdmin("c1", "u1") before the first reply cancels the first request. Only touched on
     * the logic looper, which both public methods assert.
     */
    private val pendingRoleChanges = HashMap<Pair<String, String>, Cancellable>()

    private fun logMakeAdmin(
        chatId: String,
        guid: String
    ) {
        // The chat type is the cached chat's cacheKey, or "unknown" when the cache has no chat for
        // this id.
        analytics.logEventWithThreeParams(
            "make admin",
            "chat id", chatId,
            "chat type", messengerCacheStorage.getChatByChatId(chatId)?.cacheKey ?: "unknown",
            "user", guid
        )
    }

    private fun logRemoveAdmin(
        chatId: String,
        guid: String
    ) {
        analytics.logEventWithThreeParams(
            "remove admin",
            "chat id", chatId,
            "chat type", messengerCacheStorage.getChatByChatId(chatId)?.cacheKey ?: "unknown",
            "user", guid
        )
    }

    private fun loadChat(chatId: String) {
        apiCalls.getChatInfo(object : ChatCallback {
            // Refetch failures are ignored, and the stored chat stays as it was.
            override fun onError(error: Error) {
                // do nothing
            }

            override fun onChatReady(chatData: ChatData, data: UserData?) {
                saveChat(chatData)
            }
        }, chatId)
    }

    private fun saveChat(data: ChatData) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // use closes the transaction even if insertChat or syncAll throws.
        messengerCacheStorage.beginTransaction().use {
            it.insertChat(data)
            it.syncAll()
        }
    }

    fun makeAdmin(chatId: String, guid: String) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        val cacheKey = Pair(chatId, guid)
        // A newer request for the same pair replaces the older one. The older one is cancelled
        // first, and its map entry is overwritten below.
        if (pendingRoleChanges.containsKey(cacheKey)) {
            pendingRoleChanges[cacheKey]?.cancel()
        }
        // The stored chat version goes with the request. When the server answers 409, the chat is
        // reloaded to refresh it.
        val params = ChangeChatRolesParams(
            chatId = chatId,
            roles = ChangeChatRolesParams.Roles(
                admin = ChangeChatRolesParams.Admin(
                    ChangeChatRolesParams.Users(
                        add = arrayOf(guid)
                    )
                )
            ),
            version = appDatabase.chatsExtraDao().getVersion(chatId)
        )
        val cancellable = apiCalls.changeChatRole(object : ErrorCallback<Any> {

            override fun onResult(response: Any) {
                // The cast throws ClassCastException if the reply is not a ChatData.
                onResponse(response as ChatData)
            }

            // Only 409 is handled here, by dropping the pending entry and refetching the chat. The
            // role change itself is not retried, and any other code returns false.
            override fun onError(errorCode: Int): Boolean {
                // 409 Conflict: reload the chat
                return if (errorCode == 409) {
                    pendingRoleChanges.remove(cacheKey)
                    loadChat(chatId)
                    true
                } else {
                    false
                }
            }

            private fun onResponse(response: ChatData) {
                pendingRoleChanges.remove(cacheKey)
                saveChat(response)
                // Logging follows saveChat, so the chat type lookup can see the chat that was just
                // stored.
                logMakeAdmin(chatId = chatId, guid = guid)
                // Member is removed before Admin is added. removeAdmin announces the reverse pair
                // in the opposite order.
                chatRoleChangesObservable.notifyRemoved(
                    ChatRole.Member,
                    guid
                )
                chatRoleChangesObservable.notifyAdded(
                    ChatRole.Admin,
                    guid
                )
            }
        }, params)
        // Stored so that a later call for the same pair can cancel it. The success path and the
        // 409 path both remove it.
        pendingRoleChanges[cacheKey] = cancellable
    }

    fun removeAdmin(chatId: String, guid: String) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        val cacheKey = Pair(chatId, guid)
        if (pendingRoleChanges.containsKey(cacheKey)) {
            pendingRoleChanges[cacheKey]?.cancel()
        }
        val params = ChangeChatRolesParams(
            chatId = chatId,
            roles = ChangeChatRolesParams.Roles(
                admin = ChangeChatRolesParams.Admin(
                    ChangeChatRolesParams.Users(
                        remove = arrayOf(guid)
                    )
                )
            ),
            version = appDatabase.chatsExtraDao().getVersion(chatId)
        )
        val cancellable = apiCalls.changeChatRole(object : ErrorCallback<Any> {

            override fun onResult(response: Any) {
                onResponse(response as ChatData)
            }

            override fun onError(errorCode: Int): Boolean {
                // 409 Conflict: reload the chat
                return if (errorCode == 409) {
                    pendingRoleChanges.remove(cacheKey)
                    loadChat(chatId)
                    true
                } else {
                    false
                }
            }

            private fun onResponse(response: ChatData) {
                pendingRoleChanges.remove(cacheKey)
                saveChat(response)
                chatRoleChangesObservable.notifyAdded(
                    ChatRole.Member,
                    guid
                )
                chatRoleChangesObservable.notifyRemoved(
                    ChatRole.Admin,
                    guid
                )
                // Unlike makeAdmin, this logs to analytics after the role notifications.
                logRemoveAdmin(chatId = chatId, guid = guid)
            }
        }, params)
        pendingRoleChanges[cacheKey] = cancellable
    }
}
