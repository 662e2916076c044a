/*
 * Shows the Passport error screen as a composable: it builds an ErrorScreenState once through
 * create, taking the package name and device id from the process-wide component, then passes it to
 * ErrorScreenContent. Cancel calls onExit, and copy puts the given text on the clipboard and shows
 * a short toast.
 */
package com.yandex.passport.internal.ui.common.screen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.yandex.passport.R
import com.yandex.passport.internal.di.PassportProcessComponents

@Composable
internal fun PassportErrorScreen(
    throwable: Throwable,
    showCancelButton: Boolean = false,
    showPackageName: Boolean = false,
    onExit: () -> Unit,
) {
    // Built once per error and options, so the shown time stays the same when the screen redraws.
    val state = remember(throwable, showCancelButton, showPackageName) {
        create(
            throwable = throwable,
            showCancelButton = showCancelButton,
            showPackageName = showPackageName,
            applicationDetailsProvider = PassportProcessComponents.getPassportProcessGlobalComponent().applicationDetailsProvider,
            analyticalIdentifiersProvider = PassportProcessComponents.getPassportProcessGlobalComponent().analyticalIdentifiersProvider,
        )
    }
    // The context is read during composition so the copy callback can reach the clipboard service
    // later.
    val context = LocalContext.current
    ErrorScreenContent(
        state = state,
        onCancel = { onExit() },
        onCopy = { text -> copyToClipboard(context, text) },
    )
}

private fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("errorInfo", text))
    // The toast confirms the copy; the label errorInfo is only the clip's description, not part of
    // the copied text.
    Toast.makeText(context, context.getString(R.string.passport_error_slab_toast_text), Toast.LENGTH_SHORT).show()
}
