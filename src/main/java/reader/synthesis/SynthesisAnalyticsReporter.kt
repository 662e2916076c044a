/*
 * Sends synthesis analytics events, each tagged with the current book's uuid, title and formatted
 * authors and with whether accessibility is enabled. Most reports go straight to EvgenAnalytics.
 * Speed changes instead pass through a shared flow that is sampled every three seconds in the
 * injected scope, so a burst of changes yields at most one event per window, carrying the latest
 * value. The book is fetched from BookReader again at every access.
 */
package reader.synthesis

import accessibility.isAccessibilityEnabled
import android.content.Context
import sync.progress2.AuthorNameFormatter
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.reader.book.BookReader
import dagger.hilt.android.qualifiers.ActivityContext
import java.util.Locale
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import tts.voice.SynthesisVoice

internal class SynthesisAnalyticsReporter @Inject constructor(
    private val analytics: EvgenAnalytics,
    private val bookReader: BookReader,
    @ActivityContext private val context: Context,
    coroutineScope: CoroutineScope
) {

    /**
     * This getter is re-evaluated on each use, so a single report queries the book several times.
     */
    private val requireBook get() = bookReader.getEffectiveBook()

    /**
     * The buffer of one lets tryEmit succeed without suspending. With no replay, any value emitted
     * while the collector is not subscribed is dropped.
     */
    private val speedFlow = MutableSharedFlow<Float>(extraBufferCapacity = 1)

    init {
        // Collects until the injected scope is cancelled.
        coroutineScope.launch {
            // sample emits the most recent speed at the end of each 3000 ms window, and nothing
            // for a window with no new value. The speed is rounded to one decimal, so 0.75 is sent
            // as "0.8".
            speedFlow.sample(3.seconds.inWholeMilliseconds).collect { speed ->
                analytics.sendSynthesisUpdatedSpeed(
                    bookUuid = requireBook.uuid,
                    bookTitle = requireBook.title,
                    bookAuthors = AuthorNameFormatter.formatBookAuthors(requireBook),
                    isVoiceOverEnabled = context.isAccessibilityEnabled,
                    speed = String.format(Locale.ROOT, "%.1f", speed)
                )
            }
        }
    }

    fun reportVoiceSelected(voice: SynthesisVoice) {
        analytics.sendSynthesisChangedVoice(
            bookUuid = requireBook.uuid,
            bookTitle = requireBook.title,
            bookAuthors = AuthorNameFormatter.formatBookAuthors(requireBook),
            isVoiceOverEnabled = context.isAccessibilityEnabled,
            newVoiceId = voice.uuid,
            newVoiceName = voice.name
        )
    }

    fun reportSynthesisFinished() {
        analytics.sendSynthesisMovedToBackground(
            bookUuid = requireBook.uuid,
            bookTitle = requireBook.title,
            bookAuthors = AuthorNameFormatter.formatBookAuthors(requireBook),
            isVoiceOverEnabled = context.isAccessibilityEnabled
        )
    }

    fun reportSynthesisStart(source: EvgenAnalytics.StartSynthesisSource) {
        // Only these two sources produce an event; calls with any other source return without
        // reporting.
        if (source != EvgenAnalytics.StartSynthesisSource.ReaderStartSynthesisButton &&
            source != EvgenAnalytics.StartSynthesisSource.ReaderMiniPlayerPlayButton
        ) {
            return
        }

        analytics.sendSynthesisStartButtonTapped(
            bookUuid = requireBook.uuid,
            bookTitle = requireBook.title,
            bookAuthors = AuthorNameFormatter.formatBookAuthors(requireBook),
            isVoiceOverEnabled = context.isAccessibilityEnabled,
            responseState = source
        )
    }

    /**
     * Reports a synthesis error
     * @param onStart if the error occurred on start
     */
    fun reportSynthesisError(
        onStart: Boolean,
        internalMessage: String,
        clientMessage: String
    ) {
        // onStart selects OnStart or InProgress as the error type. The client message is sent as
        // errorMessage and the internal one separately.
        analytics.sendSynthesisErrorRaised(
            bookUuid = requireBook.uuid,
            bookTitle = requireBook.title,
            bookAuthors = AuthorNameFormatter.formatBookAuthors(requireBook),
            isVoiceOverEnabled = context.isAccessibilityEnabled,
            errorType = if (onStart) {
                EvgenAnalytics.SynthesisErrorType.OnStart
            } else {
                EvgenAnalytics.SynthesisErrorType.InProgress
            },
            errorMessage = clientMessage,
            internalMessage = internalMessage
        )
    }

    fun reportSynthesisResume(source: EvgenAnalytics.StartSynthesisSource) {
        // Sends the start-succeeded event, with the given source as the audio file source.
        analytics.sendSynthesisStartSucceeded(
            bookUuid = requireBook.uuid,
            bookTitle = requireBook.title,
            bookAuthors = AuthorNameFormatter.formatBookAuthors(requireBook),
            isVoiceOverEnabled = context.isAccessibilityEnabled,
            audioFileSource = source
        )
    }

    fun emitSpeed(speed: Float) {
        // A value that does not fit in the buffer is dropped, because the tryEmit result is
        // ignored.
        speedFlow.tryEmit(speed)
    }
}
