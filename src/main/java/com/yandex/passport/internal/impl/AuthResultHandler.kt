/*
 * Turns login activity results into two shared-flow emissions: the raw outcome as received, and a
 * Kotlin Result whose success type is narrower. Each of the four inner callback classes follows
 * the same path. It logs the incoming result when logging is enabled, then launches two separate
 * coroutines in the outer class's scope, one for each flow. The code does not wait for one
 * emission before starting the other. The callbacks differ only in how they map each outcome and
 * in what they return on success: a Boolean, a phone number string, the internal LoginResult2, or
 * that same value wrapped in AuthorizeQrResult.
 */
package com.yandex.passport.internal.impl

import androidx.activity.result.ActivityResultCallback
import com.yandex.passport.api.AuthorizeQrResult
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.toImpl
import com.yandex.passport.api.exception.AccountUnavailableException
import com.yandex.passport.api.exception.LoginCancelledException
import com.yandex.passport.api.exception.UnsupportedDeprecatedActionException
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.entities.LoginResult2 as LoginResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Обработчики результатов activity: пересылают исходный результат и его преобразование в Result в потоки
 */
class AuthResultHandler(internal val scope: CoroutineScope) {

    /**
     * Maps LoginOutcome to Result<Boolean>. Cancellation becomes success(false), not a failure,
     * which sets this class apart from the LoginResult2-based callbacks below, where cancellation
     * fails with LoginCancelledException.
     */
    inner class BooleanResultCallback(
        private val rawResultFlow: MutableSharedFlow<LoginOutcome>,
        private val resultFlow: MutableSharedFlow<Result<Boolean>>
    ) : ActivityResultCallback<LoginOutcome> {
        override fun onActivityResult(result: LoginOutcome) {
            // Checking isEnabled first means the message string is only built when logging is on.
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "Activity result $result")
            }
            // emit is a suspending call, so each emission needs its own coroutine, and
            // onActivityResult returns without waiting for either one.
            scope.launch { rawResultFlow.emit(result) }
            scope.launch {
                // The when has no else branch and is used as an expression, so it must cover every
                // LoginOutcome case, and a new case would stop this from compiling.
                resultFlow.emit(
                    when (result) {
                        is LoginOutcome.Cancelled -> Result.success(false)
                        is LoginOutcome.Failed -> Result.failure(result.throwable)
                        is LoginOutcome.Dismissed -> Result.failure(AccountUnavailableException())
                        is LoginOutcome.Success -> Result.success(true)
                    }
                )
            }
        }
    }

    /**
     * Succeeds only for a LoggedIn result that carries a phone number. Every other outcome is
     * delivered as a failure on resultFlow.
     */
    inner class StringResultCallback(
        private val rawResultFlow: MutableSharedFlow<LoginResult2>,
        private val resultFlow: MutableSharedFlow<Result<String>>
    ) : ActivityResultCallback<LoginResult2> {
        override fun onActivityResult(result: LoginResult2) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "Activity result $result")
            }
            scope.launch { rawResultFlow.emit(result) }
            scope.launch {
                resultFlow.emit(
                    when (result) {
                        is LoginResult2.Cancelled -> Result.failure(LoginCancelledException())
                        is LoginResult2.FailedWithException -> Result.failure(result.throwable)
                        is LoginResult2.Dismissed -> Result.failure(AccountUnavailableException())
                        is LoginResult2.LoggedIn -> {
                            // A LoggedIn result with a null phoneNumber is reported as
                            // AccountUnavailableException, the same failure that Dismissed
                            // produces.
                            result.phoneNumber
                                ?.let { Result.success(it) }
                                ?: Result.failure(AccountUnavailableException())
                        }

                        is LoginResult2.OpenUrl -> Result.failure(
                            UnsupportedDeprecatedActionException("OpenUrl")
                        )
                    }
                )
            }
        }
    }

    /**
     * On LoggedIn, converts the public result into the internal LoginResult2 (imported as
     * LoginResult) using the uid after toImpl, loginAction and additionalActionResponse. OpenUrl
     * is rejected as an unsupported deprecated action.
     */
    inner class AccountResultCallback(
        private val rawResultFlow: MutableSharedFlow<LoginResult2>,
        private val resultFlow: MutableSharedFlow<Result<LoginResult>>
    ) : ActivityResultCallback<LoginResult2> {
        override fun onActivityResult(result: LoginResult2) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "Activity result $result")
            }
            scope.launch { rawResultFlow.emit(result) }
            scope.launch {
                resultFlow.emit(
                    when (result) {
                        is LoginResult2.Cancelled -> Result.failure(LoginCancelledException())
                        is LoginResult2.FailedWithException -> Result.failure(result.throwable)
                        is LoginResult2.Dismissed -> Result.failure(AccountUnavailableException())
                        is LoginResult2.LoggedIn -> {
                            // Only these three fields of the LoggedIn result are carried into the
                            // internal result.
                            Result.success(
                                LoginResult.create(
                                    result.uid.toImpl(),
                                    result.loginAction,
                                    result.additionalActionResponse
                                )
                            )
                        }

                        is LoginResult2.OpenUrl -> Result.failure(
                            UnsupportedDeprecatedActionException("OpenUrl")
                        )
                    }
                )
            }
        }
    }

    /**
     * Uses the same mapping as AccountResultCallback, but wraps the success value in
     * AuthorizeQrResult. The raw flow still receives the unwrapped public LoginResult2.
     */
    inner class WrappedAccountResultCallback(
        private val rawResultFlow: MutableSharedFlow<LoginResult2>,
        private val resultFlow: MutableSharedFlow<Result<AuthorizeQrResult>>
    ) : ActivityResultCallback<LoginResult2> {
        override fun onActivityResult(result: LoginResult2) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "Activity result $result")
            }
            scope.launch { rawResultFlow.emit(result) }
            scope.launch {
                resultFlow.emit(
                    when (result) {
                        is LoginResult2.Cancelled -> Result.failure(LoginCancelledException())
                        is LoginResult2.FailedWithException -> Result.failure(result.throwable)
                        is LoginResult2.Dismissed -> Result.failure(AccountUnavailableException())
                        is LoginResult2.LoggedIn -> {
                            // The internal result is built the same way as in
                            // AccountResultCallback, so a change to one builder should normally be
                            // made in both.
                            Result.success(
                                AuthorizeQrResult(
                                    LoginResult.create(
                                        result.uid.toImpl(),
                                        result.loginAction,
                                        result.additionalActionResponse
                                    )
                                )
                            )
                        }

                        is LoginResult2.OpenUrl -> Result.failure(
                            UnsupportedDeprecatedActionException("OpenUrl")
                        )
                    }
                )
            }
        }
    }
}
