/*
 * Runs SleepTimer against a real MediaSessionCompat controller and records every state it reports
 * through its callback, advancing Robolectric's main-looper clock to let ticks fire. One test
 * covers a 3 s timer counting down to EMPTY, then a 60 s timer cancelled with a negative duration.
 * It checks that cancelling reports EMPTY at once and that no later tick arrives.
 */
package app.sleeptimer

import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SleepTimerTest {

    /**
     * Runs the main-looper tasks that fall due within the given simulated time.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun timerTicksDownToIdleAndCancelGoesBackToIdleAtOnce() {
        val session = MediaSessionCompat(ApplicationProvider.getApplicationContext(), "sleep-timer-test")
        val states = mutableListOf<SleepTimer.TimerStateWithTime>()
        val timer = SleepTimer(session.controller) { states += it }
        try {
            // The new UntilTime state is expected synchronously, carrying the full 3000 ms.
            timer.setTimer(3_000L)
            assertEquals(3_000L, (states.last().state as SleepTimer.TimerState.UntilTime).duration)

            idleFor(2)
            // Still running, with about a second left (ticks land on whole seconds).
            val ticking = states.last()
            assertTrue(ticking.state is SleepTimer.TimerState.UntilTime)
            assertTrue("left ${ticking.timeLeft}", ticking.timeLeft in 1..1_500)

            // 4 s have now passed against a 3 s timer, so the last state must be EMPTY.
            idleFor(2)
            assertEquals(SleepTimer.TimerStateWithTime.EMPTY, states.last())

            timer.setTimer(60_000L)
            // Counted after the 60 s timer has reported its start.
            val countBeforeCancel = states.size
            // A negative duration cancels the running timer.
            timer.setTimer(-2L)
            assertEquals(SleepTimer.TimerStateWithTime.EMPTY, states.last())
            idleFor(61)
            // The cancelled timer never ticks again.
            assertEquals(countBeforeCancel + 1, states.size)
        } finally {
            // Disposed and released even when an assertion fails, so no timer or session outlives
            // the test.
            timer.dispose()
            session.release()
        }
    }
}
