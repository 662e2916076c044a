/*
 * Enumerates the font slots that theme defaults use for chat list and folder titles, chat titles,
 * dates and the new-chat button.
 */
package com.yandex.quark.themes.defaults

enum class MultichatFontKeys {
    ChatListTitle,
    ChatListFolderTitle,
    ChatTitle,
    Date,
    NewChatButtonText
}
