/*
 * Sends server requests that grant or revoke admin rights for one user in the current chat, and
 * turns each reply into local role events and analytics. Both public methods must run on the logic
 * looper. Each builds a request from the chat id, the single guid and the chat version read from
 * the database, and hands it to the API with a new callback. On success the shared group-chat
 * handler processes the reply first, then only users without a reported error get role events and
 * an analytics event.
 */
package com.yandex.messaging.internal.authorized

import android.os.Looper
import assertions.Assertions
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.ChangeChatAdminsParams
import com.yandex.messaging.core.net.entities.chatcreate.GroupChatData
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.ChatEventDispatcher
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject
import javax.inject.Named

internal class ChatAdminsController @Inject constructor(
    private val changesObservable: ChatEventDispatcher,
    private val errorObservable: AddRemoveUserErrorResolver,
    @Named("messenger_logic") private val logicLooper: Looper,
    private val appDatabase: AppDatabase,
    private val chat: PersistentChat,
    private val apiCalls: MessagingApi,
    private val chatRefresher: ChatInfoRefresher,
    private val analytics: AppMetricaReporter
) {

    fun addAdmin(guid: String): Cancellable {
        // The version read and the API call may only happen on the logic looper; on any other
        // thread this assertion fails at once.
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        val params = ChangeChatAdminsParams(
            chat.chatId,
            ChangeChatAdminsParams.AddRemove(
                arrayOf(guid)
            ),
            appDatabase.chatsExtraDao.getVersion(chat.chatId)
        )
        return apiCalls.changeChatAdmins(AdminChangeCallback(chatRefresher, params), params)
    }

    fun removeAdmin(guid: String): Cancellable {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        val params = ChangeChatAdminsParams(
            chat.chatId,
            ChangeChatAdminsParams.AddRemove(
                remove = arrayOf(guid)
            ),
            appDatabase.chatsExtraDao.getVersion(chat.chatId)
        )
        return apiCalls.changeChatAdmins(AdminChangeCallback(chatRefresher, params), params)
    }

    /**
     * Keeps the request parameters so the reply can be matched against the guids that were asked
     * for; each API call gets its own instance.
     */
    private inner class AdminChangeCallback(
        chatRefresher: ChatInfoRefresher,
        private val params: ChangeChatAdminsParams
    ) : MessagingApi.ErrorCallback<Any> {
        private val responseHandler = GroupChatResponseHandler(chatRefresher, errorObservable)

        /**
         * The reply is assumed to be GroupChatData, and any other type makes this cast throw.
         */
        override fun onResult(response: Any) {
            handleResponse(response as GroupChatData)
        }

        /**
         * Returns the shared handler's verdict for the error code unchanged.
         */
        override fun onError(responseCode: Int): Boolean {
            return responseHandler.onError(responseCode)
        }

        fun handleResponse(response: GroupChatData) {
            responseHandler.onResult(response)
            // A newly promoted admin leaves the Subscriber and Member roles, so both removals are
            // announced after the Admin addition, and one analytics event is sent per user.
            for (user in filterAddedUsers(params, response)) {
                changesObservable.notifyAdded(ChatRole.Admin, user)
                changesObservable.notifyRemoved(ChatRole.Subscriber, user)
                changesObservable.notifyRemoved(ChatRole.Member, user)
                reportMakeAdmin(user)
            }
            for (user in filterRemovedUsers(params, response)) {
                changesObservable.notifyRemoved(ChatRole.Admin, user)
                // A demoted admin stays in the chat, so the plain role is added back for them:
                // Subscriber in special-namespace chats, Member elsewhere.
                changesObservable.notifyAdded(
                    if (chat.isSpecialNamespace()) ChatRole.Subscriber else ChatRole.Member,
                    user
                )
                reportRemoveAdmin(user)
            }
        }

        private fun filterAddedUsers(
            params: ChangeChatAdminsParams,
            data: GroupChatData
        ): List<String> {
            // Copies the requested guids, then drops one matching entry for each error guid. For
            // example, add=[a] with errors=[{guid=a}] leaves an empty list, so no events fire. An
            // error with a null guid removes nothing, and a missing add or errors array counts as
            // empty.
            val usersToAdd: MutableList<String> =
                mutableListOf(*(params.users.add ?: emptyArray()))
            val errors = data.errors ?: emptyArray()
            for (error in errors) {
                usersToAdd.remove(error?.guid)
            }
            return usersToAdd
        }

        private fun filterRemovedUsers(
            params: ChangeChatAdminsParams,
            data: GroupChatData
        ): List<String> {
            val usersToRemove: MutableList<String> =
                mutableListOf(*(params.users.remove ?: emptyArray()))
            val errors = data.errors ?: emptyArray()
            for (error in errors) {
                usersToRemove.remove(error?.guid)
            }
            return usersToRemove
        }

        /**
         * Both report methods send the chat id, the chat's identifier under "chat type" and the
         * user guid; only the event name differs.
         */
        private fun reportRemoveAdmin(user: String) {
            analytics.reportEvent(
                "remove admin", mapOf(
                    "chat id" to chat.chatId,
                    "chat type" to chat.getIdentifier(),
                    "user" to user
                )
            )
        }

        private fun reportMakeAdmin(user: String) {
            analytics.reportEvent(
                "make admin", mapOf(
                    "chat id" to chat.chatId,
                    "chat type" to chat.getIdentifier(),
                    "user" to user
                )
            )
        }
    }
}
