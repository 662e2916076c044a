package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class CustomPayloadClientJsonAdapterTest {

    private val adapter = CustomPayload_ClientJsonAdapter(Moshi.Builder().build())

    @Test
    fun readsEveryFieldOrFillsDefaults() {
        // All four names present: the primary constructor; "ua" is the user agent.
        val full = adapter.fromJson("""{"serviceName":"s","ua":"u","locale":"l","target":"t","x":1}""")
        assertEquals(CustomPayload.Client("s", "u", "l", "t"), full)

        // Absent names take the class defaults; null values are left out when written.
        val part = adapter.fromJson("""{"ua":"u"}""")!!
        assertEquals(CustomPayload.Client(userAgent = "u"), part)
        assertEquals("""{"ua":"u"}""", adapter.toJson(part))
    }
}
