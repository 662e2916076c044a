package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.BaseMasterTokenRequest
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DataEvents
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import javax.inject.Inject
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Submits a device user code to the backend: the factory below turns Params into an OkHttp
 * request, and the response body is decoded into Result by the serializer passed to the base
 * class.
 */
internal class DeviceAuthorizationSubmitRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    private val backendReporter: ResponseListener,
    override val requestFactory: DeviceAuthorizationRequestFactory,
    masterTokenTombstoneManager: AuthApi
) : BaseMasterTokenRequest<DeviceAuthorizationSubmitRequest.Params, DeviceAuthorizationSubmitRequest.Result, ErrorResponse.ErrorBody, DeviceAuthorizationSubmitRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(DeviceAuthorizationSubmitRequest.Result.serializer()),
    NetworkRequestHandler.create(),
    masterTokenTombstoneManager,
    "DeviceAuthorizationSubmitRequest"
) {

    // Every outcome, success or failure, is passed on to the backend reporter.
    override suspend fun execute(params: Params): kotlin.Result<Result> {
        val result = super.execute(params)
        // The report is sent after the call finishes and before returning, and the caller gets
        // back the same Result that the base request produced.
        backendReporter.onEvent(result, DataEvents.DeviceAuthorizationSubmit)
        return result
    }

    /**
     * Builds the HTTP request for one submit call, using only Params and the two injected helpers.
     */
    internal class DeviceAuthorizationRequestFactory @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {
        override suspend fun execute(params: Params): Request {
            // Only the base URL is kept from the created request, and it is chosen by environment
            // and locationId; the path, header and query values are all set below.
            val baseUrl = requestCreator.createRequest(params.environment, params.locationId).baseUrl
            val requestUrl = RequestBuilder(baseUrl).apply {
                setPath("/1/device/authorize/submit/")
                // The token goes after the "OAuth" scheme and one space, so a master token "abc"
                // is sent as "OAuth abc".
                addHeader("Ya-Consumer-Authorization", "OAuth " + params.masterToken)
                addParam("code", params.userCode)
                addParam("client_id", params.clientId)
                addParam("language", params.language)
                // The shared backend query runs last on the same builder, so it adds its values
                // after the request-specific ones.
                commonBackendQuery.execute(this)
            }
            return requestUrl.build()
        }
    }

    /**
     * Only the status string is read from the response body.
     */
    @Serializable
    data class Result(
        val status: String
    )

    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: String,
        val userCode: String,
        val clientId: String,
        val language: String
    ) : TokenSource {
        /**
         * Lets the base class read the master token; masterToken is non-null, so this never
         * returns null here.
         */
        override fun getValue(): String? = masterToken
    }
}
