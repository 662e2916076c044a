package errors

import android.content.Context
import app.feedback2.showNetworkOrUnexpectedError
import app.feedback2.showNoNetworkToast
import app.feedback2.showToast
import app.feedback2.showUnexpectedErrorToast

/**
 * Tells the user of an error with a toast; the toasts are built once, in app.feedback2, which also
 * reports each error to analytics.
 */
object ErrorReporter {

    /** A missing connection, or an unexpected error for any other failure. */
    @JvmStatic
    fun showError(context: Context, throwable: Throwable?) = context.showNetworkOrUnexpectedError(throwable)

    @JvmStatic
    fun report(context: Context, throwable: Throwable?) = context.showNetworkOrUnexpectedError(throwable)

    /** The given message, or an unexpected error when there is none. */
    @JvmStatic
    fun show(context: Context, message: String?) {
        if (message.isNullOrBlank()) context.showUnexpectedErrorToast(null) else context.showToast(message)
    }

    @JvmStatic
    fun showNoConnection(context: Context) = context.showNoNetworkToast()

    /** The message, with the details kept for the error report; one of running out of space stays longer. */
    @JvmStatic
    fun showErrorMessage(context: Context, message: String, details: String?, isOutOfSpace: Boolean) =
        context.showToast(message, details, useApplicationContext = isOutOfSpace)
}
