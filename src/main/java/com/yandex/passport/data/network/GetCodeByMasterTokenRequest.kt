/*
 * Obtains an authorization code from the same code_for_am path as the cookie variant, but
 * authenticates with an account's master token. Params carry the token, a location and optional
 * client credentials. As a TokenSource, Params expose the raw token to BaseMasterTokenRequest,
 * which also receives AuthApi and the label "GetCodeByMasterTokenRequest".
 * MasterTokenRequestExecutor turns Params into an OkHttp Request, and replies decode into
 * Response.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.BaseMasterTokenRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import javax.inject.Inject
import okhttp3.Request

/**
 * Declared open so it can be subclassed. The AuthApi instance reaches the base under the parameter
 * name masterTokenTombstoneManager.
 */
internal open class GetCodeByMasterTokenRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: MasterTokenRequestExecutor,
    masterTokenTombstoneManager: AuthApi
) : BaseMasterTokenRequest<GetCodeByMasterTokenRequest.Params, GetCodeByMasterTokenRequest.Response, ErrorResponse.ErrorBody, GetCodeByMasterTokenRequest.Response>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(GetCodeByMasterTokenRequest.Response.serializer()),
    NetworkRequestHandler.create(),
    masterTokenTombstoneManager,
    "GetCodeByMasterTokenRequest"
) {
    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val clientId: String?,
        val clientSecret: String?
    ) : TokenSource {
        /**
         * Returns masterToken.value unchanged, which may be null. The Authorization header built
         * in fetchCode uses valueOrDash() instead.
         */
        override fun getValue(): String? = masterToken.value
    }

    class MasterTokenRequestExecutor @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {

        override suspend fun execute(argument: Params): Request {
            return fetchCode(argument)
        }

        suspend fun fetchCode(params: Params): Request {
            // Unlike the cookie variant, which always passes 0, the caller's locationId chooses
            // the base request here.
            val request = requestCreator.createRequest(
                params.environment,
                params.locationId
            )
            return RequestBuilder(request.baseUrl).apply {
                setPath("/1/bundle/auth/oauth/code_for_am/")

                // Uses the OAuth scheme, so the header reads OAuth, a space, then whatever
                // valueOrDash() returns.
                addHeader("Authorization", "OAuth ${params.masterToken.valueOrDash()}")
                // A null client id or secret is left out entirely rather than sent empty. Each is
                // checked on its own, so one can be present without the other.
                params.clientId?.let { addParam("client_id", it) }
                params.clientSecret?.let { addParam("client_secret", it) }

                // The common query is applied last, after the token header and optional
                // credentials.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * Same shape as the cookie Result, but the code keeps the field name code. A missing
     * expires_in decodes to Int.MAX_VALUE.
     */
    @Serializable
    data class Response(
        @SerialName("status") val status: String,
        @SerialName("code") val code: String,
        @SerialName("expires_in") val expiresIn: Int = Int.MAX_VALUE
    )
}
