/*
 * A bottom-sheet dialog that shows a lazily built component inside a slot of its layout and
 * records whether the user made a choice before it closed. Callers must open it through
 * showWithStatus, which passes the custom status to the component's adapter, inserts the component
 * into the container and only then shows the sheet. The dialog also acts as the ChatScreen
 * callback: refresh closes it without a choice, while dismiss3 and showDialog set the flag before
 * closing.
 */
package app.actions.dialog

import android.app.Activity
import app.statuses.ChangeStatusData
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.ui.statuses.UserStatusViewData
import com.yandex.messaging.views.RoundedBottomSheetDialog
import javax.inject.Inject

class SavePresetActionDialog @Inject constructor(
    private val activity: Activity,
    savePresetActionBuilder: ChatComponent.ChatComponentBuilder,
    private val actions: ChatActions,
) : RoundedBottomSheetDialog(
    activity,
    R.style.Messaging_Theme_RoundedBottomSheetDialog,
), ChatScreen {

    /**
     * Set to true only by dismiss3 and showDialog, so a close through refresh or an outside tap
     * leaves it false.
     */
    private var statusChosen = false

    val isStatusChosen: Boolean
        get() = statusChosen

    /**
     * Built with this dialog as its dependencies, which lets the component call back into refresh,
     * dismiss3 and showDialog.
     */
    private val presetAction by lazy {
        savePresetActionBuilder
            .setDependencies(this)
            .build()
    }

    init {
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.msg_d_save_preset_action)
    }


    /**
     * The plain show is blocked because the adapter needs a chosen status before the sheet
     * appears.
     */
    override fun show() {
        error("use show(chosenStatus) instead")
    }

    fun showWithStatus(chosenStatus: UserStatusViewData.Custom) {
        val component = presetAction.component
        component.statusDurationAdapter.chosenStatus = chosenStatus
        val container =
            findViewById<BrickSlotView>(R.id.save_preset_action_container) ?: error("container not found")
        component.insertInto(container)
        super.show()
    }

    override fun refresh() {
        dismiss()
    }

    override fun dismiss3() {
        statusChosen = true
        dismiss()
    }

    /**
     * The update is queued before the dialog closes, and the caller's onFail is wrapped in a
     * lambda handed to that queue.
     */
    override fun showDialog(changeStatusData: ChangeStatusData, onFail: Function0<*>) {
        actions.enqueueStatusUpdate(changeStatusData) { onFail() }
        statusChosen = true
        dismiss()
    }
}
