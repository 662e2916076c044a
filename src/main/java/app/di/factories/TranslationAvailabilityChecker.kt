/*
 * Decides whether message translation can be offered for a chat, either as a stream of booleans or
 * as a one-shot suspend check. At construction it picks one feature flag: auto-translate when the
 * chat-open arguments carry an isolated chat config, otherwise translate-button visibility. If
 * that flag is off, every request yields false. A null request yields true. Any other request maps
 * each chat info update through the features object and drops repeated values.
 */
package app.di.factories

import app.messaging.core.SyriRaFeatures
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.isolated.IsolatedChatConfig
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class TranslationAvailabilityChecker @Inject constructor(
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val translatorFeatures: SyriRaFeatures,
    private val chatOpenArguments: ChatOpenArguments,
) {
    private val chatSettings: IsolatedChatConfig? = chatOpenArguments.isolatedChatConfig
    /**
     * The flag is read once, when the object is built, so this instance does not see later flag
     * changes.
     */
    private val translationEnabled = if (chatSettings != null) {
        translatorFeatures.isAutoTranslateEnabled()
    } else {
        translatorFeatures.isTranslateButtonVisible()
    }

    fun observeAvailability(request: ChatRequest?): Flow<Boolean> = when {
        translationEnabled.not() -> flowOf(false)
        request == null -> flowOf(true)
        else -> getChatInfoUseCase.observe(request)
            .map(translatorFeatures::isTranslationAvailable)
            .distinctUntilChanged()
    }

    fun isEnabled() = translationEnabled

    suspend fun isAvailable(request: ChatRequest?): Boolean {
        // Takes only the first value; for a non-null request with the flag on, this suspends until
        // the chat info flow emits.
        return observeAvailability(request).first()
    }
}
