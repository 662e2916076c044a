/*
 * Fetches an account's short info from the backend and turns it into a UserInfoResult. Any call to
 * executeInternal goes through doExecute, which hands the base BackendRequest execution to an
 * ErrorMapper. ShortInfoBackendQuery builds the HTTP request from RequestParams.
 * ResponseTransformer turns the reply into a ResponseWrapper that keeps the raw JSON, the ETag and
 * a retrieval time, and ResultTransformer converts that into the result or throws. Response and
 * MasterMember carry hand-written Parcelable code, in which the write order and the read order
 * must match field for field.
 */
package com.yandex.passport.data.network

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResponseParser
import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.time.CommonTime
import com.yandex.passport.data.exceptions.NotFoundException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.UserInfoData
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorHandler
import com.yandex.passport.data.network.core.ErrorMapper
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import javax.inject.Inject

/**
 * Open for subclassing. Most constructor arguments go to the base class by name; requestFactory
 * and the ErrorMapper are also kept here.
 */
open class GetUserInfoRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    requestFactory: ShortInfoBackendQuery,
    usingMasterTokenRequestUseCase: ErrorMapper,
) : BackendRequest<GetUserInfoRequest.RequestParams, GetUserInfoRequest.ResponseWrapper, ErrorResponse.ErrorBody, GetUserInfoRequest.UserInfoResult>(
    coroutineDispatchers = coroutineDispatchers,
    okHttpRequestUseCase = okHttpRequestUseCase,
    resultTransformer = resultTransformer,
    responseTransformer = responseTransformer,
    backendReporter = backendReporter
) {

    /**
     * Gives the base class the request factory under the narrower ShortInfoBackendQuery type.
     */
    protected override val requestFactory: ShortInfoBackendQuery = requestFactory

    /**
     * Only doExecute uses this mapper.
     */
    private val usingMasterTokenRequestUseCase = usingMasterTokenRequestUseCase

    suspend fun doExecute(params: RequestParams): UserInfoResult {
        // ErrorMapper.Request pairs the params with a fixed label and a lambda. The lambda runs
        // the base execution inside SuspendRunner.runSuspendCatching, and ErrorMapper.execute
        // yields the final UserInfoResult.
        return usingMasterTokenRequestUseCase.execute(ErrorMapper.Request(params, "GetUserInfoRequest") {
            SuspendRunner.runSuspendCatching {
                // super selects BackendRequest's implementation, so this does not loop back into
                // the override below.
                super.executeInternal(params)
            }
        })
    }

    /**
     * Routes every base-class call through doExecute so that the ErrorMapper wrapping always
     * applies.
     */
    override suspend fun executeInternal(params: RequestParams): UserInfoResult = doExecute(params)

    /**
     * Turns RequestParams into an okhttp3.Request; execute just delegates to buildRequest.
     */
    class ShortInfoBackendQuery @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<RequestParams> {
        override suspend fun execute(params: RequestParams) = buildRequest(params)

        suspend fun buildRequest(params: RequestParams): okhttp3.Request {
            // Only the URL of the created request is reused, so the host depends on environment
            // and locationId.
            val baseUrl = requestCreator.createRequest(params.environment, params.locationId).url

            val request = RequestBuilder(baseUrl)

            request.setPath("/1/bundle/account/short_info/")
            // The master token is sent under the OAuth scheme.
            request.addHeader("Authorization", "OAuth ${params.masterToken.value}")
            // Sending the stored ETag lets the backend answer 304 when nothing changed;
            // ResponseTransformer turns that answer into NotFoundException.
            request.addHeader("If-None-Match", params.eTag)
            // The language query parameter is added only when it is non-null.
            params.language?.let { request.addQueryParameter("language", it) }
            // These fixed parameters ask for children and completion status, which are the fields
            // that Response reads.
            request.addQueryParameter("avatar_size", "islands-300")
            request.addQueryParameter("need_children", "true")
            request.addQueryParameter("need_completion_status", "true")

            // Applied after all request-specific settings and before build, so whatever it adds
            // ends up in the same request.
            commonBackendQuery.execute(request)

            return request.build()
        }
    }

    /**
     * The injected CommonConfig supplies the retrieval time stamped on each parsed response.
     */
    class ResponseTransformer @Inject constructor(
        private val clock: CommonConfig
    ) : SerializerFactory<ResponseWrapper, ErrorResponse.ErrorBody> {
        private fun parseResponse(httpResponse: okhttp3.Response): NetworkResult<ResponseWrapper, ErrorResponse.ErrorBody> {
            // The body is read once into a string; that same string is decoded here and stored in
            // the wrapper, so ResultTransformer can parse it again through UserInfoData.fromJson.
            val responseBodyString = ResponseBodyReader.read(httpResponse)
            // Decodes into a NetworkResult, with Response as the success type and ErrorBody as the
            // failure type, using the shared Json instance.
            val parsedResponse = JsonProvider.getJson().decodeFromString(
                NetworkResult.Companion.serializer(Response.serializer(), ErrorResponse.ErrorBody.serializer()),
                responseBodyString
            )
            // On success, wraps the parsed Response together with the ETag header (null when
            // okhttp finds none) and the time of parsing.
            return ApiResponseParser.map(parsedResponse) { response ->
                ResponseWrapper(
                    body = responseBodyString,
                    eTag = httpResponse.header("ETag"),
                    retrievalTime = clock.currentTimeMillis(),
                    response = response,
                )

            }
        }

        override fun transform(httpResponse: okhttp3.Response): NetworkResult<ResponseWrapper, ErrorResponse.ErrorBody> {
            // 304: nothing changed since the ETag sent in If-None-Match
            if (httpResponse.code == 304) {
                // A 304 never reaches parseResponse or ResultTransformer; callers see the shared
                // NotFoundException.INSTANCE.
                throw NotFoundException.INSTANCE
            }
            return parseResponse(httpResponse)
        }
    }

    class ResultTransformer @Inject constructor() : NetworkRequestHandler<RequestParams, ResponseWrapper, ErrorResponse.ErrorBody, UserInfoResult> {
        override fun handle(params: RequestParams, result: NetworkResult<ResponseWrapper, ErrorResponse.ErrorBody>): UserInfoResult {
            return when (result) {
                is NetworkResult.Success -> {
                    // Destructuring follows ResponseWrapper's declaration order (body, eTag,
                    // retrievalTime, response), so reordering those properties changes what each
                    // name receives.
                    val (body, eTag, retrievalTime, response) = result.value

                    val userInfo = UserInfoData.fromJson(body, eTag, retrievalTime)

                    // Completion status is built only when status is present. For example, status
                    // null with isComplete true still gives completeStatus null.
                    val completeStatus = response.status?.let {
                        CompleteStatusRequest.Result(
                            status = it,
                            isComplete = response.isComplete,
                            isCompletionAvailable = response.isCompletionAvailable,
                            isCompletionRecommended = response.isCompletionRecommended,
                            isCompletionRequired = response.isCompletionRequired,
                            completionUrl = response.completionUrl ?: null
                        )
                    }
                    // When the JSON has no members, this is the empty default list.
                    val members = response.members
                    UserInfoResult(
                        userInfoData = userInfo,
                        completeStatus = completeStatus,
                        members = members,
                        xTokenClientId = response.xTokenClientId,
                        xTokenNeedReset = response.xTokenNeedReset
                    )
                }
                is NetworkResult.Failure -> {
                    // Each error is passed to ErrorHandler.handle in order. The
                    // IllegalStateException is reached only if none of those calls throws, which
                    // includes the case of an empty list.
                    val errors = result.value.errors
                    for (error in errors) {
                        ErrorHandler.handle(error)
                    }
                    throw IllegalStateException("Internal error: Can't throw exception for error list $errors")
                }
            }
        }
    }

    /**
     * Fields missing from the JSON fall back to null, false or an empty list, so a minimal reply
     * still decodes.
     */
    @Serializable
    data class Response(
        val status: String? = null,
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
        @SerialName("members")
        val members: List<GetChildrenInfoRequest.Member> = emptyList(),
        @SerialName("x_token_client_id")
        val xTokenClientId: String? = null,
        @SerialName("x_token_need_reset")
        val xTokenNeedReset: Boolean = false
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Booleans are written as the ints 1 or 0, and members as a count followed by each record.
         * For example, two members write the int 2 and then two member records. createFromParcel
         * must read in exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(status)
            parcel.writeInt(if (isComplete) 1 else 0)
            parcel.writeInt(if (isCompletionAvailable) 1 else 0)
            parcel.writeInt(if (isCompletionRecommended) 1 else 0)
            parcel.writeInt(if (isCompletionRequired) 1 else 0)
            parcel.writeString(completionUrl)
            parcel.writeInt(members.size)
            for (member in members) {
                member.writeToParcel(parcel, flags)
            }
            parcel.writeString(xTokenClientId)
            parcel.writeInt(if (xTokenNeedReset) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Response> = object : Parcelable.Creator<Response> {
                // Reads the fields back in write order; any nonzero int becomes true.
                override fun createFromParcel(parcel: Parcel): Response {
                    return Response(
                        status = parcel.readString(),
                        isComplete = parcel.readInt() != 0,
                        isCompletionAvailable = parcel.readInt() != 0,
                        isCompletionRecommended = parcel.readInt() != 0,
                        isCompletionRequired = parcel.readInt() != 0,
                        completionUrl = parcel.readString(),
                        members = ArrayList<GetChildrenInfoRequest.Member>().apply {
                            // The count is read first, then each member is rebuilt through the
                            // parcelize creator, which must consume exactly what
                            // member.writeToParcel wrote.
                            val size = parcel.readInt()
                            for (i in 0 until size) {
                                add(parcelableCreator<GetChildrenInfoRequest.Member>().createFromParcel(parcel))
                            }
                        },
                        xTokenClientId = parcel.readString(),
                        xTokenNeedReset = parcel.readInt() != 0
                    )
                }

                // Part of the Parcelable.Creator contract; it returns an array of nulls of the
                // requested size.
                override fun newArray(size: Int): Array<Response?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * uid, phoneNumber and primaryAliasType have no defaults, so decoding fails when any of them
     * is missing from the JSON.
     */
    @Serializable
    data class MasterMember(
        val uid: Long,
        @SerialName("display_login")
        val displayLogin: String? = null,
        @SerialName("public_name")
        val publicName: String? = null,
        @SerialName("secure_phone_number")
        val phoneNumber: String,
        @SerialName("avatar_url")
        val avatarUrl: String? = null,
        @SerialName("primary_alias_type")
        val primaryAliasType: Int
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The write order here must mirror createFromParcel below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(uid)
            parcel.writeString(displayLogin)
            parcel.writeString(publicName)
            parcel.writeString(phoneNumber)
            parcel.writeString(avatarUrl)
            parcel.writeInt(primaryAliasType)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MasterMember> = object : Parcelable.Creator<MasterMember> {
                override fun createFromParcel(parcel: Parcel): MasterMember {
                    // phoneNumber is non-null, so writeToParcel always writes a string and the !!
                    // holds for parcels produced by that method; a null read would throw.
                    return MasterMember(
                        uid = parcel.readLong(),
                        displayLogin = parcel.readString(),
                        publicName = parcel.readString(),
                        phoneNumber = parcel.readString()!!,
                        avatarUrl = parcel.readString(),
                        primaryAliasType = parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<MasterMember?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Input for one short-info fetch; language and eTag may be null.
     */
    data class RequestParams(
        val masterToken: MasterToken,
        val environment: Environment,
        val locationId: Long,
        val language: String?,
        val eTag: String?
    ) : TokenSource {
        /**
         * As a TokenSource, it exposes the raw master token value.
         */
        override fun getValue(): String? = masterToken.value

        /**
         * Prints masterToken through its own toString rather than through masterToken.value, under
         * the label Params.
         */
        override fun toString(): String =
            "Params(masterToken=$masterToken, environment=$environment, locationId=$locationId, language=$language, eTag=$eTag)"
    }

    /**
     * Keeps the raw JSON body next to the parsed Response, because UserInfoData is built from the
     * raw text.
     */
    data class ResponseWrapper(
        val body: String,
        val eTag: String?,
        val retrievalTime: CommonTime,
        val response: Response
    )

    /**
     * Combines the parsed user info with completion status, members and the x-token fields taken
     * from Response.
     */
    data class UserInfoResult(
        val userInfoData: UserInfoData,
        val completeStatus: CompleteStatusRequest.Result?,
        val members: List<GetChildrenInfoRequest.Member>,
        val xTokenClientId: String?,
        val xTokenNeedReset: Boolean
    ) {
        override fun toString(): String =
            "Result(userInfoData=$userInfoData, completeStatus=$completeStatus, members=$members, xTokenClientId=$xTokenClientId, xTokenNeedReset=$xTokenNeedReset)"
    }

    companion object
}
