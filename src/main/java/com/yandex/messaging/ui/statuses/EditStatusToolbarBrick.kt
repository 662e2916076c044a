/*
 * Toolbar for the edit-status screen, holding the previous and current status presets set by the
 * screen brick. The save button is visible only while the current status is non-null. Tapping it
 * sends a change from previous to current preset through ChatActions and shows a
 * SavePresetActionDialog, and the screen closes after dismissal only if that dialog reports a
 * chosen status.
 */
package com.yandex.messaging.ui.statuses

import android.content.DialogInterface
import android.view.View
import androidx.core.view.isVisible
import app.bricks.BaseBrick
import com.yandex.messaging.R
import com.yandex.messaging.domain.statuses.UserStatusPreset
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.ui.toolbar.ToolbarActionsBrick
import javax.inject.Inject
import javax.inject.Provider
import app.navigation3.Router
import app.actions.dialog.SavePresetActionDialog

class EditStatusToolbarBrick @Inject constructor(
    override val ui: ToolbarActionsBrick,
    private val actions: ChatActions,
    private val dialogProvider: Provider<SavePresetActionDialog>,
    private val router: Router,
) : BaseBrick() {
    init {
        // The save button starts hidden and appears once setCurrentStatus receives a non-null
        // status.
        ui.getDivider().isVisible = true
        ui.saveButton.isVisible = false
        ui.saveButton.setOnClickListener { onEditClick(it) }
    }

    private var previousStatus: UserStatusPreset? = null
    private var currentStatus: UserStatusPreset? = null

    private fun onEditDialogDismissed(dialog: SavePresetActionDialog, di: DialogInterface) {
        // Dismissing without a chosen status leaves the user on the edit screen.
        if (dialog.isStatusChosen) {
            router.onBackPressed()
        }
    }

    private fun onEditClick(v: View) {
        // With no current status the click does nothing.
        currentStatus?.let { currentStatus ->
            val currentCustomStatus = UserStatusViewData.Custom(currentStatus)
            // previousStatus is null when a new status is being created.
            actions.enqueuePresetChange(previousStatus, currentStatus)
            // The dialog is taken from the provider on each click, and its dismiss listener is set
            // before it is shown.
            dialogProvider.get().also { dialog ->
                dialog.setOnDismissListener {
                    onEditDialogDismissed(dialog, it)
                }
                dialog.showWithStatus(currentCustomStatus)
            }
        }
    }

    fun setCurrentStatus(status: UserStatusPreset?) {
        ui.saveButton.isVisible = status != null
        currentStatus = status
    }

    fun setPreviousStatus(status: UserStatusPreset?) {
        previousStatus = status
    }

    fun setTitleForNewStatus(value: Boolean) {
        // true sets the new-status title, false the edit title.
        if (value) {
            ui.titleText.setText(R.string.new_status)
        } else {
            ui.titleText.setText(R.string.edit_status_title)
        }
    }
}
