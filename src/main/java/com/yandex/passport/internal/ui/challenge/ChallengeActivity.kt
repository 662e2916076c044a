/*
 * Extension functions that end an Activity with a result Intent. One puts the exception in the
 * "exception" extra under result code 13, one copies an optional Bundle into the extras, and one
 * converts a Throwable for the exception path.
 */
package com.yandex.passport.internal.ui.challenge

import android.app.Activity
import android.content.Intent
import android.os.Bundle

internal fun Activity.finishWithException(exception: Exception) {
    val intent = Intent().apply {
        putExtra("exception", exception)
    }
    setResult(13, intent)
    finish()
}

internal fun Activity.finishWithResult(resultCode: Int, result: Bundle?) {
    val intent = Intent().apply {
        result?.let { putExtras(it) }
    }
    setResult(resultCode, intent)
    finish()
}

internal fun Activity.finishWithThrowable(throwable: Throwable) {
    // A Throwable that is not an Exception, such as an Error, is wrapped in a RuntimeException so
    // it can still go through finishWithException.
    finishWithException(throwable as? Exception ?: RuntimeException(throwable))
}
