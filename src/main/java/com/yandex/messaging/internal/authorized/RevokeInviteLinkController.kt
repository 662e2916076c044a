/*
 * Asks the server to renew the chat's invite link, sending the chat id and the version held by
 * ChatStore, and returns the request's Cancellable to the caller. A successful reply is saved
 * through ChatStore before the presenter is told onLoaded.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.RevokeInviteLinkParams
import com.yandex.messaging.internal.ChatPresenter as Callback
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.net.MessagingApi.ErrorCallback
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject

internal class RevokeInviteLinkController @Inject constructor(
    private val chat: PersistentChat,
    private val chatDataRepository: ChatStore,
    private val apiCalls: MessagingApi,
) {
    fun revokeInviteLink(callback: Callback): Cancellable {
        return apiCalls.renewInviteLink(object : ErrorCallback<Any> {
            override fun onResult(response: Any) {
                onResponse(response as ChatData)
            }

            private fun onResponse(response: ChatData) {
                chatDataRepository.saveChat(response)
                callback.onLoaded()
            }

            // Any error code clears the presenter and is reported as handled by returning true.
            override fun onError(errorCode: Int): Boolean {
                callback.onCleared()
                return true
            }
        }, RevokeInviteLinkParams().apply {
            // Both values are read when the request is built, not when the reply arrives.
            chatId = chat.chatId
            version = chatDataRepository.chatVersion
        })
    }
}
