/*
 * Checks how ErrorHandler turns back-end error codes into exceptions, and how parseMasterToken
 * reads a sign-in result. Token-related codes become InvalidTokenException, while any other code
 * becomes a plain ApiException with the code as its message. Every check goes through thrownBy,
 * which returns what a block throws.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.data.exceptions.ApiException
import com.yandex.passport.data.models.TokenResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** A back-end error code becomes the exception the callers catch; a sign-in answer gives its master token. */
class ErrorHandlerTest {

    /**
     * Catching Throwable also catches the AssertionError from a nested assertion, so the caller's
     * type check sees that error instead.
     */
    private fun thrownBy(block: () -> Unit): Throwable {
        try {
            block()
        } catch (e: Throwable) {
            return e
        }
        fail("nothing thrown")
        // This line is never reached. The function still needs it because fail is declared to
        // return, and a non-Unit function must end in a return or throw.
        throw AssertionError()
    }

    @Test
    fun tokenErrorsBecomeInvalidTokenAndOthersKeepTheirCode() {
        // Each of these three codes must map to InvalidTokenException.
        for (code in listOf("oauth_token.invalid", "invalid_grant", "invalid_token")) {
            assertTrue(code, thrownBy { ErrorHandler.handle(code) } is InvalidTokenException)
        }
        val other = thrownBy { ErrorHandler.handle("account.disabled") }
        // Comparing javaClass demands exactly ApiException, so a subclass such as
        // InvalidTokenException would fail here.
        assertEquals(ApiException::class.java, other.javaClass)
        assertEquals("account.disabled", other.message)
        // The cast picks the String overload of handle over the ErrorBody one. A null code gives
        // the message "unknown error".
        assertEquals("unknown error", thrownBy { ErrorHandler.handle(null as String?) }.message)

        // The bundle's first code is the one that counts; the token endpoint's error only without codes.
        val bundle = ErrorResponse.ErrorBody(errors = listOf("captcha.required", "invalid_grant"), error = "invalid_token")
        // "invalid_grant" appears second in the list and "invalid_token" in error, yet only
        // "captcha.required", the first code, decides the exception.
        assertEquals("captcha.required", thrownBy { ErrorHandler.handle(bundle) }.message)
        assertTrue(thrownBy { ErrorHandler.handle(ErrorResponse.ErrorBody(error = "invalid_grant")) } is InvalidTokenException)
    }

    @Test
    fun aSignInAnswerGivesItsTokenAndAFailureIsThrown() {
        // This builds a successful result whose only content is the token string.
        fun answer(token: String) = NetworkResult.Success(object : TokenResult {
            override val token = token
        })
        assertEquals(MasterToken("master-1"), parseMasterToken(answer("master-1")))
        // An empty token is no token.
        assertNull(parseMasterToken(answer("")).value)
        // A failed result is not returned as an empty token. Its error body goes through the same
        // mapping, so "invalid_grant" throws InvalidTokenException.
        assertTrue(thrownBy { parseMasterToken(NetworkResult.Failure(ErrorResponse.ErrorBody(error = "invalid_grant"))) } is InvalidTokenException)
    }
}
