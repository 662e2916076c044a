/*
 * Builds and shows an alert on the injected activity with the messaging dialog style and the
 * translator-chat failure title and text; its single positive button only dismisses it.
 */
package app.messaging.core

import android.app.Activity
import android.app.AlertDialog
import com.yandex.messaging.R
import javax.inject.Inject

internal class TranslationFailedDialog @Inject constructor(
    private val activity: Activity
) {

    fun showFailureDialog() {
        AlertDialog.Builder(activity, R.style.Messaging_AlertDialog)
            .setTitle(R.string.translator_chat_failed_dialog_title)
            .setMessage(R.string.translator_chat_failed_dialog_text)
            .setPositiveButton(R.string.messaging_button_ok_text) { dialog, which ->
                dialog.dismiss()
            }
            .show()
    }
}
