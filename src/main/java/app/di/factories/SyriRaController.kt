/*
 * Keeps each chat's translation language as a pair of shared flows, created lazily on the main
 * thread and cached per ChatRequest. On first access, a coroutine in the lifecycle scope resolves
 * the initial language, emits it to the read flow and then forwards every value written to the
 * write flow. changeTranslation and clearTranslation persist through their savers and push the new
 * value into the write flow, while observers receive deduplicated read values. Every public method
 * except observeTranslation does nothing, or returns null, when isFlagTOrS is false.
 */
package app.di.factories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.common.ThreadUtils
import app.imageloader.isFlagTOrS
import app.imageloader.isFlagYAndNotS
import app.messaging.core.SyriRaFeatures
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import experiments.ExperimentConfig
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SyriRaController @Inject constructor(
    private val lifecycle: Lifecycle,
    private val getSyriRaUseCase: GetSyriRaUseCase,
    private val experimentConfig: ExperimentConfig,
    private val chatViewConfig: ChatViewConfig,
    private val clearSyriRaUseCase: PersistentChatSaver,
    private val changeSyriRaUseCase: TranslationLanguageSaver,
    private val translationsFeatureConfig: SyriRaFeatures
) {

    /**
     * Accessed only through getOrCreateTranslationState, which requires the main thread, so a
     * plain map is used.
     */
    private val translationStates = mutableMapOf<ChatRequest, TranslationState>()

    private fun createTranslationState(chatRequest: ChatRequest): TranslationState {
        // Replay 1 with DROP_OLDEST makes tryEmit always succeed and keeps only the latest write
        // made before forwarding starts. For example, changing to "en" and then "de" before the
        // initial language resolves gives readers the initial value, then "de".
        val mutableFlow = MutableSharedFlow<String?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        // Replay 1 lets a new observer, such as awaitTranslation, get the current language at
        // once. Until the initial value is emitted, first() suspends.
        val readFlow = MutableSharedFlow<String?>(replay = 1)

        lifecycle.coroutineScope.launch {
            val outputFlow = withContext(lifecycle.coroutineScope.coroutineContext) {
                val storedLanguage = getSyriRaUseCase.observe(chatRequest).first()
                val defaultLanguage = chatViewConfig.translatorConfig?.languageCode
                // For example, stored null, default "en" and the feature enabled give "en". Stored
                // "fr" gives "fr". Stored null with the feature disabled gives null.
                if (storedLanguage == null && defaultLanguage != null && translationsFeatureConfig.isTranslationFeatureEnabled()) {
                    defaultLanguage
                } else {
                    storedLanguage
                }
            }

            mutableFlow.let { }
            // The initial language reaches readers before any forwarded write.
            readFlow.emit(outputFlow)

            // After the initial language, every later write is forwarded to readers.
            readFlow.emitAll(mutableFlow)
        }

        return TranslationState(mutableFlow, readFlow)
    }

    private fun getOrCreateTranslationState(request: ChatRequest): TranslationState {
        ThreadUtils.requireMainThread()
        // getOrPut creates one state, and one forwarding coroutine, per request for the life of
        // the lifecycle scope.
        return translationStates.getOrPut(request) { createTranslationState(request) }
    }

    fun clearTranslation(chatRequest: ChatRequest) {
        if (!experimentConfig.isFlagTOrS) {
            return
        }

        // Only the persisted clear depends on isFlagYAndNotS. The in-memory value is reset to null
        // either way.
        if (!experimentConfig.isFlagYAndNotS) {
            clearSyriRaUseCase.saveChat(chatRequest)
        }

        getOrCreateTranslationState(chatRequest).write.tryEmit(null)
    }

    fun observeTranslation(chatRequest: ChatRequest): Flow<String?> {
        // Repeated equal values are dropped, so changing to "en" twice emits once.
        return getOrCreateTranslationState(chatRequest).read.distinctUntilChanged()
    }

    suspend fun awaitTranslation(request: ChatRequest): String? {
        if (!experimentConfig.isFlagTOrS) {
            return null
        }

        return observeTranslation(request).first()
    }

    fun changeTranslation(chatRequest: ChatRequest, lang: String) {
        if (!experimentConfig.isFlagTOrS) {
            return
        }

        // The saver stores the language in a launched coroutine, so observers can see the new
        // value before it is persisted.
        changeSyriRaUseCase.saveLanguage(chatRequest, lang)
        getOrCreateTranslationState(chatRequest).write.tryEmit(lang)
    }

    class TranslationState(
        val write: MutableSharedFlow<String?>,
        val read: Flow<String?>
    )
}
