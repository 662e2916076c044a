/*
 * Finds ranges of chat history that are missing from the local message cache, returning a
 * MessagesRange to load or null when the needed window is complete. Every search opens a short or
 * limit-sized MessageCursor from MessengerCacheStorage around a timestamp.
 * getTargetPositionInCursor locates the target row, and MessagesRangeReader.readRange reports a
 * missed range between rows. findGap tries the area around the target, then below it, then above
 * it, and the first hit wins. The unseen, last-messages and isFillAllowed entry points all reduce
 * to these searches.
 */
package com.yandex.messaging.internal.authorized.chat

import app.utils.TimestampFormatter
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.chats.ChatsDao2
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.MessagesRange
import com.yandex.messaging.internal.storage.MessagesRangeReader
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject

class GapDetector @Inject constructor(
    private val cacheStorage: MessengerCacheStorage,
    private val appDatabase: AppDatabase,
    private val persistentChat: PersistentChat,
    private val missedRangeCalculator: MessagesRangeReader,
    private val limitProvider: MaxVisibleLinesProvider
) {
    private val logger = LogTag2("GapDetector")
    /**
     * Fetched on first use; only findGapForUnseen reads it, for the seen marker.
     */
    private val chatDao: ChatsDao2 by lazy {
        appDatabase.chatsExtraDao
    }

    /**
     * Asks readRange about each row from 0 to count-2 against the target and returns the first
     * range found. For example, with five rows it checks rows 0 to 3. With an empty cursor the
     * loop does nothing and moveToPosition(-1) fails, so the result is null.
     */
    private fun findGapAboveInCursor(cursor: MessageCursor, limit: Int, targetMessagePosition: Int): MessagesRange? {
        logger.log("findGapAboveInCursor, targetMessagePosition = $targetMessagePosition", 2)
        for (i in 0..cursor.count - 2) {
            val range = missedRangeCalculator.readRange(cursor, i, targetMessagePosition)
            if (range != null) {
                logger.log("found missedRange $range", 2)
                return range
            }
        }
        // A cursor shorter than the limit holds the whole stored window, so the last row's
        // rangeStart decides. A rangeStart of 0 is skipped, and only a value greater than the chat
        // version counts as a gap.
        if (cursor.count < limit && cursor.moveToPosition(cursor.count - 1)) {
            val rangeStart = cursor.rangeStart
            if (rangeStart != 0L && rangeStart > cacheStorage.getChatVersion(persistentChat.chatInternalId)) {
                return MessagesRange.fromNewest(rangeStart)
            }
        }
        return null
    }

    private fun findGapAboveInclusive(timestamp: Long): MessagesRange? {
        logger.log("findGapAboveInclusive timestamp = ${TimestampFormatter.format(timestamp)}", 1)
        val limit = limitProvider.getMaxLines()
        cacheStorage.getMessagesCursorFromId(persistentChat.chatInternalId, timestamp, limit).use { cursor ->
            val targetMessagePosition = getTargetPositionInCursor(cursor, 0, timestamp)
            // If the target row is not at row 0 or just below it, the cached history is treated as
            // missing from that timestamp onward, so a range from the newest messages is
            // requested.
            return if (targetMessagePosition == -1) {
                MessagesRange.fromNewest(timestamp)
            } else {
                findGapAboveInCursor(cursor, limit, targetMessagePosition)
            }
        }
    }

    private fun findGapAround(timestamp: Long): MessagesRange? {
        logger.log(">findGapAround timestamp = " + TimestampFormatter.format(timestamp), 1)
        // This reads only two rows. There is no gap when the target is found and readRange reports
        // nothing at its own row.
        val noGapAtTarget = cacheStorage.getMessagesCursorFromId(persistentChat.chatInternalId, timestamp, 2).use { cursor ->
            getTargetPositionInCursor(cursor, 0, timestamp).let { position ->
                position >= 0 && missedRangeCalculator.readRange(cursor, position, position) == null
            }
        }
        if (noGapAtTarget) {
            return null
        }
        // With start position 0, a result of 0 means row 0 is the target. Any other result,
        // including -1, together with a range at row 0, counts as a gap around the target.
        val hasGap = cacheStorage.getMessagesCursorBefore(persistentChat.chatInternalId, timestamp, 2, 9007199254740991L).use { cursor ->
            getTargetPositionInCursor(cursor, 0, timestamp).let { position ->
                position != 0 && missedRangeCalculator.readRange(cursor, 0, 0) != null
            }
        }
        return if (!hasGap) {
            null
        } else {
            logger.log("<findGapAround, found gap = ${MessagesRange.aroundNewest(timestamp)}")
            MessagesRange.aroundNewest(timestamp)
        }
    }

    private fun findGapBelowInclusive(timestamp: Long): MessagesRange? {
        logger.log("findGapBelowInclusive timestamp = ${TimestampFormatter.format(timestamp)}", 1)
        val limit = limitProvider.getMaxLines()
        // The target is looked for at the last row, then the one before it. An empty cursor gives
        // count-1 = -1, the move fails, and fromOldest is returned.
        cacheStorage.getMessagesCursorBefore(persistentChat.chatInternalId, timestamp, limit, 9007199254740991L).use { cursor ->
            val targetMessagePosition = getTargetPositionInCursor(cursor, cursor.count - 1, timestamp)
            if (targetMessagePosition == -1) {
                return MessagesRange.fromOldest(timestamp)
            }
            // Walks from just below the target down to row 0, so the range nearest the target is
            // returned first.
            for (i in targetMessagePosition - 1 downTo 0) {
                val range = missedRangeCalculator.readRange(cursor, i, targetMessagePosition)
                if (range != null) {
                    logger.log("found gap below, range = $range", 2)
                    return range
                }
            }
            return null
        }
    }

    private fun findGapInLastMessagesRange(): MessagesRange? {
        val limit = limitProvider.getMaxLines()
        // Long.MAX_VALUE as the start id with target position 0 makes this a scan of the newest
        // limit-sized window.
        cacheStorage.getMessagesCursorFromId(persistentChat.chatInternalId, Long.MAX_VALUE, limit).use { cursor ->
            return findGapAboveInCursor(cursor, limit, 0)
        }
    }

    /**
     * This returns the row holding the target timestamp, checking the given position and then
     * position-1, or -1 if neither matches. The cursor is left moved. For example, with position
     * 4, row 4 at ts 100, row 3 at ts 120 and a target of 120, it returns 3.
     */
    private fun getTargetPositionInCursor(cursor: MessageCursor, position: Int, timestamp: Long): Int {
        if (!cursor.moveToPosition(position)) {
            logger.log("getTargetPositionInCursor, !cursor.moveToPosition(startPosition), returned -1", 2)
            return -1
        }
        logger.log(
            "getTargetPositionInCursor, cursor.ts = " + cursor.timestamp + ", ts = " +
                TimestampFormatter.format(timestamp) + ", startPosition = " + position,
            2
        )
        val positionBelow = position - 1
        // A thread row matches only when its parent timestamp equals the target. It then prefers
        // the row below when that row carries the target timestamp itself.
        if (cursor.isThread) {
            val parentTimestamp = cursor.parentTimestamp
            if (parentTimestamp == null || parentTimestamp != timestamp) {
                return -1
            }
            if (cursor.moveToPosition(positionBelow) && cursor.timestamp == timestamp) {
                return positionBelow
            }
            return position
        }
        if (cursor.timestamp == timestamp) {
            logger.log("messageHistoryId == " + TimestampFormatter.format(timestamp) + ", returned " + position, 2)
            return position
        }
        if (!cursor.moveToPosition(positionBelow)) {
            logger.log("!cursor.moveToPosition(positionBelow), returned -1", 2)
            return -1
        }
        if (cursor.timestamp == timestamp) {
            logger.log("belowMessage.messageHistoryId == " + TimestampFormatter.format(timestamp) + ", returned " + positionBelow, 2)
            return positionBelow
        }
        logger.log("host message is not shown, returned -1", 2)
        return -1
    }

    // Maps a timestamp that is not found in the cursor onto a nearby range boundary.
    private fun adjustTimestamp(timestamp: Long): Long {
        // This runs only when the target row is missing and the cursor has a last row. If
        // timestamp 50 falls inside a gap marker with rangeStart 40 and timestamp 60, the result
        // is 60. For an ordinary last row with the same values, the result is 40. Otherwise the
        // rangeStart of the second-to-last row is used if it is below the target, and failing that
        // the original timestamp is returned.
        cacheStorage.getMessagesCursorBefore(persistentChat.chatInternalId, timestamp, 2, 9007199254740991L).use { cursor ->
            var targetMessagePosition = getTargetPositionInCursor(cursor, 0, timestamp)
            if (targetMessagePosition == -1 && cursor.moveToLast()) {
                if (cursor.isGapMarker && cursor.rangeStart < timestamp && timestamp < cursor.timestamp) {
                    return cursor.timestamp
                }
                if (cursor.timestamp > timestamp && cursor.rangeStart < timestamp) {
                    return cursor.rangeStart
                }
                if (cursor.count > 1) {
                    if (cursor.moveToPosition(cursor.count - 2) && cursor.rangeStart < timestamp) {
                        return cursor.rangeStart
                    }
                }
            }
            return timestamp
        }
    }

    fun findGap(serverMessageRef: ServerMessageRef): MessagesRange? {
        // The searches use the adjusted timestamp, but the log lines print the original one.
        val timestamp = adjustTimestamp(serverMessageRef.timestamp)
        var result = findGapAround(timestamp)
        logger.log("gap around ${TimestampFormatter.format(serverMessageRef.timestamp)} = $result")
        if (result == null) {
            result = findGapBelowInclusive(timestamp)
            logger.log("gap below  ${TimestampFormatter.format(serverMessageRef.timestamp)} = $result")
            if (result == null) {
                result = findGapAboveInclusive(timestamp)
                logger.log("gab above  ${TimestampFormatter.format(serverMessageRef.timestamp)} = $result")
            }
        }
        return result
    }

    fun findGapForUnseen(): MessagesRange? {
        // A null marker means there is nothing to search.
        val startPosition = chatDao.getSeenMarker(persistentChat.chatInternalId)
        logger.log(">findGapForUnseen, seenMarker = " + startPosition?.let { TimestampFormatter.format(it) })
        if (startPosition == null) {
            return null
        }
        var messageRange: MessagesRange? = null
        // A marker of 0 means the last message's timestamp is searched instead. A nonzero marker
        // at or below the chat version is treated as already covered.
        val messageNo = if (startPosition == 0L) {
            cacheStorage.getLastMessageTimestamp(persistentChat.chatInternalId)
        } else {
            val chatVersion = cacheStorage.getChatVersion(persistentChat.chatInternalId)
            if (startPosition <= chatVersion) {
                logger.log("<findGapForUnseen, messageRange = null")
                return null
            }
            startPosition
        }
        // A timestamp of 0 or less, such as an empty chat with marker 0, skips the search and
        // returns null.
        if (messageNo > 0) {
            messageRange = findGap(persistentChat.toServerMessageRef(messageNo))
        }
        logger.log("<findGapForUnseen, messageRange = $messageRange")
        return messageRange
    }

    fun findGapInLastMessages2(): MessagesRange? {
        logger.log("findGapInLastMessages()")
        return findGapInLastMessagesRange()
    }

    fun hasNoGap(serverMessageRef: ServerMessageRef): Boolean {
        return findGap(serverMessageRef) == null
    }

    /**
     * This allows filling only when every check that applies finds no gap. Positions are compared
     * by identity (===), so only the exact instances returned by fromGap() and zero() trigger the
     * unseen and last-messages checks. Each check opens fresh cursors on storage.
     */
    fun isFillAllowed(messagePosition: MessagePosition, ref: ServerMessageRef?): Boolean {
        if (ref != null && !hasNoGap(ref)) {
            return false
        }
        if (messagePosition === MessagePosition.fromGap() && !hasNoGapForUnseen()) {
            return false
        }
        return if (messagePosition === MessagePosition.zero() && !hasNoGapInLastMessages()) {
            false
        } else {
            true
        }
    }

    fun hasNoGapInLastMessages(): Boolean {
        return findGapInLastMessages2() == null
    }

    fun hasNoGapForUnseen(): Boolean {
        return findGapForUnseen() == null
    }
}
