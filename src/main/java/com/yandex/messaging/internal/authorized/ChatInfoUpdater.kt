/*
 * Pushes edits of a persistent chat to the server and checks whether a chat alias is available. An
 * update task first sends the non-avatar fields with the stored chat version and saves the
 * returned chat. It then uploads the avatar, if there is one, and finally reports onLoaded or
 * onCleared to the presenter. On a 409 reply it fetches the current chat and resends the fields
 * with that chat's version. Each task records the looper it was created on, asserts that every
 * callback and cancel runs there, and cancels only its currently pending request.
 */
package com.yandex.messaging.internal.authorized

import android.os.Looper
import assertions.Assertions
import com.yandex.messaging.Cancellable
import com.yandex.messaging.CancelableFactory
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.CheckAliasError
import com.yandex.messaging.core.net.entities.SetChatInfoParams
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.internal.ChatPresenter
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.net.ImageRequestBodyFactory
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.PersistentChat
import messaging.chat.edit.EditChatChanges
import javax.inject.Inject

internal class ChatInfoUpdater @Inject constructor(
    private val chat: PersistentChat,
    private val chatDataRepository: ChatStore,
    private val apiCalls: MessagingApi,
    private val uploader: ImageRequestBodyFactory
) {

    /**
     * Reduces the alias check to one value for the caller: null on success, or the CheckAliasError
     * when the server rejects the alias.
     */
    private class AliasCheckCallback(private val onResult: (result: Any?) -> Unit) :
        MessagingApi.ValidatingCallback {
        override fun handleError(response: Any): Boolean {
            return this.onAliasError(response as CheckAliasError)
        }

        override fun onSuccess(response: Any) {
            this.onResult(null)
        }

        fun onAliasError(response: CheckAliasError): Boolean {
            this.onResult(response)
            return true
        }
    }

    /**
     * The task starts its first request in its constructor, so the returned handle is already
     * running.
     */
    fun startChatUpdate(changes: EditChatChanges, callback: ChatPresenter): Cancellable {
        Assertions.assertTrue(changes.hasChanges())
        return ChatUpdateTask(changes, callback)
    }

    fun checkAlias(alias: String, onResult: (result: Any?) -> Unit): Cancellable {
        val request = this.apiCalls.checkAlias(
            alias, AliasCheckCallback(onResult)
        )
        // Cancelling the returned handle cancels the in-flight alias request.
        return CancelableFactory.create { this.cancelRequest(request) }
    }

    private fun cancelRequest(request: Cancellable) {
        request.cancel()
    }

    private inner class ChatUpdateTask(
        private val changes: EditChatChanges,
        private val callback: ChatPresenter
    ) : Cancellable, MessagingApi.ChatCallback {

        /**
         * Captured at construction; callbacks and cancel assert they run on this same looper,
         * because pendingRequest is read and replaced without any locking.
         */
        private val looper: Looper?
        private var pendingRequest: com.yandex.messaging.Cancellable? =
            null

        /**
         * Fields go first, with the locally stored chat version; when only the avatar changed, the
         * avatar step starts directly.
         */
        init {
            this.looper = Looper.myLooper()
            if (changes.hasNonAvatarChanges()) {
                this.pendingRequest = this.sendChatInfoUpdate(this@ChatInfoUpdater.chatDataRepository.chatVersion)
            } else {
                this.sendUpdate()
            }
        }

        private fun sendUpdate() {
            Assertions.assertEquals(this.looper, Looper.myLooper())
            val avatar =
                this.changes.avatar
            // With no avatar to send, the field update was the whole job, so the task completes
            // here.
            if (avatar == null) {
                this.callback.onLoaded()
                return
            }
            val requestBody =
                this@ChatInfoUpdater.uploader.createRequestBody(avatar)
            // Replaces pendingRequest so that cancel reaches the avatar upload rather than the
            // finished field request.
            this.pendingRequest = this@ChatInfoUpdater.apiCalls.changeChatAvatar(
                object : MessagingApi.ErrorCallback<ChatData> {
                    override fun onResult(response: ChatData) {
                        Assertions.assertEquals(this@ChatUpdateTask.looper, Looper.myLooper())
                        this@ChatInfoUpdater.chatDataRepository.saveChat(response)
                        this@ChatUpdateTask.callback.onLoaded()
                    }

                    override fun onError(errorCode: Int): Boolean {
                        Assertions.assertEquals(this@ChatUpdateTask.looper, Looper.myLooper())
                        this@ChatUpdateTask.callback.onCleared()
                        return true
                    }
                }, requestBody, this@ChatInfoUpdater.chat.chatId
            )
        }

        /**
         * Example: the stored version 5 is sent; if the server holds 6, it answers 409, the chat
         * is refetched, and onChatReady resends with 6.
         */
        private fun sendChatInfoUpdate(chatVersion: Long): Cancellable {
            val params = SetChatInfoParams(
                this@ChatInfoUpdater.chat.chatId,
                chatVersion
            )
            params.name = this.changes.name
            params.description = this.changes.description
            params.pubChat = this.changes.`public`
            params.channelPublicity = this.changes.channelPublicity
            params.alias = this.changes.alias
            return this@ChatInfoUpdater.apiCalls.setChatInfo(
                object : MessagingApi.ErrorCallback<ChatData> {
                    // The avatar step starts only after the fields are saved, so the two requests
                    // of one task run one after the other.
                    override fun onResult(response: ChatData) {
                        Assertions.assertEquals(this@ChatUpdateTask.looper, Looper.myLooper())
                        this@ChatInfoUpdater.chatDataRepository.saveChat(response)
                        this@ChatUpdateTask.sendUpdate()
                    }

                    override fun onError(errorCode: Int): Boolean {
                        Assertions.assertEquals(this@ChatUpdateTask.looper, Looper.myLooper())
                        // Version conflict: fetch the current chat, then resend with its version.
                        if (errorCode == 409) {
                            // The task itself is the ChatCallback, so the fetched chat arrives in
                            // onChatReady and a failure arrives in onError.
                            this@ChatUpdateTask.pendingRequest =
                                this@ChatInfoUpdater.apiCalls.getChatInfo(
                                    this@ChatUpdateTask,
                                    this@ChatInfoUpdater.chat.chatId
                                )
                            return true
                        }
                        // Any other error code ends the task with onCleared and returns false,
                        // while the avatar step's error handler returns true.
                        this@ChatUpdateTask.callback.onCleared()
                        return false
                    }
                }, params
            )
        }

        /**
         * Reached when the refetch after a conflict fails; the task then ends as cleared.
         */
        override fun onError(error: Error) {
            Assertions.assertEquals(this.looper, Looper.myLooper())
            this.callback.onCleared()
        }

        override fun onChatReady(
            chatData: ChatData,
            data: UserData?
        ) {
            Assertions.assertEquals(this.looper, Looper.myLooper())
            // A further 409 repeats the fetch-and-resend cycle, and no attempt count is kept here.
            this.pendingRequest = this.sendChatInfoUpdate(chatData.version)
        }

        /**
         * Only the request pending at this moment is cancelled; results already saved stay saved,
         * and the presenter is not notified.
         */
        override fun cancel() {
            Assertions.assertEquals(this.looper, Looper.myLooper())
            if (this.pendingRequest != null) {
                this.pendingRequest!!.cancel()
                this.pendingRequest = null
            }
        }
    }
}
