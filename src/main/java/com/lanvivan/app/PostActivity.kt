/*
 * Shows a single post with its comment thread. PostViewModel supplies a ViewState and one-off
 * PostEvents: renderViewState pushes the post, the comments and the loading flags into a
 * RecyclerView adapter, and handleEvent reacts to errors, removal and download prompts. The
 * adapter's header is a PostCardView, and every card callback (header, footer, book items, comment
 * footers) routes back to this activity. The activity then either forwards the action to the view
 * model or starts another screen. PostIntentBuilder builds the intent that opens this screen,
 * storing its extras under the companion-object keys.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.adapters.CommentsAdapter
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.app.views.BookItemListener
import com.lanvivan.app.views.CardFooterView
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.app.views.CommentCardFooterView
import com.lanvivan.app.views.PostCardView
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.ClipboardUtils
import com.lanvivan.core.ui.utils.setVisibleIf
import com.lanvivan.utils.openBookScreen
import dagger.hilt.android.AndroidEntryPoint
import app.download4.DownloadBookDialog
import messages.showError
import messages.showMessage
import model.Book
import model.TextBook
import app.book.model.Comment
import app.book.model.Commentable
import app.book.model.Likable
import app.book.model.OpenableInBook
import app.book.model.Post
import app.book.model.Reportable
import app.book.model.Resource2
import sharing.Identifiable
import app.sharing.ShareDialogLauncher
import app.di.viewmodel.PostViewModel
import app.di.viewmodel.PostViewModel.PostEvent
import app.di.viewmodel.PostViewModel.ViewState
import javax.inject.Inject

@AndroidEntryPoint
class PostActivity : PostActivityBase(),
    CardHeaderView.CardHeaderCallbacks,
    CardFooterView.CardFooterListener,
    BookItemListener,
    CommentCardFooterView.FooterListener {

    override val viewModel: PostViewModel by viewModels()

    @Inject
    lateinit var shareManager: ShareDialogLauncher

    /**
     * Assigned in onCreate. renderViewState writes to it, so any render before that assignment
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PostListAdapter

    /**
     * Fluent builder for opening this screen by uuid, by an already-loaded Post, or both; each
     * setter returns the builder for chaining.
     */
    class PostIntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        private var postUuid: String? = null
        private var post: Post? = null
        private var focusOnInput = false

        /**
         * All three extras are always written, including null values and the false default for
         * focus.
         */
        override fun createIntent(): Intent {
            return Intent(context, PostActivity::class.java)
                .putExtra(KEY_UUID, postUuid)
                .putExtra(KEY_POST, post)
                .putExtra(KEY_FOCUS_ON_INPUT, focusOnInput)
        }

        override fun hasContent(): Boolean {
            // A post counts as content if either field is set; for example, uuid "" with post null
            // gives false, while uuid "" with a non-null post gives true.
            return !postUuid.isNullOrEmpty() || post != null
        }

        fun setPostUuid(postUuid: String?): PostIntentBuilder {
            this.postUuid = postUuid
            return this
        }

        fun setPost(post: Post?): PostIntentBuilder {
            this.post = post
            return this
        }

        fun setFocusOnInput(focusOnInput: Boolean): PostIntentBuilder {
            this.focusOnInput = focusOnInput
            return this
        }
    }

    /**
     * Returns silently when there is no resource yet or the post has no bookshelf; otherwise it
     * tracks the shelf view before opening it.
     */
    private fun onMoreComicsClick() {
        val shelf = viewModel.state.resource?.bookshelf ?: return
        trackViewShelf("shelf", shelf.uuid)
        BookshelfActivity.Builder(this).setBookshelf(shelf).start()
    }

    /**
     * Lists the post's readers; the post uuid serves as both the list parameter and the screen id.
     */
    private fun onPostReadersClick(post: Post) {
        UsersListActivity.Builder(this)
            .setParams(UserRepository.ListParams(UserRepository.ListKind.BOOKSHELF_POST_READERS, null, null, post.uuid))
            .setScreenId(post.uuid)
            .start()
    }

    /**
     * The BookItemListener callbacks forward directly to their targets: selection adds to the
     * library, deletion calls loadSerialEpisodes, a cover click removes a download, and a long
     * press opens the book screen.
     */
    override fun onBookSelected(book: Book) {
        viewModel.addBookToLibrary(book)
    }

    override fun onBookDeleted(book: Book) {
        viewModel.loadSerialEpisodes(book)
    }

    override fun onBookCoverClicked(book: Book) {
        viewModel.removeDownload(book)
    }

    override fun onBookLongPressed(book: Book) {
        openBookScreen(this, book)
    }

    /**
     * deletePost takes no argument, so a Post deletes the view model's current post; any other
     * Resource2 type throws and crashes the screen.
     */
    override fun onRemove(resource: Resource2) {
        when (resource) {
            is Post -> viewModel.deletePost()
            is Comment -> viewModel.deleteComment(resource)
            else -> throw NotImplementedError("onDeleteClick(): $resource")
        }
    }

    override fun onLikersClick(likable: Likable) {
        // The list kind is chosen by runtime type; for example, a Comment opens COMMENT_LIKERS for
        // that comment's uuid.
        val listKind = when (likable) {
            is Post -> UserRepository.ListKind.BOOKSHELF_POST_LIKERS
            is Comment -> UserRepository.ListKind.COMMENT_LIKERS
            else -> throw NotImplementedError("onLikesCountClick(): no listKind for likable $likable")
        }
        // The cast assumes every Likable reaching here is also a Resource2, and it lets the later
        // likable.uuid compile through a smart cast.
        UsersListActivity.Builder(this)
            .setParams(UserRepository.ListParams(listKind, null, null, (likable as Resource2).uuid))
            .setScreenId(likable.uuid)
            .start()
    }

    override fun onCopy(resource: Resource2) {
        ClipboardUtils.copyResource(this, resource)
    }

    override fun onReport(reportable: Reportable) {
        viewModel.reportResource(reportable)
    }

    /**
     * Posts open the post editor in EDIT mode and comments open the comment editor; any other type
     * throws.
     */
    override fun onEdit(resource: Resource2) {
        when (resource) {
            is Post -> CreatePostActivity.Builder(this).setBookshelfPost(resource).setMode(CreatePostActivity.Mode.EDIT).start()
            is Comment ->
                EditCommentActivity.EditCommentIntentBuilder(this)
                    .setComment(resource)
                    .start()
            else -> throw NotImplementedError("onEditClick(): $resource")
        }
    }

    override fun onCommentCounterClick(commentable: Commentable) {
        onCommentSectionClick(commentable)
    }

    /**
     * Marks the comment as the reply target in the input before focusing it.
     */
    override fun onReply(comment: Comment) {
        binding.commentInputView.setParent(comment)
        focusCommentInput()
    }

    override fun onShare(shareable: Identifiable) {
        shareManager.showShareableDialog(this, shareable)
    }

    /**
     * The commentable argument is not used: every call tracks the action, focuses the input and
     * scrolls to the top.
     */
    override fun onCommentSectionClick(commentable: Commentable) {
        trackPostComment()
        focusCommentInput()
        scrollToTop()
    }

    override fun onUserClicked(user: UserProfile) {
        UserActivity.IntentBuilder(this).setUser(user).start()
    }

    override fun onLikeToggled(likable: Likable) {
        viewModel.toggleLike(likable)
    }

    /**
     * loadPost is called last, once the comment input and the adapter exist, because state
     * rendering writes to both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupCommentInput(viewModel.isFocusOnInput())

        adapter = PostListAdapter()
        binding.recyclerView
            .setLinearLayout()
            .setLoadableAdapter(adapter)
            .setLoaderView(binding.loaderView)

        viewModel.loadPost()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen tracks the post again.
        trackShelfPost(viewModel.getPostUuid())
    }

    /**
     * Opening in a book is not handled on this screen; any call throws.
     */
    override fun onOpenInBook(openableInBook: OpenableInBook) {
        throw NotImplementedError("onOpenInBook($openableInBook)")
    }

    /**
     * commentable is only replaced when a resource exists, so a null resource keeps the previous
     * value.
     */
    override fun renderViewState(viewState: ViewState) {
        viewState.resource?.apply { commentable = this }

        binding.toolbar.title = viewState.resource?.book?.title

        adapter.resource = viewState.resource
        adapter.isCommentsLoading = viewState.isCommentsLoading
        adapter.comments = viewState.comments?.list ?: listOf()
        // Missing comments render as an empty list with a total of 0.
        adapter.totalCount = viewState.comments?.totalCount ?: 0

        // The input is shown only for a loaded, synced post: a null resource gives null == false,
        // which is false, so the input is hidden.
        binding.commentInputView.setVisibleIf(viewState.resource?.isUnsynced == false)
        binding.recyclerView.updateState(viewState.isLoading, viewState.error, false)
    }

    override fun handleEvent(event: PostEvent) {
        when (event) {
            is PostEvent.ShowError -> showError(this, event.throwable)
            is PostEvent.ShowPostRemovedEvent -> {
                // result code reporting that the post was removed
                setResult(100)
                showMessage(R.string.app_post_removed_now_not_available)
                // The activity closes after the removal message, since the post no longer exists.
                finish()
            }
            is PostEvent.ShowBookEpisodes ->
                DownloadBookDialog.show(
                    this,
                    event.book,
                    @Suppress("UNCHECKED_CAST") (event.episodes as List<TextBook>?)
                ) { syncWithLibrary ->
                    viewModel.downloadBook(
                        (event as PostEvent.ShowBookEpisodes).book,
                        syncWithLibrary
                    )
                }
        }
    }

    /**
     * Comment list whose header row is the post card; as an inner class it can reach the
     * activity's methods and listeners.
     */
    private inner class PostListAdapter : CommentsAdapter() {

        /**
         * Wires the adapter's row actions to the activity: loading more comments, editing a parent
         * comment and resending a comment.
         */
        init {
            onMoreClickListener = { loadMoreComments() }
            onParentClickListener = { comment -> startCommentEditor(comment) }
            onResendClickListener = { comment -> submitComment(comment) }

            footerListener = this@PostActivity
            headerListener = this@PostActivity
        }

        override fun bindHeader(holder: RecyclerView.ViewHolder, item: Commentable) {
            // The header item is cast to Post?, so a non-Post Commentable would throw
            // ClassCastException.
            bindPost(holder, item as Post?)
        }

        protected fun bindPost(
            holder: RecyclerView.ViewHolder,
            item: Post?
        ) {
            val view = holder.itemView as PostCardView
            view.bindPost(item, showExpanded = true)
            val bookshelf = item?.bookshelf
            // The button is shown when there is no bookshelf or when isMe returns false for its
            // creator; for example, on the user's own shelf it is hidden.
            view.showMoreComicsButton = bookshelf == null || !ProfileInfoManager.isMe(bookshelf.creator)
        }

        /**
         * Builds the header card and points all of its listeners at the activity, then wraps it in
         * the view holder the adapter expects.
         */
        override fun createHeaderViewHolder(parent: ViewGroup): PostCardView.PostCardViewHelper {
            val postCardView = PostCardView(parent.context)
            postCardView.postHeaderListener = this@PostActivity
            postCardView.bookItemListener = this@PostActivity
            postCardView.onUsersAddedCountClickListener = this@PostActivity::onPostReadersClick
            postCardView.onMoreComicsClickListener = this@PostActivity::onMoreComicsClick
            postCardView.postFooterListener = this@PostActivity
            return PostCardView.PostCardViewHelper(postCardView)
        }
    }

    /**
     * Intent extra keys written by PostIntentBuilder; changing a key changes what the intent
     * carries.
     */
    companion object {
        private const val KEY_UUID = "post_uuid"
        private const val KEY_POST = "post"
        private const val KEY_FOCUS_ON_INPUT = "focus_on_input"
    }
}
