/*
 * Receives an activity result, logs it when logging is on, and launches two coroutines on the
 * handler's scope. One forwards the raw value to activityValues. The other casts it to
 * LoginResult2, maps it to a Result of the internal login entity, and emits that to outcomes. The
 * two coroutines run independently, so nothing here orders one emission before the other.
 */
package com.yandex.passport.internal.impl

import androidx.activity.result.ActivityResultCallback
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.exception.AccountUnavailableException
import com.yandex.passport.api.exception.UnsupportedDeprecatedActionException
import com.yandex.passport.api.exception.UserCancelledException
import com.yandex.passport.api.toImpl
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.entities.LoginResult2 as LoginResultEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class LoginActivityResultCallback(
    private val activityValues: MutableSharedFlow<Any>,
    private val handler: AuthResultHandler,
    private val outcomes: MutableSharedFlow<Any>,
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        // The check keeps the message string from being built when logging is off.
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "Activity result $result")
        }
        // The raw value goes out untyped, in its own coroutine, separate from the mapping below.
        handler.scope.launch { activityValues.emitValue(result) }
        // Translates the activity outcome into a Result for the waiting callers.
        handler.scope.launch {
            // Throws ClassCastException inside the coroutine if the result is not a LoginResult2.
            result as LoginResult2
            // Only LoggedIn becomes a success, with its uid converted by toImpl; every other case
            // becomes a failure carrying an exception.
            val loginResult: Result<LoginResultEntity> = when (result) {
                LoginResult2.Cancelled -> Result.failure(UserCancelledException())
                is LoginResult2.FailedWithException -> Result.failure(result.throwable)
                LoginResult2.Dismissed -> Result.failure(AccountUnavailableException())
                is LoginResult2.LoggedIn
                    -> Result.success(
                        LoginResultEntity.create(result.uid.toImpl(), result.loginAction, result.additionalActionResponse)
                    )
                is LoginResult2.OpenUrl
                    -> Result.failure(UnsupportedDeprecatedActionException("OpenUrl"))
            }

            outcomes.emit(loginResult)
        }
    }
}
