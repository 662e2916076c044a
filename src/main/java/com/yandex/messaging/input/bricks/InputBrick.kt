package com.yandex.messaging.input.bricks

import android.app.Activity
import app.auth2.LoginLauncher
import app.bricks.BaseBrick
import com.yandex.messaging.R
import com.yandex.messaging.analytics.ViewShownLogger
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import com.yandex.messaging.internal.view.input.selection.SelectionPanel

/**
 * The chat input while the user must sign in but needs no phone number
 * (InputState.AUTHORIZATION_WITHOUT_PHONE): its button starts the login. Written from its Dagger
 * factory (InputBrickFactory) and its caller ChatInputController, after [UnblockInputBrick].
 */
class InputBrick(
    private val activity: Activity,
    private val viewShownLogger: ViewShownLogger,
    private val loginLauncher: LoginLauncher,
    selectedMessagesPanel: SelectionPanel,
    private val chatInputHeightState: ChatInputHeightState,
) : BaseBrick() {

    override val ui = AuthInputView(activity, R.string.messaging_input_authorize_button)

    init {
        ui.button.setOnClickListener { loginLauncher.launch(LOGIN_REQUEST_CODE, LOGIN_REASON) }
        ui.slot.showBrick(selectedMessagesPanel)
    }

    override fun onAttach() {
        super.onAttach()
        // Reports the single-button height so the chat layout reserves space matching this input.
        chatInputHeightState.setHeight(activity.resources.getDimensionPixelSize(R.dimen.chat_input_button_height))
        viewShownLogger.logShown(ui.root, "authorize_without_phone_input_button")
    }

    private companion object {
        const val LOGIN_REQUEST_CODE = 5023
        const val LOGIN_REASON = "login for writing"
    }
}
