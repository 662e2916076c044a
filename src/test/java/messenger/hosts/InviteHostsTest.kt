/*
 * Checks that the invite host for an environment is the first entry of that environment's host
 * list, or null when the list is empty, and that a team environment's join pattern omits the chat
 * path segment.
 */
package messenger.hosts

import com.yandex.messaging.MessengerEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class InviteHostsTest {

    /**
     * Handler double: production and productionAlternate return the given arrays, and the other
     * four environments get empty arrays.
     */
    private class Hosts(private val prod: Array<String>, private val team: Array<String>) : InviteHostsHandler {
        override fun production() = prod
        override fun productionAlternate() = team
        override fun testing() = emptyArray<String>()
        override fun testingAlternate() = emptyArray<String>()
        override fun alpha() = emptyArray<String>()
        override fun alphaAlternate() = emptyArray<String>()
    }

    @Test
    fun inviteHostIsFirstHostOfTheEnvironmentOrNullWhenNone() {
        val hosts = Hosts(arrayOf("a.example", "b.example"), arrayOf("team.example"))

        assertEquals("a.example", hosts.getInviteHost(MessengerEnvironment.PRODUCTION))
        // PRODUCTION_TEAM resolves through productionAlternate, which holds "team.example".
        assertEquals("team.example", hosts.getInviteHost(MessengerEnvironment.PRODUCTION_TEAM))
        // TESTING's list is empty, so there is no first host and the result is null.
        assertNull(hosts.getInviteHost(MessengerEnvironment.TESTING))
    }

    @Test
    fun teamEnvironmentsJoinAtTheHostRoot() {
        val patterns = LinksPatternProvider()

        assertEquals("https://%s/chat/#/join/%s", patterns.joinPattern(MessengerEnvironment.PRODUCTION))
        assertEquals("https://%s/#/join/%s", patterns.joinPattern(MessengerEnvironment.TESTING_TEAM))
    }
}
