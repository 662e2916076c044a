/*
 * Applies a translation language to a chat on the background dispatcher. If the chat view config
 * has no translator config, restoreTranslation does nothing. Otherwise it awaits the chat
 * component and passes the language to its uptimeClock's updateLanguage, suspending the caller
 * until done.
 */
package app.di.factories

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import javax.inject.Inject
import kotlinx.coroutines.withContext

class TranslationRestorer @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val chatViewConfig:   ChatViewConfig,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    suspend fun restoreTranslation(chatRequest: ChatRequest, language: String) {
        withContext(coroutineDispatchers.background()) {
            if (chatViewConfig.translatorConfig == null) return@withContext
            val clock = chatScopeBridge.awaitChatComponent(chatRequest).uptimeClock()
            clock.updateLanguage(language)
        }
    }
}
