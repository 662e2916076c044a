package chat.recovery.flow

import chat.reply.Answer
import chat.reply.MergeState2
import com.lanvivan.core.model.MergeError
import com.lanvivan.core.model.MergeState
import com.lanvivan.core.model.SubscriptionBalance
import com.lanvivan.core.tanker.R
import merge.MergeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RecoveryStatesTest {

    /** The screen's side of the chat, as the stages ask for it: what it shows and what it opens. */
    private class ScreenRecord(private val info: MergeInfo) : RecoveryStateMachine {
        val shown = mutableListOf<Answer>()
        val calls = mutableListOf<String>()

        override fun stop() { calls += "stop" }
        override fun start() { calls += "start" }
        override fun pause() { calls += "pause" }
        override fun reset() { calls += "reset" }
        override fun openLibrary() { calls += "openLibrary" }
        override fun clearBubbles() { calls += "clearBubbles" }
        override fun goToNextState(input: MergeState2, isFromProgress: Boolean) = Unit
        override fun getCurrentState(): MergeInfo = info
        override fun resume() { calls += "resume" }
        override fun cancelPending() { calls += "cancelPending" }
        override fun showBubbles(vararg bubbles: Answer, doOnEnd: (() -> Unit)?) {
            shown += bubbles
            doOnEnd?.invoke()
        }
    }

    @Test
    fun recoveryByEmailReachesTheCodeAndARejectedMergeOffersSupport() {
        val screen = ScreenRecord(MergeInfo(MergeState.REJECT, SubscriptionBalance.YEAR, false, false, MergeError.NONE))

        // The greeting moves on by itself to the choice of a way.
        var stage: MachineState = RecoveryStates.WelcomeState
        assertTrue(stage.stop())
        stage = stage.nextState(MergeState2.NoInput)!!
        assertEquals(RecoveryStates.ChooseRecoveryWayState, stage)
        stage.enterState(screen)
        val ways = screen.shown.filterIsInstance<Answer.ButtonAnswer>()
        assertEquals(
            listOf(R.string.chat_recovery_recovery_code, R.string.chat_recovery_email_or_phone, R.string.chat_recovery_do_not_need),
            ways.map { it.textRes },
        )

        // The user picks email or phone: the chosen button stands as the user's own bubble.
        val byEmail = MergeState2.ButtonSelected(ways[1])
        screen.applyInput(byEmail, true)
        assertEquals("cancelPending", screen.calls.last())
        assertEquals(R.string.chat_recovery_email_or_phone, (screen.shown.last() as Answer.UserAnswer).textRes)
        stage = stage.nextState(byEmail)!!
        assertEquals(RecoveryStates.RecoveryByEmailOrPhoneState, stage)
        stage.enterState(screen)
        assertEquals("start", screen.calls.last())

        // The server sent the code by email; a correct code finds the account.
        stage = stage.nextState(MergeState2.EmailInput)!!
        assertEquals(RecoveryStates.CodeFromEmailState, stage)
        assertTrue(stage.stop())
        stage = stage.nextState(MergeState2.NoInput)!!
        stage.enterState(screen)
        assertEquals("stop", screen.calls.last())
        stage = stage.nextState(MergeState2.MergeInfoInput)!!
        assertEquals(RecoveryStates.CodeIsCorrectState, stage)

        // A rejected merge shows the reject message with support and reading, whatever the balance.
        screen.shown.clear()
        stage.enterState(screen)
        assertEquals(
            listOf(R.string.chat_recovery_reject_recovery, R.string.chat_recovery_go_to_support, R.string.chat_recovery_start_reading),
            screen.shown.map { it.textRes },
        )
        val support = screen.shown.filterIsInstance<Answer.ButtonAnswer>().first()
        stage = stage.nextState(MergeState2.ButtonSelected(support))!!
        stage.enterState(screen)
        assertEquals("clearBubbles", screen.calls.last())
    }
}
