/*
 * Edits the text of an existing comment. The view model holds the comment and the loading state,
 * and renderViewState shows either the loader or the input. Each text change recomputes whether
 * the toolbar's confirm button is enabled, and confirming passes the current text to the view
 * model. A save success closes the screen with a message, while an error leaves it open so the
 * user can try again. The builder places the comment in the intent under KEY_EXTRA_COMMENT.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.ui.utils.onTextChanged
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.showKeyboard
import app.comments.EditCommentViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ToolbarLoaderBinding
import messages.showError
import messages.showInfoMessage
import app.book.model.Comment

@AndroidEntryPoint
class EditCommentActivity : EditCommentActivityBase() {

    private val binding by viewBindingDelegate(ToolbarLoaderBinding::inflate)
    override val viewModel by viewModels<EditCommentViewModel>()

    /**
     * Delegates to the view model's comment rather than to any field of this activity.
     */
    val commentUuid: String
        get() = viewModel.comment.uuid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.searchInput.requestFocus()
        binding.searchInput.showKeyboard()

        binding.toolbar.onCancelClickListener = { finish() }
        binding.toolbar.onConfirmClickListener = { submitComment() }
        binding.searchInput.onTextChanged { updateConfirmState() }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen from the background logs another
        // open.
        trackEditCommentOpened(viewModel.comment.uuid)
    }

    override fun renderViewState(viewState: EditCommentViewModel.ViewState) {
        // The loader and the input are never visible at the same time.
        binding.loader.setVisible(viewState.isLoading)
        binding.searchInput.setVisible(!viewState.isLoading)
        // Only push the text into the input when it differs from the previously rendered state
        ifChanged(EditCommentViewModel.ViewState::commentText) { commentText, _ ->
            binding.searchInput.setText(commentText)
            // Moves the cursor to the end of the pushed text, so typing continues after the
            // existing comment.
            binding.searchInput.setSelection(binding.searchInput.text.length)
        }
    }

    override fun handleEvent(event: EditCommentViewModel.EditCommentViewModelEvent) {
        if (event is EditCommentViewModel.EditCommentViewModelEvent.SaveSucceededEvent) {
            showInfoMessage(R.string.edit_comment_save_success_message)
            finish()
        } else if (event is EditCommentViewModel.EditCommentViewModelEvent.SaveErrorEvent) {
            showError(event.error)
        } else throw NoWhenBranchMatchedException()
    }

    private fun updateConfirmState() {
        // Whitespace-only text such as "   " counts as blank, which keeps the confirm button
        // disabled.
        binding.toolbar.canBeConfirmed = !binding.searchInput.text.toString().isBlank()
    }

    private fun submitComment() {
        trackCommentSaved()
        // The result of the save comes back as an event in handleEvent, not as a return value
        // here.
        viewModel.saveComment(binding.searchInput.text.toString())
    }

    companion object {

        private const val KEY_EXTRA_COMMENT = "extra_comment"
    }

    class EditCommentIntentBuilder(context: Context) : ActivityIntentBuilder(context) {

        private var comment: Comment? = null

        override fun createIntent(): Intent {
            return Intent(context, EditCommentActivity::class.java)
                .putExtra(KEY_EXTRA_COMMENT, comment)
        }

        override fun isValid() = true

        /**
         * apply returns the builder itself, so calls can be chained before createIntent.
         */
        fun setComment(comment: Comment) = apply { this.comment = comment }
    }
}
