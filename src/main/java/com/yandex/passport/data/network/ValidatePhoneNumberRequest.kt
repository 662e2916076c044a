/*
 * Validates a phone number with the backend inside an existing track and turns the reply into a
 * PhoneNumberValidationResult. RequestFactory builds the OkHttp request from Params. The
 * BackendRequest base runs that request and decodes the body with the Result serializer.
 * ResultTransformer then turns the NetworkResult into either a domain result or a thrown error.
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
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.PhoneNumberValidationResult
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorHandler
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * A serializer built from Result is handed to the base class, so successful bodies arrive at
 * ResultTransformer already decoded as Result.
 */
internal class ValidatePhoneNumberRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory
) : BackendRequest<ValidatePhoneNumberRequest.Params, ValidatePhoneNumberRequest.Result, ErrorResponse.ErrorBody, PhoneNumberValidationResult>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(Result.serializer()),
    resultTransformer
) {

    internal class RequestFactory @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {

        override suspend fun execute(params: Params): Request {
            // Only baseUrl of the created value is used, and it depends on the environment in
            // Params.
            val backendUrl = requestCreator.createRequest(params.environment, 0L)
            return RequestBuilder(backendUrl.baseUrl).apply {
                setPath(URL)
                addParam(PARAM_TRACK_ID, params.trackId)
                addParam(PARAM_PHONE_NUMBER, params.phoneNumber)
                // This is always sent as the literal string "true", and no Params field can change
                // it.
                addParam(PARAM_VALIDATE_FOR_CALL, "true")
                // Common query parameters are applied last, on the same builder as the
                // request-specific ones, before build() is called.
                commonBackendQuery.execute(this)
            }.build()
        }

        private companion object {
            private const val URL = "/1/bundle/mobile/validate/phone_number/"

            private const val PARAM_TRACK_ID = "track_id"
            private const val PARAM_PHONE_NUMBER = "phone_number"
            private const val PARAM_VALIDATE_FOR_CALL = "validate_for_call"
        }
    }

    /**
     * This class keeps no state, and Params is accepted but not read in the mapping.
     */
    internal class ResultTransformer @Inject constructor() : NetworkRequestHandler<Params, Result, ErrorResponse.ErrorBody, PhoneNumberValidationResult> {
        override fun handle(params: Params, result: NetworkResult<Result, ErrorResponse.ErrorBody>): PhoneNumberValidationResult {
            return when (result) {
                is NetworkResult.Failure -> {
                    val errors = result.value.errors
                    // Throws for the first backend error in the list
                    for (error in errors) {
                        ErrorHandler.handle(error)
                    }
                    // This line runs only if ErrorHandler.handle returned for every entry, for
                    // example when errors is empty. error() then throws IllegalStateException, so
                    // the Failure branch never yields a value.
                    error("Internal error: Can't throw exception for error list $errors")
                }
                is NetworkResult.Success -> {
                    // Only the international form of the number is kept, and status from the
                    // response is dropped.
                    PhoneNumberValidationResult(
                        formattedPhoneNumber = result.value.phoneNumber.international,
                        validForCall = result.value.validForCall,
                        validForFlashCall = result.value.validForFlashCall
                    )
                }
            }
        }
    }

    /**
     * SerialName maps the snake_case JSON keys onto these properties. No property has a default,
     * so every key must be present in the body.
     */
    @Serializable
    internal data class Result(
        val status: String,
        @SerialName("phone_number")
        val phoneNumber: PhoneNumber,
        @SerialName("valid_for_call")
        val validForCall: Boolean,
        @SerialName("valid_for_flash_call")
        val validForFlashCall: Boolean,
    )

    @Serializable
    internal data class PhoneNumber(
        val international: String,
    )

    internal data class Params(
        val environment: Environment,
        val trackId: String,
        val phoneNumber: String
    )
}
