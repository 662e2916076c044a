/*
 * Holds pinned chat ids and whether fewer than 100 are pinned.
 */
package com.yandex.messaging.internal.authorized.chat

class PinnedChats(
    val pinnedChatIds: Array<String>
) {
    val isBelowLimit = pinnedChatIds.size < 100
}
