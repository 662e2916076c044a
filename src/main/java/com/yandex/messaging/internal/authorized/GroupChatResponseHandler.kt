/*
 * Handles the server's reply to a group-chat change. On success, any non-null per-user errors go
 * to the error resolver and the returned chat is stored. On HTTP 409 the chat is refreshed and the
 * error counts as handled.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.core.net.entities.chatcreate.GroupChatData
import com.yandex.messaging.internal.net.MessagingApi
import java.net.HttpURLConnection

class GroupChatResponseHandler(private val chatRefresher: ChatInfoRefresher,
                               private val errorObservable: AddRemoveUserErrorResolver
): MessagingApi.ErrorCallback<GroupChatData> {
    override fun onResult(response: GroupChatData) {
        val errors = response.errors
        if (errors != null) {
            errorObservable.submitErrors(errors.filterNotNull().toTypedArray())
        }
        chatRefresher.storeChat(response.chat)
    }

    override fun onError(errorCode: Int): Boolean {
        if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
            chatRefresher.refreshChat()
            return true
        }
        return false
    }
}
