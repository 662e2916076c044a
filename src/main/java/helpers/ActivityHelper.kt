package helpers

import android.content.Context

/** Shows an activity's errors: a network error or an unexpected one, as a toast. */
object ActivityHelper {

    @JvmStatic
    @JvmOverloads
    fun showError(context: Context, throwable: Throwable? = null) = messages.showError(context, throwable)
}
