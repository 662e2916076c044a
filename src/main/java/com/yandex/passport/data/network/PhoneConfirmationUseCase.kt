/*
 * Builds the backend request that starts phone confirmation by code, and turns the backend's reply
 * into a PhoneConfirmationResult. PhoneConfirmationRequestExecutor turns PhoneConfirmationParams
 * into an okhttp3.Request. PhoneConfirmationResultTransformer maps the resulting NetworkResult,
 * whose success body is an SmsCodeSendingResult, to a PhoneConfirmationResult. Both are handed to
 * the BackendRequest base class, together with a serializer built from
 * SmsCodeSendingResult.serializer().
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorHandler
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type arguments tie together the params type, the success body, the error body and the final
 * result that the executor and transformer below work with.
 */
internal class PhoneConfirmationUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    resultTransformer: PhoneConfirmationResultTransformer,
    override val requestFactory: PhoneConfirmationRequestExecutor,
) : BackendRequest<PhoneConfirmationUseCase.PhoneConfirmationParams, PhoneConfirmationUseCase.SmsCodeSendingResult, ErrorResponse.ErrorBody, PhoneConfirmationResult>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(SmsCodeSendingResult.serializer()),
    resultTransformer
) {

    class PhoneConfirmationRequestExecutor @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<PhoneConfirmationParams> {
        override suspend fun execute(params: PhoneConfirmationParams): okhttp3.Request {
            return submitPhoneConfirmation(params)
        }

        /**
         * Starts from the environment's base URL, then picks the endpoint path, then adds the
         * call-specific query parameters. The common backend parameters are added last, just
         * before the request is built.
         */
        suspend fun submitPhoneConfirmation(params: PhoneConfirmationParams): okhttp3.Request {
            val request = requestCreator.createRequest(params.environment, 0L)
            val builder = RequestBuilder(request.baseUrl, null)
            // With authBySms true the request goes to the tracked secure submit endpoint. With
            // authBySms false it goes to the plain confirm submit endpoint.
            builder.setPath(
                if (params.authBySms) "/1/bundle/phone/confirm_tracked_secure/submit/"
                else "/1/bundle/phone/confirm/submit/"
            )
            // phoneNumber and country are nullable and are passed to addParam as they are.
            builder.addParam("track_id", params.trackId)
            builder.addParam("number", params.phoneNumber)
            builder.addParam("display_language", params.language)
            builder.addParam("country", params.country)
            builder.addParam("gps_package_name", params.packageName)
            builder.addParam("confirm_method", params.confirmMethod)
            // Must run before build(), or the common parameters would be left out of the returned
            // request.
            commonBackendQuery.execute(builder)
            return builder.build()
        }
    }

    class PhoneConfirmationResultTransformer @Inject constructor() :
        NetworkRequestHandler<PhoneConfirmationParams, SmsCodeSendingResult, ErrorResponse.ErrorBody, PhoneConfirmationResult> {
        override fun handle(params: PhoneConfirmationParams, rawRequestResponse: NetworkResult<SmsCodeSendingResult, ErrorResponse.ErrorBody>): PhoneConfirmationResult {
            return toPhoneConfirmationResult(params, rawRequestResponse)
        }

        /**
         * A success becomes a code result. A failure becomes either an already-confirmed result or
         * a thrown exception, so this method never returns a value for other errors.
         */
        fun toPhoneConfirmationResult(params: PhoneConfirmationParams, result: NetworkResult<SmsCodeSendingResult, ErrorResponse.ErrorBody>): PhoneConfirmationResult {
            return when (result) {
                is NetworkResult.Success -> {
                    val value = result.value
                    // The backend's resend deadline is in seconds and is converted to
                    // milliseconds, so 120 becomes 120000. A missing field keeps its default of 0,
                    // which stays 0.
                    PhoneConfirmationResult.CodePhoneConfirmationResult(
                        TimeUnit.SECONDS.toMillis(value.denyResendUntil),
                        value.callingNumberTemplate,
                        value.codeLength
                    )
                }
                is NetworkResult.Failure -> {
                    val errors = result.value.errors
                    // Only the first error is checked for the already-confirmed case. An empty
                    // error list makes first() throw NoSuchElementException before any handling.
                    if (BackendError.PHONE_NUMBER_ALREADY_CONFIRMED_ERROR == errors.first()) {
                        PhoneConfirmationResult.ConfirmedPhoneConfirmationResult()
                    } else {
                        // Throws for the first error of the list
                        for (error in errors) {
                            ErrorHandler.handle(error)
                        }
                        // Reached only when ErrorHandler.handle returns normally for every error
                        // in a non-empty list.
                        throw IllegalStateException("Internal error: Can't throw exception for error list $errors")
                    }
                }
            }
        }

    }

    data class PhoneConfirmationParams(
        val environment: Environment,
        val trackId: String,
        val phoneNumber: String?,
        val language: String,
        val country: String?,
        val packageName: String,
        val confirmMethod: String,
        val authBySms: Boolean
    ) {
        /**
         * Written out by hand so the text starts with "Params" instead of the class name.
         */
        override fun toString(): String =
            "Params(environment=$environment, trackId=$trackId, phoneNumber=$phoneNumber, language=$language, " +
                "country=$country, packageName=$packageName, confirmMethod=$confirmMethod, authBySms=$authBySms)"
    }

    /**
     * The explicit serial name differs from the class name. Fields missing from the JSON take
     * their defaults: denyResendUntil 0, callingNumberTemplate null and codeLength -1.
     */
    @Serializable
    @SerialName("com.yandex.passport.data.network.SmsCodeSendingRequest.Result")
    data class SmsCodeSendingResult(
        val status: String,
        @SerialName("deny_resend_until")
        val denyResendUntil: Long = 0,
        @SerialName("calling_number_template")
        val callingNumberTemplate: String? = null,
        @SerialName("code_length")
        val codeLength: Int = -1
    ) {
        /**
         * Written out by hand so the text starts with "Result" instead of the class name.
         */
        override fun toString(): String =
            "Result(status=$status, denyResendUntil=$denyResendUntil, " +
                "callingNumberTemplate=$callingNumberTemplate, codeLength=$codeLength)"
    }
}
