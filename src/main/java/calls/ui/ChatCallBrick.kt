/*
 * Shows a call indicator in an open chat while a call is active there. On attach it collects
 * ChatCallStatusUseCase states for the chat's request in brickScope. An idle state hides the view,
 * an in-call state shows it and binds a click handler, and a connecting state hides it. When
 * connecting, it reports the call as started to CallListener only if the indicator was tapped just
 * before.
 */
package calls.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.bricks.BaseBrick
import app.chat.ui.LegacyCallIndicationHolder
import com.yandex.messaging.internal.view.timeline.CallListener
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.statuses.ChatCallStatusUseCase

internal class ChatCallBrick @Inject constructor(
    override val ui: LegacyCallIndicationHolder,
    private val makeCallDelegate: CallListener,
    private val chatOpenArguments: ChatOpenArguments,
    private val callStateUseCase: ChatCallStatusUseCase,
    private val callActions: CallActionsHelper,
) : BaseBrick() {

    /**
     * The indicator stays hidden until the first state arrives.
     */
    init {
        ui.root.isVisible = false
    }

    private var clicked = false

    override fun createBinding(): LegacyCallIndicationHolder = ui

    override fun onAttach() {
        super.onAttach()
        callStateUseCase.observe(chatOpenArguments.chatRequest).onEach { state ->
            when (state) {
                ChatCallStatusUseCase.CallState.IdleState -> {
                    ui.root.isGone = true
                }
                is ChatCallStatusUseCase.CallState.InCallState -> {
                    ui.root.isVisible = true
                    val legacyCallIndicator = ui.legacyCallIndicator
                    legacyCallIndicator.setOnClickListener {
                        clicked = true
                        callActions.setMicrophoneMuted(state.video)
                    }
                }
                ChatCallStatusUseCase.CallState.ConnectingState -> {
                    if(clicked) {
                        makeCallDelegate.onCallStarted(chatOpenArguments.chatRequest)
                    }
                    ui.root.isGone = true
                }
            }
            // Resetting after every state keeps a tap valid for exactly the next emission. InCall,
            // tap, Connecting reports the start, while InCall, tap, Idle, Connecting does not.
            clicked = false
        }.launchIn(brickScope)
    }
}
