package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A themed alert dialog of the messenger and sign-in screens (timeline, contact info, chat
 * settings, the sign-in errors): the screens set its texts and button actions, then show it.
 * Written from its callers, on AppCompat's AlertDialog.Builder with the theme they pass (0: the
 * context's alert dialog theme). It also carries whether a touch outside cancels the dialog,
 * which AppCompat's builder can only set on the dialog it creates.
 */
class AlertDialogBuilder @JvmOverloads constructor(context: Context, themeRes: Int = 0) {

    private val builder = AlertDialog.Builder(context, themeRes)

    private var canceledOnTouchOutside: Boolean? = null

    fun setTitle(titleRes: Int): AlertDialogBuilder = apply { builder.setTitle(titleRes) }

    fun setTitle(title: CharSequence?): AlertDialogBuilder = apply { builder.setTitle(title) }

    fun setMessage(messageRes: Int): AlertDialogBuilder = apply { builder.setMessage(messageRes) }

    fun setMessage(message: CharSequence?): AlertDialogBuilder = apply { builder.setMessage(message) }

    fun setCancelable(cancelable: Boolean): AlertDialogBuilder = apply { builder.setCancelable(cancelable) }

    fun setCanceledOnTouchOutside(cancel: Boolean): AlertDialogBuilder = apply { canceledOnTouchOutside = cancel }

    fun setPositiveButton(textRes: Int, action: (DialogInterface) -> Unit): AlertDialogBuilder =
        apply { builder.setPositiveButton(textRes) { dialog, _ -> action(dialog) } }

    fun setPositiveButton(textRes: Int, listener: DialogInterface.OnClickListener?): AlertDialogBuilder =
        apply { builder.setPositiveButton(textRes, listener) }

    fun setNegativeButton(textRes: Int, action: (DialogInterface) -> Unit): AlertDialogBuilder =
        apply { builder.setNegativeButton(textRes) { dialog, _ -> action(dialog) } }

    fun setNegativeButton(textRes: Int, listener: DialogInterface.OnClickListener?): AlertDialogBuilder =
        apply { builder.setNegativeButton(textRes, listener) }

    fun setOnDismissListener(listener: (DialogInterface) -> Unit): AlertDialogBuilder =
        apply { builder.setOnDismissListener { listener(it) } }

    fun setOnCancelListener(listener: (DialogInterface) -> Unit): AlertDialogBuilder =
        apply { builder.setOnCancelListener { listener(it) } }

    fun create(): AlertDialog = builder.create().also { dialog ->
        canceledOnTouchOutside?.let { dialog.setCanceledOnTouchOutside(it) }
    }

    fun show(): AlertDialog = create().also { it.show() }
}
