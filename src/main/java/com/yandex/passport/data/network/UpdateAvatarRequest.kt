/*
 * Uploads avatar image bytes as a new avatar through the backend's change_avatar endpoint,
 * authorised by a master token. RequestExecutor turns Params into the HTTP request, and the base
 * class is handed a serializer for Result, a response handler and the AuthApi instance. Params
 * also serves as the TokenSource that supplies the master token. The response's avatar_url comes
 * back as a CommonUrl.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.BaseMasterTokenRequest
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request

class UpdateAvatarRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: UpdateAvatarRequest.RequestExecutor,
    masterTokenTombstoneManager: AuthApi
) : BaseMasterTokenRequest<UpdateAvatarRequest.Params, UpdateAvatarRequest.Result, ErrorResponse.ErrorBody, UpdateAvatarRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(UpdateAvatarRequest.Result.serializer()),
    NetworkRequestHandler.create(),
    masterTokenTombstoneManager,
    "UpdateAvatarRequest"
) {

    /**
     * The base URL depends on both environment and locationId, taken from requestCreator.
     */
    class RequestExecutor @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {

        override suspend fun execute(params: Params): Request {
            return RequestBuilder(
                requestCreator.createRequest(params.environment, params.locationId).baseUrl
            ).apply {
                setPath("/2/change_avatar/")
                // The master token goes into this header with an "OAuth " prefix, not into the
                // form body.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterTokenValue}")
                addQueryParameter("default", "true")
                // The bytes are always labelled avatar.jpg and image/jpeg, whatever format they
                // actually hold.
                addFormDataPart("file", "avatar.jpg", "image/jpeg".toMediaType(), params.avatarBody)
                // Shared backend query parts are added after the request-specific ones and before
                // build().
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * status is parsed but private, so avatarUrl is the only value callers can read.
     */
    @Serializable
    data class Result(
        @SerialName("status")
        private val status: String,
        @SerialName("avatar_url")
        val avatarUrl: CommonUrl
    )

    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterTokenValue: String,
        val avatarBody: ByteArray
    ) : TokenSource {

        /**
         * Never null here, though the interface allows null.
         */
        override fun getValue(): String? = masterTokenValue

        /**
         * Equality checks only the token and the avatar bytes by content, so Params that differ
         * only in environment or locationId are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Params

            if (masterTokenValue != other.masterTokenValue) return false
            if (!avatarBody.contentEquals(other.avatarBody)) return false

            return true
        }

        /**
         * Uses the same two fields as equals, giving 31 * token hash + byte content hash.
         */
        override fun hashCode(): Int {
            var result = masterTokenValue.hashCode()
            result = 31 * result + avatarBody.contentHashCode()
            return result
        }
    }
}
