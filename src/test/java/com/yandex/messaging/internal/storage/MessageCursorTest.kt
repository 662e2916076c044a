/*
 * Checks how MessageCursor reads rows from an in-memory MatrixCursor whose columns mirror the
 * message table. The `rows` helpers build that cursor, add each array as one row by position, and
 * wrap it in a MessageCursor with a fresh Moshi instance and an optional seen marker. Each test
 * moves the cursor to a row and checks what MessageCursor derives from it: timestamp, author,
 * forwarding, gap markers, thread overrides and viewed state. Every cursor is closed when its test
 * is done.
 */
package com.yandex.messaging.internal.storage

import android.database.MatrixCursor
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageCursorTest {

    /**
     * Passes a null seen marker, so none of these rows count as viewed; the last assertion of the
     * second test relies on this.
     */
    private fun rows(vararg rows: Array<Any?>): MessageCursor = rows(null, *rows)

    private fun rows(seenMarker: Long?, vararg rows: Array<Any?>): MessageCursor {
        // Each row array is matched to these columns by position, so its values must follow this
        // order. MatrixCursor.addRow throws if an array's length differs from the column count.
        val cursor = MatrixCursor(arrayOf(
            "chat_id", "message_history_id", "message_sequence_number", "message_previous_history_id",
            "msg_internal_id", "message_id", "author", "time", "data", "forwarded_author_id", "host_message_history_id",
        ))
        rows.forEach { cursor.addRow(it) }
        return MessageCursor(cursor, Moshi.Builder().build(), 7L, seenMarker)
    }

    @Test
    fun rowsReadTheirMessageAndAGapShowsWhereHistoryIsMissing() {
        // Newest first, as the timeline reads them.
        val cursor = rows(
            arrayOf("0/0/chat", 400L, 4L, 300L, 14L, "m4", "alice", 4.5, null, null, 200L),
            arrayOf("0/0/chat", 200L, 2L, 100L, 12L, "m2", "bob", 2.5, null, "carol", null),
            arrayOf("0/0/chat", 100L, 1L, 0L, 11L, "m1", "alice", 1.5, null, null, null),
        )

        assertEquals(3, cursor.count)
        // Position 1 is the row with history id 200. The timestamp asserted is that history id,
        // not the `time` column (2.5). The row's forwarded_author_id is set, so it reads as
        // forwarded.
        assertTrue(cursor.moveToPosition(1))
        assertEquals(200L, cursor.timestamp)
        assertEquals("bob", cursor.authorId)
        assertTrue(cursor.isForwarded)
        assertFalse(cursor.isGapMarker)
        assertEquals("0/0/chat", cursor.serverMessageRef?.chatId)

        // The first row's previous history id is 300, but the next older row is 200, so history is
        // missing between them. The cursor marks that row as a gap whose rangeStart is 300.
        assertTrue(cursor.moveToFirst())
        assertTrue(cursor.isGapMarker)
        assertEquals(300L, cursor.rangeStart)
        // This is the only row with host_message_history_id set (200). It reports an override
        // sequence but is not a thread.
        assertTrue(cursor.hasOverrideSeq())
        assertFalse(cursor.isThread)
        // The oldest row's previous history id is 0 and it is not marked as a gap.
        assertTrue(cursor.moveToLast())
        assertFalse(cursor.isGapMarker)
        cursor.close()
    }

    @Test
    fun aMessageIsViewedUpToTheChatsSeenMarker() {
        val row1 = arrayOf<Any?>("0/0/chat", 100L, 1L, 0L, 11L, "m1", "alice", 1.5, null, null, null)
        val row2 = arrayOf<Any?>("0/0/chat", 200L, 2L, 100L, 12L, "m2", "bob", 2.5, null, null, null)
        // The seen marker is 100. The row with history id 100 is viewed, so the bound is
        // inclusive; the row with 200 is past it.
        val cursor = rows(100L, row1, row2)

        assertTrue(cursor.moveToFirst())
        assertTrue(cursor.isViewed())
        assertTrue(cursor.moveToNext())
        assertFalse(cursor.isViewed())
        cursor.close()
        // Without a seen marker, the same row is not viewed. `use` closes this second cursor.
        rows(row1).use { assertTrue(it.moveToFirst() && !it.isViewed()) }
    }
}
