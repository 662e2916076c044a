/*
 * Checks UidSerializer's text form in both directions, and checks UidSerializers as a
 * kotlinx.serialization serializer that writes the same text as one JSON string. serialize puts
 * the environment number before the colon and the value after it. deserialize gives null for
 * malformed text instead of throwing, while the JSON serializer throws SerializationException on a
 * broken uid.
 */
package com.yandex.passport.internal.serialization

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The stored text form of a uid: "<environment number>:<value>". */
class UidSerializerTest {

    @Test
    fun aUidIsWrittenAsEnvironmentNumberAndValueAndReadBack() {
        assertEquals("1:42", UidSerializer.serialize(Uid(Environment.PRODUCTION, 42)))
        assertEquals("4:7", UidSerializer.serialize(Uid(Environment.TEAM_TESTING, 7)))
        // Every environment round-trips with a value far above the Int range, so neither the
        // environment number nor the Long value is lost.
        for (environment in Environment.entries) {
            val uid = Uid(environment, 1_130_000_000_000_000L)
            assertEquals(uid, UidSerializer.deserialize(UidSerializer.serialize(uid)))
        }
        // The same number in another environment is another account.
        assertNotEquals(UidSerializer.deserialize("1:42"), UidSerializer.deserialize("3:42"))
        // An environment number the app doesn't know reads as production.
        assertEquals(Uid(Environment.PRODUCTION, 5), UidSerializer.deserialize("9:5"))
    }

    @Test
    fun textThatIsNoUidReadsAsNothing() {
        // Empty text, a missing part, non-digit parts and values of 0 or below all give null, so
        // only positive values read as uids.
        for (text in listOf("", "42", "a:42", "1:", "1:x", "1:0", "1:-3", ":42")) {
            // The text is passed as the assertion message, so a failure names the input that was
            // wrongly accepted.
            assertNull(text, UidSerializer.deserialize(text))
        }
        // The default Json instance is enough here, since a uid is written as one quoted string.
        val json = Json
        assertEquals(Uid(Environment.TESTING, 9), json.decodeFromString(UidSerializers, "\"3:9\""))
        assertEquals("\"3:9\"", json.encodeToString(UidSerializers, Uid(Environment.TESTING, 9)))
        try {
            json.decodeFromString(UidSerializers, "\"3-9\"")
            throw AssertionError("a broken uid was read")
        } catch (expected: SerializationException) {
        }
    }
}
