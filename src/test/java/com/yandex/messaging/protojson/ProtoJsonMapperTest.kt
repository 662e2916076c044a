/*
 * Checks that ProtoJsonMapper's codec for MessageRef writes protobuf wire bytes, reads them back
 * into an equal value, and skips tags it does not know.
 */
package com.yandex.messaging.protojson

import com.squareup.moshi.Moshi
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ProtoJsonMapperTest {

    private val mapper = ProtoJsonMapper(Moshi.Builder().build())

    @Test
    fun encodesAnnotatedFieldsInProtobufWireFormatAndReadsThemBack() {
        val codec = mapper.adapter(MessageRef::class.java)
        // MessageRef is built with a string chat part and a Long.
        val bytes = codec.encode(MessageRef("c", 300L))

        // Tag 1 length-delimited "c", tag 2 varint 300 (0xAC 0x02).
        assertArrayEquals(byteArrayOf(0x0a, 1, 'c'.code.toByte(), 0x10, 0xac.toByte(), 0x02), bytes)
        // Decoding the encoded bytes gives back an equal MessageRef.
        assertEquals(MessageRef("c", 300L), codec.decode(bytes))
    }

    @Test
    fun unknownTagsAreSkippedAndAbsentFieldsKeepDefaults() {
        // Tag 9 (varint 5) is unknown to MessageRef; only tag 2 is set.
        val bytes = byteArrayOf(0x48, 5, 0x10, 7)
        // The skipped tag does not change the result, and the field that was never sent decodes as
        // null.
        assertEquals(MessageRef(null, 7L), mapper.adapter(MessageRef::class.java).decode(bytes))
    }
}
