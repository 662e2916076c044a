package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A themed alert dialog of the messenger screens (timeline, contact info, chat settings): the
 * screens set its texts and button actions, then show it. Written from its callers, on AppCompat's
 * AlertDialog.Builder with the theme they pass.
 */
class AlertDialogBuilder(context: Context, themeRes: Int) {

    private val builder = AlertDialog.Builder(context, themeRes)

    fun setTitle(titleRes: Int) {
        builder.setTitle(titleRes)
    }

    fun setMessage(messageRes: Int) {
        builder.setMessage(messageRes)
    }

    fun setPositiveButton(textRes: Int, action: (DialogInterface) -> Unit) {
        builder.setPositiveButton(textRes) { dialog, _ -> action(dialog) }
    }

    fun setNegativeButton(textRes: Int, action: (DialogInterface) -> Unit) {
        builder.setNegativeButton(textRes) { dialog, _ -> action(dialog) }
    }

    fun setOnDismissListener(listener: (DialogInterface) -> Unit) {
        builder.setOnDismissListener { listener(it) }
    }

    fun setOnCancelListener(listener: (DialogInterface) -> Unit) {
        builder.setOnCancelListener { listener(it) }
    }

    fun create(): AlertDialog = builder.create()

    fun show(): AlertDialog = builder.show()
}
