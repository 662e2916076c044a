/*
 * Fetches a user's short account info from the passport backend with a master token and turns the
 * reply into a Result holding UserInfo, an optional completion status and child members. The
 * request is run inside UsingMasterTokenRequestUseCase. Three nested classes plug into the base
 * request: RequestFactoryImpl builds the HTTP request, ResponseTransformerImpl parses the okhttp
 * reply, and ResultTransformerImpl maps the parsed BackendResult to Result. The response
 * transformer keeps the raw body, the ETag header and the retrieval time with the parsed Response,
 * and a 304 reply ends the call with NotModifiedException instead of a value. Errors listed by the
 * backend are thrown, not returned.
 */
package com.yandex.passport.internal.network.backend.requests

import android.os.Parcelable
import com.yandex.passport.common.Clock
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BackendErrorResponse
import com.yandex.passport.common.network.BackendResult
import com.yandex.passport.common.network.BackendResultFactory
import com.yandex.passport.common.network.HttpRequest
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.entities.PartitionsSerializer
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.RequestCreator
import com.yandex.passport.internal.network.backend.BackendJson
import com.yandex.passport.internal.network.backend.BackendRequestFactory
import com.yandex.passport.internal.network.backend.BackendResponseTransformer
import com.yandex.passport.internal.network.backend.BackendResultTransformer
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestParams
import com.yandex.passport.internal.network.backend.throwBackendError
import com.yandex.passport.internal.network.exception.NotModifiedException
import com.yandex.passport.internal.report.reporters.BackendReporter
import com.yandex.passport.internal.serialization.PartitionsParcelSerializer
import com.yandex.passport.internal.serialization.TimestampSerializer
import com.yandex.passport.internal.usecase.UsingMasterTokenRequestUseCase
import java.io.IOException
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import time.Timestamp

/**
 * Requests short account info of the user from the backend.
 */
class GetUserInfoRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: BackendReporter,
    responseTransformer: ResponseTransformerImpl,
    resultTransformer: ResultTransformerImpl,
    requestFactory: RequestFactoryImpl,
    private val usingMasterTokenRequestUseCase: UsingMasterTokenRequestUseCase,
    ) : BaseBackendRequest<GetUserInfoRequest.Params, GetUserInfoRequest.Response, GetUserInfoRequest.Result>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseTransformer = responseTransformer,
    resultTransformer = resultTransformer,
) {

    /**
     * Declared with the concrete RequestFactoryImpl type, so the base request builds its URL,
     * headers and query from this file's factory.
     */
    override val requestFactory: RequestFactoryImpl = requestFactory

    /**
     * Every call is routed through the master-token use case; nothing reaches the base request
     * directly.
     */
    override suspend operator fun invoke(params: Params): kotlin.Result<Result> {
        return requestWithMasterToken(params)
    }

    /**
     * The use case gets the params together with a lambda that performs the actual request, and
     * its kotlin.Result is returned unchanged.
     */
    private suspend fun requestWithMasterToken(params: Params): kotlin.Result<Result> {
        return usingMasterTokenRequestUseCase.execute(
            UsingMasterTokenRequestUseCase.Params(params) {
                // This must call super.invoke: a plain invoke would re-enter
                // requestWithMasterToken and recurse without end. runSuspendCatching turns
                // exceptions from the request, such as NotModifiedException or errors thrown by
                // ResultTransformerImpl, into a failed kotlin.Result for the use case.
                runSuspendCatching { super.invoke(params) }
            }
        )
    }

    /**
     * Result of request execution.
     */
    @Serializable
    data class Result(
        @SerialName("user_info") val userInfo: UserInfo,
        @SerialName("complete_status") val completeStatus: CompleteStatusRequest.CompleteStatus? = null,
        val members: List<GetChildrenInfoRequest.Member> = emptyList(),
    )


    /**
     * Builds the short_info request against the base URL that requestCreator picks for
     * params.environment.
     */
    class RequestFactoryImpl @Inject constructor(
        private val requestCreator: RequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
        ) : BackendRequestFactory<Params> {

        override suspend fun fetchUserInfo(params: Params): okhttp3.Request {
            val baseUrl = requestCreator.create(params.environment).baseUrl
            val request = HttpRequest.Builder(baseUrl)
                .apply {
                    setPath("/1/bundle/account/short_info/")
                    // The master token goes in as "OAuth <token>" in the Authorization header.
                    addHeader("Authorization", "OAuth ${params.masterToken.value}")
                    // Under standard HTTP semantics, sending a previously seen ETag lets the
                    // server reply 304 when nothing changed. ResponseTransformerImpl turns that
                    // reply into NotModifiedException.
                    addHeader("If-None-Match", params.eTag)
                    // The language parameter is added only when it is non-null, so a null language
                    // sends no language key at all.
                    params.language?.let { addParam("language", it) }
                    addParam("avatar_size", "islands-300")
                    // Both flags are sent only when true. A false value leaves the key out rather
                    // than sending "false".
                    if (params.needChildren) {
                        addParam("need_children", "true")
                    }
                    if (params.needCompletionStatus) {
                        addParam("need_completion_status", "true")
                    }
                }

            // Runs on the builder before build(), so whatever parameters commonBackendQuery adds
            // end up in the built okhttp request.
            commonBackendQuery.execute(request)

            return request.build()
        }
    }

    /**
     * Has no dependencies. It either returns a Result or throws, and never returns a failure
     * value.
     */
    class ResultTransformerImpl @Inject constructor(
        ) : BackendResultTransformer<Params, Response, Result> {

        override fun transform(
            params: Params,
            result: BackendResult<Response, BackendErrorResponse.ErrorResponse>
        ): Result {
            return when (result) {
                is BackendResult.Success -> {
                    val response = result.value
                    // UserInfo is built from the whole response, and then body, eTag and
                    // retrievalTime are set explicitly. These are the transient values that
                    // ResponseTransformerImpl attached; they never come from the JSON.
                    Result(
                        userInfo = UserInfo.from(response).copy(
                            body = response.body,
                            eTag = response.eTag,
                            retrievalTime = response.retrievalTime,
                        ),
                        completeStatus = response.status?.let {
                            // Built only when the backend sent a status. For example, a reply with
                            // is_complete true but no "status" key still yields completeStatus =
                            // null.
                            CompleteStatusRequest.CompleteStatus(
                                status = it,
                                isComplete = response.isComplete,
                                isCompletionAvailable = response.isCompletionAvailable,
                                isCompletionRecommended = response.isCompletionRecommended,
                                isCompletionRequired = response.isCompletionRequired,
                                completionUrl = response.completionUrl,
                            )
                        },
                        members = response.members,
                    )
                }

                is BackendResult.Failure -> {
                    // The backend's error list; each entry is handed to throwBackendError in
                    // order.
                    val errors = result.error.errors
                    for (backendError in errors) {
                        // If this throws for the first entry, the later entries are never
                        // examined.
                        throwBackendError(backendError)
                    }
                    // Reached only when the list is empty or no throwBackendError call threw. It
                    // raises IllegalStateException with the list in its message.
                    error("Internal error: Can't throw exception for error list $errors")
                }
            }
        }
    }

    /**
     * Turns the raw okhttp reply into a BackendResult and stamps the parsed value with
     * clock.now().
     */
    class ResponseTransformerImpl @Inject constructor(
        private val clock: Clock
        ) : BackendResponseTransformer<Response> {

        @Throws(NotModifiedException::class, IOException::class)
        override fun transform(response: okhttp3.Response): BackendResult<Response, BackendErrorResponse.ErrorResponse> {
            // Checked before the body is read, because a 304 Not Modified reply carries no JSON to
            // decode. It is thrown rather than wrapped in a BackendResult.
            if (response.code == 304) {
                throw NotModifiedException
            }
            return parseResponse(response)
        }

        private fun parseResponse(response: okhttp3.Response): BackendResult<Response, BackendErrorResponse.ErrorResponse> {
            // The body is read once into a string; the same string is both decoded and stored on
            // the Response.
            val body = ResponseBodyReader.read(response)
            // A single decode handles both the success shape (Response) and the backend error
            // shape (ErrorResponse), through BackendResult's own serializer.
            val result = BackendJson.json.decodeFromString(
                BackendResult.serializer(
                    Response.serializer(),
                    BackendErrorResponse.ErrorResponse.serializer(),
                ),
                body,
            )
            // Keeps the raw body, the response's ETag and the time of retrieval with the parsed value
            return BackendResultFactory.create(result) { value ->
                value.copy(body = body, eTag = response.header("etag"), retrievalTime = clock.now())
            }
        }

    }

    /**
     * Parameters of the short account info request.
     *
     * @property environment passport environment
     */
    data class Params(
        override val masterToken: MasterToken,
        val environment: Environment,
        val needChildren: Boolean,
        val needCompletionStatus: Boolean,
        val language: String?,
        val eTag: String?,
    ) : RequestParams

    /**
     * Response is serializable for JSON and also Parcelable. The TypeParceler annotations tell
     * Parcelize how to write the Timestamp and Partitions fields, which it cannot parcel on its
     * own.
     */
    @Serializable
    @Parcelize
    @TypeParceler<Timestamp, TimestampSerializer>()
    @TypeParceler<Partitions, PartitionsParcelSerializer>()
    data class Response(
        @Transient
        val body: String? = null,

        @Transient
        val eTag: String? = null,

        @Transient
        val retrievalTime: Timestamp = Timestamp.now(),

        val status: String? = null,

        @SerialName("uid")
        val uidValue: Long,

        @SerialName("display_name")
        val displayName: String,

        @SerialName("normalized_display_login")
        val normalizedDisplayLogin: String? = null,

        @SerialName("primary_alias_type")
        val primaryAliasType: Int,

        @SerialName("native_default_email")
        val nativeDefaultEmail: String? = null,

        @SerialName("avatar_url")
        val avatarUrl: String? = null,

        @SerialName("is_avatar_empty")
        val isAvatarEmpty: Boolean = false,

        @SerialName("social_provider")
        val socialProviderCode: String? = null,

        @SerialName("has_password")
        val hasPassword: Boolean = false,

        @SerialName("yandexoid_login")
        val yandexoidLogin: String? = null,

        @SerialName("is_beta_tester")
        val isBetaTester: Boolean = false,

        @SerialName("has_plus")
        val hasPlus: Boolean = false,

        @SerialName("has_music_subscription")
        val hasMusicSubscription: Boolean = false,

        @SerialName("firstname")
        val firstName: String? = null,

        @SerialName("lastname")
        val lastName: String? = null,

        @SerialName("birthday")
        val birthday: String? = null,

        @SerialName("x_token_issued_at")
        val xTokenIssuedAt: Int = 0,

        @SerialName("display_login")
        val displayLogin: String? = null,

        @SerialName("public_id")
        val publicId: String? = null,

        @SerialName("is_child")
        val isChild: Boolean = false,

        @SerialName("machine_readable_login")
        val machineReadableLogin: String? = null,

        @SerialName("is_2fa_enabled")
        val is2faEnabled: Boolean = false,

        @SerialName("is_sms_2fa_enabled")
        val isSms2faEnabled: Boolean = false,

        @SerialName("is_rfc_2fa_enabled")
        val isRfc2faEnabled: Boolean = false,

        @Serializable(with = PartitionsSerializer::class)
        @SerialName("partitions")
        val partitions: Partitions = Partitions.empty(),

        @SerialName("picture_login_forbidden")
        val isPictureLoginForbidden: Boolean = false,

        @SerialName("is_xtoken_trusted")
        val isXtokenTrusted: Boolean = false,

        @SerialName("plus_card")
        val hasPlusCard: Boolean = false,

        @SerialName("pro_card")
        val hasProCard: Boolean = false,

        @SerialName("has_family")
        val hasFamily: Boolean = false,

        @SerialName("drive_user")
        val isDriveUser: Boolean = false,

        @SerialName("is_taxi_company_bound")
        val isTaxiCompanyBound: Boolean = false,

        @SerialName("is_complete")
        val isComplete: Boolean = false,

        @SerialName("is_completion_available")
        val isCompletionAvailable: Boolean = false,

        @SerialName("is_completion_recommended")
        val isCompletionRecommended: Boolean = false,

        @SerialName("is_completion_required")
        val isCompletionRequired: Boolean = false,

        @SerialName("completion_url")
        val completionUrl: String? = null,

        val members: List<GetChildrenInfoRequest.Member> = emptyList(),
    ) : Parcelable
}
