package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog

/** Tells the user why the screen closes; [onFinish] runs once they confirm. */
object FinishRequestDialog {

    fun show(activity: Activity, request: FinishRequest, onFinish: () -> Unit): Dialog =
        AlertDialog.Builder(activity)
            .setMessage(request.message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> onFinish() }
            .show()
}
