/*
 * Derives the sequence range between the message at anchorIndex and the row after it, and returns
 * null when the cursor cannot reach the anchor, the anchor's nextSeq is -1, its seq is 0, or the
 * range would be empty. The loading direction comes from where nextAnchorIndex lies.
 */
package com.yandex.messaging.internal.storage

import javax.inject.Inject
import debug.Assertions

class MessagesRangeReader @Inject constructor() {

    fun readRange(cursor: MessageCursor, anchorIndex: Int, nextAnchorIndex: Int): MessagesRange? {
        if (!cursor.moveToPosition(anchorIndex)) {
            return null
        }
        if (cursor.nextSeq == -1L) {
            return null
        }

        val anchorSeq = cursor.seq
        if (anchorSeq == 0L) {
            return null
        }

        if (!cursor.moveToNext()) {
            return MessagesRange.fromNewest(anchorSeq)
        }

        var nextAnchorSeq = cursor.nextSeq
        // An override seq replaces nextSeq, and an override greater than the anchor seq yields no
        // range.
        if (cursor.hasOverrideSeq()) {
            nextAnchorSeq = cursor.overrideSeq ?: throw IllegalStateException()
            if (nextAnchorSeq > anchorSeq) {
                return null
            }
        }
        val rangeEnd = if (cursor.isNewerFirst) cursor.seq else nextAnchorSeq
        Assertions.assertFalse(rangeEnd == -1L)
        if (rangeEnd == anchorSeq) {
            return null
        }

        // Loading is from newest when nextAnchorIndex is out of range or not after the anchor. For
        // example, anchor 4 with next 7 gives FromOldest.
        val isLoadingFromNewest = if (cursor.moveToPosition(nextAnchorIndex)) {
            nextAnchorIndex <= anchorIndex
        } else {
            true
        }
        val loadingType = if (isLoadingFromNewest) {
            MessagesRange.LoadingType.FromNewest
        } else {
            MessagesRange.LoadingType.FromOldest
        }
        return MessagesRange.create(anchorSeq, rangeEnd, loadingType)
    }
}
