package chatsettings

import alice.chat.settings.ChatView

/**
 * The app's settings for the assistant's web chat, written from its caller (WebChatManager gives
 * it when the dependencies bring none): the chat's silent-mode command sets silent mode; haptics
 * stay off; opening, closing and events change nothing.
 */
class ChatSettingsImpl : ChatView {
    @Volatile
    private var silentModeEnabled = false

    override fun onOpen() = Unit

    override fun onClose() = Unit

    override fun handleCommand(command: ChatView.ChatCommand) {
        if (command is ChatView.ChatCommand.SilentMode) {
            silentModeEnabled = command == ChatView.ChatCommand.SilentMode(true)
        }
    }

    override fun handleEvent(event: ChatView.ChatEvent) = Unit

    override fun getSettings(): ChatView.ChatSettings =
        ChatView.ChatSettings(silentModeEnabled, false)
}
