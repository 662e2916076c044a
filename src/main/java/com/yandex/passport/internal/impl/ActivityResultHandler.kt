package com.yandex.passport.internal.impl

import androidx.activity.result.ActivityResultCallback
import com.yandex.passport.api.PassportActivityResult
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import kotlinx.coroutines.flow.C_2
import kotlinx.coroutines.launch

class ActivityResultHandler(
    private val resultFlow: C_2<PassportActivityResult?>,
    private val authResultHandler: AuthResultHandler,
    private val successFlow: C_2<Boolean>
) : ActivityResultCallback<PassportActivityResult?> {

    /**
     * A null result is logged and forwarded as is.
     */
    override fun onActivityResult(result: PassportActivityResult?) {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "Activity result $result")
        }
        // The two emits run in separate coroutines, so neither waits on the other and their
        // relative order is not fixed.
        authResultHandler.scope.launch {
            resultFlow.emit(result)
        }
        authResultHandler.scope.launch {
            // Any non-success result, including null, emits false.
            successFlow.emit(result is PassportActivityResult.Success)
        }
    }

}
