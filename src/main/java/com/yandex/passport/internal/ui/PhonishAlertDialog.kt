package com.yandex.passport.internal.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * The confirmation asked before a phonish account is acted on: the message with a positive and a
 * negative button; dismissing the dialog is reported apart from the negative button.
 */
@Composable
internal fun PhonishAlertDialog(
    messageText: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit,
    onDialogDismissed: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDialogDismissed,
        text = { Text(messageText) },
        confirmButton = { TextButton(onClick = onPositiveButtonClick) { Text(positiveButtonText) } },
        dismissButton = { TextButton(onClick = onNegativeButtonClick) { Text(negativeButtonText) } },
    )
}
