/*
 * Lists quote groups page by page and passes each user action on to the view model or to another
 * screen. onCreate fills in the empty state and wires the adapter to this activity's card
 * callbacks. It then connects the recycler's load-more to viewModel.loadMore and asks for the
 * first page. New states arrive through renderViewState, and one-off events (opening a book,
 * errors) arrive through handleEvent. The Builder puts the group kind and the user into the intent
 * as extras.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.analytics.events.AppScreenRouter
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Commentable
import app.book.model.Likable
import app.book.model.OpenableInBook
import app.book.model.Reportable
import app.quote.QuotesGroupsViewModel
import app.sharing.ShareDialogLauncher
import com.lanvivan.app.adapters.QuotesWithMoreAdapter
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.app.views.BookActionListener
import com.lanvivan.app.views.CardFooterView
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.app.views.ResourceMapper
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.data.room.repository.QuoteRepository.GroupKind
import com.lanvivan.core.data.room.repository.QuoteRepository.ListKind
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.ClipboardUtils
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.databinding.ActivityToolbarRecyclerLoaderBinding
import com.lanvivan.utils.openBookScreen
import com.lanvivan.utils.openReaderOrPlayer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import messages.ErrorReporter
import model.Resource
import sharing.Identifiable

/**
 * The quotes of a user (or the signed-in user's own), one card a book: the book's latest quote with
 * the count of the others. Written from its Hilt base, members injector and view model
 * (app.quote.QuotesGroupsViewModel) and from its callers (the user screen, My Books): the builder
 * takes the group kind and the user, under the keys the view model reads.
 */
