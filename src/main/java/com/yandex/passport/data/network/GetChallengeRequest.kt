/*
 * Asks the backend's /external-score endpoint to score a client and returns the decoded reply. The
 * injected RequestExecutor turns Params into an OkHttp request: it picks a base URL from the
 * environment and location, encodes Params as a JSON body, sets the path, and applies the common
 * backend query. BackendRequest runs that request and decodes the reply into Result with the
 * serializer passed in. Errors are typed as ErrorResponse.ErrorBody.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.url.CommonUrl as Url
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.serialization.UuidSerializer
import java.util.UUID
import javax.inject.Inject
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString
import okhttp3.Request

/**
 * Result appears twice in the type arguments, so the decoded reply is handed back without further
 * mapping.
 */
class GetChallengeRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: RequestExecutor
) : BackendRequest<GetChallengeRequest.Params, GetChallengeRequest.Result, ErrorResponse.ErrorBody, GetChallengeRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(GetChallengeRequest.Result.serializer()),
    NetworkRequestHandler.create()
) {

    @Serializable
    data class Params(
        @Transient
        val environment: Environment = Environment.PRODUCTION,
        @Transient
        val locationId: Long = 0,
        @EncodeDefault
        val os: String = "android",
        @SerialName(value = "os_version")
        val osVersion: String,
        @SerialName(value = "appID")
        val appId: String,
        @SerialName(value = "app_version")
        val appVersion: String,
        @SerialName(value = "am_version")
        val passportVersion: String,
        @SerialName(value = "uid")
        val uid: String,
        @SerialName(value = "retpath")
        val returnUrl: Url,
        @SerialName(value = "token")
        val clientTokenString: String,
        @SerialName(value = "extid")
        @EncodeDefault
        @Serializable(with = UuidSerializer::class)
        val extUuid: UUID = UUID.randomUUID()
    )

    /**
     * Bound as requestFactory, so every request this class sends is built here.
     */
    class RequestExecutor @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {

        override suspend fun execute(params: Params): Request {
            // environment and locationId are used only here, because @Transient keeps them out of
            // the body.
            val httpRequest = requestCreator.createRequest(params.environment, params.locationId)
            // The body is serialized lazily, when the request builder asks for it
            val requestBuilder = RequestBuilder(httpRequest.baseUrl)
            // The body is encoded from params, so the extUuid generated when Params was built is
            // the one sent; a new Params gets a fresh random extid.
            requestBuilder.setJsonBody(JsonProvider.json.encodeToString(params))
            // The path is set on the base URL that requestCreator returned for the chosen
            // environment.
            requestBuilder.setPath("/external-score")
            // Runs on the builder before build(), so anything it adds ends up in the returned
            // request.
            commonBackendQuery.execute(requestBuilder)
            return requestBuilder.build()
        }
    }

    /**
     * No field has a default, so decoding fails if any of these keys is missing from the reply.
     */
    @Serializable
    data class Result(
        @SerialName(value = "action")
        val action: String,
        @SerialName(value = "tags")
        val tags: List<Tag>,
        @SerialName(value = "reason")
        val reason: String,
        @SerialName(value = "risk_score")
        val riskScore: Int,
        @SerialName(value = "rule_score")
        val ruleScore: Int,
        @SerialName(value = "status")
        val status: String,
        @SerialName(value = "tx_id")
        val txId: String
    )

    /**
     * Each entry in "tags" is an object holding only a "url" key.
     */
    @Serializable
    data class Tag(
        @SerialName(value = "url")
        val url: Url
    )
}
