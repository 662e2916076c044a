package chat.recovery.flow

import chat.reply.MergeState2

/**
 * One stage of the recovery chat (the stages are in [RecoveryStates]). A stage shows its bubbles
 * when entered and names the stage that an input leads to. A stage created with [movesOnByItself]
 * true takes only NoInput: once its bubbles are shown the chat moves on by itself.
 */
abstract class MachineState(
    private val name: String,
    private val movesOnByItself: Boolean = false,
) {

    /** The stage [input] leads to; null keeps the chat where it is. */
    abstract fun nextState(input: MergeState2): MachineState?

    /** Shows the stage's bubbles through [stateMachine]. */
    abstract fun enterState(stateMachine: RecoveryStateMachine)

    /** Runs on the stage when an input comes in, before the next stage is asked for. */
    open fun onEnter(stateMachine: RecoveryStateMachine) = Unit

    /** The stage's name, for the log. */
    fun reset(): String = name

    /** Whether the chat moves on from this stage by itself with NoInput. */
    fun stop(): Boolean = movesOnByItself
}
