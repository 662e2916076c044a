/*
 * Records every call SyncMessageWriter makes on a ChatStorage proxy as the method name with its
 * arguments. It then checks which profile updates happen between startSyncing and stopSyncing.
 * Messages saved before or after that window must touch nothing.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.storage.ChatStorage
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class SyncMessageWriterTest {

    private val calls = mutableListOf<String>()

    private val transaction = Proxy.newProxyInstance(
        ChatStorage::class.java.classLoader,
        arrayOf(ChatStorage::class.java),
    ) { _, method, args ->
        calls += "${method.name}(${args?.joinToString().orEmpty()})"
        null
    } as ChatStorage

    private fun message(chatId: String, timestamp: Long) =
        Message(chatId, timestamp, 0L, 0L, 0L, 1L, null, false, MessageData(), "")

    @Test
    fun touchesTheProfileOnlyWhileSyncingAndOnlyTheAvatarForThreads() {
        val writer = SyncMessageWriter()
        writer.saveMessage(transaction, message("0/0/chat", 10L))
        assertEquals(emptyList<String>(), calls)

        writer.startSyncing()
        writer.saveMessage(transaction, message("0/0/chat", 20L))
        writer.saveMessage(transaction, message("0/0/chat/30", 30L))
        writer.stopSyncing()
        writer.saveMessage(transaction, message("0/0/chat", 40L))

        // The chat id with an extra /30 segment gets clearProfileAvatar instead of purgeProfile;
        // each call's single argument matches the saved message's timestamp, 20 and 30.
        assertEquals(listOf("purgeProfile(20)", "clearProfileAvatar(30)"), calls)
    }
}
