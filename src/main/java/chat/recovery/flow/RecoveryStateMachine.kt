package chat.recovery.flow

import chat.reply.Answer
import chat.reply.MergeState2
import merge.MergeInfo

/**
 * What a stage of the recovery chat ([MachineState]) asks of the screen: bubbles to show, the input
 * to open, the screen to go to, and the next stage.
 */
interface RecoveryStateMachine {

    /** Opens the input for a code (digits). */
    fun stop()

    /** Opens the input for an address, a phone or a token (text). */
    fun start()

    /** Holds the chat where it is until a button is chosen. */
    fun pause()

    /** Leaves the chat for the paywall. */
    fun reset()

    /** Leaves the chat for the library. */
    fun openLibrary()

    /** Leaves the chat for support. */
    fun clearBubbles()

    /** Applies [input] and moves to the stage it leads to; [isFromProgress] false: it is a request's result. */
    fun goToNextState(input: MergeState2, isFromProgress: Boolean = true)

    /** The account merge found so far. */
    fun getCurrentState(): MergeInfo

    /** Asks for a new code to the address the last one went to. */
    fun resume()

    /** Shows [bubbles] one after another, then runs [doOnEnd]. */
    fun showBubbles(vararg bubbles: Answer, doOnEnd: (() -> Unit)? = null)

    /** Takes the buttons still waiting for an answer off the chat. */
    fun cancelPending()

    /**
     * Applies [input] before the stage moves on: a button the user chose takes the place of the
     * buttons that were waiting, as the user's own bubble. A request's result and NoInput show
     * nothing.
     */
    fun applyInput(input: MergeState2, isFromProgress: Boolean) {
        if (isFromProgress && input is MergeState2.ButtonSelected) {
            cancelPending()
            showBubbles(Answer.UserAnswer(null, input.button.textRes, input.button.analyticMessageName))
        }
    }
}
