/*
 * Checks that TranslationThrottle makes a translation for one id wait 2000 ms from its first
 * check, reporting on each check how much of that wait is left until it has passed.
 */
package app.messaging.core

import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class TranslationThrottleTest {

    @Test
    fun `a translation waits the rest of its 2000 ms, then counts as ready`() {
        val throttle = TranslationThrottle()

        assertEquals(TranslationThrottle.TranslationDecision.NeedTranslationRequest(2000L), throttle.checkTranslation(7L))
        // Robolectric's clock moves only when advanced, so after 1500 ms the same id has 2000 -
        // 1500 = 500 ms left.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
        assertEquals(TranslationThrottle.TranslationDecision.NeedTranslationRequest(500L), throttle.checkTranslation(7L))
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        // At exactly 2000 ms the wait counts as over and the translation is ready.
        assertEquals(TranslationThrottle.TranslationDecision.TranslationReady, throttle.checkTranslation(7L))
    }
}
