/*
 * Checks TranslationRestrictions.isAllowed for chats that differ in the first segment of their
 * chat id and in the GarvoNor.CHANNEL flag. The config used lists namespace 3 for both channels
 * and groups.
 */
package com.yandex.messaging.internal.backendconfig

import com.yandex.messaging.core.net.entities.BackendConfig
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.GarvoNor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TranslationRestrictionsTest {

    /**
     * Builds a ChatInfo in which only the chat id and flags vary; every other argument is fixed.
     */
    private fun chat(chatId: String, flags: Long = 0L) = ChatInfo(
        1L, chatId, null, 0, null, null, null, flags, 0, false, false, true, false, false, 2,
        false, false, false, null, false, null, null, 0L,
        lastSeqNo = 0L, lastMessageTimestamp = 0L, supportedEvents = 0L
    )

    private val onlyNamespace3 = BackendConfig.Restrictions(
        BackendConfig.Restrictions.NamespacesDescriptor(channelNamespaces = listOf(3), groupsNamespaces = listOf(3))
    )

    @Test
    fun channelsAndGroupsAreAllowedOnlyInTheListedNamespaces() {
        assertTrue(TranslationRestrictions.isAllowed(onlyNamespace3, chat("3/2/abc", GarvoNor.CHANNEL)))
        assertFalse(TranslationRestrictions.isAllowed(onlyNamespace3, chat("1/2/abc", GarvoNor.CHANNEL)))
        // Without the channel flag, the chat is judged against groupsNamespaces.
        assertTrue(TranslationRestrictions.isAllowed(onlyNamespace3, chat("3/0/abc")))
        assertFalse(TranslationRestrictions.isAllowed(onlyNamespace3, chat("1/0/abc")))
    }

    @Test
    fun privateChatsAndTheDefaultConfigAreNotLimited() {
        // An id with no slashes, such as user1_user2, is allowed even under the restricted config.
        assertTrue(TranslationRestrictions.isAllowed(onlyNamespace3, chat("user1_user2")))
        val defaults = BackendConfig.default().threadsConfig.restrictions
        // The default restrictions allow a namespace-1 channel that onlyNamespace3 rejects.
        assertTrue(TranslationRestrictions.isAllowed(defaults, chat("1/2/abc", GarvoNor.CHANNEL)))
    }
}
