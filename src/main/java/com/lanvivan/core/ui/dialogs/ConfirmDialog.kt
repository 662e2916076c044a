package com.lanvivan.core.ui.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Asks the user to confirm: the answer is true for the positive button and false for the negative
 * one; closing the dialog otherwise gives no answer.
 */
object ConfirmDialog {

    fun show(activity: Activity, title: CharSequence?, message: CharSequence?, onAnswer: (Boolean) -> Unit): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onAnswer(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onAnswer(false) }
            .show()
}
