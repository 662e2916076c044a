/*
 * Base activity for screens that show a list with a comment input under it. It sends typed text
 * and editor results through a view model that must also implement CommentActions. A subclass sets
 * commentable and calls setupCommentInput. onSend then checks connectivity, clears the input and
 * asks the view model to post a reply. startCommentEditor and onActivityResult make a round trip
 * through CommentActivity to set the reply parent.
 */
package com.lanvivan.app

import android.content.Intent
import com.lanvivan.app.views.CommentInputView
import com.lanvivan.architecture.activity.SimpleActivityBase
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.ui.utils.addOnGlobalLayoutAction
import com.lanvivan.core.ui.utils.hideKeyboard
import com.lanvivan.core.ui.utils.showKeyboard
import com.lanvivan.databinding.ActivityToolbarRecyclerLoaderCommentableBinding
import app.comments2.CommentActions
import app.book.model.Comment
import app.book.model.Commentable
import app.network8.NetworkUtils
import toasts.showNoNetworkToast
import resource.ResourceViewModel

abstract class LanvivanBaseActivity<S : Any, E : Any, VM : StateViewModel<S, E>> : SimpleActivityBase<S, E, VM>(), CommentInputView.SendClickListener {

	val binding by viewBinding(ActivityToolbarRecyclerLoaderCommentableBinding::inflate)

	/**
	 * The subclass must assign this before any comment method runs; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	protected lateinit var commentable: Commentable

	override fun onSend(text: String, replyTo: Comment?) {
		// With no connection, the typed text stays in the input and nothing is sent.
		if (!NetworkUtils.hasActiveConnection(this)) {
			showNoNetworkToast(this)
			return
		}
		binding.commentInputView.reset()
		binding.commentInputView.hideKeyboard()
		(viewModel as CommentActions)
			.replyToComment(commentable, text, replyTo)
		scrollToTop()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only results of startCommentEditor are handled; a canceled result, or a missing or
		// non-Comment extra, leaves the input unchanged.
		if (requestCode == REQUEST_POST_COMMENT) {
			if (resultCode == RESULT_OK) {
				(data?.getSerializableExtra(INTENT_COMMENT) as? Comment)?.let {
					binding.commentInputView.setParent(it)
					focusCommentInput()
				}
			}
		}
	}

	protected fun focusCommentInput() {
		binding.commentInputView.binding.input.requestFocus()
		binding.commentInputView.binding.input.showKeyboard()
	}

	protected fun setupCommentInput(request: Boolean) {
		binding.commentInputView.onFocusChangedListener = {
			if (it) addCommentImpression()
		}
		binding.commentInputView.sendClickListener = this
		if (request) {
			// Waits for a layout pass, so focus and the keyboard are requested once the input has
			// been laid out.
			binding.commentInputView.addOnGlobalLayoutAction { focusCommentInput() }
		}
	}

	protected fun refreshComments() {
		(viewModel as CommentActions).showComments(commentable, null)
	}

	/** The next page of the item's comments (five, the page size CommentActions defaults to). */
	protected fun loadMoreComments() {
		(viewModel as CommentActions).loadMoreComments(commentable, 5)
	}

	protected fun startCommentEditor(comment: Comment) {
		CommentActivity.CommentIntentBuilder(this)
			.setComment(comment)
			.startForResult(REQUEST_POST_COMMENT)
	}

	protected fun submitComment(comment: Comment) {
		(viewModel as ResourceViewModel<*, *, *>)
			.submitComment(commentable, comment)
	}

	protected fun scrollToTop() {
		binding.recyclerView.smoothScrollBy(0, Int.MAX_VALUE)
	}

	companion object {
		private const val REQUEST_POST_COMMENT = 300
		private const val INTENT_COMMENT = "comment"
	}
}
