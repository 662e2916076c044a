/*
 * Checks that one playback period given to ListeningTracker is saved as one listening event. The
 * event must hold track and book positions, a start time and time spent, and exactly one sync must
 * follow. Collaborator interfaces are faked with dynamic proxies that answer every method the same
 * way. An unconfined scope runs launched work inline, so results are ready right after the calls.
 */
package app.audio.library

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.test.core.app.ApplicationProvider
import app.book.model.ListeningEvent
import app.listening.SaveListeningUseCase
import app.listening.SendUnsyncedListeningUseCase
import app.platform.ElapsedRealtimeProvider
import app.sync.Clock
import com.google.android.exoplayer2.Player
import com.lanvivan.feature.flags.api.domain.FlagsManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timespentapi.ConsumptionSessionManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ListeningTrackerTest {

    private val saved = mutableListOf<ListeningEvent>()
    private var sends = 0

    /**
     * Creates a dynamic proxy for interface T whose every method returns answer(name, args); a
     * null args array, which a method with no parameters gets, becomes an empty one. The answer
     * must fit each called method's return type, or the call fails at runtime.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args.orEmpty())
        } as T

    @Test
    fun aPlaybackPeriodIsSavedAsOneListeningEventAndSyncIsStarted() = runBlocking {
        // The media session only supplies a controller; its playback state carries a speed extra
        // of 1.
        val session = MediaSessionCompat(ApplicationProvider.getApplicationContext(), "test").apply {
            setPlaybackState(
                PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0L, 1f)
                    .setExtras(Bundle().apply { putFloat("EXO_SPEED", 1f) }).build()
            )
        }
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // The clock fake returns 1,000,000 ms for every call, and the flags fake returns 60 for
        // any flag asked.
        val tracker = ListeningTracker(
            fake<SaveListeningUseCase> { _, args -> saved += args[0] as ListeningEvent; Unit },
            fake<SendUnsyncedListeningUseCase> { _, _ -> sends++; Unit },
            fake<Clock> { _, _ -> 1_000_000L },
            fake<ConsumptionSessionManager> { _, _ -> "session" },
            fake<FlagsManager> { _, _ -> 60L },
            scope,
            session.controller,
            fake<Player> { _, _ -> null },
            MutableStateFlow(null),
            ElapsedRealtimeProvider { 0L },
        )
        // Twenty real seconds at speed 1.5 cover 30 s of content, which matches durationSec.
        val period = PlaybackPeriodTimer.PlaybackPeriod(
            audiobookUuid = "book", audioCardUuid = null, documentUuid = "doc", audiobookUrn = "urn",
            startTrackPositionSec = 30, startAudiobookPositionSec = 630, trackIndex = 1,
            realDurationSec = 20, durationSec = 30, speed = 1.5f,
        )

        tracker.updateListening(period)
        // Exactly one send is expected once the timer has stopped.
        tracker.stopTimer()
        scope.cancel()

        val event = saved.single()
        // 30 s of content listened in 20 s of real time, which began at 1000 s - 20 s.
        assertEquals(listOf(30, 60, 630, 660), listOf(event.fromTrackSec, event.toTrackSec, event.fromSec, event.toSec))
        assertEquals(980_000L, event.playedAtTs)
        // Time spent is the real duration of 20 s, not the 30 s of content.
        assertEquals(20L, event.timeSpent)
        assertEquals("session", event.sessionId)
        assertEquals(1, sends)
    }
}
