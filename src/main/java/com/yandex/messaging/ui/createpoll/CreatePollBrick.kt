/*
 * Connects the create-poll view to its adapter and view model. The init block wires the back and
 * submit buttons, the list, the item animator and drag-to-reorder. Each onStart subscribes to
 * draft and footer state in brickScope, and onStop cancels the view model's scope. Every draft
 * change re-runs validation, which sets whether the submit button is enabled and what it says.
 */
package com.yandex.messaging.ui.createpoll

import android.app.Activity
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bricks.BaseBrick
import com.yandex.messaging.R
import com.yandex.messaging.domain.poll.PollMessageDraft
import com.yandex.messaging.extension.view.setInsetsListenerCompat
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class CreatePollBrick @Inject constructor(
    private val activity: Activity,
    override val ui: CreatePollUi,
    private val adapter: PollAdapter,
    private val viewModel: CreatePollViewModel,
) : BaseBrick<CreatePollUi>() {

    init {
        ui.root.setInsetsListenerCompat { view, insets ->
            applyWindowInsets(view, insets)
        }

        ui.backButton.setOnClickListener { onBackClick() }
        ui.recyclerView.layoutManager = LinearLayoutManager(activity)
        ui.recyclerView.adapter = adapter
        ui.recyclerView.setHasFixedSize(true)
        ui.recyclerView.itemAnimator = PollItemAnimator()

        val itemTouchCallback = CreatePollDragCallback(viewModel)
        // Drag gestures on the list are passed to the view model through CreatePollDragCallback.
        ItemTouchHelper(itemTouchCallback).attachToRecyclerView(ui.recyclerView)

        ui.createPollButton.setOnClickListener { onSubmitClick() }
    }

    override fun onStart() {
        super.onStart()
        // Subscriptions are made again on every start, so state is collected anew after each stop
        // and restart.
        viewModel.observeCanMarkAsImportant()

        viewModel.getDraftState()
            .onEach(::onDraftChanged)
            .launchIn(brickScope)

        viewModel.getFooterState()
            .onEach(adapter::submitItems)
            .launchIn(brickScope)
    }

    override fun onStop() {
        super.onStop()
        viewModel.cancelScope()
    }

    /**
     * The checks run in order and the first failure wins, disabling the button and replacing its
     * label. For example, title "Q" with answers ["", " "] fails the blank check. An answer of 141
     * characters fails the length check, while 140 passes.
     */
    private fun onDraftChanged(draft: PollMessageDraft) {
        with(draft) {
            if (title.isBlank()) {
                disableSubmitButton()
                setButtonText(R.string.messenger_create_poll_error_title_is_empty)
                return
            }

            if (answers.isEmpty() || answers.all { it.isBlank() }) {
                disableSubmitButton()
                setButtonText(R.string.messenger_create_poll_error_not_enough_answers)
                return
            }

            if (answers.any { it.length > 140 }) {
                disableSubmitButton()
                setButtonText(R.string.messenger_create_poll_error_too_long_answers)
                return
            }

            enableSubmitButton()
        }
    }

    private fun setButtonText(textRes: Int) = ui.createPollButton.setText(textRes)


    private fun disableSubmitButton() {
        ui.createPollButton.isEnabled = false
    }

    private fun enableSubmitButton() {
        // The label is reset here because each error branch overwrote it with an error message.
        ui.createPollButton.isEnabled = true
        ui.createPollButton.setText(R.string.messenger_create_poll_button_title)
    }

    private fun onSubmitClick() {
        // The launch runs in brickScope, so it is tied to the brick's scope rather than the click.
        brickScope.launch {
            viewModel.finishWithDraft()
        }
    }


    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.i() or WindowInsetsCompat.Type.d())
        // Padding is taken from the combined insets, and the insets are returned unconsumed, so
        // child views still receive them.
        v.setPadding(bars.c, bars.b, bars.c, bars.d)
        return insets
    }


    private fun onBackClick() {
        // This finishes the activity directly, with no check for an unsaved draft.
        activity.finish()
    }

    class PollItemAnimator : DefaultItemAnimator() {
        override fun x(item: RecyclerView.ViewHolder): Boolean {
            // Input rows get focus with the cursor at the end and the keyboard shown, before the
            // default animator handles the item.
            if (item is PollInputViewHolder) {
                val controller: PollInputController = item
                controller.focusAndSelectEnd()
                controller.showKeyboard()
            }
            return super.x(item)
        }
    }
}
