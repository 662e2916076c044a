package com.yandex.messaging.ui.folders.selectDialog

import com.yandex.messaging.internal.ChatInfo

/**
 * What the folder picker opens for: the chat to add to (or take out of) folders.
 */
class SelectFolderArgs(chatInfo: ChatInfo) {
    val chat: ChatInfo = chatInfo
}
