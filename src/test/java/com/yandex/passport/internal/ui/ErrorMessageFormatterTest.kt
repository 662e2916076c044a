/*
 * Checks both directions of the error mapping. ErrorMessageFormatter turns exceptions into error
 * codes and codes into string resources, AuthByTrackErrorMessages adds its own texts and its own
 * fallback, and SlothStringRepository resolves its error text through the messages object it is
 * given.
 */
package com.yandex.passport.internal.ui

import com.yandex.passport.R
import com.yandex.passport.data.exceptions.ApiException
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackErrorMessages
import com.yandex.passport.internal.ui.sloth.SlothStringRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException

class ErrorMessageFormatterTest {

    private val formatter = ErrorMessageFormatter()

    @Test
    fun failuresBecomeErrorCodes() {
        // An IOException becomes "network error", an ApiException uses its message as the code,
        // and any other exception becomes "unknown error".
        assertEquals("network error", formatter.exceptionToErrorCode(IOException("timeout")).errorCode)
        assertEquals("account.not_found", formatter.exceptionToErrorCode(ApiException("account.not_found")).errorCode)
        assertEquals("unknown error", formatter.exceptionToErrorCode(IllegalStateException("x")).errorCode)
    }

    @Test
    fun unknownCodesFallBackToTheUnknownErrorText() {
        assertEquals(R.string.passport_error_network, formatter.getMessageResId("network error"))
        // The base formatter has no text for this code, so it falls back to the generic
        // unknown-error string.
        assertEquals(R.string.passport_error_unknown, formatter.getMessageResId("account.not_found"))
        val qr = AuthByTrackErrorMessages()
        // The track messages know this code, and send unknown codes to their own unknown-error
        // text, not the base one.
        assertEquals(R.string.passport_error_qr_2fa_account, qr.getMessageResId("account.invalid_type"))
        assertEquals(R.string.passport_error_qr_unknown_error, qr.getMessageResId("no.such.code"))
    }

    @Test
    fun slothErrorTextsGoThroughTheFormatter() {
        val strings = SlothStringRepository(AuthByTrackErrorMessages())
        // A null code resolves to the track messages' fallback text, while a known code such as
        // "network error" keeps its shared text.
        assertEquals(R.string.passport_error_qr_unknown_error, strings.getErrorResourceId(null).id)
        assertEquals(R.string.passport_error_network, strings.getErrorResourceId("network error").id)
    }
}
