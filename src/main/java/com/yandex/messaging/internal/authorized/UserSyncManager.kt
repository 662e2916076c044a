/*
 * Fetches user data in batches, one request at a time, and writes each user into the cache
 * storage. Ids that arrive while a request is in flight collect in pendingUserIds. After a
 * response is saved, enqueueUsers(emptyList()) sends whatever has collected as the next batch. On
 * error only currentRequest is cleared, so pending ids wait for the next enqueue call.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.UsersData
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject

/**
 * Загружает инфу о пользователях и сохраняет её в кэш.
 */
class UserSyncManager @Inject constructor(
    private val apiCalls: MessagingApi,
    private val cacheStorage: MessengerCacheStorage,
) {

    private val pendingUserIds = mutableListOf<String>()
    private var currentRequest: Cancellable? = null

    fun enqueueUsers(users: List<String>) {
        // Ids are not deduplicated, so a repeated id is requested again.
        pendingUserIds.addAll(users)
        if (currentRequest == null && pendingUserIds.isNotEmpty()) {
            currentRequest = apiCalls.getUsersData(pendingUserIds.toTypedArray(),
                object : MessagingApi.ErrorCallback<UsersData> {
                    override fun onResult(response: UsersData) {
                        saveUsers(response)
                    }

                    override fun onError(errorCode: Int): Boolean {
                        currentRequest = null
                        return false
                    }

                })
            // toTypedArray made a copy for the request, so clearing the list here leaves the sent
            // batch intact.
            pendingUserIds.clear()
        }
    }

    fun cancel() {
        // Pending ids are kept and go out with the next enqueueUsers call.
        currentRequest?.cancel()
        currentRequest = null
    }

    private fun saveUsers(data: UsersData) {
        // Cleared before the follow-up enqueue below, so that call can start the next request.
        currentRequest = null
        cacheStorage.beginTransaction().use { transaction ->
            data.users.forEach {
                transaction.updateUserStatus(it!!, 0)
            }
            transaction.syncAll()
        }
        // An empty list adds nothing; it only flushes ids queued during the finished request.
        enqueueUsers(emptyList())
    }
}
