package com.yandex.messaging.ui.settings.folder.addChat;

/**
 * Profile subcomponent of the add-chat-to-folder screen. Nothing calls a member of it yet: the
 * profile component only hands out its builder.
 */
public interface AddChatToFolderComponent {

    interface Builder {
    }
}
