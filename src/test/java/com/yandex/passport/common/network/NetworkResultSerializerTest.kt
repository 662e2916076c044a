package com.yandex.passport.common.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a back-end reply is told apart: a failure by "status": "error", or by an "error" key when there is no status. */
class NetworkResultSerializerTest {

    @Serializable
    private data class Answer(val status: String? = null, val value: Int = 0)

    private val json = Json { ignoreUnknownKeys = true }
    private val serializer = NetworkResultSerializer(Answer.serializer(), ErrorResponse.ErrorBody.serializer())

    private fun decode(text: String) = json.decodeFromString(serializer, text)

    @Test
    fun aReplyIsAFailureByItsStatusOrByAnErrorKeyWithoutStatus() {
        assertEquals(
            NetworkResult.Failure(ErrorResponse.ErrorBody(errors = listOf("password.not_matched", "captcha.required"))),
            decode("""{"status":"error","errors":["password.not_matched","captcha.required"]}"""),
        )
        assertEquals(
            NetworkResult.Failure(ErrorResponse.ErrorBody(error = "invalid_grant", details = "expired token")),
            decode("""{"error":"invalid_grant","error_description":"expired token"}"""),
        )
        // A status other than "error" wins over a stray error key.
        assertEquals(NetworkResult.Success(Answer("ok", 7)), decode("""{"status":"ok","value":7,"error":"ignored"}"""))
        assertEquals(NetworkResult.Success(Answer(null, 3)), decode("""{"value":3}"""))
    }
}
