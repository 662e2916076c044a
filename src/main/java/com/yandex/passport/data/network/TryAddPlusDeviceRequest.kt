/*
 * Asks the backend's device bindings check endpoint whether a device can be added for a given
 * service and brand, and reduces the reply to a flag plus an id string. Calls enter through
 * executeInternal, which hands the inherited BackendRequest pipeline to the master-token
 * ErrorMapper. Inside that pipeline, BindingCheckRequester builds the OkHttp request,
 * ResponseParser decodes the body into a NetworkResult, and ResultTransformer maps that result to
 * ManagingPlusDevicesResult. Params carries the master token and exposes it as the TokenSource
 * value.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.ErrorResponse.ErrorBody
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorHandler
import com.yandex.passport.data.network.core.ErrorMapper
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import javax.inject.Inject

/**
 * The injected builder, parser and transformer are handed to BackendRequest, which runs them in
 * sequence, and the ErrorMapper is kept for executeInternal.
 */
class TryAddPlusDeviceRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    requestFactory: BindingCheckRequester,
    responseTransformer: ResponseParser,
    resultTransformer: ResultTransformer,
    private val usingMasterTokenRequestUseCase: ErrorMapper,
) : BackendRequest<TryAddPlusDeviceRequest.Params, TryAddPlusDeviceRequest.Response, ErrorBody, TryAddPlusDeviceRequest.ManagingPlusDevicesResult>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    responseTransformer,
    resultTransformer
) {
    /**
     * Overrides the parent's property with the concrete builder type so that the parent's
     * request-building step uses BindingCheckRequester.
     */
    override val requestFactory: BindingCheckRequester = requestFactory

    /**
     * The mapper receives the params, a fixed tag string and a block that runs the parent
     * pipeline, and whatever it returns is returned here unchanged.
     */
    override suspend fun executeInternal(params: Params): ManagingPlusDevicesResult =
        usingMasterTokenRequestUseCase.execute(
            ErrorMapper.Request(params, "TryAddPlusDeviceRequest") {
                // The parent execution is run through runSuspendCatching so its failures are
                // captured by the runner and passed back to the mapper.
                SuspendRunner.runSuspendCatching {
                    super.executeInternal(params)
                }
            },
        )

    /**
     * environment and locationId are passed only to createRequest, which picks the base URL, while
     * service and brand become query parameters.
     */
    data class Params(
        val masterToken: MasterToken,
        val environment: Environment,
        val locationId: Long,
        val service: String,
        val brand: String,
    ) : TokenSource {
        // Returns the raw master token value, which may be null, for the TokenSource contract.
        override fun getValue(): String? = masterToken.value
    }

    data class ManagingPlusDevicesResult(
        val hasDeviceAdded: Boolean,
        val requestId: String,
    )

    /**
     * request_id defaults to null when the reply omits it. result is compared only against
     * "available", so any other string counts as not added.
     */
    @Serializable
    data class Response(
        val result: String,
        @SerialName("request_id")
        val requestId: String? = null,
    )

    class BindingCheckRequester @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {
        override suspend fun execute(params: Params): Request {
            val request = requestCreator.createRequest(params.environment, params.locationId)
            val requestBuilder = RequestBuilder(request.baseUrl).apply {
                setPath("/1/bundle/device/bindings/check/")
                // The header value is the literal "OAuth " followed by whatever valueOrDash
                // returns for the master token.
                addHeader("Ya-Consumer-Authorization", "OAuth " + params.masterToken.valueOrDash())
                addParam("service", params.service)
                addParam("brand", params.brand)
            }
            // Runs after the endpoint-specific settings and before build(), so the common query
            // settings land on the same builder.
            commonBackendQuery.execute(requestBuilder)
            return requestBuilder.build()
        }
    }

    class ResponseParser @Inject constructor() : SerializerFactory<Response, ErrorBody> {
        /**
         * Decodes the whole body as a NetworkResult with paired success and error serializers.
         * Malformed JSON throws from kotlinx.serialization instead of producing a Failure.
         */
        override fun transform(response: okhttp3.Response): NetworkResult<Response, ErrorBody> {
            val body = ResponseBodyReader.read(response)
            return JsonProvider.json.decodeFromString(
                NetworkResult.serializer(
                    Response.serializer(),
                    ErrorBody.serializer(),
                ),
                body,
            )
        }
    }

    class ResultTransformer @Inject constructor() :
        NetworkRequestHandler<Params, Response, ErrorBody, ManagingPlusDevicesResult> {
        /**
         * For example, Success with result "available" and no request_id gives (true, ""), and
         * Success with any other result gives (false, requestId or "").
         */
        override fun handle(
            params: Params,
            parsedResult: NetworkResult<Response, ErrorBody>,
        ) = when (parsedResult) {
            is NetworkResult.Success -> parsedResult.value.run { ManagingPlusDevicesResult(result == "available", requestId.orEmpty()) }
            is NetworkResult.Failure -> parsedResult.value.run {
                // Reaching the device limit is reported as "not added" instead of an error
                if (errors.firstOrNull() != BackendError.DEVICE_MAX_COUNT) {
                    // Any other major error goes to ErrorHandler. The result below is built only
                    // if handle returns.
                    ErrorHandler.handle(errors.firstOrNull())
                }
                // After a DEVICE_MAX_COUNT failure, or after ErrorHandler.handle returns, the
                // second field holds the first error's toString(). If errors is empty, firstOrNull
                // is null, so handle(null) runs first and the field becomes "null".
                ManagingPlusDevicesResult(false, errors.firstOrNull().toString())
            }
        }
    }
}
