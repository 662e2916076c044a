/*
 * Exercises ChatFilterMatcher, which is built from ChatNamespaceFilter and ChatTypeFilter, and
 * also ChatTypeFilter on its own. chat builds a ChatInfo in which only the chat id and the unseen
 * count vary, so those two fields decide every match. filterChats returns the set of ids of the
 * filters the chat satisfies.
 */
package app.folders4

import com.yandex.messaging.internal.ChatInfo
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which folder filters take a chat: every listed chat type and one of the listed namespaces must match. */
class ChatFilterMatcherTest {

    private fun chat(chatId: String, unseen: Int) = ChatInfo(
        chatInternalId = 1, chatId = chatId, url = null, unseenCount = unseen, addresseeId = null,
        averageResponseTime = null, firstUnseenPosition = null, flags = 0, rights = 0, mute = false,
        muteMentions = false, isMember = true, blocked = false, isSubscriber = false, participantsCount = 3,
        canCall = false, isAdmin = false, isPhoneRequiredForWrite = false, currentProfileId = null,
        isTransient = false, parentInternalId = null, parentMessageTimestamp = null, minMessageTimestamp = 0,
        lastSeqNo = 1, lastMessageTimestamp = 1, supportedEvents = 0,
    )

    @Test
    fun returnsTheIdsOfTheFiltersTheChatMatches() {
        val matcher = ChatFilterMatcher(ChatNamespaceFilter(), ChatTypeFilter())
        // An empty set puts no limit on its side, so "any" takes every chat. For chat id 1/3/abc
        // only the namespace "3" matches, which leaves out "type5" and "bad".
        val filters = listOf(
            FenlaViaFilter("unread-type3", setOf(ChatType.Unread), setOf("3")),
            FenlaViaFilter("type5", emptySet(), setOf("5")),
            FenlaViaFilter("read", setOf(ChatType.Read), emptySet()),
            FenlaViaFilter("any", emptySet(), emptySet()),
            FenlaViaFilter("bad", emptySet(), setOf("x")),
        )

        // An unseen count of 2 makes the chat Unread and a count of 0 makes it Read, which swaps
        // unread-type3 for read while "any" stays.
        assertEquals(setOf("unread-type3", "any"), matcher.filterChats(chat("1/3/abc", unseen = 2), filters))
        assertEquals(setOf("read", "any"), matcher.filterChats(chat("1/3/abc", unseen = 0), filters))
    }

    @Test
    fun privateChatIsNotAGroup() {
        val filter = ChatTypeFilter()
        // Flag 0x1 marks a private chat.
        assertEquals(false, filter.matchesAllTypes(chat("u1_u2", unseen = 0).copy(flags = 0x1L), setOf(ChatType.Group)))
        // A chat id of the form 0/0/abc with no flags set counts as a group.
        assertEquals(true, filter.matchesAllTypes(chat("0/0/abc", unseen = 0), setOf(ChatType.Group)))
    }
}
