/*
 * Sends change-chat-members requests for the current persistent chat, promoting a user to admin or
 * returning them to member or subscriber. Both public methods assert that they run on the logic
 * looper. Each method keeps its in-flight request in pendingRequests under the user's guid. On
 * success, the returned chat is written to the cache, role-change listeners are notified and an
 * analytics event is logged. A 409 error refetches the chat and saves it.
 */
package com.yandex.messaging.internal.authorized

import android.os.Looper
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.entities.ChangeChatMembersParams
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.chatcreate.GroupChatData
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.ChatEventDispatcher
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject
import javax.inject.Named
import assertions.Assertions

internal class ChatAdminManager @Inject constructor(
    private val apiCalls: MessagingApi,
    private val appDatabase: AppDatabase,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val persistentChat: PersistentChat,
    private val chatRoleChangesObservable: ChatEventDispatcher,
    @Named("messenger_logic") private val logicLooper: Looper,
    private val analytics: AppMetricaReporter
) {

    /**
     * A plain HashMap keyed by guid, holding at most one request per user. A second call for the
     * same guid cancels the earlier request and overwrites its entry.
     */
    private val pendingRequests = HashMap<String, Cancellable>()

    fun makeAdmin(guid: String): Cancellable {
        val chatId = persistentChat.chatId
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // Cancels any earlier request for this user, so only the latest role change for a guid
        // stays in flight.
        if (pendingRequests.containsKey(guid)) {
            pendingRequests[guid]?.cancel()
        }

        val role = ChatRole.Admin
        // The guid goes in the add list with the Admin role value. The local chat version from
        // chatsExtraDao is sent along, and a 409 response is handled below by refetching the chat.
        val params = ChangeChatMembersParams(
            chatId = chatId,
            users = ChangeChatMembersParams.AddRemove(add = arrayOf(guid)),
            groups = ChangeChatMembersParams.AddRemoveLong(),
            departments = ChangeChatMembersParams.AddRemoveLong(),
            groupsRef = ChangeChatMembersParams.AddRemoveGroupDepartmentRef(),
            departmentsRef = ChangeChatMembersParams.AddRemoveGroupDepartmentRef(),
            version = appDatabase.chatsExtraDao.getVersion(chatId),
            role = role.value,
            returnData = true
        )
        val request = apiCalls.changeChatMembers(object : MessagingApi.ErrorCallback<GroupChatData> {
            public override fun onResult(response: GroupChatData) {
                pendingRequests.remove(guid)
                saveChat(response.chat)
                logMakeAdminAction(chatId, guid)
                // The previous role is inferred rather than stored: Subscriber for
                // special-namespace chats, otherwise Member. Listeners see that role removed
                // before Admin is added.
                val isSubscriber = persistentChat.isSpecialNamespace()
                val oldRole = if (isSubscriber) ChatRole.Subscriber else ChatRole.Member
                chatRoleChangesObservable.notifyRemoved(oldRole, guid)
                chatRoleChangesObservable.notifyAdded(ChatRole.Admin, guid)
            }

            // Only 409 is consumed, returning true after the entry is dropped and the chat
            // refetched. Every other code returns false without touching pendingRequests here. The
            // trailing lambda below also removes the guid entry.
            override fun onError(code: Int): Boolean {
                // Conflict means the local chat is stale: refetch it
                return if (code == 409) {
                    pendingRequests.remove(guid)
                    fetchChat(chatId)
                    true
                } else return false
            }
        }, params) { pendingRequests.remove(guid) }
        // The request is stored after the call returns, so a later makeAdmin or removeAdmin for
        // this guid can cancel it.
        pendingRequests[guid] = request
        return request
    }

    fun removeAdmin(guid: String): Cancellable {
        val chatId = persistentChat.chatId
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        if (pendingRequests.containsKey(guid)) {
            pendingRequests[guid]?.cancel()
        }

        // This is the role the user drops back to: Subscriber in a special-namespace chat, Member
        // otherwise.
        val isSubscriber = persistentChat.isSpecialNamespace()
        val role = if (isSubscriber) ChatRole.Subscriber else ChatRole.Member
        // Built the same way as in makeAdmin: the guid still goes in the add list, and only the
        // role value differs.
        val params = ChangeChatMembersParams(
            chatId = chatId,
            users = ChangeChatMembersParams.AddRemove(add = arrayOf(guid)),
            groups = ChangeChatMembersParams.AddRemoveLong(),
            departments = ChangeChatMembersParams.AddRemoveLong(),
            groupsRef = ChangeChatMembersParams.AddRemoveGroupDepartmentRef(),
            departmentsRef = ChangeChatMembersParams.AddRemoveGroupDepartmentRef(),
            version = appDatabase.chatsExtraDao.getVersion(chatId),
            role = role.value,
            returnData = true
        )
        val request = apiCalls.changeChatMembers(object : MessagingApi.ErrorCallback<GroupChatData> {
            override fun onError(code: Int): Boolean {
                // Conflict means the local chat is stale: refetch it
                return if (code == 409) {
                    pendingRequests.remove(guid)
                    fetchChat(chatId)
                    true
                } else return false
            }

            public override fun onResult(response: GroupChatData) {
                pendingRequests.remove(guid)
                saveChat(response.chat)
                // The notification order is the reverse of makeAdmin: the restored role is added
                // first, then Admin is removed.
                chatRoleChangesObservable.notifyAdded(role, guid)
                chatRoleChangesObservable.notifyRemoved(ChatRole.Admin, guid)
                logRemoveAdminAction(chatId, guid)
            }
        }, params) { pendingRequests.remove(guid) }

        pendingRequests[guid] = request
        return request
    }

    /**
     * Falls back to "unknown" as the chat type when the chat is not in the cache.
     */
    private fun logMakeAdminAction(chatId: String, user: String) {
        val chat = messengerCacheStorage.getChatByChatId(chatId)
        val chatType = chat?.cacheKey ?: "unknown"
        analytics.logEventWithThreeParams("make admin", "chat id", chatId, "chat type", chatType, "user", user)
    }

    private fun logRemoveAdminAction(chatId: String, user: String) {
        val chat = messengerCacheStorage.getChatByChatId(chatId)
        val chatType = chat?.cacheKey ?: "unknown"
        analytics.logEventWithThreeParams("remove admin", "chat id", chatId, "chat type", chatType, "user", user)
    }

    /**
     * Used after a 409 conflict. The fresh chat data overwrites the cached copy, and errors are
     * ignored with no retry.
     */
    private fun fetchChat(chatId: String) {
        apiCalls.getChatInfo(object : MessagingApi.ChatCallback {
            override fun onChatReady(chatData: ChatData, userData: UserData?) {
                saveChat(chatData)
            }

            override fun onError(error: Error) {}
        }, chatId)
    }

    /**
     * Insert and sync run inside one transaction, which use closes when the block finishes.
     */
    private fun saveChat(data: ChatData) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        messengerCacheStorage.beginTransaction().use {
            it.insertChat(data)
            it.syncAll()
        }
    }
}
