/*
 * Exposes a few AlertDialog operations and, on show, sets filterTouchesWhenObscured on the list
 * and the three standard buttons, so taps are dropped while another window covers them.
 */
package app.ui.util

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * A thin wrapper around [AlertDialog] with filter touches when obscured turned on.
 */
class DialogWrapper(
    private val alertDialog: AlertDialog
) {
    private fun applyTouchFilter(vararg views: View?) {
        views.forEach { view ->
            view?.filterTouchesWhenObscured = true
        }
    }

    fun cancel() {
        alertDialog.cancel()
    }

    fun isSameDialog(dialog: DialogInterface): Boolean {
        return alertDialog === dialog
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        alertDialog.setOnCancelListener(listener)
    }

    fun show() {
        // Shown first because the buttons and list are created during show; looked up earlier they
        // may be null, and null views are skipped.
        alertDialog.show()
        applyTouchFilter(
            alertDialog.listView,
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE),
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE),
            alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        )
    }
}
