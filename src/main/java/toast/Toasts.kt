/*
 * Forwards every toast here to app.feedback2: throwables to showNetworkOrUnexpectedError, error
 * text or resources to its showToast, and plain messages to showShortToast.
 */
package toast

import android.content.Context
import androidx.annotation.StringRes
import app.feedback2.showNetworkOrUnexpectedError
import app.feedback2.showShortToast
import app.feedback2.showToast as showErrorText

// The toasts are built once, in app.feedback2; these names reach the same ones. Errors are
// reported to analytics there, plain messages are not.

@JvmName("showErrorIn")
fun showError(context: Context, throwable: Throwable?) = context.showNetworkOrUnexpectedError(throwable)

/**
 * Shares the JVM name showErrorIn with the throwable form; Java tells them apart by the second
 * parameter's type.
 */
@JvmName("showErrorIn")
fun showError(context: Context, message: String) = context.showErrorText(message)

/**
 * Java reaches this as showErrorToastIn; it does the same as the throwable showError.
 */
@JvmName("showErrorToastIn")
fun showErrorToast(context: Context, throwable: Throwable?) = context.showNetworkOrUnexpectedError(throwable)

fun Context.showError(throwable: Throwable?) = showNetworkOrUnexpectedError(throwable)

fun Context.showError(message: String) = showErrorText(message)

fun Context.showError(@StringRes resId: Int) = showErrorText(resId)

fun Context.showErrorToast(throwable: Throwable?) = showNetworkOrUnexpectedError(throwable)

fun Context.showErrorToast(message: String) = showErrorText(message)

fun Context.showErrorToast(@StringRes resId: Int) = showErrorText(resId)

fun Context.showToast(message: String) = showShortToast(message)

fun Context.showToast(@StringRes textRes: Int) = showShortToast(textRes)

/**
 * A result message is shown as a plain short toast.
 */
fun Context.showResultMessage(@StringRes textRes: Int) = showShortToast(textRes)
