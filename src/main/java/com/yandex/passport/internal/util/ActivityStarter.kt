/*
 * Starts an activity as the root of a fresh task. A null intent is ignored, and a missing target
 * is logged and shown as a toast instead of being thrown.
 */
package com.yandex.passport.internal.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.yandex.passport.R
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger

fun Activity.startActivitySafely(intent: Intent?) {
    if (intent != null) {
        // This changes the caller's intent, and the current task's activities are cleared before
        // the new one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, "Failed to start activity", e)
            }
            Toast.makeText(this, R.string.passport_error_unknown, Toast.LENGTH_LONG).show()
        }
    }
}
