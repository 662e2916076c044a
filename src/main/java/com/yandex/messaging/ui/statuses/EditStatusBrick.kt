/*
 * Screen brick for creating or editing a custom status. On attach it binds the UI to the
 * arguments, and each edit is passed to the toolbar brick as the current status. When the
 * arguments carry an existing status, it seeds the toolbar's previous and current status with it
 * and enables the delete view, which opens a confirmation dialog. The emoji input controller is
 * attached on attach and released on detach, when any open dialog is also closed.
 */
package com.yandex.messaging.ui.statuses

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import app.bricks.BaseBrick
import app.chat.ui.MessageInputView
import com.yandex.messaging.R
import com.yandex.messaging.domain.statuses.UserStatusPreset
import com.yandex.messaging.internal.actions.ChatActions
import javax.inject.Inject
import app.navigation3.MessengerRouter2
import app.statuses.CustomStatus
import app.theme.resolveColor

internal class EditStatusBrick @Inject constructor(
    private val activity: Activity,
    override val ui: StatusEditBrick,
    private val toolbarBrick: EditStatusToolbarBrick,
    private val arguments: EditStatusArguments,
    private val editStatusEmojiController: MessageInputView,
    private val actions: ChatActions,
    private val router: MessengerRouter2,
) : BaseBrick() {
    /**
     * Holds the dialog shown last, so a new one can replace it and onDetach can dismiss it.
     */
    private var editDialog: AlertDialog? = null

    private fun onStatusUpdated(status: UserStatusPreset?) {
        toolbarBrick.setCurrentStatus(status)
    }

    private fun onRemoveClick(customStatus: UserStatusViewData.Custom, v: View) {
        showRemoveDialog(customStatus)
    }

    private fun setupToolbar() {
        toolbarBrick.attachTo(ui.toolbarContainer)
        toolbarBrick.setTitleForNewStatus(arguments.customStatus == null)
    }

    private fun showRemoveDialog(
        customStatus: UserStatusViewData.Custom,
    ) {
        // Closes any earlier confirmation so at most one is open at a time.
        editDialog?.dismiss()

        val builder = AlertDialog.Builder(activity, R.style.Messaging_Theme_Dialog)
        builder.setTitle(R.string.remove_custom_status_dialog_title)
        builder.setMessage(R.string.remove_custom_status_dialog_message)
        // The negative button only closes the dialog, which AlertDialog does itself on a button
        // click, so nothing is sent.
        builder.setNegativeButton(R.string.remove_custom_status_dialog_cancel_button) { dialogInterface, _ ->
            dialogInterface.ignoreDialogCancel()
        }
        builder.setPositiveButton(R.string.remove_custom_status_dialog_action_button) { _, _ ->
            performRemove(customStatus)
        }
        // Shown here: the dialog's buttons exist only once it is shown.
        val dialog = builder.show()
        this.editDialog = dialog
        val button = dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
        // The confirm button is tinted with the theme's destructive text color.
        button?.setTextColor(
            activity.resolveColor(R.attr.messagingCommonDestructiveTextColor)
        )
    }

    private fun DialogInterface.ignoreDialogCancel() {
        // do nothing
    }

    private fun performRemove(customStatus: UserStatusViewData.Custom) {
        // Sends the status's emoji and text through ChatActions as a CustomStatus, then leaves the
        // screen with a back navigation.
        actions.enqueueCustomStatus(
            customStatus = CustomStatus(customStatus.emoji, customStatus.text)
        )
        router.onBackPressed()
    }

    override fun onAttach() {
        super.onAttach()
        ui.bind(arguments, ::onStatusUpdated)
        setupToolbar()

        // Only when an existing status is being edited: one preset built from it serves as both
        // previous and current status, so the toolbar's save button shows at once and a later
        // preset change is sent with the old value.
        arguments.customStatus?.let { customStatus ->
            val preset = UserStatusPreset(
                CustomStatus(customStatus.emoji, customStatus.text),
                customStatus.availability,
                customStatus.muteNotifications
            )
            toolbarBrick.setCurrentStatus(preset)
            toolbarBrick.setPreviousStatus(preset)
            ui.deleteView.setOnClickListener {
                onRemoveClick(customStatus, it)
            }
        }

        // Wires the emoji controller to the stub and the emoji view with its panel and suggestions
        // on; bringToFront keeps the stub drawn above its siblings.
        editStatusEmojiController.run {
            attachViewStub(ui.emojiPanelStub)
            attach(ui.emojiView)
            setPanelVisible(true)
            setSuggestionsEnabled(true)
            ui.emojiPanelStub.bringToFront()
        }

    }

    override fun onDetach() {
        super.onDetach()
        // Releasing the controller and dismissing the dialog keeps neither of them tied to this
        // brick after it detaches.
        editStatusEmojiController.release()
        editDialog?.dismiss()
        editDialog = null
    }

}
