/*
 * Holds at most one progress dialog at a time. show builds the dialog, shows it, tints its bar and
 * then stores it, and later show calls are skipped while that reference is set. dismiss closes the
 * dialog and clears the reference, so each show needs a matching dismiss before the next one can
 * display.
 */
package com.lanvivan.core.ui.view

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.ProgressBar
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.applyProgressTint

class ProgressDialogHelper {
    private var dialog: ProgressDialog? = null

    /**
     * This is true whenever a reference is held, even if the user has cancelled the dialog and
     * dismiss has not yet run.
     */
    private val isShowing: Boolean
        get() = dialog != null

    private fun invokeOnCancel(onCancel: (() -> Unit)?, di: DialogInterface) = onCancel?.invoke()

    fun show(
        context: Context,
        theme: Int = 0,
        messageRes: Int = R.string.please_wait,
        cancelable: Boolean = false,
        onCancel: (() -> Unit)? = null,
        onShow: ((ProgressDialog) -> Unit)? = null,
    ) {

        if (isShowing) {
            val priority = Logger.Priority.VERBOSE
            // The message is built and logged only when verbose output is enabled.
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "ProgressDialogHelper", "show(): dialog is already shown", null)
            }
            return
        }

        val dialogVal = ProgressDialog(context, theme).apply {
            setMessage(context.getString(messageRes))
            setCancelable(cancelable)
            setOnCancelListener { di -> invokeOnCancel(onCancel, di) }
            show()
        }

        // The bar is looked up after show(), because the dialog's content views exist only once it
        // has been shown.
        dialogVal.findViewById<ProgressBar>(android.R.id.progress)?.applyProgressTint()
        onShow?.invoke(dialogVal)

        dialog = dialogVal
    }

    fun dismiss() {
        try {
            dialog?.dismiss()
            // The reference is cleared only if dismiss does not throw; after the caught exception
            // it stays set and isShowing stays true.
            dialog = null
        } catch (e: IllegalArgumentException) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "ProgressDialogHelper", "dismiss(): not attached to window", null)
            }
        }
    }

    companion object
}
