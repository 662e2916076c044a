package com.yandex.passport.internal.util

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Written from its callers (the sloth debug info handler): shows the library's debug JSON in a
 * dialog on the given activity, with a button that copies the text to the clipboard. The JSON is
 * built off the main thread (the analytics parameters may block while they load); the dialog is
 * shown on it, unless the activity is finishing by then.
 */
internal class DebugInfoPresenter(private val debugInfoProvider: DebugInfoProvider) {

    fun show(activity: Activity) {
        Thread {
            val text = debugInfoProvider.buildDebugJson()
            activity.runOnUiThread {
                if (!activity.isFinishing) {
                    showDialog(activity, text)
                }
            }
        }.start()
    }

    private fun showDialog(activity: Activity, text: String) {
        AlertDialog.Builder(activity)
            .setTitle("Debug info")
            .setMessage(text)
            .setPositiveButton(android.R.string.copy) { _, _ ->
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("debug info", text))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
