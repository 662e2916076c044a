package com.lanvivan.core.ui.toast

import android.content.Context
import androidx.annotation.StringRes
import app.feedback2.showNetworkOrUnexpectedError
import app.feedback2.showShortToast
import app.feedback2.showToast as showErrorText

// The toasts are built once, in app.feedback2; these names reach the same ones. Errors are
// reported to analytics there, plain messages are not.

fun Context.showToast(message: String) = showShortToast(message)

fun Context.showToast(@StringRes textRes: Int) = showShortToast(textRes)

/**
 * A failure is shown as the no-network or the unexpected-error toast.
 */
fun Context.showToast(throwable: Throwable?) = showNetworkOrUnexpectedError(throwable)

fun Context.showErrorToast(throwable: Throwable?) = showNetworkOrUnexpectedError(throwable)

@JvmName("showErrorToastOf")
fun showErrorToast(context: Context, throwable: Throwable?) = context.showNetworkOrUnexpectedError(throwable)

object ErrorToast {
    fun show(context: Context, throwable: Throwable?) = context.showNetworkOrUnexpectedError(throwable)
}

object Toasts {
    fun show(context: Context, throwable: Throwable?) = context.showNetworkOrUnexpectedError(throwable)

    /**
     * An error text is also reported to analytics; a plain one is not.
     */
    fun show(context: Context, @StringRes textRes: Int, isError: Boolean = false) =
        if (isError) context.showErrorText(textRes) else context.showShortToast(textRes)
}
