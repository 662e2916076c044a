package com.yandex.messaging.internal.view.input.edit

import android.app.Activity
import app.bricks.BaseBrick
import app.input.AvailabilityFragmentAdapter
import app.input.InputStateController
import com.yandex.messaging.R
import com.yandex.messaging.input.bricks.AuthInputView
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import com.yandex.messaging.internal.view.input.selection.SelectionPanel
import javax.inject.Inject

/**
 * The chat input while a message is being edited (InputState.EDIT), written from its caller ChatInputController.
 * The tree holds no edit form, so it is the one-button input of the other input bricks: its button ends the edit
 * and the input goes back to the state the chat gives.
 */
class EditBrick @Inject constructor(
    private val activity: Activity,
    private val editController: AvailabilityFragmentAdapter,
    private val inputStateController: InputStateController,
    selectedMessagesPanel: SelectionPanel,
    private val chatInputHeightState: ChatInputHeightState,
) : BaseBrick() {

    override val ui = AuthInputView(activity, R.string.messaging_input_cancel_edit_button)

    init {
        ui.button.setOnClickListener {
            editController.stopEdit()
            inputStateController.refreshState()
        }
        ui.slot.showBrick(selectedMessagesPanel)
    }

    override fun onAttach() {
        super.onAttach()
        chatInputHeightState.setHeight(activity.resources.getDimensionPixelSize(R.dimen.chat_input_button_height))
    }
}
