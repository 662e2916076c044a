package com.yandex.passport.internal.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.toActivityResult

/**
 * Written from its callers (the sloth screens): ends a screen with an activity result; a failure
 * is answered as the login results carry one (code 13, the throwable under "exception").
 */
internal object ActivityResultUtils {

    fun setResultAndFinish(activity: Activity, result: ActivityResult) {
        activity.setResult(result.resultCode, result.data)
        activity.finish()
    }

    fun finishWithError(activity: Activity, throwable: Throwable) =
        setResultAndFinish(activity, LoginResult2.FailedWithException(throwable).toActivityResult())
}
