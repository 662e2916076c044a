package com.yandex.xplat.common

import android.util.Log

/**
 * Reports errors of the cross-platform code that are handled without failing, to the log.
 */
object ErrorReporter {
    fun report(message: String) {
        Log.e("XplatError", message)
    }
}
