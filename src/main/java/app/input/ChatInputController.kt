/*
 * Shows one input brick at a time in a single slot view, picking it from the current input state.
 * Once created, the controller collects the state flow of the injected InputStateController. For
 * each emitted state it maps the state to a brick and swaps that brick into the slot, keeping
 * whatever the replace call returns as the slot for the next swap. Candidate bricks are held as
 * Lazy providers, so a brick is obtained only when its state is first handled.
 */
package app.input

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.bricks.BaseBrick
import app.bricks.fromContext
import app.chat.input.ChatInputBrick
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlot
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import com.yandex.messaging.input.InputState
import com.yandex.messaging.input.bricks.InputBrick as AuthorizationWithoutPhoneBrick
import com.yandex.messaging.input.bricks.ChatBrick as CallPhoneDirectiveHandler
import com.yandex.messaging.input.bricks.JoinButtonBrick
import com.yandex.messaging.input.bricks.UnblockInputBrick
import com.yandex.messaging.internal.view.chat.ChatPresenter
import com.yandex.messaging.internal.view.input.edit.EditBrick
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.launch
import messenger.channelinput.ChannelInputBrick

class ChatInputController @Inject constructor(
    private val activity: Activity,
    private val inputDispatcher: InputStateController,
    private val searchNavigationBrick: Lazy<ChatPresenter>,
    private val authorizationBrick: Lazy<CallPhoneDirectiveHandler>,
    private val authorizationWithoutPhoneBrick: Lazy<AuthorizationWithoutPhoneBrick>,
    private val unblockingBrick: Lazy<UnblockInputBrick>,
    private val writingBrick: Lazy<ChatInputBrick>,
    private val joinBrick: Lazy<JoinButtonBrick>,
    private val channelBrick: Lazy<ChannelInputBrick>,
    private val editBrick: Lazy<EditBrick>,
) : BaseBrick() {
    private val slot = ChatInputSlot(activity)
    /**
     * Starts as the slot view and is overwritten by each replace result, so every swap acts on the
     * slot returned by the previous one.
     */
    private var currentBrick: BrickSlot = slot.slotView

    private fun switchBrick(state: InputState) {
        currentBrick = currentBrick.replace(brickForState(state))
    }

    /**
     * Maps every InputState value to a brick; the when has no else branch, so any new enum value
     * must be given a branch here before this compiles.
     */
    private fun brickForState(state: InputState): Brick {
        return when (state) {
            InputState.EMPTY -> activity.fromContext()
            InputState.WRITING_WITHOUT_AUTH -> {
                // Same writing brick as the authorized branch below; only the sending flag
                // differs, and it is set again on every mapping, so switching between the two
                // states toggles it.
                writingBrick.get().apply {
                    setSendingEnabledState(false)
                }
            }
            InputState.WRITING_WITH_AUTH -> {
                writingBrick.get().apply {
                    setSendingEnabledState(true)
                }
            }
            InputState.CHANNEL -> channelBrick.get()
            InputState.EDIT -> {
                editBrick.get()
            }
            InputState.JOIN -> joinBrick.get()
            InputState.UNBLOCKING -> unblockingBrick.get()
            InputState.AUTHORIZATION -> authorizationBrick.get()
            InputState.AUTHORIZATION_WITHOUT_PHONE -> authorizationWithoutPhoneBrick.get()
            InputState.SEARCH_NAVIGATION -> searchNavigationBrick.get()
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Swaps the brick in the input slot on every input state change.
        brickScope.launch {
            // Collection runs in brickScope, so swaps stop once that scope is cancelled.
            inputDispatcher.stateFlow.collect {
                switchBrick(it)
            }
        }
    }

    /**
     * Exposes the slot layout as this brick's view.
     */
    override val ui get() = slot

    class ChatInputSlot(ctx: Context) : ActivityLayoutBuilder(ctx) {
        /**
         * Created with the builder so the controller can take it as its initial slot before layout
         * has run.
         */
        val slotView: BrickSlotView = BrickSlotView(ctx).apply { id = R.id.chat_input_slot }

        /**
         * Gives the slot full width and content height, so the input area takes the height of
         * whichever brick is shown.
         */
        override fun BrickHost2.layout(): FrameLayout = FrameLayout(ctx).apply {
            addView(slotView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }
}
