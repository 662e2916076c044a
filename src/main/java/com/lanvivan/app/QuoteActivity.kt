/*
 * Shows one quote as a header card with its comments below and passes card, book and comment
 * actions to QuoteViewModel. onCreate sets up the comment input and QuoteAdapter, then asks the
 * view model to load the quote. The view model sends ViewState to renderViewState, which fills the
 * adapter, the toolbar and the input. It sends ViewEvent to handleEvent, which shows errors,
 * toasts, the reader or a download dialog. The activity is the header, footer and book listener
 * for the cards the adapter creates, so taps on them arrive in the overrides here.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.adapters.CommentsAdapter
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.app.views.BookItemListener
import com.lanvivan.app.views.CardFooterView.CardFooterListener
import com.lanvivan.app.views.CardHeaderView.CardHeaderCallbacks
import com.lanvivan.app.views.CommentCardFooterView.FooterListener
import com.lanvivan.app.views.QuoteCardView
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.ClipboardUtils
import com.lanvivan.core.ui.utils.getThemeColorStateList
import com.lanvivan.core.ui.utils.updateVisibility
import dagger.hilt.android.AndroidEntryPoint
import app.download4.DownloadBookDialog
import javax.inject.Inject
import messages.showError
import messages.showToast
import model.Book
import app.book.model.Comment
import model.TextBook
import app.book.model.Commentable
import model.IBook
import app.book.model.Likable
import app.book.model.OpenableInBook
import app.book.model.Reportable
import app.book.model.Resource2
import app.analytics.events.AppScreenRouter
import app.quote.QuoteViewModel
import app.quote.QuoteViewModel.ViewEvent
import app.quote.QuoteViewModel.ViewState
import app.book.model.Book2
import sharing.Identifiable
import app.sharing.ShareDialogLauncher

/**
 * Activity displays quote.
 */
@AndroidEntryPoint
class QuoteActivity : QuoteActivityHiltBase(), CardHeaderCallbacks, BookItemListener, CardFooterListener, FooterListener {

    /**
     * Used by maybeOpenReader to build the reader destination that is passed to router.
     */
    @Inject
    lateinit var destinations: AppScreenRouter

    @Inject
    lateinit var shareManager: ShareDialogLauncher

