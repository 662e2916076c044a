/*
 * Fetches the badges specification from the backend and turns it into a Badge model.
 * BadgesSpecificationRequestFactory builds the HTTP request for the environment in Params. The
 * request, along with the injected dispatchers, OkHttp use case, response listener and
 * transformer, is handed to BackendRequest. The response then goes to
 * BadgesSpecificationResponseTransformer, which decodes the JSON body into Result and wraps it as
 * a successful NetworkResult.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.data.models.Badge
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Response

class GetBadgesSpecificationRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: BadgesSpecificationResponseTransformer,
    requestFactory: BadgesSpecificationRequestFactory,
) : BackendRequest<GetBadgesSpecificationRequest.Params, Badge, ErrorResponse.ErrorBody, Badge>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    responseTransformer,
    NetworkRequestHandler.create()
) {

    /**
     * Overrides the base class's requestFactory with the injected factory, so this request is
     * built from the badges-specification path.
     */
    override val requestFactory: BadgesSpecificationRequestFactory = requestFactory

    class BadgesSpecificationRequestFactory @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ): SuspendExecutor<Params> {

        override suspend fun execute(params: Params): okhttp3.Request {
            // Only the base URL of the created request is used; the rest of that request is
            // discarded, and the second argument is passed as null.
            val baseUrl = requestCreator.createRequest(params.environment, null).baseUrl
            val request = RequestBuilder(baseUrl).apply {
                setPath("/1/badges-specification.json")
            }

            // Must run before build(), because it works on the still-mutable builder; anything it
            // adds after build() would not reach the request.
            commonBackendQuery.execute(request)
            return request.build()
        }
    }

    /**
     * Top-level shape of the response JSON, with snake_case keys mapped through SerialName.
     */
    @Serializable
    data class Result(
        @SerialName("badges_specification")
        val badgesSpecification: List<BadgeSpecification>,
        @SerialName("apps_configuration")
        val appsConfiguration: List<AppConfigurations>
)

    /**
     * Both maps are keyed by string; the icon map is read from the localized_icon_urls key, and
     * each entry holds a light and a dark URL.
     */
    @Serializable
    data class BadgeSpecification(
        val name: String,
        val strings: HashMap<String, String>,
        @SerialName("localized_icon_urls")
        val icons: HashMap<String, ThemedIcon>
    )

    @Serializable
    data class ThemedIcon(val light: String, val dark: String)

    @Serializable
    data class AppConfigurations(val `package`: String, val platform: String, val badges: List<String>)

    /**
     * Only the environment varies per call; it selects the backend base URL.
     */
    data class Params(val environment: Environment)

    class BadgesSpecificationResponseTransformer @Inject constructor(): SerializerFactory<Badge, ErrorResponse.ErrorBody> {

        override fun transform(response: Response): NetworkResult<Badge, ErrorResponse.ErrorBody> {
            return parseResponse(response)
        }

        private fun parseResponse(response: Response): NetworkResult<Badge, ErrorResponse.ErrorBody> {
            // use closes the response even when reading or decoding throws, and a body that does
            // not match Result makes decodeFromString throw.
            return response.use {
                val encodedResult = ResponseBodyReader.read(it)
                val result = JsonProvider.getJson().decodeFromString<Result>(encodedResult)
                // Badge gets both the parsed Result and the raw JSON text it came from.
                NetworkResult.Success(Badge(result, encodedResult))
            }
        }
    }
}
