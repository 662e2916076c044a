package haptic

import alice.chat.settings.ChatView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AliceChatHapticSettingsTest {

    private class FakeChatView(var current: ChatView.ChatSettings) : ChatView {
        override fun onOpen() = Unit
        override fun onClose() = Unit
        override fun handleCommand(command: ChatView.ChatCommand) = Unit
        override fun handleEvent(event: ChatView.ChatEvent) = Unit
        override fun getSettings(): ChatView.ChatSettings = current
    }

    @Test
    fun followsTheChatsHapticFlagNotItsSilentMode() {
        val view = FakeChatView(ChatView.ChatSettings(true, false))
        val settings: HapticSettingsProvider = AliceChatHapticSettings(view)
        assertFalse(settings.isEnabled)

        view.current = ChatView.ChatSettings(false, true)
        assertTrue(settings.isEnabled)
    }
}
