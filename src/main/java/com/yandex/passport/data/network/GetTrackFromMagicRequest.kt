/*
 * Builds and interprets one backend call that takes an existing track id and CSRF token and
 * returns the track together with its reported state. CommitMagicRequest turns Params into an
 * OkHttp request. The constructor passes the base class this factory, a serializer for Response
 * and a ResultTransformer. ResultTransformer maps the NetworkResult to a Result on success or
 * throws on failure. Result and State are Parcelable, so the outcome can be carried in a Parcel.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.HostDispatcher
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.ErrorHandler
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The overridden requestFactory is how the base class receives the builder that turns Params into
 * an HTTP request.
 */
internal class GetTrackFromMagicRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    resultTransformer: ResultTransformer,
    override val requestFactory: CommitMagicRequest,
) : BackendRequest<GetTrackFromMagicRequest.Params, GetTrackFromMagicRequest.Response, ErrorResponse.ErrorBody, GetTrackFromMagicRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(Response.serializer()),
    resultTransformer
) {

    /**
     * environment selects both the base URL and the client host header. trackId and crsfToken are
     * sent as the track_id and csrf_token parameters.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val crsfToken: String,
    )

    /**
     * Only state is read by ResultTransformer. The status and track_id fields are decoded but not
     * used to build Result.
     */
    @Serializable
    data class Response(
        val status: String,
        @SerialName("track_id")
        val trackId: String,
        val state: String
    )

    /**
     * writeToParcel writes trackId first and then state. ResultCreator must read them in that same
     * order. Either read throws on null because of !!.
     */
    data class Result(
        val trackId: String,
        val state: State
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(trackId)
            dest.writeParcelable(state, flags)
        }

        class ResultCreator : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(
                    parcel.readString()!!,
                    parcel.readParcelable<State>(Result::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Result> = ResultCreator()
        }
    }

    class ResultTransformer @Inject constructor() : NetworkRequestHandler<Params, Response, ErrorResponse.ErrorBody, Result> {
        override fun handle(params: Params, result: NetworkResult<Response, ErrorResponse.ErrorBody>) = when (result) {
            is NetworkResult.Success -> {
                // The track id comes from the request Params, not from the response. For example,
                // a state of "otp_auth_finished" yields Result(params.trackId, Ready).
                Result(params.trackId, State.fromStringState(result.value.state))
            }
            is NetworkResult.Failure -> {
                val errors = result.value.errors
                // The first backend error is thrown; an empty list is an internal error.
                for (error in errors) {
                    ErrorHandler.handle(error)
                }
                // This line runs when the loop finishes without throwing: either the list is empty
                // or ErrorHandler.handle returned for every error.
                throw IllegalStateException("Internal error: Can't throw exception for error list $errors")
            }
        }
    }

    class CommitMagicRequest @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
        private val hostDispatcher: HostDispatcher,
    ) : SuspendExecutor<Params> {
        /**
         * Each header and parameter is added to the same builder inside apply.
         * commonBackendQuery.execute runs last on that builder, so whatever it adds is included
         * before build().
         */
        override suspend fun execute(params: Params): okhttp3.Request = with(params) {
            val base = requestCreator.createRequest(environment, 0L)
            RequestBuilder(base.baseUrl).apply {
                setPath("/2/bundle/auth/password/commit_magic")
                addHeader("Ya-Client-Host", hostDispatcher.getHost(environment))
                addHeader("Ya-Client-Cookie", "")
                addParam("track_id", trackId)
                addParam("csrf_token", crsfToken)
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * Each subclass writes its own payload. Result stores its State through writeParcelable, and
     * that object's CREATOR reads the payload back.
     */
    sealed class State : Parcelable {
        object NotReady : State() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // A marker int is written so that NotReadyCreator has something to read. It reads
                // the int and discards it, then returns the singleton, which keeps writes and
                // reads in step.
                dest.writeInt(1)
            }

            class NotReadyCreator : Parcelable.Creator<NotReady> {
                override fun createFromParcel(parcel: Parcel): NotReady {
                    parcel.readInt()
                    return NotReady
                }

                override fun newArray(size: Int): Array<NotReady?> = arrayOfNulls(size)
            }

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<NotReady> = NotReadyCreator()
        }

        object Ready : State() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // As with NotReady, the int written here is read and ignored by ReadyCreator,
                // which returns the Ready singleton.
                dest.writeInt(1)
            }

            class ReadyCreator : Parcelable.Creator<Ready> {
                override fun createFromParcel(parcel: Parcel): Ready {
                    parcel.readInt()
                    return Ready
                }

                override fun newArray(size: Int): Array<Ready?> = arrayOfNulls(size)
            }

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Ready> = ReadyCreator()
        }

        /**
         * Keeps the raw backend string, so an unrecognised state survives both mapping and
         * parcelling. createFromParcel throws if the stored string is null.
         */
        data class UnknownState(val state: String) : State() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(state)
            }

            class UnknownStateCreator : Parcelable.Creator<UnknownState> {
                override fun createFromParcel(parcel: Parcel): UnknownState {
                    return UnknownState(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<UnknownState?> = arrayOfNulls(size)
            }

            @Suppress("unused")
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<UnknownState> = UnknownStateCreator()
            }
        }

        companion object {
            /**
             * Matching is exact and case-sensitive. "otp_auth_not_ready" gives NotReady, while any
             * other value, such as "OTP_AUTH_FINISHED", becomes UnknownState with that text.
             */
            fun fromStringState(stringState: String) = when (stringState) {
                "otp_auth_not_ready" -> NotReady
                "otp_auth_finished" -> Ready
                else -> UnknownState(stringState)
            }
        }
    }
}
