/*
 * Persists a chat's chosen translation language. saveLanguage returns at once. A coroutine in the
 * profile scope awaits the chat component, takes its persistent chat and updates the stored
 * language inside a cache-storage transaction, so the caller sees neither completion nor failure.
 */
package app.di.factories

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.profile.ProfileCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.launch

class TranslationLanguageSaver @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val cacheStorage: MessengerCacheStorage,
    private val profileCoroutineScope: ProfileCoroutineScope

) {
    fun saveLanguage(chatRequest: ChatRequest, language: String) {
        profileCoroutineScope.launch {
            val persistentChat = chatScopeBridge.awaitChatComponent(chatRequest).persistentChat()

            cacheStorage.runInTransactionForResult { it.updateChatLanguage(persistentChat, language) }
        }
    }
}
