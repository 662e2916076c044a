/*
 * Checks the order of the mute choices the provider returns: three fixed durations first, then an
 * until-time label, then the until-changed label. Both loopers given to CoroutineDispatchers are
 * the main looper.
 */
package app.chat.ui

import android.os.Looper
import app.factories.CoroutineDispatchers
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MuteDurationProviderTest {

    @Test
    fun offersFixedPeriodsThenEndOfDayThenUntilChanged() = runBlocking {
        val labels = MuteDurationProvider(CoroutineDispatchers(Looper.getMainLooper(), Looper.getMainLooper())).execute(Unit)

        // take(3) compares only the first three entries, and only by their duration; index 3 is
        // checked by its type alone.
        assertEquals(listOf(30.minutes, 1.hours, 4.hours), labels.take(3).map { it.duration })
        assertTrue(labels[3] is StatusLabel.UntilLabel)
        assertEquals(StatusLabel.UntilChangedLabel, labels[4])
    }
}
