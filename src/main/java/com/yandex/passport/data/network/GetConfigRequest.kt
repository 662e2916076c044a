/*
 * Fetches a config JSON document for a given environment and decodes it into the nested
 * serializable classes below. GetConfigRequest hands its two nested helpers to BackendRequest:
 * ConfigRequestExecutor turns Params into an OkHttp request, and ConfigResponseParser turns the
 * OkHttp response into a NetworkResult. Data flows from Params through the executor to the
 * network, then back through the parser into Result.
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
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import javax.inject.Inject
import kotlinx.serialization.SerialName
import okhttp3.Response

/**
 * The parser is passed to the base class as its response transformer, and the executor is exposed
 * through requestFactory, so the base class decides when each runs.
 */
internal class GetConfigRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: ConfigResponseParser,
    override val requestFactory: ConfigRequestExecutor,
) : BackendRequest<GetConfigRequest.Params, GetConfigRequest.Result, ErrorResponse.ErrorBody, GetConfigRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    responseTransformer,
    NetworkRequestHandler.create()
) {


    internal data class Params(val environment: Environment)

    internal class ConfigRequestExecutor @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {
        override suspend fun execute(params: Params): okhttp3.Request {
            // Only baseUrl is taken from the created request; the second argument is passed as
            // null.
            val backendRequest = requestCreator.createRequest(params.environment, null)
            return RequestBuilder(backendRequest.baseUrl).apply {
                setPath("/1/am/config.json")
                // Runs the shared query step against the same builder before build(), so anything
                // it adds ends up in the returned request together with the fixed path.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    internal class ConfigResponseParser @Inject constructor() : SerializerFactory<Result, ErrorResponse.ErrorBody> {

        /**
         * Delegates to parseResponse, so the result is always a Success or a thrown exception.
         */
        override fun transform(response: Response): NetworkResult<Result, ErrorResponse.ErrorBody> {
            return parseResponse(response)
        }

        private fun parseResponse(response: Response): NetworkResult<Result, ErrorResponse.ErrorBody> {
            // use closes the response even when reading or decoding throws. Malformed JSON
            // therefore propagates as a serialization exception instead of an error NetworkResult.
            val amConfigResponse = response.use {
                val body = ResponseBodyReader.read(it)
                JsonProvider.json.decodeFromString(Result.serializer(), body)
            }
            return NetworkResult.Success(amConfigResponse)
        }
    }

    /**
     * Every field has a default, so an empty object decodes to empty lists and nulls rather than
     * failing.
     */
    @kotlinx.serialization.Serializable
    data class Result(
        @SerialName("backends")
        val backends: List<Backend> = listOf(),
        @SerialName("am_config")
        val accountManagerConfig: List<ConfigEntryDTO> = listOf(),
        @SerialName("android_white_list_regex")
        val whiteListRegex: String? = null,
        @SerialName("default_locations")
        val defaultLocations: List<Backend.Location> = listOf(),
        @SerialName("url_templates")
        val urlTemplatesConfig: UrlTemplateConfigDTO? = null,
        @SerialName("android_block_vpn")
        val blockVpnConfig: List<BlockVpnEntryDTO> = listOf(),
    )

    @kotlinx.serialization.Serializable
    data class Backend(
        @SerialName("app_ids")
        val appIds: List<String> = listOf(),
        @SerialName("locations")
        val locations: List<Location> = listOf(),
    ) {

        /**
         * id, mobileproxy and webam have no defaults. A location missing any of them makes the
         * whole Result fail to decode, whether it sits under backends or default_locations.
         */
        @kotlinx.serialization.Serializable
        data class Location(
            @SerialName("location_id")
            val id: Long,
            @SerialName("mobileproxy")
            val mobileproxy: String,
            @SerialName("webam")
            val webam: String,
            @SerialName("webam_yandex")
            val webamYandex: String? = null,
            @SerialName("webam_id_yandex")
            val webamIdYandex: String? = null
        )
    }

    /**
     * filterRules is required, so one entry without filter_rules fails the entire decode. Unlike
     * its siblings this is not a data class, so instances compare by identity.
     */
    @kotlinx.serialization.Serializable
    class ConfigEntryDTO(
        @SerialName("platform")
        val platform: String? = null,
        @SerialName("am_version")
        val amVersion: VersionRuleDTO? = null,
        @SerialName("app_version")
        val appVersion: VersionRuleDTO? = null,
        @SerialName("app_id")
        val appId: List<String>? = null,
        @SerialName("filter_rules")
        val filterRules: Map<String, ParameterRuleDTO>,
    )

    /**
     * An absent eq or ne key decodes to null, which stays distinguishable from an explicitly empty
     * set.
     */
    @kotlinx.serialization.Serializable
    data class ParameterRuleDTO(
        @SerialName("eq")
        val includeParameters: Set<String>? = null,
        @SerialName("ne")
        val excludeParameters: Set<String>? = null
    )

    @kotlinx.serialization.Serializable
    data class UrlTemplateConfigDTO(
        @SerialName("update_token_with_master")
        val updateTokenWithMasterUrl: URLConfigEntryDTO? = null,
        @SerialName("switch_member")
        val switchMemberUrl: URLConfigEntryDTO? = null
    )

    @kotlinx.serialization.Serializable
    data class URLConfigEntryDTO(
        @SerialName("path") val path: String? = null,
        @SerialName("params") val params: String? = null
    )

    /**
     * Both bounds are kept as raw strings, and either key may be absent.
     */
    @kotlinx.serialization.Serializable
    data class VersionRuleDTO(
        @SerialName("gte")
        val versionGreaterOrEqual: String? = null,
        @SerialName("eq")
        val versionEqual: String? = null,
    )

    /**
     * Both fields are required, so each block_vpn entry must carry app_id and a numeric version.
     */
    @kotlinx.serialization.Serializable
    data class BlockVpnEntryDTO(
        @SerialName("app_id") val appId: String,
        @SerialName("version") val version: Long
    )
}
