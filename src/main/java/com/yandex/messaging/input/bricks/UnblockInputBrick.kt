package com.yandex.messaging.input.bricks

import android.app.Activity
import app.bricks.BaseBrick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.analytics.ViewShownLogger
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import com.yandex.messaging.internal.view.input.selection.SelectionPanel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UnblockInputBrick @Inject constructor(
    private val activity: Activity,
    ui: UnblockInputView,
    private val actions: ChatActions,
    private val viewShownLogger: ViewShownLogger,
    selectedMessagesPanel: SelectionPanel,
    private val chatInputHeightState: ChatInputHeightState,
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase
) : BaseBrick() {

    override val ui: UnblockInputView = ui

    init {
        ui.apply {
            // Chat info is requested only through this callback, tied to a tap on the button
            // rather than done eagerly in init.
            button.setOnClickListener { subscribeToChatInfo() }
            // The selection panel lives in this view's slot, so it stays available while the
            // unblock button is shown.
            slot.showBrick(selectedMessagesPanel)
        }
    }

    override fun onAttach() {
        super.onAttach()
        val height = activity.resources.getDimensionPixelSize(
            R.dimen.chat_input_button_height
        )
        // Reports the single-button height so the chat layout reserves space matching this input.
        chatInputHeightState.setHeight(height)
        viewShownLogger.logShown(ui.root, "unblock_user_input_button")
    }

    // Reads the current chat info once and hands the addressee id, if any, to the chat actions.
    private fun subscribeToChatInfo() {
        brickScope.launch {
            // Only the first emission is used; later chat info changes never trigger another
            // action.
            val chatInfo = getChatInfoUseCase.observe(chatRequest).first()
            // Without an addressee id nothing is enqueued.
            val userId = chatInfo.addresseeId ?: return@launch
            actions.enqueueChatIdDelete(userId)
        }
    }
}
