package alerts

import android.content.Context
import app.feedback2.showNetworkOrUnexpectedError
import app.feedback2.showShortToast
import com.lanvivan.core.tanker.R as StringResources

/**
 * A toast telling of a missing connection when the error is a network one, of an unexpected error
 * otherwise.
 */
fun showError(context: Context, throwable: Throwable?) = context.showNetworkOrUnexpectedError(throwable)

/** A short toast with the given text. */
fun showMessage(context: Context, @androidx.annotation.StringRes textRes: Int) = context.showShortToast(textRes)

/** A dialog telling the user there is no internet connection. */
fun showNoInternetDialog(context: Context) {
    androidx.appcompat.app.AlertDialog.Builder(context)
        .setTitle(StringResources.string.error_screen_no_network_title)
        .setMessage(StringResources.string.error_screen_no_network_subtitle)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
