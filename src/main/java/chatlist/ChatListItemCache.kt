/*
 * Caches display fields per chat id. getOrCreateElement always returns the same Element for a
 * given id, so callers fill and read its mutable fields in place across binds.
 */
package chatlist

import android.graphics.drawable.Drawable
import com.yandex.messaging.internal.MessageStatus
import com.yandex.messaging.ui.statuses.UserStatusViewData
import java.util.Date
import javax.inject.Inject
import androidx.collection.ArrayMap
import app.badges.Badge

internal class ChatListItemCache @Inject constructor() {
    /**
     * Every field starts null, meaning that value has not been cached yet.
     */
    data class Element(
        var name: String? = null,
        var avatar: Drawable? = null,
        var lastMessage: CharSequence? = null,
        var lastMessageDate: Date? = null,
        var lastMessageStatus: MessageStatus? = null,
        var onlineStatus: Boolean? = null,
        var userStatus: UserStatusViewData? = null,
        var hasMeeting: Boolean? = null,
        var badges: List<Badge>? = null,
        var lastMessageIconRes: Int? = null,
    )

    /**
     * ArrayMap keyed by chat id; nothing in this class removes entries.
     */
    private val elements: MutableMap<String, Element> = ArrayMap()

    fun getOrCreateElement(chatId: String): Element {
        val cached = elements[chatId]
        if (cached != null) {
            return cached
        }

        /**
         * The first request for an id stores an empty Element that later calls return.
         */
        val newItem = Element()
        elements[chatId] = newItem
        return newItem
    }
}
