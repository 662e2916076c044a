/*
 * Builds and runs the backend call that reads an account's completion status. RequestFactory turns
 * Params into an HTTP request: the master token goes in an OAuth header, and locale and
 * postponement time are added as optional query parameters. The response body is decoded into
 * Result. executeInternal does not call the base request directly; it hands it to the ErrorMapper
 * as a lambda, so the mapper decides how that call runs. Params also exposes the token value
 * through TokenSource.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorMapper
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

open class CompleteStatusRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: RequestFactory,
    private val usingMasterTokenRequestUseCase: ErrorMapper,
) : BackendRequest<CompleteStatusRequest.Params, CompleteStatusRequest.Result, ErrorResponse.ErrorBody, CompleteStatusRequest.Result>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseTransformer = SerializerFactory.create(Result.serializer()),
    resultTransformer = NetworkRequestHandler.create(),
) {

    /**
     * execute comes here too, so every call is wrapped by the master token use case.
     */
    override suspend fun executeInternal(parameters: Params) = doRequest(parameters)

    // Runs the base request through the master token use case.
    protected open suspend fun doRequest(params: Params) =
        usingMasterTokenRequestUseCase.execute(
            ErrorMapper.Request(params, "CompleteStatusRequest", {
                runSuspendCatching {
                    // The base class's executeInternal is called here on purpose, because calling
                    // this class's executeInternal or doRequest would enter the mapper again and
                    // recurse.
                    super.executeInternal(params)
                }
            }),
        )

    class RequestFactory @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {

        // execute delegates to performRequest, so both entry points build the same request.
        override suspend fun execute(params: Params) = performRequest(params)

        suspend fun performRequest(params: Params) =
            requestCreator
                .createRequest(params.environment, params.locationId)
                .let { target ->
                    RequestBuilder(target.baseUrl).apply {
                        setPath("/1/bundle/complete/status/")

                        // The master token is sent in the consumer authorization header rather
                        // than as a query parameter.
                        addHeader(
                            "Ya-Consumer-Authorization",
                            "OAuth ${params.masterToken.valueOrDash()}"
                        )

                        // When locale is null, the parameter is left out entirely.
                        params.locale?.let { addQueryParameter("locale", it) }
                        // The postponement time is sent only when it is strictly after zero
                        // milliseconds. For example, a value of 0 is omitted, while 1500 is sent
                        // as "1500".
                        params.completionPostponedAt
                            .takeIf { it > TimeUtils.ofMillis(0) }
                            ?.let { addQueryParameter("completion_postponed_at", it.millis.toString()) }

                        // The shared query parameters are added after the request-specific ones,
                        // on the same builder, before build() runs.
                        commonBackendQuery.execute(this)
                    }.build()
                }
    }

    /**
     * Only status is required in the response. Missing flags default to false, and a missing
     * completion_url defaults to null.
     */
    @Serializable
    data class Result(
        @SerialName("status")
        val status: String,
        @SerialName("is_complete")
        val isComplete: Boolean = false,
        @SerialName("is_completion_available")
        val isCompletionAvailable: Boolean = false,
        @SerialName("is_completion_recommended")
        val isCompletionRecommended: Boolean = false,
        @SerialName("is_completion_required")
        val isCompletionRequired: Boolean = false,
        @SerialName("completion_url")
        val completionUrl: String? = null,
    )

    data class Params(
        val masterToken: MasterToken,
        val environment: Environment,
        val locationId: Long,
        val locale: String?,
        val completionPostponedAt: TimeUtils,
    ) : TokenSource {

        /**
         * This returns the raw token value, which may be null, without the valueOrDash conversion
         * used for the header.
         */
        override fun getValue(): String? = masterToken.value
    }
}
