/*
 * Shows one impression as a header card above its comment thread, with a comment input below. The
 * view model pushes each screen state to renderViewState and one-off events to handleEvent. Card,
 * header, footer and adapter callbacks either call back into the view model or open other screens.
 * onCreate must create the adapter before refresh, because renderViewState writes into it.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import messages.showError
import messages.showToast
import com.lanvivan.app.adapters.CommentsAdapter
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.app.viewmodels.impression.ImpressionViewModel
import com.lanvivan.app.views.BookActionListener
import com.lanvivan.app.views.CardFooterView
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.app.views.CommentCardFooterView
import com.lanvivan.app.views.ImpressionCardView
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.ClipboardUtils
import com.lanvivan.core.ui.utils.setEnabledState
import com.lanvivan.utils.openBookScreen
import model.Book
import model.TextBook
import app.book.model.Comment
import app.book.model.Commentable
import app.book.model.Impression
import app.book.model.Likable
import app.book.model.OpenableInBook
import app.book.model.Reportable
import app.book.model.Resource2
import app.download4.DownloadBookDialog
import sharing.Identifiable
import app.sharing.ShareDialogLauncher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ImpressionActivity : ImpressionActivityBase(), CardHeaderView.CardHeaderCallbacks, BookActionListener, CardFooterView.CardFooterListener,
  CommentCardFooterView.FooterListener {

  @Inject
  lateinit var shareManager: ShareDialogLauncher

  /**
   * Collects the extras for opening this screen, either by uuid or with a ready impression object.
   */
  class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {

    private var impressionUuid: String? = null
    private var impression: Impression? = null
    private var focusOnInput: Boolean = false

    /**
     * A launch needs a non-empty uuid or an impression: uuid "" with a null impression is invalid,
     * while a null uuid with an impression is valid.
     */
    override fun isValid(): Boolean = !impressionUuid.isNullOrEmpty() || impression != null

    /**
     * All three extras are always put, even when a value is null.
     */
    override fun createIntent() = Intent(context, ImpressionActivity::class.java)
      .putExtra("impression_uuid", impressionUuid)
      .putExtra("impression", impression)
      .putExtra("focus_on_input", focusOnInput)

    fun setImpressionUuid(impressionUuid: String?): IntentBuilder {
      return apply { this.impressionUuid = impressionUuid }
    }

    fun setImpression(impression: Impression?): IntentBuilder {
      return apply { this.impression = impression }
    }

    fun setFocusOnInput(focusOnInput: Boolean): IntentBuilder {
      return apply { this.focusOnInput = focusOnInput }
    }
  }

  /**
   * Delegated through viewModels, so the instance is created lazily and kept across configuration
   * changes.
   */
  override val viewModel: ImpressionViewModel by viewModels()

  override fun onBookLongPressed(book: Book) {
    openBookScreen(this, book)
  }

  override fun onBookSelected(book: Book) {
    viewModel.addToLibrary(book)
  }

  override fun renderViewState(viewState: ImpressionViewModel.ViewState) {

    // commentable is only replaced by a non-null resource, so a state without a resource keeps the
    // previous value.
    viewState.resource?.let { commentable = it }

    binding.toolbar.title = viewState.resource?.resource?.title
    adapter.resource = viewState.resource
    adapter.isCommentsLoading = viewState.isCommentsLoading
    // A null comments page renders as an empty list with a total count of 0.
    adapter.comments = viewState.comments?.list.orEmpty()
    adapter.totalCount = viewState.comments?.totalCount ?: 0

    // Input is enabled only for a present resource that is synced and visible. For example,
    // isUnsynced = true gives false, and so does a null resource.
    val isInputAllowed = viewState.resource?.let { !it.isUnsynced && it.isResourceVisible } ?: false
    binding.commentInputView.setEnabledState(isInputAllowed)
    binding.recyclerView.updateState(viewState.isLoading, viewState.error, false)
  }

  override fun handleEvent(event: ImpressionViewModel.Event) {
    when (event) {
      is ImpressionViewModel.Event.ErrorEvent -> showError(event.throwable)
      is ImpressionViewModel.Event.ShowImpressionRemovedEvent -> {
        // The result code is set before finish so that the caller receives it.
        setResult(100)
        showToast(R.string.impression_removed_due_to_book_delete)
        finish()
      }
      is ImpressionViewModel.Event.BookLoaded -> {
        // Episodes arrive untyped and are cast unchecked to List<TextBook>?. The dialog's download
        // click passes the gift flag back together with the same book.
        DownloadBookDialog.show(this, event.book, @Suppress("UNCHECKED_CAST") (event.episodes as List<TextBook>?), onDownloadClickedAction = { isGift -> viewModel.downloadBook(event.book, isGift) })
      }
    }
  }

  override fun onBookDeleted(book: Book) {
    viewModel.openBook(book)
  }

  /**
   * An impression is deleted through the view model's current impression, without passing the
   * resource. Any type other than Impression or Comment throws.
   */
  override fun onRemove(resource: Resource2) {
    when (resource) {
      is Impression -> {
        viewModel.deleteImpression()
      }
      is Comment -> {
        viewModel.deleteComment(resource)
      }
      else -> throw NotImplementedError("onDeleteClick(): $resource")
    }
  }

  override fun onLikersClick(likable: Likable) {
    // The likers list kind is picked by type, and any other Likable throws before navigation.
    val listKind = when (likable) {
      is Impression -> UserRepository.ListKind.IMPRESSION_LIKERS
      is Comment -> UserRepository.ListKind.COMMENT_LIKERS
      else -> throw IllegalArgumentException("onLikesCountClick(): no listKind for likable $likable")
    }

    // After the cast, likable is smart-cast to Resource2, so the resource uuid and the screen id
    // are the same value.
    UsersListActivity
      .Builder(this)
      .setParams(
        UserRepository.ListParams(
          kind = listKind,
          resourceUuid = (likable as Resource2).uuid
        )
      )
      .setScreenId(likable.uuid)
      .start()
  }

  override fun onBookCoverClicked(book: Book) {
    viewModel.removeImpression(book)
  }

  override fun onCopy(resource: Resource2) {
    ClipboardUtils.copyResource(this, resource)
  }

  override fun onReport(reportable: Reportable) {
    showToast(R.string.complaint_already_sent)
    viewModel.reportResource(reportable)
  }

  override fun onEdit(resource: Resource2) {
    when (resource) {
      is Impression -> CreateImpressionActivity.IntentBuilder(this)
        .setMode(CreateImpressionActivity.Mode.EDIT)
        .setImpression(resource)
        .start()
      is Comment -> EditCommentActivity.EditCommentIntentBuilder(this).setComment(resource).start()
      else -> throw NotImplementedError("onEditClick(): $resource")
    }
  }

  /**
   * A tap on the counter behaves exactly like a tap on the comment section.
   */
  override fun onCommentCounterClick(commentable: Commentable) {
    onCommentSectionClick(commentable)
  }

  /**
   * Sets the replied-to comment on the input before focusing it, so the next submission targets
   * that parent.
   */
  override fun onReply(comment: Comment) {
    binding.commentInputView.setParent(comment)
    focusCommentInput()
  }

  override fun onShare(shareable: Identifiable) {
    shareManager.showShareableDialog(this, shareable)
  }

  override fun onCommentSectionClick(commentable: Commentable) {
    focusCommentInput()
    scrollToTop()
  }

  override fun onUserClicked(user: UserProfile) {
    UserActivity.IntentBuilder(this).setUser(user).start()
  }

  override fun onOpenInBook(openableInBook: OpenableInBook) {
    throw NotImplementedError("onOpenInBook(): $openableInBook")
  }

  override fun onLikeToggled(likable: Likable) {
    viewModel.toggleLike(likable)
  }

  /**
   * The comment input takes its initial focus flag from the view model. The adapter is assigned
   * before refresh so that the first rendered state has somewhere to go.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupCommentInput(viewModel.isFocusOnInput)
    adapter = ImpressionAdapter()
    binding.recyclerView.setLinearLayout().setLoadableAdapter(adapter).setLoaderView(binding.loaderView)
    viewModel.refresh()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so each return to the screen logs the impression uuid again.
    logImpression(viewModel.impressionUuid)
  }

  /**
   * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var adapter: ImpressionAdapter

  /**
   * Declared inner so that its listeners can point at the enclosing activity's methods.
   */
  private inner class ImpressionAdapter : CommentsAdapter() {

    /**
     * Routes load-more, parent-tap, resend, header and footer actions to the activity.
     */
    init {
      onMoreClickListener = this@ImpressionActivity::loadMoreComments
      headerListener = this@ImpressionActivity
      onParentClickListener = this@ImpressionActivity::startCommentEditor
      onResendClickListener = this@ImpressionActivity::submitComment
      footerListener = this@ImpressionActivity
    }

    /**
     * Both casts rely on createHeaderViewHolder wrapping an ImpressionCardView and on the header
     * item being an Impression.
     */
    override fun bindHeader(holder: RecyclerView.ViewHolder, item: Commentable) {
      (holder.itemView as ImpressionCardView).impression = item as Impression
    }

    /**
     * The header card receives the activity as header, book and footer listener. It shows the book
     * and is expanded by default.
     */
    override fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
      return ImpressionCardView.ImpressionCardAccessibility(
        ImpressionCardView(parent.context).apply {
          impressionHeaderListener = this@ImpressionActivity
          bookItemListener = this@ImpressionActivity
          impressionFooterListener = this@ImpressionActivity
          showBook = true
          showExpanded = true
        }
      )
    }
  }

  companion object
}