    /**
     * Assigned in onCreate before loadQuote runs; renderViewState and the save-draft handler read
     * it, and reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: QuoteAdapter

    override val viewModel: QuoteViewModel by viewModels()

    override fun renderViewState(viewState: ViewState) {
        with(viewState) {
            // Only a non-null resource replaces commentable, so a state without a resource keeps
            // the previous target for new comments.
            if (resource != null) {
                commentable = resource
            }
            binding.toolbar.title = resource?.serial?.title ?: resource?.book?.title
            // Makes onPrepareOptionsMenu run again, so the save-draft item follows isEditing of
            // the resource just rendered.
            invalidateOptionsMenu()

            adapter.resource = viewState.resource
            adapter.isCommentsLoading = isCommentsLoading
            // A missing comment page gives an empty list and a total of 0, so the adapter never
            // receives null.
            adapter.comments = viewState.comments?.list.orEmpty()
            adapter.totalCount = viewState.comments?.totalCount ?: 0

            // The input shows only for a loaded resource that is synced and available, so an
            // unsynced quote hides it.
            binding.commentInputView.updateVisibility(resource != null && !resource.isUnsynced && resource.isAvailable)
            binding.recyclerView.updateState(isLoading, error, false)
        }
    }

    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.ShowErrorEvent -> showError(event.throwable)
            is ViewEvent.ShowQuoteEvent -> maybeOpenReader(event.quote)
            is ViewEvent.ShowBookUnavailableEvent -> showToast(R.string.book_unavailable_on_device)
            is ViewEvent.ShowQuoteRemovedEvent -> {
                // The result code is set before finish so that the calling activity receives it
                // together with the removal.
                setResult(100)
                showToast(R.string.quote_has_been_removed)
                finish()
            }
            is ViewEvent.ShowBookEvent -> DownloadBookDialog.show(
                this, event.book,
                episodes = @Suppress("UNCHECKED_CAST") (event.items as List<TextBook>?)
            ) { shouldLogin ->
                viewModel.downloadBook(event.book as Book2, shouldLogin)
            }
        }
    }

    override fun onUserClicked(user: UserProfile) {
        UserActivity.IntentBuilder(this).setUser(user).start()
    }

    override fun onLikersClick(likable: Likable) {
        // The list kind depends on the runtime type: quotes and comments each have their own
        // likers list, and any other Likable throws NotImplementedError.
        val kind = when (likable) {
            is Quote -> UserRepository.ListKind.QUOTE_LIKERS
            is Comment -> UserRepository.ListKind.COMMENT_LIKERS
            else -> throw NotImplementedError("onLikesCountClick(): no kind for likable $likable")
        }
        // Casts likable to Resource2 to get its uuid, which serves both as the resource id in the
        // params and as the screen id.
        UsersListActivity.Builder(this@QuoteActivity)
            .setParams(UserRepository.ListParams(kind, resourceUuid = (likable as Resource2).uuid))
            .setScreenId(likable.uuid)
            .start()
    }

    override fun onLikeToggled(likable: Likable) {
        viewModel.toggleLike(likable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the adapter exists and uses the focus flag from the view model.
        setupCommentInput(viewModel.isFocusOnInput())

        adapter = QuoteAdapter()

        binding.recyclerView.setLinearLayout()
            .setLoadableAdapter(adapter)
            .setLoaderView(binding.loaderView)

        // Called last so that the first state the view model sends finds the adapter and the
        // recycler already connected.
        viewModel.loadQuote()
    }

    override fun onResume() {
        super.onResume()
        // Tracks on every resume, not only on creation, using the uuid the view model holds at
        // that moment.
        trackQuote(viewModel.getQuoteUuid())
    }

    override fun onCommentSectionClick(commentable: Commentable) {
        // Comment-section taps and counter taps both end here: the input is focused first and the
        // list then scrolls to the top.
        focusCommentInput()
        scrollToTop()
    }

    override fun onCommentCounterClick(commentable: Commentable) {
        onCommentSectionClick(commentable)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.action_save_draft)
        // Visible only while the current resource is being edited; when no resource is loaded it
        // stays hidden.
        item.isVisible = viewModel.state.resource?.isEditing ?: false
        MenuItemCompat.setIconTintList(item, getThemeColorStateList(R.attr.lightColor))
        return super.onPrepareOptionsMenu(menu)
    }

    override val menuResIds get() = intArrayOf(R.menu.menu_quote)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save_draft -> {
                val recyclerView = binding.recyclerView
                // Takes the draft text from the comment input of the header card at adapter
                // position 0 and sends it to updateComment; returning true marks the item as
                // handled.
                viewModel.updateComment(
                    adapter.getFirstCommentInputText(recyclerView)
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBookSelected(book: IBook) {
        viewModel.addBookToLibrary(book as Book2)
    }

    override fun onCopy(resource: Resource2) {
        ClipboardUtils.copyResource(this, resource)
    }

    override fun onRemove(resource: Resource2) {
        when (resource) {
            is Quote -> viewModel.deleteQuote()
            is Comment -> viewModel.deleteComment(resource)
            else -> throw NotImplementedError("onDeleteClick(): $resource")
        }
    }

    override fun onEdit(resource: Resource2) {
        when (resource) {
            is Quote -> viewModel.hideQuote()
            is Comment -> EditCommentActivity.EditCommentIntentBuilder(this)
                .setComment(resource)
                .start()
            else -> throw NotImplementedError("onEditClick(): $resource")
        }
    }

    override fun onReply(comment: Comment) {
        // Sets the comment as the parent, so the next comment sent from the input becomes a reply
        // to it.
        binding.commentInputView.setParent(comment)
        focusCommentInput()
    }

    override fun onShare(shareable: Identifiable) {
        shareManager.showShareableDialog(this, shareable)
    }

    override fun onReport(reportable: Reportable) {
        // The toast appears at once and does not wait for the report request to finish.
        showToast(R.string.complaint_accepted)
        viewModel.reportResource(reportable)
    }

    override fun onBookLongPressed(book: IBook) {
        Book2Activity.IntentBuilder(this).setBook(book as Book2).start()
    }

    override fun onBookDeleted(book: IBook) {
        viewModel.openBook(book)
    }

    override fun onBookCoverClicked(book: IBook) {
        viewModel.removeBookDownload(book as Book2)
    }

    override fun onOpenInBook(openableInBook: OpenableInBook) {
        viewModel.requestQuoteAccess(openableInBook as Quote)
    }

    /**
     * The QuoteActivity Intent builder
     */
    class QuoteIntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        /**
         * These three values become the "quote_uuid", "quote" and "focus_on_input" extras.
         */
        private var quoteUuid: String? = null
        private var quote: Quote? = null
        private var focusOnInput: Boolean = false

