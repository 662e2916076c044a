package messages

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import app.feedback2.showNetworkOrUnexpectedError
import app.error5.WrappedException
import app.feedback2.showShortToast
import app.feedback2.showSnackbar as showSnackbarWithAction
import app.feedback2.showSyncErrorToast
import app.feedback2.showToast as showErrorText

// The toasts are built once, in app.feedback2; these names reach the same ones. Errors are
// reported to analytics there, plain messages are not.

@JvmName("showErrorIn")
fun showError(context: Context, throwable: Throwable?) = context.showNetworkOrUnexpectedError(throwable)

@JvmName("showErrorIn")
fun showError(context: Context, message: String) = context.showErrorText(message)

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

// Plain messages (no error analytics).

fun Context.showMessage(@StringRes textRes: Int) = showShortToast(textRes)

fun Context.showMessage(message: String) = showShortToast(message)

fun Context.showInfoMessage(@StringRes textRes: Int) = showShortToast(textRes)

// Errors, reported to analytics like the other error toasts.

fun Context.showErrorMessage(@StringRes textRes: Int) = showErrorText(textRes)

fun Context.showAudioSyncError(throwable: Throwable?) = showSyncErrorToast(throwable?.let(::WrappedException))

// Snackbars at the bottom of the given view (or of the activity's content).

fun View.showSnackbar(text: String, actionText: String? = null, onActionClick: () -> Unit = {}) =
    showSnackbarWithAction(text, actionText, onActionClick)

fun View.showSnackbar(@StringRes textRes: Int, @StringRes actionTextRes: Int, onActionClick: () -> Unit = {}) =
    showSnackbarWithAction(context.getString(textRes), context.getString(actionTextRes), onActionClick)

fun Activity.showSnackbar(message: String) = findViewById<View>(android.R.id.content)!!.showSnackbar(message)
