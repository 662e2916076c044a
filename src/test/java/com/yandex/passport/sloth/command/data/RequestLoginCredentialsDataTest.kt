/*
 * Checks that decoding RequestLoginCredentialsData keeps the webauthnOptions object as its JSON
 * text rather than a parsed structure, and yields null when the key is absent.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RequestLoginCredentialsDataTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun webauthnOptionsStayRawJson() {
        val data = json.decodeFromString(
            RequestLoginCredentialsData.serializer(),
            """{"webauthnOptions":{"challenge":"abc","timeout":60000}}"""
        )
        assertEquals("""{"challenge":"abc","timeout":60000}""", data.webauthnOptions)
    }

    @Test
    fun missingWebauthnOptionsAreNull() {
        // An empty object is valid input, and the missing field defaults to null.
        val data = json.decodeFromString(RequestLoginCredentialsData.serializer(), "{}")
        assertNull(data.webauthnOptions)
    }
}
