/*
 * Logs each toast message at debug level under one fixed tag, prefixed with "Toast shown: ", and
 * returns Log.d's result.
 */
package app.common

import android.util.Log

object ToastLogger {
    private const val TEST_TAG = "TOAST_MESSAGE_FOR_UI_TEST"

    fun formatToastMessage(toastMessage: String): String {
        return "Toast shown: $toastMessage"
    }

    fun logToast(toastMessage: String): Int {
        return Log.d(TEST_TAG, formatToastMessage(toastMessage))
    }
}
