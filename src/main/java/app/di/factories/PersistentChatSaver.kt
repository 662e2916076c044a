/*
 * Writes a chat's persistent form into the messenger cache without blocking the caller: saveChat
 * starts a coroutine in the profile scope and returns at once.
 */
package app.di.factories

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.profile.ProfileCoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class PersistentChatSaver @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val cacheStorage: MessengerCacheStorage,
    private val profileCoroutineScope: ProfileCoroutineScope,
) {
    fun saveChat(chatRequest: ChatRequest) {
        profileCoroutineScope.launch {
            // Suspends until the chat component for this request exists, so storing happens only
            // after that wait.
            val persistentChat = chatScopeBridge.awaitChatComponent(chatRequest).persistentChat()
            // The chat is written inside a storage transaction; the returned result is ignored.
            cacheStorage.runInTransactionForResult { storage ->
                storage.storeChat(persistentChat)
            }
        }
    }
}
