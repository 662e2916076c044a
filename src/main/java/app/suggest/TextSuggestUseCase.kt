/*
 * Decides for each chat whether text suggestions apply and with what length bounds, and emits null
 * when they do not. With the experiment flag off, it emits a single null and never touches chat
 * info. Otherwise each chat-info emission becomes a config or null.
 */
package app.suggest

import app.chat.admins.FlowProvider
import app.garvonor.ChatEventsFlags
import app.imageloader.isTextSuggestEnabled
import app.imageloader.isTextSuggestForced
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import experiments.ExperimentConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class TextSuggestUseCase @Inject constructor(
    private val experimentConfig: ExperimentConfig,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val backendConfigBridge: BackendConfigBridge,
) : FlowProvider<ChatRequest, GetTextSuggestConfig?> {

    override fun observe(data: ChatRequest): Flow<GetTextSuggestConfig?> = getSuggestionsFor(data)

    fun getSuggestionsFor(chatRequest: ChatRequest): Flow<GetTextSuggestConfig?> {
        // The flag is read once, when the flow is built, so a later change to it does not affect a
        // flow already returned.
        if (!experimentConfig.isTextSuggestEnabled()) {
            return flowOf(null)
        }
        return getChatInfoUseCase.observe(chatRequest).map { chatInfo ->
            val textSuggestConfig = backendConfigBridge.getBackendConfig().textSuggest
            // Forcing skips the check of the chat's inline-suggest support, but it does not skip
            // the enable check above.
            if (ChatEventsFlags.from(chatInfo.supportedEvents).isInlineSuggest || experimentConfig.isTextSuggestForced()) {
                GetTextSuggestConfig(
                    minLength = textSuggestConfig.min,
                    maxLength = textSuggestConfig.max,
                )
            } else {
                null
            }
        }
    }
}
