package com.yandex.passport.internal.ui

import android.app.Activity
import androidx.activity.result.ActivityResult

/** Ends a screen with a ready result, as the launching side's contract reads it. */
object ActivityUtils {

    /** Sets [result]'s code and data (data may be null) on [activity] and finishes it. */
    @JvmStatic
    fun finishWithResult(activity: Activity, result: ActivityResult) {
        activity.setResult(result.resultCode, result.data)
        activity.finish()
    }
}
