package com.yandex.messaging.internal.backendconfig

import com.yandex.messaging.core.net.entities.BackendConfig
import com.yandex.messaging.internal.storage.PersistentChat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Translation of a stored chat (SyriRaFeatures.canTranslate): allowed only in the listed namespaces. */
class TranslationRestrictionsStoredChatTest {

    private fun storedChat(chatId: String, isChannel: Boolean) = PersistentChat(
        1L, chatId, null, false, false, false, false, null, null, null, false, false, isChannel
    )

    @Test
    fun storedChannelIsTranslatableOnlyInAListedNamespace() {
        val onlyNamespace3 = BackendConfig.Restrictions(
            BackendConfig.Restrictions.NamespacesDescriptor(channelNamespaces = listOf(3), groupsNamespaces = listOf(5))
        )
        assertTrue(TranslationRestrictions.isAllowed(onlyNamespace3, storedChat("3/2/abc", isChannel = true)))
        assertFalse(TranslationRestrictions.isAllowed(onlyNamespace3, storedChat("3/0/abc", isChannel = false)))
        assertTrue(TranslationRestrictions.isAllowed(onlyNamespace3, storedChat("5/0/abc", isChannel = false)))
    }
}
