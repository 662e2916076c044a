package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.ServerMessageRef
import javax.inject.Inject

/**
 * The chat's pinned message for its timeline's menus. Written from its caller
 * (TimelineMessageFactory): read from the store each time, null when nothing is pinned.
 */
class PinnedMessageReader @Inject constructor(
    chatInfoSource: ChatInfoSource,
    database: AppDatabase,
) {
    private val source = PinnedRefSource(chatInfoSource, database)

    val pinnedRef: ServerMessageRef?
        get() = source.loadPinnedRef()
}
