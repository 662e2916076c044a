package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.db.bucket.BucketVersionDao
import com.yandex.messaging.internal.net.MessagingApi
import javax.inject.Inject

/**
 * The authorized user's pinned chats: writes the "pinned_chats" bucket with the given order, stamped
 * with the stored bucket version. The stored list follows when the bucket comes back through sync.
 */
class ChatUiController @Inject constructor(
    private val messagingApi: MessagingApi,
    private val bucketVersionDao: BucketVersionDao
) {

    interface Callback {
        fun onError(error: Int)

        fun onSuccess()
    }

    interface Listener {
        fun onPinnedChanged(pinsCount: Int)

        fun onPinnedCleared()
    }

    fun loadChats(chatIds: Array<String>, callback: Callback): Cancellable? {
        val version = bucketVersionDao.getVersion("pinned_chats")
        return messagingApi.setPinnedChats(version, chatIds, object : MessagingApi.ErrorCallback<Any> {
            override fun onResult(result: Any) {
                callback.onSuccess()
            }

            override fun onError(errorCode: Int): Boolean {
                callback.onError(errorCode)
                return true
            }
        })
    }

    /**
     * Writes the new pinned list; the request is retried until the server takes it, then the
     * listener hears the new count (or that no chat is pinned).
     */
    fun updatePinned(chatIds: Array<String>, listener: Listener): Cancellable {
        val version = bucketVersionDao.getVersion("pinned_chats")
        return messagingApi.setPinnedChats(version, chatIds, object : MessagingApi.ErrorCallback<Any> {
            override fun onResult(result: Any) {
                if (chatIds.isEmpty()) listener.onPinnedCleared() else listener.onPinnedChanged(chatIds.size)
            }

            override fun onError(errorCode: Int): Boolean = false
        })
    }
}
