package com.yandex.messaging.input.bricks

import android.app.Activity
import app.auth2.AuthLauncher
import app.bricks.BaseBrick
import com.yandex.messaging.R
import com.yandex.messaging.analytics.ViewShownLogger
import com.yandex.messaging.internal.ChatFeatures
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import com.yandex.messaging.internal.view.input.selection.SelectionPanel

/**
 * The chat input while the user is not signed in (InputState.AUTHORIZATION): its button starts the
 * sign-in (with a phone number); with sign-in turned off in the chat features the button is
 * hidden. Written from its Dagger factory (ChatBrickFactory) and its caller ChatInputController,
 * after [UnblockInputBrick].
 */
class ChatBrick internal constructor(
    private val activity: Activity,
    private val viewShownLogger: ViewShownLogger,
    private val authLauncher: AuthLauncher,
    selectedMessagesPanel: SelectionPanel,
    private val chatInputHeightState: ChatInputHeightState,
    private val chatFeatures: ChatFeatures,
) : BaseBrick() {

    override val ui = AuthInputView(activity, R.string.messaging_input_authorize_button)

    init {
        ui.button.setOnClickListener { authLauncher.requestAuth(AUTH_REQUEST_CODE, AUTH_REASON) }
        ui.slot.showBrick(selectedMessagesPanel)
    }

    override fun onAttach() {
        super.onAttach()
        ui.button.visibility = if (chatFeatures.isAuthEnabled()) android.view.View.VISIBLE else android.view.View.GONE
        // Reports the single-button height so the chat layout reserves space matching this input.
        chatInputHeightState.setHeight(activity.resources.getDimensionPixelSize(R.dimen.chat_input_button_height))
        viewShownLogger.logShown(ui.root, "authorize_input_button")
    }

    private companion object {
        const val AUTH_REQUEST_CODE = 5021
        const val AUTH_REASON = "login for writing"
    }
}
