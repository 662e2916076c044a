/*
 * Runs the two requests of a signed-in check end to end against FakeBackend. Each test sets answer
 * to the JSON the back end should return, then builds the request from its own transformers and
 * request factory. It executes the request inside runBlocking and checks two things. The first is
 * the parsed result. The second is the method, path, form body or header of the request the fake
 * recorded.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.ErrorMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The two calls of a signed-in check: the x-token exchange (POST /1/token) and the short account info. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SignedInCheckRequestsTest {

    /**
     * The backend's lambda reads this field on each call, so assigning it at the start of a test
     * decides that test's reply.
     */
    private var answer = ""
    private val backend = FakeBackend { answer }
    private val dispatchers = backend.dispatchers
    private val okHttp = backend.okHttp
    private val listener = backend.listener
    private val creator = backend.creator
    private val commonQuery = backend.query
    /**
     * This is a stub whose calls all return Unit. It only fills the constructor slots that take an
     * AuthApi.
     */
    private val authApi = object : AuthApi {
        override suspend fun fetchToken(serverClientId: String?, clientSecret: String?): Any? = Unit
        override suspend fun refreshToken(serverClientId: String?, clientSecret: String?): Any? = Unit
        override suspend fun revokeToken(token: String?): Any? = Unit
    }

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

        // runBlocking is enough to wait for the call, because FakeBackend's dispatchers are all
        // Unconfined.
        val result = runBlocking {
            request.execute(
                GetClientOrMasterTokenByMasterTokenRequest.Params(
                    Environment.PRODUCTION, 0L, MasterToken.create("x-token"), "client-id", "client-secret", null, null
                )
            )
        }

        assertEquals("client-token", result.getOrThrow().accessToken)
        assertEquals("POST", backend.sent!!.method)
        assertEquals("/1/token", backend.sent!!.url.encodedPath)
        val body = backend.body()
        // The master token is sent both as the grant type value and as access_token. The body is
        // passed as the assertion message, so a failure prints the form that was actually sent.
        assertTrue(body, body.contains("grant_type=x-token") && body.contains("access_token=x-token"))
    }

    @Test
    fun theShortInfoOfTheAccountIsRead() {
        answer = """{"status":"ok","uid":7,"display_name":"Reader","primary_alias_type":1}"""
        // The response transformer needs a CommonConfig, and the error mapper reuses the stub
        // AuthApi.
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
        assertEquals("/1/bundle/account/short_info/", backend.sent!!.url.encodedPath)
        // Here the master token travels in the Authorization header with the "OAuth " prefix
        // instead of in a form body.
        assertEquals("OAuth x-token", backend.sent!!.header("Authorization"))
    }
}
