/*
 * Sends the synthesis analytics events, each tagged with the current book's id, title, formatted
 * authors and whether accessibility is enabled. The report methods look up the current episode
 * when they are called and send nothing if there is none. Speed changes work differently: setSpeed
 * pushes into a shared flow that a collector started at construction throttles. That collector
 * attaches every speed event to the single book it loaded once at startup.
 */
package app.synthesis.ui

import android.content.Context
import app.platform.AccessibilityUtils
import com.lanvivan.analytics.evgen.EvgenAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import reader.content.ReaderContentState
import sync.progress2.AuthorNameFormatter
import tts.voice.SynthesisVoice
import java.util.Locale
import javax.inject.Inject

class SynthesisAnalytics @Inject constructor(
    private val analytics: EvgenAnalytics,
    @ApplicationContext private val context: Context,
    coroutineScope: CoroutineScope,
    private val bookManager: ReaderContentState,
) {

    /**
     * Has no replay and one slot of extra buffer, so tryEmit never suspends. A value emitted while
     * no collector is subscribed, including while the book is still loading below, is dropped.
     */
    private val speedFlow = MutableSharedFlow<Float>(extraBufferCapacity = 1)

    init {
        // The collector subscribes only after loadNextEpisode returns, and that book is reused for
        // every later speed event.
        coroutineScope.launch {
            val book = bookManager.loadNextEpisode()
            // sample emits at most the latest speed in each 3-second window, so rapid slider moves
            // produce one event per window.
            speedFlow
                .sample(3000L)
                .collect { speed ->
                    analytics.sendSynthesisUpdatedSpeed(
                        book.uuid,
                        book.title,
                        AuthorNameFormatter.formatBookAuthors(book),
                        AccessibilityUtils.isAccessibilityEnabled(context),
                        String.format(Locale.ROOT, "%.1f", speed),
                    )
                }
        }
    }

    fun reportStart(voice: SynthesisVoice) {
        // Returns without sending when no episode is current; the other report methods below do
        // the same.
        val book = bookManager.getCurrentEpisode() ?: return
        analytics.sendSynthesisChangedVoice(
            book.uuid,
            book.title,
            AuthorNameFormatter.formatBookAuthors(book),
            AccessibilityUtils.isAccessibilityEnabled(context),
            voice.uuid,
            voice.name,
        )
    }

    fun reportStop() {
        val book = bookManager.getCurrentEpisode() ?: return
        analytics.sendSynthesisMovedToBackground(
            book.uuid,
            book.title,
            AuthorNameFormatter.formatBookAuthors(book),
            AccessibilityUtils.isAccessibilityEnabled(context),
        )
    }

    fun reportStartSource(source: EvgenAnalytics.StartSynthesisSource) {
        // Any other source is ignored; only these two sources send the tap event.
        if (source == EvgenAnalytics.StartSynthesisSource.ReaderStartSynthesisButton || source == EvgenAnalytics.StartSynthesisSource.ReaderMiniPlayerPlayButton) {
            val book = bookManager.getCurrentEpisode() ?: return
            analytics.sendSynthesisStartButtonTapped(
                book.uuid,
                book.title,
                AuthorNameFormatter.formatBookAuthors(book),
                AccessibilityUtils.isAccessibilityEnabled(context),
                source
            )
        }
    }

    fun reportError(onStart: Boolean, internalMessage: String, clientMessage: String) {
        val book = bookManager.getCurrentEpisode() ?: return
        analytics.sendSynthesisErrorRaised(
            book.uuid,
            book.title,
            AuthorNameFormatter.formatBookAuthors(book),
            AccessibilityUtils.isAccessibilityEnabled(context),
            if (onStart) EvgenAnalytics.SynthesisErrorType.OnStart else EvgenAnalytics.SynthesisErrorType.InProgress,
            clientMessage,
            internalMessage,
        )
    }

    fun reportCompleted() {
        val book = bookManager.getCurrentEpisode() ?: return
        // Sends the onboarding-shown event.
        analytics.sendSynthesisOnboardingShown(
            book.uuid,
            book.title,
            AuthorNameFormatter.formatBookAuthors(book),
            AccessibilityUtils.isAccessibilityEnabled(context),
        )
    }

    fun reportResume(source: EvgenAnalytics.StartSynthesisSource) {
        val book = bookManager.getCurrentEpisode() ?: return
        // Sends the start-succeeded event with the given source, with no source filtering.
        analytics.sendSynthesisStartSucceeded(
            book.uuid,
            book.title,
            AuthorNameFormatter.formatBookAuthors(book),
            AccessibilityUtils.isAccessibilityEnabled(context),
            source
        )
    }

    fun setSpeed(speed: Float) {
        // Never blocks the caller; sampling and sending happen in the collector started in init.
        speedFlow.tryEmit(speed)
    }
}
