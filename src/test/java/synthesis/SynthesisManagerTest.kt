/*
 * Checks SynthesisManager against a fake Media3 player. The first start only emits ShowOnboarding
 * and leaves playback stopped. Skipping the onboarding stores the shown flag, prepares and plays,
 * and shows the mini player. A second start pauses. Preferences is set up before each test and the
 * flag is cleared before and after, so every test begins as a first start.
 */
package synthesis

import android.content.Context
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.test.core.app.ApplicationProvider
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.storage.preferences.base.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reader.synthesis.PlayerState

@RunWith(RobolectricTestRunner::class)
class SynthesisManagerTest {

    /** A player holding one segment, idle until prepared, that records play/pause. */
    private class FakePlayer : SimpleBasePlayer(Looper.getMainLooper()) {
        var playing = false
        private var prepared = false
        override fun getState(): State = State.Builder()
            .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
            .setPlaylist(listOf(MediaItemData.Builder("segment").setMediaItem(MediaItem.fromUri("tts://1")).build()))
            .setPlaybackState(if (prepared) Player.STATE_READY else Player.STATE_IDLE)
            .setPlayWhenReady(playing, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
            .build()

        override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
            // Returning a completed future makes the base player take the new play flag at once.
            playing = playWhenReady
            return Futures.immediateVoidFuture()
        }

        override fun handlePrepare(): ListenableFuture<*> {
            prepared = true
            return Futures.immediateVoidFuture()
        }
    }

    /**
     * Unconfined runs the launched collector at once on the calling thread. Events emitted by
     * start() are therefore already in the list when start() returns.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val source = EvgenAnalytics.StartSynthesisSource.ReaderStartSynthesisButton

    @Before
    fun setUp() {
        Preferences.init(ApplicationProvider.getApplicationContext<Context>())
        Preferences.isSynthesisInfoShown = false
    }

    @After
    fun tearDown() {
        Preferences.isSynthesisInfoShown = false
        scope.cancel()
    }

    @Test
    fun firstStartWaitsForOnboardingThenTogglesPlayback() {
        val player = FakePlayer()
        val manager = SynthesisManager(scope, player)
        val events = mutableListOf<SynthesisManager.Event>()
        // Must be launched before start(), or the onboarding event is emitted with no collector
        // listening.
        scope.launch { manager.events.collect { events += it } }

        manager.start(source)
        // single() fails if start() emitted no event or more than one.
        val onboarding = events.single() as SynthesisManager.Event.ShowOnboarding
        assertFalse(player.playing)

        manager.skipOnboarding(onboarding)
        // The player reports state on the main looper it was given, so the queue is run before the
        // manager's state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Preferences.isSynthesisInfoShown)
        assertEquals(PlayerState.Playing, manager.buttonState.value)
        assertTrue(manager.isMiniPlayerVisible.value)

        // A start while playing toggles to paused instead of showing onboarding again, since the
        // flag is now stored.
        manager.start(source)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlayerState.Paused, manager.buttonState.value)
    }
}
