package com.yandex.passport.internal.interaction

import android.app.Activity
import android.os.Looper
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.common.network.CommonNetworkApi
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DataEvents
import com.yandex.passport.data.network.core.EntryListSource
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.UrlBuilder
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The phone-confirmation step of sign-in: the SMS code goes to the back-end on a worker thread. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SmsVerificationInteractionTest {

    private var sent: Request? = null
    private var answer = ""
    private var confirmed: BaseTrack? = null

    private val dispatchers = object : CoroutineDispatchers {
        override val main = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
    }
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        sent = chain.request()
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(answer.toResponseBody()).build()
    }.build()
    private val listener = object : ResponseListener {
        override fun onResponse(response: NetworkResult<*, *>, request: Request) = Unit
        override fun onEvent(dataAction: Any, dataEvents: DataEvents) = Unit
    }
    private val request = SmsCodeVerificationRequest(
        dispatchers,
        OkHttpRequestUseCase(dispatchers, CommonNetworkApi(dispatchers, client)),
        listener,
        SmsCodeVerificationRequest.ResultHandler(),
        SmsCodeVerificationRequest.RequestExecutor(
            BackendRequestCreator(object : UrlBuilder {
                override fun buildUrl(environment2: Environment, aLong: Long?) = "https://backend.test/"
                override fun buildBaseUrl(environment2: Environment) = "https://backend.test/"
            }),
            CommonBackendQuery(
                AppMetricaIdentifiersLoader(RuntimeEnvironment.getApplication(), object : CoroutineScopes {
                    override val scope = CoroutineScope(Dispatchers.Unconfined)
                    override fun activityScope(activity: Activity) = scope
                }, dispatchers),
                object : AppInfo2 {
                    override fun getAppId() = "com.example.host"
                    override fun getVersionName() = "1.0"
                    override fun getVersionCode() = 1L
                },
                CommonConfig(),
                object : EntryListSource {
                    override val entries = emptyList<Pair<String, String>>()
                },
            ),
        ),
    )
    private val interaction =
        SmsVerificationInteraction(EnvironmentDataMapper(), request, ErrorMessageFormatter()) { confirmed = it }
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
        assertEquals("/1/bundle/phone/confirm/commit/", sent!!.url.encodedPath)
        val body = Buffer().also { sent!!.body!!.writeTo(it) }.readUtf8()
        assertTrue(body, body.contains("track_id=track-1") && body.contains("code=123456"))
    }

    @Test
    fun aRejectedCodeShowsAnErrorAndDoesNotConfirm() {
        answer = """{"status":"error","errors":["code.invalid"]}"""

        verify("000000")

        assertNull(confirmed)
        assertFalse(interaction.isLoading.value!!)
        assertNotNull(interaction.errorMessages.value)
    }
}
