/*
 * Fetches a user's info bundle from the backend as a raw string and wraps it with an ETag and the
 * time it was retrieved. BaseBackendRequest asks RequestFactory for the request carrying uid,
 * device id, tokens and a device signature, decodes the body as a plain string, and hands the
 * outcome to ResponseTransformer. When the caller supplied an etag and the server answers 304, the
 * transformer returns an empty body with the server's ETag; other failures go to handleError.
 * Response implements Parcelable by hand, with CREATOR reading fields in the order writeToParcel
 * writes them.
 */
package com.yandex.passport.internal.network.backend.requests

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BackendResult
import com.yandex.passport.common.network.NetworkError
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.internal.network.RequestCreator
import com.yandex.passport.internal.network.backend.BackendRequestFactory
import com.yandex.passport.internal.network.backend.BackendResponseSerializers
import com.yandex.passport.internal.network.backend.BackendResultTransformer
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.report.reporters.BackendReporter
import javax.inject.Inject
import kotlinx.serialization.builtins.serializer
import okhttp3.Request

/**
 * Network call to backend xml_bundle_user method.
 */
internal class GetUserInfoRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: BackendReporter,
    private val requestFactory: RequestFactory,
    responseTransformer: ResponseTransformer,
) : BaseBackendRequest<String, Response>(
    coroutineDispatchers = coroutineDispatchers,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseSerializer = BackendResponseSerializers.wrap(String.serializer()),
    backendReporter = backendReporter,
    resultTransformer = responseTransformer
) {
    override fun provideRequestFactory(): RequestFactory = requestFactory

    /**
     * uid is used both as a query parameter and as input to the device signature; a non-null etag
     * is what enables the 304 path in ResponseTransformer.
     */
    data class Params(
        val uid: Long,
        val userAuthorizedClientId: UserAuthorizedClientId,
        val userInfoFields: String? = null,
        @Deprecated("pass oauth via userAuthorizedClientId field")
        val oauthToken: String? = null,
        val etag: String? = null
    )

    class RequestFactory @Inject constructor(
        private val requestCreator: RequestCreator,
        private val bearerSignatureHelper: BearerSignatureHelper,
        private val deviceIdSignatureHelper: DeviceIdSignatureHelper,
        private val deviceInfoHelper: DeviceInfoHelper,
        private val urlPreferencesUtil: UrlPreferencesUtil,
    ) : BackendRequestFactory<Params> {

        /**
         * The base URL comes from the environment of userAuthorizedClientId; nullable values such
         * as userInfoFields and etag are passed to the builder as they are.
         */
        override suspend fun createRequest(params: Params): Request {
            return RequestBuilder(
                requestCreator.getUrls(params.userAuthorizedClientId.environment).baseUrl
            ).apply {
                path("/2/bundle/xml_bundle_user/")
                query("uid", params.uid.toString())
                query("user_info_fields", params.userInfoFields)
                query("deviceid", deviceInfoHelper.getDeviceId())
                header("Ya-Client-Host", urlPreferencesUtil.getMailUrl())
                header("Ya-Client-Cookie", "")
                header("If-None-Match", params.etag)

                // The bearer token from the client id is applied first and the deprecated
                // oauthToken second, so when both exist the builder receives the deprecated value
                // last; whether that replaces or adds a header depends on RequestBuilder.
                bearerSignatureHelper.getToken(params.userAuthorizedClientId)?.let {
                    header("X-Use-OAuth-Token", it)
                }
                @Suppress("DEPRECATION")
                params.oauthToken?.let {
                    header("X-Use-OAuth-Token", it)
                }

                // Sends a signature computed from the uid, under the header name
                // DeviceIdSignatureHelper defines.
                header(
                    DeviceIdSignatureHelper.DEVICE_ID_TOKEN_HEADER,
                    deviceIdSignatureHelper.signature(params.uid)
                )
            }.build()
        }

    }

    /**
     * body holds the raw response text, eTag is set only on the 304 path, and retrievalTime is
     * read from ElapsedRealtimeClock when the transformer builds the value.
     */
    data class Response(
        val body: String,
        val eTag: String?,
        val retrievalTime: ElapsedRealtimeClock.Value,
    ) : Parcelable {
        /**
         * The write order here, body then eTag then the clock value as a long, must match the
         * reads in CREATOR; changing one side alone corrupts unparcelling.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(body)
            writeString(eTag)
            writeLong(retrievalTime.value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = creator {
                // body was written non-null so it is asserted back, while eTag may be null and
                // stays nullable.
                Response(readString()!!, readString(), ElapsedRealtimeClock.Value(readLong()))
            }
        }
    }

    class ResponseTransformer @Inject constructor(
        private val clock: ElapsedRealtimeClock,
    ) : BackendResultTransformer<Params, String, Response> {

        override fun transform(
            params: Params,
            result: BackendResult<String, NetworkError>,
        ): Response {
            // On success no ETag header is read, so eTag is null even if the server sent one.
            return when (result) {
                is BackendResult.Success -> result.value.let { body ->
                    Response(
                        body = body,
                        eTag = null,
                        retrievalTime = clock.now()
                    )
                }
                is BackendResult.Failure -> {
                    // If user info did not change, server response with 304 "Not Modified".
                    // This possible only if client provide eTag in header of request.
                    val error = result.error
                    // All three conditions must hold. Example: params.etag set and a 304 with ETag
                    // header "v2" gives Response(body "", eTag "v2", now); the same 304 without
                    // the header throws XmlUserError.Unknown; a 304 with params.etag null, or any
                    // other error, goes to handleError.
                    if (params.etag != null
                        && error is NetworkError.ErrorResponse
                        && error.code == 304) {
                        error.headers.header("ETag")?.let { eTag ->
                            Response(
                                body = "",
                                eTag = eTag,
                                retrievalTime = clock.now()
                            )
                        } ?: throw XmlUserError.Unknown("response 304 without ETag header")
                    } else {
                        handleError(error)
                    }
                }
            }
        }
    }

}
