/*
 * Checks how MessagingLinkParser turns links into messaging actions. A custom-scheme open link
 * yields an OpenChat for an existing chat, with its prefilled text. A web join link yields an
 * invite OpenChat keyed by the hash after join. The environment comes from a lambda, and a join
 * fragment on the root path resolves only in the team environment; production ignores it.
 */
package actions

import analytics.NavigationSource
import android.net.Uri
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.action.MessagingAction
import messenger.hosts.InviteHostsHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MessagingLinkParserTest {

    /**
     * Every environment returns the same single host, so host matching never depends on which
     * environment the parser picks.
     */
    private val hosts = object : InviteHostsHandler {
        override fun production() = arrayOf("messenger.example.org")
        override fun productionAlternate() = arrayOf("messenger.example.org")
        override fun testing() = arrayOf("messenger.example.org")
        override fun testingAlternate() = arrayOf("messenger.example.org")
        override fun alpha() = arrayOf("messenger.example.org")
        override fun alphaAlternate() = arrayOf("messenger.example.org")
    }

    @Test
    fun openLinkOpensTheChatWithItsTextAndJoinLinkJoinsByHash() {
        val parser = MessagingLinkParser(hosts) { MessengerEnvironment.PRODUCTION }

        // The chat id contains slashes and must come through query parsing intact.
        val open = parser.resolveLink(NavigationSource.Link, Uri.parse("messenger://chat/open?chat_id=0/0/abc&text=hi"))
        val openChat = (open as AccountUpgradeReporter.Resolved).action as MessagingAction.OpenChat
        assertEquals("0/0/abc", (openChat.chatRequest as ExistingChatRequest).getChatId())
        assertEquals("hi", openChat.text)

        // The join hash sits in the URI fragment after the chat path, not in the query.
        val join = parser.resolveLink(NavigationSource.Link, Uri.parse("https://messenger.example.org/chat/#/join/team42"))
        val joinChat = (join as AccountUpgradeReporter.Resolved).action as MessagingAction.OpenChat
        assertEquals("team42", joinChat.chatRequest.requestId)
        assertTrue(joinChat.invite)
    }

    @Test
    fun aRootFragmentLinkJoinsOnlyWhereTheEnvironmentHasRootChatPaths() {
        val link = Uri.parse("https://messenger.example.org/#/join/team42")

        val production = MessagingLinkParser(hosts) { MessengerEnvironment.PRODUCTION }
        // The whole result must equal Ignored, so no action is produced at all.
        assertEquals(AccountUpgradeReporter.Ignored, production.resolveLink(NavigationSource.Link, link))

        val team = MessagingLinkParser(hosts) { MessengerEnvironment.PRODUCTION_TEAM }
        val join = team.resolveLink(NavigationSource.Link, link)
        val joinChat = (join as AccountUpgradeReporter.Resolved).action as MessagingAction.OpenChat
        assertEquals("team42", joinChat.chatRequest.requestId)
    }
}
