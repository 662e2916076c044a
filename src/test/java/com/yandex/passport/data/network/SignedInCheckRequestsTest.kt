package com.yandex.passport.data.network

import android.app.Activity
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.common.network.CommonNetworkApi
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DataEvents
import com.yandex.passport.data.network.core.EntryListSource
import com.yandex.passport.data.network.core.ErrorMapper
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.UrlBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The two calls of a signed-in check: the x-token exchange (POST /1/token) and the short account info. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SignedInCheckRequestsTest {

    private var sent: Request? = null
    private var answer = ""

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
    private val okHttp = OkHttpRequestUseCase(dispatchers, CommonNetworkApi(dispatchers, client))
    private val listener = object : ResponseListener {
        override fun onResponse(response: NetworkResult<*, *>, request: Request) = Unit
        override fun onEvent(dataAction: Any, dataEvents: DataEvents) = Unit
    }
    private val creator = BackendRequestCreator(object : UrlBuilder {
        override fun buildUrl(environment2: Environment, aLong: Long?) = "https://backend.test/"
        override fun buildBaseUrl(environment2: Environment) = "https://backend.test/"
    })
    private val authApi = object : AuthApi {
        override suspend fun fetchToken(serverClientId: String?, clientSecret: String?): Any? = Unit
        override suspend fun refreshToken(serverClientId: String?, clientSecret: String?): Any? = Unit
        override suspend fun revokeToken(token: String?): Any? = Unit
    }
    private val commonQuery = CommonBackendQuery(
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
    )

    @Test
    fun theMasterTokenIsExchangedForAClientToken() {
        answer = """{"access_token":"client-token","token_type":"bearer","uid":7}"""
        val request = GetClientOrMasterTokenByMasterTokenRequest(
            dispatchers, okHttp, listener,
            GetClientOrMasterTokenByMasterTokenRequest.HttpResponseTransformer(),
            GetClientOrMasterTokenByMasterTokenRequest.ResultTransformer(),
            GetClientOrMasterTokenByMasterTokenRequest.RequestFactory(creator, commonQuery),
            authApi,
        )

        val result = runBlocking {
            request.execute(
                GetClientOrMasterTokenByMasterTokenRequest.Params(
                    Environment.PRODUCTION, 0L, MasterToken.create("x-token"), "client-id", "client-secret", null, null
                )
            )
        }

        assertEquals("client-token", result.getOrThrow().accessToken)
        assertEquals("POST", sent!!.method)
        assertEquals("/1/token", sent!!.url.encodedPath)
        val body = Buffer().also { sent!!.body!!.writeTo(it) }.readUtf8()
        assertTrue(body, body.contains("grant_type=x-token") && body.contains("access_token=x-token"))
    }

    @Test
    fun theShortInfoOfTheAccountIsRead() {
        answer = """{"status":"ok","uid":7,"display_name":"Reader","primary_alias_type":1}"""
        val request = GetUserInfoRequest(
            dispatchers, okHttp, listener,
            GetUserInfoRequest.ResponseTransformer(CommonConfig()),
            GetUserInfoRequest.ResultTransformer(),
            GetUserInfoRequest.ShortInfoBackendQuery(creator, commonQuery),
            ErrorMapper(dispatchers, authApi),
        )

        val result = runBlocking {
            request.execute(GetUserInfoRequest.RequestParams(MasterToken.create("x-token"), Environment.PRODUCTION, 0L, null, null))
        }

        assertEquals("Reader", result.getOrThrow().userInfoData.displayName)
        assertEquals("/1/bundle/account/short_info/", sent!!.url.encodedPath)
        assertEquals("OAuth x-token", sent!!.header("Authorization"))
    }
}