@AndroidEntryPoint
class QuotesGroupsListActivity :
    QuotesGroupsListActivityHiltBase(),
    CardHeaderView.CardHeaderCallbacks,
    CardFooterView.CardFooterListener,
    BookActionListener {

    private val binding by viewBindingDelegate(ActivityToolbarRecyclerLoaderBinding::inflate)

    /**
     * The viewModels delegate scopes the view model to this activity, so it and its loaded groups
     * survive configuration changes.
     */
    override val viewModel by viewModels<QuotesGroupsViewModel>()

    @Inject
    lateinit var destinations: AppScreenRouter

    @Inject
    lateinit var shareManager: ShareDialogLauncher

    /**
     * This is assigned in onCreate. renderViewState and onPause both read it, so they must not run
     * before onCreate.
     */
    private lateinit var adapter: QuotesWithMoreAdapter

    /** The shown user's login (the key of a user); the screen events are tagged with it. */
    val userIdString: String?
        get() = viewModel.userProfile?.login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.title = getString(R.string.quotes)
        binding.loaderView
            .setEmptyIcon(ResourceMapper.kindIconRes(kind = NavigationItemKind.QUOTES))
            .setEmptyTitle(
                when (viewModel.groupKind) {
                    GroupKind.MY -> getString(ResourceMapper.kindSubtitleRes(kind = NavigationItemKind.QUOTES))
                    GroupKind.USER -> getString(
                        ResourceMapper.kindHintRes(kind = NavigationItemKind.QUOTES), viewModel.userProfile?.anyName
                    )
                }
            )

        // This activity handles the header, footer and book callbacks. A tap on a quote opens that
        // quote, and the card's "more" opens the book's quotes.
        adapter = QuotesWithMoreAdapter().apply {
            setQuoteHeaderListener(this@QuotesGroupsListActivity)
            setQuoteFooterListener(this@QuotesGroupsListActivity)
            setBookItemListener(this@QuotesGroupsListActivity)
            setQuoteClickListener { openQuote(it) }
            setMoreClickListener { openBookQuotes(it) }
        }

        // The loader view shows the empty, loading and error states. The trailing loadMore() asks
        // for the first page right away instead of waiting for a scroll.
        binding.recyclerView
            .setLinearLayout()
            .setLoadableAdapter(adapter)
            .setLoaderView(binding.loaderView)
            .addSpacingDecoration()
            .setLoadMoreAction(viewModel::loadMore)
            .loadMore()
    }

    override fun renderViewState(viewState: QuotesGroupsViewModel.ViewState) {
        // setQuotes replaces the list with the state's groups. Loading, error and hasMore are
        // passed to the recycler, which updates the loader view with them.
        adapter.setQuotes(viewState.groups)
        binding.recyclerView.updateState(viewState.isLoading, viewState.error, viewState.hasMore)
    }

    override fun handleEvent(event: QuotesGroupsViewModel.ViewEvent) {
        when (event) {
            // A serial opens at the first of its episodes that came with the event.
            is QuotesGroupsViewModel.ViewEvent.BookOpened -> {
                // If the event's list is null or empty, or its first item is not a Book, the book
                // is opened on its own with no serial.
                val episode = event.list?.firstOrNull() as? Book
                if (episode != null) {
                    openReaderOrPlayer(this, episode, event.book)
                } else {
                    openReaderOrPlayer(this, event.book, null)
                }
            }
            is QuotesGroupsViewModel.ViewEvent.ErrorOccurred -> ErrorReporter.showError(this, event.throwable)
        }
    }

    /** The own quotes and a user's quotes are logged as two screens, on every resume. */
    override fun onResume() {
        super.onResume()
        // This when is exhaustive over GroupKind, so a new kind needs its own screen event here.
        when (viewModel.groupKind) {
            GroupKind.MY -> logMyQuotesEvent()
            GroupKind.USER -> logUserQuotesEvent()
        }
    }

    /** Leaving the screen while a quote's comment is being edited saves the comment as typed. */
    override fun onPause() {
        // A null index means no comment is being edited. Otherwise the typed text is read from the
        // row at that index in the recycler.
        viewModel.viewState.editingQuoteGroupIndex?.let { index ->
            viewModel.saveQuoteComment(adapter.getCommentTextAt(binding.recyclerView, index))
        }
        super.onPause()
    }

    override fun onUserClicked(user: UserProfile) {
        UserActivity.IntentBuilder(this).setUser(user).start()
    }

    override fun onRemove(resource: Resource) {
        // The adapter's cards hold quotes, so the resource is cast to Quote. Any other type throws
        // ClassCastException; the same holds for the other casts in this class.
        viewModel.removeQuote(resource as Quote)
    }

    override fun onCopy(resource: Resource) {
        ClipboardUtils.copyResource(this, resource)
    }

    override fun onReport(reportable: Reportable) {
        // The thanks message appears as soon as the report is handed to the view model, whatever
        // its outcome.
        ErrorReporter.showMessage(this, R.string.thank_report)
        viewModel.reportItem(reportable)
    }

    override fun onEdit(resource: Resource) {
        viewModel.startEditingQuote(resource as Quote)
    }

    override fun onOpenInBook(openableInBook: OpenableInBook) {
        // The reader opens at the quote's place in the book.
        val quote = openableInBook as Quote
        // The reader gets no fragment, and the source string names this screen as the caller.
        val reader = destinations.reader(
            book = quote.book,
            serial = quote.serial,
            fragment = null,
            startCfi = quote.cfi,
            source = "QuotesGroupsListActivity",
        )
        startActivity(reader.createIntent(this))
    }

    override fun onLikeToggled(likable: Likable) {
        viewModel.likeQuote(likable)
    }

    override fun onLikersClick(likable: Likable) {
        val quote = likable as Quote
        // The likers list is keyed by the quote's uuid, and the same uuid is used as its screen
        // id.
        UsersListActivity.Builder(this)
            .setParams(UserRepository.ListParams(UserRepository.ListKind.QUOTE_LIKERS, resourceUuid = quote.uuid))
            .setScreenId(quote.uuid)
            .start()
    }

    override fun onCommentCounterClick(commentable: Commentable) {
        openQuote(commentable as Quote)
    }

    override fun onCommentSectionClick(commentable: Commentable) {
        // A tap on the comment section opens the quote with the input focused; a tap on the
        // counter (above) opens it without focus.
        openQuote(commentable as Quote, true)
    }

    override fun onShare(shareable: Identifiable) {
        shareManager.showShareableDialog(this, shareable)
    }

    override fun onBookCoverClicked(book: Book) {
        viewModel.downloadBook(book)
    }

    override fun onBookSelected(book: Book) {
        viewModel.addBookToLibrary(book)
    }

    override fun onBookLongPressed(book: Book) {
        openBookScreen(this, book)
    }

    /**
     * Deleting a book is not handled here: it is passed to the view model's onBookClick.
     */
    override fun onBookDeleted(book: Book) = viewModel.onBookClick(book)

    private fun openQuote(quote: Quote, focusOnInput: Boolean = false) {
        QuoteActivity.QuoteIntentBuilder(this)
            .setQuote2(quote)
            .setFocusOnInput(focusOnInput)
            .start()
    }

    /** The card's "more" opens every quote of the card's book, of the same user. */
    private fun openBookQuotes(quote: Quote) {
        // The list kind follows this screen's group kind. The book is passed only if it is a
        // Book2; otherwise null is sent.
        QuotesListActivity.Builder(this)
            .setListKind(if (viewModel.groupKind == GroupKind.MY) ListKind.MY_FOR_BOOK else ListKind.USER_FOR_BOOK)
            .setBook(quote.book as? Book2)
            .setUser(viewModel.userProfile)
            .start()
    }

    /**
     * hasContent reports whether the collected values are enough to open the screen.
     */
    class Builder(context: Context) : ActivityIntentBuilder(context) {

        private var groupKind: GroupKind? = null
        private var user: UserProfile? = null

        fun withGroupKind(groupKind: GroupKind) = apply { this.groupKind = groupKind }

        fun withUser(user: UserProfile?) = apply { this.user = user }

        /** A user's quotes need the user; the own quotes need only the kind. */
        override fun hasContent(): Boolean = when (groupKind) {
            GroupKind.MY -> true
            GroupKind.USER -> user != null
            // With no kind set there is nothing to show, so this returns false.
            null -> false
        }

        /**
         * The GroupKind enum goes into the intent through the Serializable overload of putExtra.
         */
        override fun createIntent(): Intent = Intent(context, QuotesGroupsListActivity::class.java)
            .putExtra("group_kind", groupKind)
            .putExtra("user", user)
    }
}
