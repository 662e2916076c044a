/*
 * Sends SMS codes through SmsVerificationInteraction to a FakeBackend whose reply body each test
 * sets, then checks the outcome. An accepted code passes the track to the confirmation callback. A
 * rejected code leaves that callback uncalled and sets an error message.
 */
package com.yandex.passport.internal.interaction

import android.os.Looper
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.data.network.FakeBackend
import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The phone-confirmation step of sign-in: the SMS code goes to the back-end on a worker thread. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SmsVerificationInteractionTest {

    /**
     * This is the JSON body the fake backend returns; each test sets it before calling verify.
     */
    private var answer = ""
    /**
     * The interaction's success callback sets this, and it stays null when the code is refused.
     */
    private var confirmed: BaseTrack? = null

    /**
     * The lambda reads answer when a request is served, so a value set inside a test takes effect.
     */
    private val backend = FakeBackend { answer }
    /**
     * The request is built from the fake backend's dispatchers, HTTP client, listener and query
     * parts, so what it sends can be inspected through backend.sent and backend.body().
     */
    private val request = SmsCodeVerificationRequest(
        backend.dispatchers,
        backend.okHttp,
        backend.listener,
        SmsCodeVerificationRequest.ResultHandler(),
        SmsCodeVerificationRequest.RequestExecutor(backend.creator, backend.query),
    )
    private val interaction =
        SmsVerificationInteraction(EnvironmentDataMapper(), request, ErrorMessageFormatter()) { confirmed = it }
    /**
     * The track is created for the TESTING environment with id "track-1", which the request must
     * send as track_id.
     */
    private val track = AuthTrack.create(
        LoginProperties.from(LoginProperties.Builder().apply {
            val environment: KPassportEnvironment? = KPassportEnvironment.TESTING
            filter = Filter.Builder().copyFrom(null).apply { setEnvironment(environment) }.build()
        }),
        "track-1",
    )

    private fun verify(code: String) {
        interaction.verifySmsCode(track, code, false)
        // The check runs on a worker thread and posts its outcome to the main thread.
        val deadline = System.currentTimeMillis() + 5_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (interaction.isLoading.value == true && System.currentTimeMillis() < deadline)
    }

    @Test
    fun anAcceptedCodeConfirmsThePhone() {
        answer = """{"status":"ok"}"""

        verify("123456")

        assertSame(track, confirmed)
        assertFalse(interaction.isLoading.value!!)
        // The code is sent to the phone-confirm commit endpoint; encodedPath leaves out the host
        // and query.
        assertEquals("/1/bundle/phone/confirm/commit/", backend.sent!!.url.encodedPath)
        val body = backend.body()
        // The body is passed as the assertion message, so a failure prints what was actually sent.
        assertTrue(body, body.contains("track_id=track-1") && body.contains("code=123456"))
    }

    @Test
    fun aRejectedCodeShowsAnErrorAndDoesNotConfirm() {
        answer = """{"status":"error","errors":["code.invalid"]}"""

        verify("000000")

        assertNull(confirmed)
        assertFalse(interaction.isLoading.value!!)
        // An error status does not throw out of verify; it ends as an error message with loading
        // cleared.
        assertNotNull(interaction.errorMessages.value)
    }
}
