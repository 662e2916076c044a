/*
 * Tracks one suggestion session at a time and reports its analytics events. startMetrics opens a
 * session. onSuggestsDisplayed records the item count and the elapsed time. onHide or
 * onSuggestSelected closes the session, so only the first of those two reports anything. Meanwhile
 * a lifecycle-bound coroutine reports every suggest whose query id differs from the open
 * session's.
 */
package messaging.suggest

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import app.suggest.TextSuggest
import app.suggest.TextSuggestSource
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class SuggestController @Inject constructor(
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val lifecycle: Lifecycle,
    private val analytics: AppMetricaReporter,
    private val getTextSuggestUseCase: TextSuggestSource,
) {

    private var chatId: String? = null
    private var activeMetrics: ActiveSuggestMetrics? = null

    init {
        lifecycle.coroutineScope.launch {
            // Only the first chat info emission is taken, and chatId stays null until it arrives,
            // so earlier events carry a null chat id.
            chatId = getChatInfoUseCase.observe(chatRequest).first().chatId

            // Collection restarts each time the lifecycle reaches STARTED and is cancelled when it
            // drops below that state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Suggests that do not belong to the active query are reported as irrelevant.
                getTextSuggestUseCase.observeQuery(null).distinctUntilChanged().collect { suggest ->
                    activeMetrics.let { metrics ->
                        if (metrics?.queryId != suggest.queryId) {
                            reportIrrelevantSuggest(suggest)
                        }
                    }
                }
            }
        }
    }

    fun startMetrics(fromInput: BackgroundShapeSerializer?) {
        // A null input clears any open session without reporting it.
        activeMetrics = fromInput?.let { ActiveSuggestMetrics(it) }
    }

    fun onHide() {
        // Returns early when no session is open, such as after a selection has already closed it.
        val metrics = activeMetrics ?: return
        activeMetrics = null
        // A session whose suggests were never displayed is dropped silently.
        if (metrics.hasShownItems()) {
            analytics.reportEvent(
                "hide suggests",
                mapOf(
                    "chat id" to chatId,
                    "action id" to metrics.queryId,
                    "count" to metrics.shownItemCount
                )
            )
        }
    }

    fun onSuggestSelected(position: Int, item: SuggestItem) {
        val metrics = activeMetrics ?: return
        activeMetrics = null
        analytics.reportEvent(
            "bot suggest was selected",
            mapOf(
                "chat id" to chatId,
                "action id" to metrics.queryId,
                "count" to metrics.shownItemCount,
                "suggest sequence number" to position,
                "text length" to item.text.length,
                "input length" to metrics.query.length
            )
        )
    }

    fun onSuggestsDisplayed(data: SuggestData) {
        val metrics = activeMetrics ?: return
        // Overwrites rather than adds: a display of 3 items after one of 5 reports count 3.
        metrics.shownItemCount = data.items.size
        analytics.reportEvent(
            "display suggests",
            mapOf(
                "chat id" to chatId,
                "action id" to metrics.queryId,
                "count" to metrics.shownItemCount,
                "time" to metrics.elapsedTime,
            )
        )
    }

    private fun reportIrrelevantSuggest(suggest: TextSuggest) {
        analytics.reportEvent(
            "irrelevant_bot_suggest",
            mapOf(
                "chat id" to chatId,
                "action id" to suggest.queryId,
                "count" to suggest.items.size,
            )
        )
    }

    /**
     * Holds one session's state; startTime is read at construction, so it marks when startMetrics
     * ran.
     */
    data class ActiveSuggestMetrics(
        val query: String,
        val queryId: String,
        val startTime: Long = SystemClock.elapsedRealtime(),
        var shownItemCount: Int = 0,
    ) {
        constructor(fromInput: BackgroundShapeSerializer) : this(fromInput.query, fromInput.queryId)

        /**
         * Computed on first read and then cached: if a session starts at 1000 ms and first
         * displays at 1250 ms, every later display event in that session also reports 250.
         */
        val elapsedTime: Long by lazy { SystemClock.elapsedRealtime() - startTime }

        fun hasShownItems() = shownItemCount > 0
    }
}
