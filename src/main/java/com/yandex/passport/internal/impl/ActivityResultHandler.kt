/*
 * Receives an activity's PassportResult and republishes it on two shared flows: the raw result,
 * possibly null, and a Boolean that is true only for PassportResult.Success, so a null or any
 * other result emits false.
 */
package com.yandex.passport.internal.impl

import androidx.activity.result.ActivityResultCallback
import com.yandex.passport.api.PassportResult
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ActivityResultHandler(
    private val resultFlow: MutableSharedFlow<PassportResult?>,
    private val authResultHandler: AuthResultHandler,
    private val successFlow: MutableSharedFlow<Boolean>
) : ActivityResultCallback<PassportResult?> {

    override fun onActivityResult(result: PassportResult?) {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "Activity result $result")
        }
        // Each emit runs in its own coroutine in the auth handler's scope, so a suspended emit on
        // one flow does not hold up the other.
        authResultHandler.scope.launch {
            resultFlow.emit(result)
        }
        authResultHandler.scope.launch {
            successFlow.emit(result is PassportResult.Success)
        }
    }

}
