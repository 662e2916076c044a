/*
 * Checks that every field of ChatOpenArguments is written by toBundle and read back by the Bundle
 * constructor, and that a Bundle without a chat request is rejected. A plain platform Application
 * is configured instead of the manifest's own, so no app start-up code runs under Robolectric.
 */
package com.yandex.messaging.ui.timeline

import analytics.NavigationSource
import android.app.Application
import android.os.Bundle
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.isolated.IsolatedChatConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ChatOpenArgumentsTest {

    @Test
    fun chatScreenArgumentsSurviveTheFragmentBundle() {
        // All set fields are given non-default values, such as openKeyboard true and showInput
        // false, so a field the round trip drops would show up as a default.
        val arguments = ChatOpenArguments(
            source = NavigationSource.Timeline,
            chatRequest = ChatIdMapper.fromChatId("0/0/chat"),
            messageRef = ServerMessageRef("0/0/chat", 1_500_000L),
            highlightedText = "hello",
            openKeyboard = true,
            chatOpenTarget = ChatOpenTarget.IMAGE_PICKER,
            isolatedChatConfig = IsolatedChatConfig(showInput = false),
        )

        val restored = ChatOpenArguments(arguments.toBundle())

        assertEquals(NavigationSource.Timeline, restored.source)
        assertEquals(arguments.chatRequest, restored.chatRequest)
        assertEquals(ServerMessageRef(1_500_000L, "0/0/chat"), restored.messageRef)
        assertEquals("hello", restored.highlightedText)
        assertTrue(restored.openKeyboard)
        assertEquals(ChatOpenTarget.IMAGE_PICKER, restored.chatOpenTarget)
        assertFalse(restored.isolatedChatConfig!!.showInput)
        // jumpToMessage and openSearch were never set, so they must come back as their defaults,
        // null and false.
        assertNull(restored.jumpToMessage)
        assertFalse(restored.openSearch)
    }

    @Test(expected = IllegalStateException::class)
    fun bundleWithoutChatRequestIsRefused() {
        // An empty Bundle has no chat request, and the constructor must throw
        // IllegalStateException instead of building arguments without a chat.
        ChatOpenArguments(Bundle())
    }
}
