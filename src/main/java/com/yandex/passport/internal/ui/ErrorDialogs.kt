package com.yandex.passport.internal.ui

import android.app.Activity
import android.app.AlertDialog

/**
 * Written from its caller (a screen whose start parameters can't be read): tells of the failure in
 * a dialog over the activity, with the library's message for it, and finishes the activity when the
 * dialog goes (the screen has no content of its own by then).
 */
internal object ErrorDialogs {

    fun show(activity: Activity, error: Throwable) {
        val formatter = ErrorMessageFormatter()
        AlertDialog.Builder(activity)
            .setMessage(formatter.getMessageResId(formatter.exceptionToErrorCode(error).errorCode))
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { activity.finish() }
            .show()
    }
}
