/*
 * Opens the system share chooser with the debug log attached as a plain-text stream, or shows a
 * toast when no log is found.
 */
package com.lanvivan.utils.test

import android.content.Context
import android.content.Intent
import com.lanvivan.utils.getDebugLogUri
import errors.showToast

object ShareLogsHelper {

    fun shareDebugLogs(context: Context) {
        // A null Uri returns early, so no chooser opens without a file.
        val logUri = getDebugLogUri(context) {
            context.showToast("Log file debug.log not found.")
        } ?: return

        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, logUri)
            context.startActivity(Intent.createChooser(this, "Export log"))
        }
    }
}
