/*
 * Forwards read-marker updates to the controller, marking a chat read up to the given timestamp.
 */
package com.yandex.messaging.internal.authorized.chat

import javax.inject.Inject
import app.messaging.factory.ReadMarkerController

internal class ReadMarkerUpdater @Inject constructor(
    private val readMarkerController: ReadMarkerController,
    private val timelineContext: ChatInfoSource,
) {
    fun updateReadMarker(chatId: String?, timestamp: Long) {
        // A null chatId falls back to the current chat's id.
        readMarkerController.markRead(chatId ?: timelineContext.chatId, timestamp)
    }
}
