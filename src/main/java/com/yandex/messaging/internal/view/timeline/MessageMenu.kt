package com.yandex.messaging.internal.view.timeline

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.yandex.messaging.R
import com.yandex.messaging.internal.view.messagemenu.MessageMenuReporter
import javax.inject.Inject

/**
 * Asks before messages are deleted: a dialog naming how many, with delete and cancel; the menu
 * reporter hears which was chosen. Written from its callers (TimelinePresenter, SelectionPanel,
 * MessageMenuFactory).
 */
class MessageMenu @Inject constructor(
    private val activity: Activity,
    private val reporter: MessageMenuReporter,
) {

    fun confirmDelete(count: Int, onConfirm: Runnable, onCancel: Runnable) {
        AlertDialog.Builder(activity, R.style.Messaging_AlertDialog)
            .setMessage(activity.resources.getQuantityString(R.plurals.messages_delete_confirmation, count, count))
            .setPositiveButton(R.string.delete) { _, _ ->
                reporter.menuItemTap(MessageMenuReporter.Item.DELETE_CONFIRM)
                onConfirm.run()
            }
            .setNegativeButton(R.string.button_cancel) { _, _ ->
                reporter.menuItemTap(MessageMenuReporter.Item.DELETE_CANCEL)
                onCancel.run()
            }
            .show()
    }
}
