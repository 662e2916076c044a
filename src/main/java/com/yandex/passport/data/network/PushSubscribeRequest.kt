/*
 * Builds the backend call that subscribes a device push token for an account. SubscribeParams
 * carries the environment, location, master token, push token, platform, SDK version and two
 * flags. SubscribeAction turns those params into an okhttp3.Request for /1/bundle/push/subscribe/,
 * authorised by the master token in a header. The outer class passes SubscribeAction to its base
 * class as requestFactory, together with a StatusResult serializer, a NetworkRequestHandler and
 * the label "PushSubscribeRequest". SubscribeParams also serves as the TokenSource by exposing the
 * master token's value.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.BaseMasterTokenRequest
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.StatusResult
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import javax.inject.Inject

/**
 * Обращение в backend для подписки на пуши.
 */
class PushSubscribeRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: SubscribeAction,
    masterTokenTombstoneManager: AuthApi
) : BaseMasterTokenRequest<PushSubscribeRequest.SubscribeParams, StatusResult, ErrorResponse.ErrorBody, StatusResult>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(StatusResult.serializer()),
    NetworkRequestHandler.create(),
    masterTokenTombstoneManager,
    "PushSubscribeRequest"
) {

    /**
     * Holds the parameters for one subscribe call. It is not a data class, so equals, hashCode and
     * toString are written by hand and cover all eight fields.
     */
    class SubscribeParams(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val pushToken: String,
        val pushPlatform: String?,
        val sdkVersion: String,
        val pushesEnabledOnDevice: Boolean,
        val userIdLoggedIn: Boolean
    ) : TokenSource {

        /**
         * Hands the master token's raw value to TokenSource consumers. The return type is String?,
         * so callers must handle null.
         */
        override fun getValue(): String? = masterToken.value

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubscribeParams) return false

            if (environment != other.environment) return false
            if (locationId != other.locationId) return false
            if (masterToken != other.masterToken) return false
            if (pushToken != other.pushToken) return false
            if (pushPlatform != other.pushPlatform) return false
            if (sdkVersion != other.sdkVersion) return false
            if (pushesEnabledOnDevice != other.pushesEnabledOnDevice) return false
            if (userIdLoggedIn != other.userIdLoggedIn) return false

            return true
        }

        /**
         * Uses the usual 31-multiplier hash over the same fields equals compares, in the same
         * order. A null pushPlatform contributes 0, which keeps hashing consistent with equals.
         */
        override fun hashCode(): Int {
            var result = environment.hashCode()
            result = 31 * result + locationId.hashCode()
            result = 31 * result + masterToken.hashCode()
            result = 31 * result + pushToken.hashCode()
            result = 31 * result + (pushPlatform?.hashCode() ?: 0)
            result = 31 * result + sdkVersion.hashCode()
            result = 31 * result + pushesEnabledOnDevice.hashCode()
            result = 31 * result + userIdLoggedIn.hashCode()
            return result
        }

        /**
         * The output starts with "Params(" rather than the class name, and each field appears
         * through its own toString.
         */
        override fun toString(): String {
            return "Params(environment=$environment, locationId=$locationId, masterToken=$masterToken, pushToken=$pushToken, pushPlatform=$pushPlatform, sdkVersion=$sdkVersion, pushesEnabledOnDevice=$pushesEnabledOnDevice, userIdLoggedIn=$userIdLoggedIn)"
        }
    }

    class SubscribeAction @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<SubscribeParams> {
        /**
         * Asks requestCreator for the base URL of the given environment and location, then layers
         * the endpoint path, header and parameters on top of it.
         */
        override suspend fun execute(params: SubscribeParams): okhttp3.Request {
            val baseUrl = requestCreator.createRequest(params.environment, params.locationId)
            return RequestBuilder(baseUrl.url, null)
                .apply {
                    setPath("/1/bundle/push/subscribe/")
                    // The header value is "OAuth " followed by the token from requireValue(). This
                    // differs from getValue(), which returns a nullable String.
                    addHeader("Ya-Consumer-Authorization", "OAuth " + params.masterToken.requireValue())
                    // pushPlatform may be null and is passed unchanged, so RequestBuilder decides
                    // what a null parameter produces.
                    addParam("push_platform", params.pushPlatform)
                    addParam("device_token", params.pushToken)
                    addParam("am_version", params.sdkVersion)
                    // Both flags are sent as the strings "true" or "false" via toString.
                    addParam("pushes_enabled_on_device", params.pushesEnabledOnDevice.toString())
                    addParam("user_is_logged_in", params.userIdLoggedIn.toString())
                    // The shared backend query runs last on the same builder, after every
                    // endpoint-specific parameter has been added.
                    commonBackendQuery.execute(this)
                }
                .build()
        }
    }
}
