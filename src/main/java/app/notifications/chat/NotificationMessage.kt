/*
 * Holds one chat message's text, ids, timing, media and metadata as used for notifications.
 * displaySeparate defaults to false, and equality compares every field.
 */
package app.notifications.chat

import com.yandex.messaging.core.net.entities.proto.NotificationMeta
import com.yandex.messaging.internal.entities.MessageData

data class NotificationMessage(
    val text: String?,
    val messageHistoryId: Long,
    val messageTimeMs: Long,
    val type: Int,
    val guid: String,
    val name: String?,
    val mediaData: MediaData?,
    val messageData: MessageData?,
    val notificationMeta: NotificationMeta?,
    val displaySeparate: Boolean = false,
)
