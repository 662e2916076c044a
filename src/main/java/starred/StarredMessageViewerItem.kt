/*
 * One starred message row. Its list key is the local message timestamp, so rows with equal
 * timestamps count as the same item.
 */
package starred

import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import chat.mediahistory.Keyed

internal data class StarredMessageViewerItem(
    val messageRef: LocalMessageRef,
    val serverMessageRef: ServerMessageRef?,
    val authorId: String,
    val text: String?,
    val isOwnMessage: Boolean
): Keyed {
    override val key: Long
        get() = messageRef.timestamp
}
