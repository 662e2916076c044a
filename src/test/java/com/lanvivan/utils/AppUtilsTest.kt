/*
 * Checks how toAppError sorts failures into AppException kinds: a socket timeout by its exception
 * type, and HTTP failures by status code. A status it does not map, 400 in this test, gives null.
 */
package com.lanvivan.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.error3.AppException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppUtilsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds a Retrofit HttpException with the given status and an empty body, so the code is the
     * only difference between cases.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody(null)))

    @Test
    fun errorsMapToAppExceptionsByKindAndStatus() {
        assertTrue(toAppError(context, SocketTimeoutException()) is AppException.SocketTimeoutException)
        assertTrue(toAppError(context, http(404)) is AppException.EntityNotFoundException)
        assertTrue(toAppError(context, http(410)) is AppException.EntityExpiredException)
        // Status 503 maps to the internal-server-error kind.
        assertTrue(toAppError(context, http(503)) is AppException.InternalServerErrorException)
        assertNull(toAppError(context, http(400)))
    }
}
