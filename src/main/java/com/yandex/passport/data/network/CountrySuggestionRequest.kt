/*
 * Builds the backend call that asks for country suggestions for a track. The outer class gives
 * BackendRequest a Result serializer, a handler from NetworkRequestHandler.create() and the nested
 * Request as its request factory. Request turns Params into an okhttp3.Request: the base URL comes
 * from BackendRequestCreator, then the country path, the track_id query parameter and the common
 * backend query are added. Params and Result are plain value holders whose equality and hashing
 * cover every constructor field.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Params is the input, Result is both the parsed body and the final output, and
 * ErrorResponse.ErrorBody is the error type; the same Result serializer is passed to the base
 * class below.
 */
internal class CountrySuggestionRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: Request,
) : BackendRequest<CountrySuggestionRequest.Params, CountrySuggestionRequest.Result, ErrorResponse.ErrorBody, CountrySuggestionRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(CountrySuggestionRequest.Result.serializer()),
    NetworkRequestHandler.create()
) {

    class Request @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {

        /**
         * Fulfils SuspendExecutor by delegating, so the outer request gets its okhttp3.Request
         * from suggestCountry.
         */
        override suspend fun execute(requestData: Params) = suggestCountry(requestData)

        suspend fun suggestCountry(params: Params): okhttp3.Request {
            val environment = params.environment
            // Only baseUrl of this request is kept; the path and query are set again on a fresh
            // builder. The second argument is null here.
            val request = requestCreator.createRequest(environment, null)
            return RequestBuilder(request.baseUrl).apply {
                setPath(COUNTRY_METHOD)
                addQueryParameter("track_id", params.trackId)
                // Runs after the path and track_id are set, so the shared additions go onto the
                // same builder before build().
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * Deserialized from the response body; status and country have no defaults, so a response
     * missing either key fails to deserialize.
     */
    @Serializable
    class Result(
        private val status: String,
        @SerialName("country") val countries: List<String>,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false

            // status takes part in equality even though only countries is public.
            if (status != other.status) return false
            if (countries != other.countries) return false

            return true
        }

        override fun hashCode(): Int {
            var result = status.hashCode()
            result = 31 * result + countries.hashCode()
            return result
        }

        override fun toString(): String {
            return "Result(status=$status, countries=$countries)"
        }
    }

    internal class Params(val environment: Environment, val trackId: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            // Two Params are equal only when both the environment and the track id match.
            if (environment != other.environment) return false
            if (trackId != other.trackId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = environment.hashCode()
            result = 31 * result + trackId.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(environment=$environment, trackId=$trackId)"
        }
    }

    companion object {
        private const val COUNTRY_METHOD = "/1/suggest/country/"
    }
}
