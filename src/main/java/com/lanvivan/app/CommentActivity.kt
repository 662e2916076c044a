/*
 * Shows one comment in a card and turns the card's header and footer callbacks into view-model
 * actions or navigation to other screens. The view model holds the state: renderViewState copies
 * its comment into the card, and handleEvent reacts to errors and deletion. The card's listeners
 * are attached in onCreate, after super.onCreate. Results go back to the caller through setResult
 * before finish.
 */
package com.lanvivan.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lanvivan.R
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.app.views.CommentCardFooterView
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.ClipboardUtils
import com.lanvivan.databinding.ActivityCommentBinding
import app.comments.CommentViewModel
import dagger.hilt.android.AndroidEntryPoint
import messages.ErrorReporter
import app.book.model.Comment
import app.book.model.Likable
import app.book.model.OpenableInBook
import app.book.model.Reportable
import model.Resource

@AndroidEntryPoint
class CommentActivity : CommentActivityBase(), CardHeaderView.CardHeaderCallbacks, CommentCardFooterView.FooterListener {

    /**
     * The view model supplies the current comment and carries out the like, report and delete
     * requests.
     */
    override val viewModel by viewModels<CommentViewModel>()
    private val binding by viewBindingDelegate(ActivityCommentBinding::inflate)

    override fun onCopy(resource: Resource) {
        ClipboardUtils.copyResource(this, resource)
    }

    override fun onReply(comment: Comment) {
        // The caller gets RESULT_OK with the chosen comment under the "comment" key, the same key
        // CommentIntentBuilder uses to send a comment in.
        setResult(Activity.RESULT_OK, Intent().putExtra("comment", comment))
        finish()
    }

    override fun onLikeToggled(likable: Likable) {
        viewModel.likeItem(likable)
    }

    override fun onReport(reportable: Reportable) {
        ErrorReporter.showMessage(this, R.string.report_sent)
        viewModel.reportComment(reportable)
    }

    override fun onEdit(resource: Resource) {
        // The cast assumes the edited resource is a Comment; any other Resource type throws
        // ClassCastException here.
        openEditComment(resource as Comment)
    }

    override fun onRemove(resource: Resource) {
        viewModel.deleteComment(resource as Comment)
    }

    override fun onLikersClick(likable: Likable) {
        // The likable's uuid is used twice: as the resource whose COMMENT_LIKERS are listed, and
        // as the list screen's id.
        UsersListActivity.Builder(this)
            .setParams(UserRepository.ListParams(UserRepository.ListKind.COMMENT_LIKERS, resourceUuid = likable.uuid))
            .setScreenId(likable.uuid)
            .start()
    }

    override fun onUserClicked(user: UserProfile) {
        UserActivity.IntentBuilder(this)
            .setUser(user)
            .start()
    }

    override fun renderViewState(viewState: CommentViewModel.ViewState) {
        binding.commentCard.comment = viewState.comment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.commentCard.apply {
            commentHeaderListener = this@CommentActivity
            commentFooterListener = this@CommentActivity
        }

        // A tap on the container outside the card closes the screen with no result set.
        binding.container.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // The state's comment may be null, for example before it loads; trackCommentEvent then
        // receives a null uuid.
        val comment = viewModel.state.comment
        trackCommentEvent(comment?.uuid)
    }

    private fun openEditComment(comment: Comment) {
        EditCommentActivity.EditCommentIntentBuilder(this)
            .setComment(comment)
            .start()
    }

    override fun handleEvent(event: CommentViewModel.CommentViewModelEvent) {
        when (event) {
            is CommentViewModel.CommentViewModelEvent.CommentErrorEvent -> ErrorReporter.showError(this, event.throwable)
            is CommentViewModel.CommentViewModelEvent.ShowCommentDeletedEvent -> {
                // result code telling the caller that the comment was deleted
                setResult(100)
                // The message is shown and the screen closes at once, so the caller sees result
                // 100 as soon as the deletion is reported.
                ErrorReporter.showMessage(this, R.string.comment_deleted)
                finish()
            }
        }
    }

    override fun onOpenInBook(openableInBook: OpenableInBook) {
        throw NotImplementedError("onOpenInBook(): $openableInBook")
    }

    class CommentIntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        private var comment: Comment? = null

        /**
         * A null comment leaves hasContent false; createIntent still puts the null extra.
         */
        override fun hasContent() = comment != null

        fun setComment(comment: Comment?) = this.apply {
            this.comment = comment
        }

        /**
         * The comment goes under "comment" even when null; hasContent is the only check that tells
         * callers whether one was set.
         */
        override fun createIntent(): Intent {
            return Intent(context, CommentActivity::class.java).putExtra("comment", comment)
        }
    }

    companion object
}
