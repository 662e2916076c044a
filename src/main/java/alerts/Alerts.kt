package alerts

import android.content.Context
import app.feedback2.showNetworkOrUnexpectedError

/**
 * A toast telling of a missing connection when the error is a network one, of an unexpected error
 * otherwise.
 */
fun showError(context: Context, throwable: Throwable?) = context.showNetworkOrUnexpectedError(throwable)