        fun setQuote2(quote: Quote?): QuoteIntentBuilder {
            this.quote = quote
            return this
        }

        fun setQuoteUuid(quoteUuid: String?): QuoteIntentBuilder {
            this.quoteUuid = quoteUuid
            return this
        }

        fun setFocusOnInput(focusOnInput: Boolean): QuoteIntentBuilder {
            this.focusOnInput = focusOnInput
            return this
        }

        /**
         * All three extras are written on every call, including a null uuid or a null quote.
         */
        override fun createIntent(): Intent {
            return Intent(context, QuoteActivity::class.java)
                .putExtra("quote_uuid", quoteUuid)
                .putExtra("quote", quote)
                .putExtra("focus_on_input", focusOnInput)
        }

        /**
         * True when either a non-empty uuid or a quote object is set; for example, a uuid of ""
         * with a null quote gives false.
         */
        override fun hasContent(): Boolean = !quoteUuid.isNullOrEmpty() || quote != null
    }

    /**
     * Logs the book and cfi only when DEBUG is at or above Logger.minPriority, then always goes to
     * the reader at quote.cfi with the quote's serial and book and no fragment.
     */
    private fun maybeOpenReader(quote: Quote) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "QuoteActivity", "maybeOpenReader(): book = ${quote.book}, cfi = ${quote.cfi}", null)
        }

        router.navigateTo(
            with(destinations) {
                reader(
                    serial = quote.serial,
                    book = quote.book,
                    fragment = null,
                    startCfi = quote.cfi,
                    source = "QuoteActivity"
                )
            }
        )
    }

    /**
     * An inner class so that its listeners and factories can use the activity and its viewModel
     * directly; init connects paging, parent taps, resend and footer actions to the activity.
     */
    private inner class QuoteAdapter : CommentsAdapter() {

        init {
            onMoreClickListener = this@QuoteActivity::loadMoreComments
            headerListener = this@QuoteActivity
            onParentClickListener = this@QuoteActivity::startCommentEditor
            onResendClickListener = this@QuoteActivity::submitComment
            footerListener = this@QuoteActivity
        }

        override fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return QuoteCardView(parent.context)
                .apply {
                    // Taps on the quote go to checkQuoteAccess. The card shows its full content
                    // and is wrapped in QuoteCardAccessibility, and that wrapper is returned as
                    // the header view holder.
                    onQuoteClickListener = { viewModel.checkQuoteAccess(it) }
                    quoteHeaderListener = this@QuoteActivity
                    bookItemListener = this@QuoteActivity
                    quoteFooterListener = this@QuoteActivity
                    showFull = true
                }
                .let { QuoteCardView.QuoteCardAccessibility(it) }
        }

        fun getFirstCommentInputText(recyclerView: RecyclerView): String {
            // Reaches the text by casting the view holder's itemView to QuoteCardView and going
            // through the binding of its quote view.
            return (recyclerView
                .findViewHolderForAdapterPosition(0)!!
                .itemView as QuoteCardView)
                .binding
                .quote
                .commentInputText
        }

        override fun bindHeader(holder: RecyclerView.ViewHolder, item: Commentable) {
            // The header item is cast to Quote, so any other Commentable makes the cast throw
            // ClassCastException.
            bindQuote(holder, item as Quote)
        }

        /**
         * Binds a resource card to view holder.
         */
        protected fun bindQuote(holder: RecyclerView.ViewHolder, resource: Quote) {
            val card = holder.itemView as QuoteCardView
            // Assigning the quote property is the only way a header card gets its content.
            card.quote = resource
        }
    }

    companion object
}
