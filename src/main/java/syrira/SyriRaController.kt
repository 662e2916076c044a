/*
 * Sets up chat translation for the screen's lifecycle. start() reports the chat as opened. If the
 * translator is enabled and the config has a language code, it waits for the chat to become
 * available and then calls startTranslation() once. startTranslation() may switch the language,
 * then launches three collectors in the lifecycle scope. They clear a status holder, restore a
 * translation, and request translations for pending statuses.
 */
package syrira

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.di.factories.TranslationRestorer
import app.di.factories.TranslatorChatPresenter
import app.di.factories.TranslationAvailabilityChecker
import app.di.factories.GetSyriRaUseCase
import app.di.factories.GetTranslationStatusUseCase
import translator.TranslatorLanguageController
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.MessageTranslation
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import flowutils.collectIn
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

internal class SyriRaController @Inject constructor(
    private val lifecycle: Lifecycle,
    private val chatRequest: ChatRequest,
    private val translationUiLangController: TranslatorLanguageController,
    private val getSyriRaUseCase: GetSyriRaUseCase,
    private val syriRaStatusHolder: TranslationThrottle,
    private val chatViewConfig: ChatViewConfig,
    private val syriRaSubscribeUseCase: TranslationRestorer,
    private val getTranslationStatusUseCase: GetTranslationStatusUseCase,
    private val translationStatusHolder: TranslationThrottle,
    private val chatTranslatorReporter: TranslatorChatPresenter,
    private val isTranslatorEnabledUseCase: TranslationAvailabilityChecker,
    private val translationsFeatureConfig: SyriRaFeatures
) {
    /**
     * Coroutines launched here are tied to the lifecycle, so every collector below stops with it.
     */
    private val lifecycleScope = lifecycle.coroutineScope

    fun start() {
        chatTranslatorReporter.reportChatOpened()
        // If the translator is disabled or the language code is missing, only the open report
        // happens.
        if (isTranslatorEnabledUseCase.isEnabled()) {
            val translatorConfig = chatViewConfig.translatorConfig
            val language = translatorConfig?.languageCode
            if (language != null) {
                // Only the first true emission passes, and then the flow completes, so
                // startTranslation runs at most once; if availability never becomes true, nothing
                // starts.
                isTranslatorEnabledUseCase.observeAvailability(chatRequest)
                    .filter { it }
                    .take(1)
                    .map { startTranslation(language) }
                    .launchIn(lifecycleScope)
            }
        }
    }

    private suspend fun startTranslation(language: String) {
        // The flag only controls the language switch; the observers below start either way.
        if (translationsFeatureConfig.isTranslationFeatureEnabled) {
            translationUiLangController.changeTranslation(chatRequest, language)
        }

        // Every change of the chosen translation resets the chat's translation status
        translationUiLangController.observeTranslation(chatRequest)
            .distinctUntilChanged()
            .collectIn(lifecycleScope) { syriRaStatusHolder.clear() }

        lifecycleScope.launch {
            // collectLatest cancels an unfinished restore when a newer value arrives; null values
            // are skipped.
            getSyriRaUseCase.invoke(chatRequest).collectLatest {
                if (it != null) {
                    syriRaSubscribeUseCase.restoreTranslation(chatRequest, it)
                }
            }
        }

        // This is a separate launch, so it runs alongside the restore collector instead of waiting
        // behind it.
        lifecycleScope.launch {
            getTranslationStatusUseCase(chatRequest)
                .collect {
                    val timestamp = it.timestamp
                    // Only statuses whose raw value matches PENDING lead to a report and a request
                    // for that timestamp; other statuses are ignored.
                    if (it.status == MessageTranslation.Status.PENDING.value) {
                        chatTranslatorReporter.markServerProactive(timestamp)
                        translationStatusHolder.requestTranslation(timestamp)
                    }
                }
        }
    }
}
