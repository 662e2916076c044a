package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BackendErrors
import com.yandex.passport.common.network.NetworkHelper
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.mapValue
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.ExperimentsData
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.backendJson
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import okhttp3.Request
import okhttp3.Response

internal class ExperimentsRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: ResponseTransformer,
    override val requestFactory: ExperimentsBackendQuery
) : BackendRequest2<Params, ExperimentsData, Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer
) {
    /**
     * deviceId is sent as the device_id query parameter; environment picks the backend host.
     */
    data class Params(val environment: Environment, val deviceId: String)

    @Serializable
    data class Result(
        val status: String,
        val experiments: List<Experiment>
    )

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

    class ResponseTransformer @Inject constructor() : SerializerFactory<ExperimentsData, Result> {
        override fun transform(response: Response): NetworkResult<ExperimentsData, BackendErrors.ErrorResponse> {
            return parseResponse(response)
        }

        /**
         * response.use closes the response even if reading or decoding throws, so the body is
         * never left open.
         */
        private fun parseResponse(response: Response): NetworkResult<ExperimentsData, BackendErrors.ErrorResponse> =
            response.use {
                // Server time taken from the Date header, in seconds since the epoch.
                val date = it.headers.getDate("Date")
                // Date.time is in milliseconds; integer division drops the fraction, so
                // 1700000000999 ms becomes "1700000000". A missing or unparsable Date header
                // yields null.
                val dateSeconds = date?.let { value -> (value.time / 1000).toString() }
                val body = it.readBodyString()
                // The body is decoded as a NetworkResult, so a backend error payload becomes the
                // error branch and only a success is mapped to ExperimentsData together with the
                // server time.
                backendJson.decodeFromString<NetworkResult<Result, BackendErrors.ErrorResponse>>(body)
                    .mapValue { result -> ExperimentsData(result, dateSeconds) }
            }
    }

    class ExperimentsBackendQuery @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) :
        SuspendExecutor<Params> {
        override suspend fun execute(params: Params): Request {
            val baseRequest = requestCreator.createRequest(params.environment, null)
            return NetworkHelper.newRequest(baseRequest.url) {
                // Only the base URL of the environment's request is kept; path and query are built
                // here on top of it.
                path("/1/bundle/experiments/by_device_id/")
                param("device_id", params.deviceId)
                // Common backend query parameters are appended after device_id, inside the same
                // builder.
                commonBackendQuery.execute(this)
            }
        }
    }
}
