/*
 * Builds and runs a backend request that fetches experiment flags for one device, then turns the
 * reply into ExperimentsData. ExperimentsBackendQuery turns Params into an OkHttp Request, and the
 * inherited BackendRequest code runs it. ResponseTransformer then decodes the body and pairs the
 * decoded Result with the server's Date header, given in seconds.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResponseParser
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.ExperimentsData
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.JsonProvider
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import okhttp3.Request
import okhttp3.Response

class ExperimentsRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: ResponseTransformer,
    override val requestFactory: ExperimentsBackendQuery
) : BackendRequest<ExperimentsRequest.Params, ExperimentsData, ErrorResponse.ErrorBody, ExperimentsData>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    responseTransformer,
    NetworkRequestHandler.create()
) {
    /**
     * environment picks the base URL through createRequest, and deviceId becomes the device_id
     * query parameter.
     */
    data class Params(val environment: Environment, val deviceId: String)

    /**
     * Shape of the JSON reply that is decoded inside NetworkResult in parseResponse before it is
     * wrapped in ExperimentsData.
     */
    @Serializable
    data class Result(
        val status: String,
        val experiments: List<Experiment>
    )

    /**
     * The flags of each experiment are read from the JSON key "PASSPORT".
     */
    @Serializable
    data class Experiment(
        val handler: String,
        @SerialName("PASSPORT")
        val passport: Passport
    )

    @Serializable
    data class Passport(
        val flags: List<String>
    )

    class ResponseTransformer @Inject constructor() : SerializerFactory<ExperimentsData, ErrorResponse.ErrorBody> {
        override fun transform(response: Response): NetworkResult<ExperimentsData, ErrorResponse.ErrorBody> {
            return parseResponse(response)
        }

        /**
         * use closes the response once the body is read, even if decoding throws.
         */
        private fun parseResponse(response: Response): NetworkResult<ExperimentsData, ErrorResponse.ErrorBody> =
            response.use {
                // Server time taken from the Date header, in seconds since the epoch.
                val date = it.headers.getDate("Date")
                // Integer division drops milliseconds, so 1700000000500 ms gives "1700000000". A
                // missing or unparsable Date header leaves dateSeconds null.
                val dateSeconds = date?.let { value -> (value.time / 1000).toString() }
                val body = ResponseBodyReader.read(it)
                // The lambda pairs the decoded Result with dateSeconds to build ExperimentsData.
                ApiResponseParser.map(JsonProvider.json.decodeFromString<NetworkResult<Result, ErrorResponse.ErrorBody>>(body)) { result -> ExperimentsData(result, dateSeconds) }
            }
    }

    class ExperimentsBackendQuery @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) :
        SuspendExecutor<Params> {
        override suspend fun execute(params: Params): Request {
            // Only the URL of the environment's base request is reused, and the path replaces its
            // path.
            val baseRequest = requestCreator.createRequest(params.environment, null)
            return RequestBuilder(baseRequest.url).apply {
                setPath("/1/bundle/experiments/by_device_id/")
                addParam("device_id", params.deviceId)
                // Common parameters are added after the path and device_id and before build.
                commonBackendQuery.execute(this)
            }.build()
        }
    }
}
