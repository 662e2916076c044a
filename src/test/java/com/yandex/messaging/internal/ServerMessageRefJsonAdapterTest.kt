/*
 * Checks the Moshi adapter for ServerMessageRef. A ref with chatId survives toJson then fromJson,
 * JSON holding only a timestamp reads as a ref without chatId, and JSON lacking a timestamp throws
 * JsonDataException.
 */
package com.yandex.messaging.internal

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class ServerMessageRefJsonAdapterTest {

    private val adapter = ServerMessageRefJsonAdapter(Moshi.Builder().build())

    @Test
    fun chatIdIsOptionalAndSurvivesARoundTrip() {
        val ref = ServerMessageRef("0/0/chat", 1_500_000L)

        assertEquals(ref, adapter.fromJson(adapter.toJson(ref)))
        assertEquals(ServerMessageRef(42L), adapter.fromJson("""{"timestamp":42}"""))
    }

    @Test(expected = JsonDataException::class)
    fun timestampIsRequired() {
        adapter.fromJson("""{"chatId":"c"}""")
    }
}
