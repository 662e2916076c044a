/*
 * Forwards logger events to Firebase Crashlytics. Log calls become timestamped breadcrumb lines,
 * unknown errors become recorded non-fatal exceptions, and meta and user identity become custom
 * keys and the user id.
 */
package com.lanvivan.utils.logger

import android.annotation.SuppressLint

import com.lanvivan.common.logger.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

import fallback.onUnexpectedBranch

import java.text.SimpleDateFormat
import java.util.Date

class CrashlyticsLoggerListener : Logger.Listener {
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * SimpleDateFormat keeps mutable state, so every use in log synchronizes on this one shared
     * instance. S prints milliseconds unpadded, so 7 ms gives 14:05:09.7.
     */
    @SuppressLint("SimpleDateFormat")
    private val formatter = SimpleDateFormat("HH:mm:ss.S")

    override fun log(
        priority: Logger.Priority,
        tag: String,
        message: String?,
        throwable: Throwable?
    ) {
        when (priority) {
            Logger.Priority.INFO -> crashlytics.log("${synchronized(formatter) { formatter.format(Date()) }}: $tag: $message")
            Logger.Priority.WARNING -> crashlytics.log("${synchronized(formatter) { formatter.format(Date()) }}: $tag: WARNING: $message")
            // ERROR and WTF append only the throwable's message and not its stack, so a null
            // throwable prints as null after the bar.
            Logger.Priority.ERROR -> crashlytics.log("${synchronized(formatter) { formatter.format(Date()) }}: $tag: ERROR: $message | ${throwable?.message}")
            Logger.Priority.WTF -> crashlytics.log("${synchronized(formatter) { formatter.format(Date()) }}: $tag: WTF: $message | ${throwable?.message}")
            else -> onUnexpectedBranch()
        }
    }

    override fun sendUnknownError(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    override fun setMeta(key: String, value: String?) {
        // A null value is stored as an empty string rather than skipped.
        crashlytics.setCustomKey(key, value ?: "")
    }

    override fun setUserIdentity(userIdentifier: String?) {
        // A null identifier is reported as the literal NO USER.
        crashlytics.setUserId(userIdentifier ?: "NO USER")
    }
}
