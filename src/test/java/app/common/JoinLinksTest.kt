/*
 * Checks which strings JoinLinks.isJoinLink accepts. A join path right after the host counts, as
 * does one after a chat hash route. Another path, a bare relative join path and plain text do not.
 */
package app.common

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JoinLinksTest {

    @Test
    fun onlyMessengerJoinLinksCount() {
        assertTrue(JoinLinks.isJoinLink("https://example.org/join/abc-123"))
        assertTrue(JoinLinks.isJoinLink("https://example.org/chat/#/join/abc"))
        assertFalse(JoinLinks.isJoinLink("https://example.org/chats/abc"))
        assertFalse(JoinLinks.isJoinLink("join/abc"))
        assertFalse(JoinLinks.isJoinLink("hello"))
    }
}
