/*
 * Builds the backend call that asks which language to suggest for the mobile client.
 * SuggestedLanguageRequest gives BackendRequest a Result serializer, a handler from
 * NetworkRequestHandler.create() and the nested Request as its request factory. Request turns
 * Params into an okhttp3.Request carrying the language and track id. Result accepts a response
 * with no language, and Params allows a missing track id; both compare and hash every field.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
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
 * ErrorResponse.ErrorBody is the error type.
 */
internal open class SuggestedLanguageRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: Request
) : BackendRequest<SuggestedLanguageRequest.Params, SuggestedLanguageRequest.Result, ErrorResponse.ErrorBody, SuggestedLanguageRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(SuggestedLanguageRequest.Result.serializer()),
    NetworkRequestHandler.create()
) {

    class Request @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {

        /**
         * Fulfils SuspendExecutor by delegating, so the outer request gets its okhttp3.Request
         * from suggestLanguage.
         */
        override suspend fun execute(requestData: Params) = suggestLanguage(requestData)

        suspend fun suggestLanguage(params: Params): okhttp3.Request {
            val environment = params.environment
            // The second argument is 0L here, not null; only baseUrl of the created request is
            // kept.
            val request = requestCreator.createRequest(environment, 0L)
            return RequestBuilder(request.baseUrl).apply {
                setPath(SUGGESTED_LANGUAGE_METHOD)
                // The same language value goes out twice: as the Ya-Client-Accept-Language header
                // and as the language parameter.
                addHeader("Ya-Client-Accept-Language", params.language)
                addParam("language", params.language)
                // trackId is nullable in Params and is passed through unchanged.
                addParam("track_id", params.trackId)
                // Runs last, after the header and parameters, so the shared additions go onto the
                // same builder before build().
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    @Serializable
    class Result(
        private val status: String,
        @SerialName("language") val language: String? = null
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false

            if (status != other.status) return false
            if (language != other.language) return false

            return true
        }

        override fun hashCode(): Int {
            var result = status.hashCode()
            // A null language hashes as 0, consistent with equals, where two nulls compare equal.
            result = 31 * result + (language?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Result(status=$status, language=$language)"
        }
    }

    internal class Params(
        val environment: Environment,
        val trackId: String?,
        val language: String
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (environment != other.environment) return false
            if (trackId != other.trackId) return false
            if (language != other.language) return false

            return true
        }

        override fun hashCode(): Int {
            var result = environment.hashCode()
            // A null trackId contributes 0: with environment hash h and language hash g the result
            // is 31 * (31 * h + 0) + g.
            result = 31 * result + (trackId?.hashCode() ?: 0)
            result = 31 * result + language.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(environment=$environment, trackId=$trackId, language=$language)"
        }
    }

    companion object {
        private const val SUGGESTED_LANGUAGE_METHOD = "/1/bundle/suggest/mobile_language/"
    }
}
