package com.lanvivan.utils

import android.content.Context
import androidx.annotation.StringRes
import com.lanvivan.R
import errors.ErrorReporter
import app.error3.AppException
import units.bytesToMegabytes

fun Context.showErrorToast(throwable: Throwable) {
    // Only out-of-space errors set this, which is passed on so the reporter can treat them apart.
    var isOutOfSpace = false
    @StringRes
    val messageResource: Int
    var formatArgs: Array<Long>
    if (throwable is AppException.OutOfSpaceStorageException) {
        isOutOfSpace = true
        messageResource = R.string.error_out_of_space
        // Shows at least 1 MB so a small shortfall is never reported as 0.
        formatArgs = arrayOf(bytesToMegabytes(throwable.missingSpaceKb).coerceAtLeast(1L))
    } else if (throwable is AppException.StorageUnavailableException) {
        messageResource = R.string.error_storage_unavailable
        formatArgs = arrayOf()
    } else {
        messageResource = if (AppException.isConnectionIssue(throwable)) {
            R.string.error_connection_common0
        } else {
            R.string.error_something_went_wrong
        }
        formatArgs = arrayOf()
    }

    ErrorReporter.showErrorMessage(this, getString(messageResource, *formatArgs), throwable.message, isOutOfSpace)
}
