package messages

import android.content.Context
import androidx.annotation.StringRes

/** The toasts of this package for callers that name them through this object. */
object ErrorReporter {

    @JvmStatic
    fun showMessage(context: Context, @StringRes textRes: Int) = context.showMessage(textRes)

    /** A missing connection, or an unexpected error for any other failure. */
    @JvmStatic
    fun showError(context: Context, throwable: Throwable?) = context.showError(throwable)

    /** The given message, or an unexpected error when there is none. */
    @JvmStatic
    fun showError(context: Context, message: String?) = errors.ErrorReporter.show(context, message)
}
