package com.yandex.messaging.internal.actions

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.ChatComponent2

/**
 * Downloads the chat's file fileId and saves it as filename (opening it after when openAfterSave),
 * then finishes at once. Written from its caller, ChatActions.enqueueFileUpload.
 */
internal class FileDownloadAction(
    chatRequest: ChatRequest,
    private val filename: String,
    private val fileId: String,
    private val openAfterSave: Boolean,
) : ChatAction(chatRequest) {
    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        chatComponent.authorizedUser().downloadAndSaveAsync(fileId, filename, openAfterSave)
        finish()
    }
}
