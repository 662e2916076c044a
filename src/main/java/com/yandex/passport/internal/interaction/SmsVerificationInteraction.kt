/*
 * Checks an SMS code for a track by running SmsCodeVerificationRequest through NetworkExecutor
 * inside a cancellable task started by verifySmsCode. The params are the mapped environment, track
 * id, entered code and resend flag. If the call returns normally, loading is cleared and
 * onSmsCorrect gets the track; any Throwable goes to reportVerifyError.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.internal.network.NetworkExecutor
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.legacy.async.Task2

internal class SmsVerificationInteraction(
    private val environmentDataMapper: EnvironmentDataMapper,
    private val smsCodeVerificationRequest: SmsCodeVerificationRequest,
    private val errors: ErrorMessageFormatter,
    private val onSmsCorrect: (BaseTrack) -> Unit
) : BaseInteraction() {

    /**
     * Clears loading, posts the formatted error to errorMessages and logs the exception at error
     * level when logging is enabled.
     */
    private fun reportVerifyError(e: Throwable) {
        isLoading.postValue(false)
        errorMessages.postValue(errors.exceptionToErrorCode(e))
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.ERROR, null, "Verify sms error:", e)
        }
    }

    private fun performVerify(event: BaseTrack, code: String, shouldResend: Boolean) {
        try {
            NetworkExecutor.execute(
                smsCodeVerificationRequest,
                SmsCodeVerificationRequest.Params(
                    environmentDataMapper.map(event.environment),
                    event.trackId,
                    code,
                    shouldResend
                )
            )
            // The request's return value is ignored; getting here without an exception is what
            // marks the code as correct.
            isLoading.postValue(false)
            onSmsCorrect(event)
        } catch (e: Throwable) {
            reportVerifyError(e)
        }
    }

    fun verifySmsCode(track: BaseTrack, code: String, shouldResend: Boolean) {
        isLoading.postValue(true)
        addCanceller(Task2.fromRunnable { performVerify(track, code, shouldResend) })
    }
}
