/*
 * Picks a user-facing error message for a throwable and shows it through the error reporter.
 * Storage exceptions are checked first, then network errors, with a generic message for anything
 * else; only the out-of-space case fills a format argument and sets the out-of-space flag.
 */
package com.lanvivan.utils

import android.content.Context
import androidx.annotation.StringRes
import com.lanvivan.R
import errors.ErrorReporter
import app.error3.AppException

object ErrorToasts {

    fun showErrorToast(context: Context, throwable: Throwable) {
        var isOutOfSpace = false
        @StringRes
        val messageResource: Int
        var formatArgs: Array<Long>
        // Integer division truncates: 5120 KB missing shows 5, and 500 KB gives 0, raised to 1.
        if (throwable is AppException.OutOfSpaceStorageException) {
            isOutOfSpace = true
            messageResource = R.string.error_out_of_space
            // The shortfall is in kilobytes; shows at least 1 MB so a small shortfall is never
            // reported as 0.
            formatArgs = arrayOf((throwable.missingSpaceKb / 1024).coerceAtLeast(1L))
        } else if (throwable is AppException.StorageUnavailableException) {
            messageResource = R.string.error_storage_unavailable
            formatArgs = arrayOf()
        } else {
            // Any throwable the AppException check counts as a network error gets the connection
            // message; everything else gets the generic one.
            messageResource = if (AppException.isNetworkError(throwable)) {
                R.string.error_connection_common0
            } else {
                R.string.error_something_went_wrong
            }
            formatArgs = arrayOf()
        }

        // The format args are spread into getString, so messages without placeholders get an empty
        // array; the throwable's own message is passed along separately.
        ErrorReporter.showErrorMessage(context, context.getString(messageResource, *formatArgs), throwable.message, isOutOfSpace)
    }
}
