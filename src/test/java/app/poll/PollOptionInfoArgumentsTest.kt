/*
 * Round-trips PollOptionInfoArguments through toBundle and the Bundle constructor, with both
 * original fields null. It checks that the timestamp survives and that the original chat id and
 * original timestamp come back null.
 */
package app.poll

import analytics.NavigationSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PollOptionInfoArgumentsTest {

    @Test
    fun argumentsWithoutAnOriginalMessageComeBackWithoutAnOriginalTimestamp() {
        val arguments = PollOptionInfoArguments(NavigationSource.ChannelParticipants, "0/0/chat", 1_500_000L, null, null, 2)

        // The Bundle constructor is the read side of toBundle, so this one line exercises both
        // directions.
        val restored = PollOptionInfoArguments(arguments.toBundle())

        assertEquals(1_500_000L, restored.timestamp)
        assertNull(restored.originalChatId)
        assertNull(restored.originalTimestamp)
    }
}
