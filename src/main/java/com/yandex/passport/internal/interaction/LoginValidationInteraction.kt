/*
 * Checks a login against the backend on a background task and reports each stage through a single
 * LiveData of ValidateLoginContainer. validate first publishes PROGRESS, then runs
 * LoginValidationRequest via RequestExecutor asynchronously. A null reply becomes VALID, and a
 * returned string becomes INVALID with that text. Thrown errors go to handleValidationError: a
 * ValidationErrorException gives INVALID, and anything else gives INDETERMINATE. cancelValidation
 * resets the state and cancels the latest call.
 */
package com.yandex.passport.internal.interaction

import androidx.lifecycle.MutableLiveData
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.internal.network.backend.RequestExecutor
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest
import com.yandex.passport.internal.network.exception.ValidationErrorException
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.legacy.lx.Cancellable
import com.yandex.passport.legacy.lx.Task
import com.yandex.passport.common.logger.PassportLogger

class LoginValidationInteraction(
    private val loginValidationRequest: LoginValidationRequest
) : BaseInteraction() {

    private val resultData: MutableLiveData<ValidateLoginContainer> = MutableLiveData()
    private var validationCall: Cancellable? = null

    /**
     * Observers see INDETERMINATE before any validate call is made.
     */
    init {
        resultData.p(ValidateLoginContainer(ValidateLoginResult.INDETERMINATE))
    }

    private fun handleValidationError(error: Throwable) {
        if (error is ValidationErrorException) {
            // The exception's message becomes the error text and is asserted non-null.
            resultData.m(ValidateLoginContainer(ValidateLoginResult.INVALID, error.message!!))
        } else {
            resultData.m(ValidateLoginContainer(ValidateLoginResult.INDETERMINATE))
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "Error validate login", error)
            }
        }
    }

    /**
     * The response is cast to String?, where null means the backend reported no problem with the
     * login.
     */
    private fun requestLoginValidation(regTrack: BaseTrack, login: String): String? {
        return RequestExecutor.execute(
            loginValidationRequest,
            LoginValidationRequest.Params(regTrack.environment, regTrack.trackId, login)
        ) as String?
    }

    /**
     * For example, a reply of "taken" gives INVALID with the text "taken", while null gives VALID.
     */
    private fun onLoginValidated(validationError: String?) {
        validationError?.let {
            resultData.m(ValidateLoginContainer(ValidateLoginResult.INVALID, it))
        } ?: resultData.m(ValidateLoginContainer(ValidateLoginResult.VALID))
    }

    private fun onValidationError(error: Throwable) {
        handleValidationError(error)
    }

    /**
     * The state drops back to INDETERMINATE even when no call is running, and the cancel call is
     * skipped when validationCall is null.
     */
    fun cancelValidation() {
        resultData.p(ValidateLoginContainer(ValidateLoginResult.INDETERMINATE))
        validationCall?.cancel()
    }

    fun getResultData(): MutableLiveData<ValidateLoginContainer> = resultData

    /**
     * Only the newest call is kept in validationCall, but every call is also passed to
     * addCancellable.
     */
    fun validate(regTrack: BaseTrack, login: String) {
        resultData.m(ValidateLoginContainer(ValidateLoginResult.PROGRESS))
        validationCall = Task.create { requestLoginValidation(regTrack, login) }
            .async()
            .subscribe({ onLoginValidated(it) }, { onValidationError(it) })
            .also { addCancellable(it) }
    }

    /**
     * Containers built without a message carry "unknown error" as their validationError.
     */
    data class ValidateLoginContainer(
        val result: ValidateLoginResult,
        val validationError: String = "unknown error"
    )

    enum class ValidateLoginResult {
        INDETERMINATE, PROGRESS, VALID, INVALID
    }
}
