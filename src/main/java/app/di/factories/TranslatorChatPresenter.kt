/*
 * Tracks incoming messages by their local timestamp from first sighting until translation, then
 * reports how long translation took and what triggered it. Callers first register a message with
 * ensureTracked, may then flag its source with the mark methods, and finally call
 * reportMessageTranslated, which drops the entry. Every read and write of the pending map runs
 * inside a coroutine launched in the lifecycle scope, and each event gets the shared language
 * parameters from buildEventParams.
 */
package app.di.factories

import android.os.SystemClock
import android.util.LongSparseArray
import androidx.core.util.set
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Reports translator analytics events for a chat.
 */
class TranslatorChatPresenter @Inject constructor(
    private val chatRequest: ChatRequest,
    private val analytics: AppMetricaReporter,
    private val chatViewConfig: ChatViewConfig,
    lifecycleOwner: Lifecycle,
    private val isTranslatorEnabledUseCase: TranslationAvailabilityChecker,
    private val translationLangUiController: SyriRaController,
) {
    private val lifecycleScope = lifecycleOwner.coroutineScope
    /**
     * Keyed by the message's local timestamp in nanoseconds; an entry lives from ensureTracked
     * until reportMessageTranslated removes it.
     */
    private val pendingTranslations = LongSparseArray<PendingTranslation>()
    fun ensureTracked(localTimestampNs: Long) =
        lifecycleScope.launch {
            // An existing entry is kept, so repeated calls don't reset its start time.
            if (pendingTranslations[localTimestampNs] == null) {
                pendingTranslations[localTimestampNs] = PendingTranslation()
            }
        }

    /**
     * Each mark has no effect unless ensureTracked has already created the entry.
     */
    fun markClientChat(localTimestampNs: Long) = pendingTranslations.updateTranslation(localTimestampNs) {
        clientChat = true
    }

    fun markClientPolling(localTimestampNs: Long) = pendingTranslations.updateTranslation(localTimestampNs) {
        clientPolling = true
    }

    fun markServerProactive(localTimestampNs: Long) = pendingTranslations.updateTranslation(localTimestampNs) {
        serverProactive = true
    }

    fun reportChatOpened() {
        // When the translator is switched off, nothing is launched and no event is sent.
        if (!isTranslatorEnabledUseCase.isEnabled()) return
        lifecycleScope.launch {
            val enabled = isTranslatorEnabledUseCase.isAvailable(chatRequest)
            // Counts as activated whenever a translation language is currently set for this chat.
            val activated = translationLangUiController.awaitTranslation(chatRequest) != null
            val params = buildEventParams(
                "enabled" to enabled,
                "activated" to activated,
            )
            analytics.reportEvent("translator chat opened", params)
        }
    }

    fun reportDeactivated() = lifecycleScope.launch {
        val params = buildEventParams()
        analytics.reportEvent("translator deactivated", params)
    }

    fun reportActivated() = lifecycleScope.launch {
        val params = buildEventParams()
        analytics.reportEvent("translator activated", params)
    }

    fun reportMessageTranslated(localTimestampNs: Long) = lifecycleScope.launch {
        val pending = pendingTranslations[localTimestampNs] ?: return@launch
        pendingTranslations.remove(localTimestampNs)
        // Elapsed milliseconds from the elapsedRealtime clock, e.g. created at 10000 and reported
        // at 10350 gives 350.
        val time = nowRealtime - pending.createdAt
        // Flags are checked in priority order: a message flagged as both client chat and server
        // proactive is reported as "client chat".
        val source = when {
            pending.clientPolling -> "client polling"
            pending.clientChat -> "client chat"
            pending.serverProactive -> "server proactive"
            else -> "other"
        }
        val params = buildEventParams("time" to time, "source" to source)
        analytics.reportEvent("message translated", params)
    }

    /**
     * Builds the base language keys first, then adds the caller's pairs, so a caller key with the
     * same name replaces a base value.
     */
    private suspend fun buildEventParams(vararg params: Pair<String, Any?>) =
        mutableMapOf<String, Any?>(
            "requested_language" to chatViewConfig.translatorConfig?.languageCode,
            "supported_languages" to chatViewConfig.translatorConfig?.supportedLanguageCodes?.joinToString(),
            "active_language" to translationLangUiController.awaitTranslation(chatRequest),
        ).apply {
            putAll(params)
        }

    private val nowRealtime
        get() = SystemClock.elapsedRealtime()

    /**
     * Inner so the default start time can read nowRealtime at the moment the entry is created.
     */
    private inner class PendingTranslation(
        val createdAt: Long = nowRealtime,
        var visible: Boolean = false,
        var clientChat: Boolean = false,
        var clientPolling: Boolean = false,
        var serverProactive: Boolean = false,
    )

    private fun LongSparseArray<PendingTranslation>.updateTranslation(
        localTimestampNs: Long,
        transform: PendingTranslation.() -> Unit,
    ) = lifecycleScope.launch {
        // The extension receiver is the pending map; untracked timestamps are skipped.
        val pending = this@updateTranslation[localTimestampNs] ?: return@launch
        // The entry is marked visible before the caller's change runs.
        pending.visible = true
        pending.transform()
    }
}
