/*
 * Maps a download failure to a localized message and shows it as a toast, passing along the raw
 * throwable message and whether the text needs time formatting.
 */
package com.lanvivan.utils

import android.content.Context
import download.DownloadErrors
import time.toMillis
import ui.ActivityHelper
import kotlin.math.max

fun Context.toastDownloadError(throwable: Throwable) {
    val isTimeFormatRequired: Boolean
    val textRes: Int
    val args: Array<Long>

    // Each branch assigns all three vals exactly once, and Kotlin requires this before they are
    // read below.
    when (throwable) {
        is DownloadErrors.RetryAfter -> {
            isTimeFormatRequired = true
            textRes = R.string.download_error_too_many_requests
            // The retry delay is clamped to at least 1 ms, so a zero or negative delay shows as 1.
            args = arrayOf(max(throwable.retryAfter().toMillis(), 1L))
        }

        is DownloadErrors.Unavailable -> {
            isTimeFormatRequired = false
            textRes = R.string.download_error_unavailable
            args = emptyArray<Long>()
        }

        else -> {
            // Any failure that is not a known download error and not a network error is reported
            // as an invalid file.
            if (DownloadErrors.Checker.isNetworkError(throwable)) {
                isTimeFormatRequired = false
                textRes = R.string.download_error_network
                args = emptyArray<Long>()
            } else {
                isTimeFormatRequired = false
                textRes = R.string.download_error_invalid_file
                args = emptyArray<Long>()
            }
        }
    }

    // Only RetryAfter supplies a format argument; the other branches pass none.
    val message = getString(textRes, *args)
    ActivityHelper.showToast(this, message, throwable.message, isTimeFormatRequired)
}
