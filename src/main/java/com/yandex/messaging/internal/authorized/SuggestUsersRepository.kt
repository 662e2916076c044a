/*
 * Fetches suggested user ids on the background dispatcher. The returned users are cached in one
 * transaction before their ids are returned. The result is null when the call fails or the body is
 * not suggest data.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.core.net.entities.GetSuggestParam
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.net.getSuggests
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import app.factories.CoroutineDispatchers
import javax.inject.Inject
import com.yandex.messaging.core.net.entities.GetSuggestData
import result.ApiError
import result.Result2
import kotlinx.coroutines.withContext

class SuggestUsersRepository @Inject constructor(private val apiCalls: MessagingApi,
                                                 private val cacheStorage: MessengerCacheStorage,
                                                 private val dispatchers: CoroutineDispatchers,
                                                 private val chatScopeHolder: ChatRequestManager) {

    suspend fun suggestUserIds(param: GetSuggestParam): List<String>? {
        return withContext(dispatchers.background) {
            // The param is changed in place. When the cache has no chat for the id, the id itself
            // becomes the server id.
            param.chatId?.let {
                param.setChatServerId(cacheStorage.getChatByChatId(it)?.chatId ?: it)
            }
            val result = apiCalls.getSuggests<Result2<Any, ApiError>>(coroutineContext, param)
            val responseData = result.valueOrNull as? GetSuggestData
            if (responseData == null) {
                null
            } else {
                var users: List<String>? = null
                // use closes the transaction even if an update throws, and syncAll runs only after
                // all users are written.
                cacheStorage.beginTransaction().use { chatStorageTransaction ->
                    responseData.users?.forEach { userData ->
                        chatStorageTransaction.updateUser(userData)
                    }
                    chatStorageTransaction.syncAll()
                }
                // The result is null, not an empty list, when the response carries no users field.
                users = responseData.users?.map { user -> user.userId }
                users
            }
        }
    }

}
