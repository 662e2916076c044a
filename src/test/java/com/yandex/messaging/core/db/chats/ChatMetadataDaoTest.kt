/*
 * Checks how ChatMetadataDao's getMetadata turns a stored chat record into metadata. A missing row
 * gives null; stored columns fill their fields, and fields with no stored value keep their
 * defaults.
 */
package com.yandex.messaging.core.db.chats

import com.squareup.moshi.Moshi
import com.yandex.messaging.protojson.ProtoJsonMapper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatMetadataDaoTest {

    /**
     * Returns the same record for any internal id; insert and remove return fixed numbers that
     * these tests never read.
     */
    private class OneRowDao(private val record: ChatRecord?) : ChatMetadataDao {
        override fun findByInternalId(internalId: Long): ChatRecord? = record
        override fun insert(entity: ChatRecord): Long = 1L
        override fun remove(internalId: Long): Int = 0
    }

    private val moshi = Moshi.Builder().build()
    private val proto = ProtoJsonMapper(moshi)

    @Test
    fun chatWithoutRowHasNoMetadata() {
        assertNull(OneRowDao(null).getMetadata(7L, proto, moshi))
    }

    @Test
    fun storedColumnsBecomeMetadataAndNullFlagKeepsDefault() {
        // The record is built positionally. The byte array holds a JSON array of two complain
        // URLs, the next values are the miniapp URL and the unsafe-miniapp flag, and the other
        // columns are null.
        val record = ChatRecord(7L, null, null, "[\"https://a\",\"https://b\"]".toByteArray(), "https://app", true, null)
        val metadata = OneRowDao(record).getMetadata(7L, proto, moshi)!!

        assertArrayEquals(arrayOf("https://a", "https://b"), metadata.complainAction)
        assertEquals("https://app", metadata.miniappUrl)
        assertTrue(metadata.allowUnsafeMiniapp!!)
        // A null column leaves chatbar null, while viewImportantsList falls back to false.
        assertNull(metadata.chatbar)
        assertFalse(metadata.viewImportantsList)
    }
}
