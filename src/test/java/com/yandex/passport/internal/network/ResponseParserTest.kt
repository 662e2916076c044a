/*
 * Feeds hand-built OkHttp responses to ResponseParser and checks three of its parsers: external
 * permissions, a token result that asks for a captcha, and user info. response() wraps a JSON
 * string in a 200 response. A header is added with newBuilder() where one is needed. In one test
 * the parser's clock comes from an overridden CommonConfig, to pin the time the user info is
 * stamped with.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.time.CommonTime
import com.yandex.passport.data.exceptions.CaptchaRequiredException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric provides the Android classes the parser uses while reading JSON.
 */
@RunWith(RobolectricTestRunner::class)
class ResponseParserTest {

    // Neither parser used here reports to analytics or to the token reporter.
    private val parser = ResponseParser(null, CommonConfig(), null)

    /**
     * Every answer is HTTP 200, so the captcha case shows that the error comes from the body's
     * status and not from the HTTP code.
     */
    private fun response(json: String): Response = Response.Builder()
        .request(Request.Builder().url("https://profile.example.test/").build())
        .protocol(Protocol.HTTP_1_1)
        .code(200)
        .message("OK")
        .body(json.toResponseBody("application/json".toMediaType()))
        .build()

    @Test
    fun `an application's permissions are read by scope, with the permission codes as names`() {
        // Scopes are maps keyed first by scope title, then by permission code. An empty
        // granted-scope map and a null icon_url are accepted.
        val result = parser.parseExternalPermissions(
            response(
                """{"request_id":"r1","require_user_confirm":false,
                   "client":{"title":"Reader","icon_url":null,"scopes":{"Profile":{"login:info":{"title":"Name"}}}},
                   "already_granted_scopes":{},
                   "requested_scopes":{"Mail":{"mail:read":{"title":"Read mail"}}}}"""
            )
        )

        assertEquals("r1", result.requestId)
        assertEquals("Reader", result.title)
        // require_user_confirm false is read as isConfirmationRequired false.
        assertFalse(result.isConfirmationRequired)
        // The outer key "Profile" becomes the scope's title.
        assertEquals("Profile", result.scopes.single().title)
        // The permission's key "login:info" becomes its name, while its inner "title" becomes its
        // title.
        assertEquals("login:info", result.scopes.single().permissions.single().name)
        assertEquals("Read mail", result.requestedScopes.single().permissions.single().title)
    }

    @Test
    fun `a token answer that wants a captcha gives its image and the track id`() {
        try {
            // A body with status "error" and "captcha.required" among its errors makes the parser
            // throw instead of returning.
            parser.parseTokenResult(
                response("""{"status":"error","errors":["captcha.required"],"captcha_image_url":"https://captcha.example.test/1"}"""),
                "track-1",
                "client-1"
            )
            // fail throws an AssertionError, which is not a CaptchaRequiredException, so it
            // escapes the catch and fails the test.
            fail("a captcha answer must throw")
        } catch (e: CaptchaRequiredException) {
            // The error code becomes the exception message.
            assertEquals("captcha.required", e.message)
            assertEquals("https://captcha.example.test/1", e.captchaUrl)
            // The track id comes from the argument passed to the parser, since the body has none.
            assertEquals("track-1", e.trackId)
        }
    }

    @Test
    fun `a user info answer is stamped with the clock's time and its ETag`() {
        // Only the clock is overridden. The parser takes its stamp from currentTimeMillis.
        val clock = object : CommonConfig() {
            override fun currentTimeMillis() = CommonTime(1_700_000_000_000L)
        }
        // The ETag travels in a response header, not in the JSON body.
        val answer = response("""{"uid":42,"display_name":"Reader","primary_alias_type":1}""")
            .newBuilder().header("ETag", "v7").build()

        val userInfo = ResponseParser(null, clock, null).parseUserInfo(answer)

        // The retrieval time is exactly the clock's value, with no rounding.
        assertEquals(1_700_000_000_000L, userInfo.retrievalTime.value)
        assertEquals("v7", userInfo.eTag)
    }
}
