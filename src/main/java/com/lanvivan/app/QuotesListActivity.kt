/*
 * Shows a paged list of quotes for a book in one of the ListKind modes, using the extras written
 * by the nested Builder. onCreate sets the toolbar title and empty-state text, builds a
 * QuotesAdapter whose header, click, footer and save callbacks all route back into this activity,
 * and then starts the first page load. The view model pushes states into renderViewState, which
 * refreshes the adapter and loader and invalidates the menu, so onPrepareOptionsMenu can show the
 * share action only while editingIndex is set. User actions either start other screens or are
 * passed on to the view model.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.MenuItemCompat
import app.analytics.events.AppScreenRouter
import app.book.model.Book2
import app.book.model.Commentable
import app.book.model.Likable
import app.book.model.OpenableInBook
import app.book.model.Reportable
import app.book.model.Resource2
import app.quote.QuotesViewModel
import app.sharing.Identifiable
import app.sharing.ShareDialogLauncher
import messages.ErrorReporter
import com.lanvivan.app.adapters.QuotesAdapter
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.app.views.CardFooterView
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.app.views.ResourceMapper
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.data.room.repository.QuoteRepository.ListKind
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.ClipboardUtils
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.core.ui.utils.getThemeColorStateList
import com.lanvivan.databinding.ActivityToolbarRecyclerLoaderBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A class that displays a list of quotes.
 */
@AndroidEntryPoint
class QuotesListActivity :
    QuotesListActivityHiltBase(),
    CardHeaderView.CardHeaderCallbacks,
    CardFooterView.CardFooterListener {

    /**
     * Layout binding that holds the toolbar, recycler view and loader view used by every method
     * below.
     */
    private val binding by viewBindingDelegate(ActivityToolbarRecyclerLoaderBinding::inflate)

    override val viewModel by viewModels<QuotesViewModel>()

    @Inject
    lateinit var destinations: AppScreenRouter

    @Inject
    lateinit var shareManager: ShareDialogLauncher

    /**
     * Assigned in onCreate, so renderViewState and shareQuote must not run before onCreate has
     * finished.
     */
    private lateinit var adapter: QuotesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null or blank title, such as "   ", falls back to the generic quotes string.
        binding.toolbar.title = viewModel.title?.takeIf { it.isNotBlank() } ?: getString(R.string.quotes)
        // The empty-state icon is always the quotes icon, and the empty title depends on the list
        // kind. BOOK and any other kind get a null title.
        binding.loaderView
            .setEmptyIcon(ResourceMapper.kindIconRes(kind = NavigationItemKind.QUOTES))
            .setEmptyTitle(
                when (viewModel.listKind) {
                    ListKind.MY_FOR_BOOK -> getString(
                        ResourceMapper.kindSubtitleRes(kind = NavigationItemKind.QUOTES)
                    )

                    // The !! throws if no user is present, which matches Builder.isValid requiring
                    // a user for USER_FOR_BOOK.
                    ListKind.USER_FOR_BOOK -> getString(
                        ResourceMapper.kindHintRes(kind = NavigationItemKind.QUOTES), viewModel.user!!.anyName
                    )

                    else -> null
                }
            )

        // The header and footer listeners are this activity itself, so the card callbacks below
        // handle copy, share, report, edit, remove, likes, comments and open-in-book.
        adapter = QuotesAdapter().apply {
            setQuoteHeaderListener(this@QuotesListActivity)
            setQuoteClickListener { openQuote(it) }
            setQuoteFooterListener(this@QuotesListActivity)
            // A save click takes the same path as the toolbar share action.
            setSaveClickListener { shareQuote() }
        }

        // The final loadMore requests the first page once the adapter, the loader view and the
        // load-more action are all attached.
        binding.recyclerView
            .setLinearLayout()
            .setLoadableAdapter(adapter)
            .setLoaderView(binding.loaderView)
            .addSpacingDecoration()
            .setLoadMoreAction(viewModel::loadMore)
            .loadMore()
    }

    /**
     * Each state replaces the adapter's whole quote list and drives the loader's loading, error
     * and has-more display.
     */
    override fun renderViewState(viewState: QuotesViewModel.ViewState) {
        adapter.setQuotes(viewState.quotes)
        binding.recyclerView.updateState(
            isLoading = viewState.isLoading,
            error = viewState.error,
            hasMoreItems = viewState.hasMore
        )
        // Needed because the visibility of the share item depends on editingIndex in the current
        // state.
        invalidateOptionsMenu()
    }

    override fun handleEvent(event: QuotesViewModel.Effect) {
        // ShowError is the only effect and is shown through ErrorReporter.
        when (event) {
            is QuotesViewModel.Effect.ShowError -> ErrorReporter.showError(this, event.throwable)
        }
    }

    override fun onCopy(resource: Resource2) {
        ClipboardUtils.copyResource(this, resource)
    }

    override fun onShare(shareable: Identifiable) {
        shareManager.showShareableDialog(this, shareable)
    }

    override fun onUserClicked(user: UserProfile) {
        UserActivity.IntentBuilder(this)
            .setUser(user)
            .start()
    }

    override fun onReport(reportable: Reportable) {
        // The thank-you message appears before the report is handed to the view model and does not
        // wait for its outcome.
        ErrorReporter.showMessage(this, R.string.thank_report)
        viewModel.reportContent(reportable)
    }

    override fun onEdit(resource: Resource2) {
        // This cast and the cast in onRemove throw ClassCastException if a card ever passes
        // something other than a Quote.
        viewModel.startEditingQuote(resource as Quote)
    }

    override fun onRemove(resource: Resource2) {
        viewModel.deleteQuote(resource as Quote)
    }

    override fun onLikersClick(likable: Likable) {
        // The likers screen is scoped to this quote's uuid, both as the list parameter and as its
        // screen id.
        val quote = likable as Quote
        UsersListActivity.Builder(this)
            .setParams(UserRepository.ListParams(UserRepository.ListKind.QUOTE_LIKERS, resourceUuid = quote.uuid))
            .setScreenId(quote.uuid)
            .start()
    }

    override fun onLikeToggled(likable: Likable) {
        viewModel.likeQuote(likable)
    }

    /**
     * Tapping the counter opens the quote normally, and tapping the comment section opens it with
     * the input focused.
     */
    override fun onCommentCounterClick(commentable: Commentable) {
        openQuote(commentable as Quote)
    }

    override fun onCommentSectionClick(commentable: Commentable) {
        openQuote(commentable as Quote, true)
    }

    override fun onOpenInBook(openableInBook: OpenableInBook) {
        openInBook(openableInBook as Quote)
    }

    override val menuResIds: IntArray
        get() = intArrayOf(R.menu.menu_quotes)

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val shareItem = menu.findItem(R.id.actionShare)
        // The item is visible only while a quote is being edited. The icon is tinted with the
        // theme's colorControlNormal every time the menu is prepared.
        shareItem.isVisible = viewModel.viewState.editingIndex != null
        MenuItemCompat.setIconTintList(shareItem, getThemeColorStateList(R.attr.colorControlNormal))
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionShare -> {
                shareQuote()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs on every resume, so returning to this screen triggers openBookForList again.
     */
    override fun onResume() {
        super.onResume()
        openBookForList()
    }

    private fun shareQuote() {
        // A null editingIndex becomes -1 before the comment text is read from the recycler view.
        // The text read there is then passed to updateComment.
        val text = adapter.getCommentTextAt(binding.recyclerView, viewModel.viewState.editingIndex ?: -1)
        viewModel.updateComment(text)
    }

    private fun openQuote(quote: Quote, forceFocusOnInput: Boolean = false) {
        QuoteActivity.QuoteIntentBuilder(this)
            .setQuote2(quote)
            .setFocusOnInput(forceFocusOnInput)
            .start()
    }

    /**
     * Only quote data goes into the route. fragment is always null and the source label is fixed.
     */
    private fun openInBook(quote: Quote) {
        // The reader opens at the quote's place in the book.
        startActivity(
            destinations.reader(
                book = quote.book,
                serial = quote.serial,
                fragment = null,
                startCfi = quote.cfi,
                source = "QuotesListActivity"
            ).createIntent(this)
        )
    }

    private fun openBookForList() {
        when (viewModel.listKind) {
            // For BOOK lists the book's uuid is passed on, or an empty string if the view model
            // has no book.
            ListKind.BOOK -> trackBookQuote(viewModel.book?.uuid.orEmpty())
            // The other two kinds deliberately do nothing on resume.
            ListKind.USER_FOR_BOOK, ListKind.MY_FOR_BOOK -> Unit
        }
    }

    /**
     * Builder class that builds [QuotesListActivity] using given params.
     *
     * @constructor
     *
     * @param context the [Context] of this builder using for creating an [Intent].
     */
    class Builder(
        context: Context
    ) : ActivityIntentBuilder(context) {

        /**
         * All fields start as null and stay null unless their setter is called. isValid checks
         * which of them are required for the chosen kind.
         */
        private var listKind: ListKind? = null
        private var book: Book2? = null
        private var user: UserProfile? = null
        private var title: String? = null

        /**
         * Sets [book]
         *
         * @param book the passed book
         * @return This builder class.
         */
        fun setBook(book: Book2?) = apply {
            this.book = book
        }

        /**
         * Sets [listKind]
         *
         * @param listKind the list kind represents our [Quote] content to display
         * @return This builder class.
         */
        fun setListKind(listKind: ListKind) = apply {
            this.listKind = listKind
        }

        /**
         * Sets [title]
         *
         * @param title the passed title
         * @return This builder class.
         */
        fun setTitle(title: String?) = apply {
            this.title = title
        }

        /**
         * Sets [user]
         *
         * @param user the passed user
         * @return This builder class.
         */
        fun setUser(user: UserProfile?) = apply {
            this.user = user
        }

        /**
         * Rules by kind: BOOK and MY_FOR_BOOK need a book, and USER_FOR_BOOK needs both a book and
         * a user. For example, USER_FOR_BOOK with a book but no user is invalid, and an unset
         * listKind is always invalid.
         */
        override fun isValid(): Boolean {
            return when (listKind) {
                ListKind.BOOK, ListKind.MY_FOR_BOOK -> book != null
                ListKind.USER_FOR_BOOK -> book != null && user != null
                else -> false
            }
        }

        /**
         * All four extras are written under fixed keys, including nulls, so the keys the activity
         * reads always match these strings.
         */
        override fun createIntent(): Intent {
            return Intent(context, QuotesListActivity::class.java)
                .putExtra("list_kind", listKind)
                .putExtra("book", book)
                .putExtra("user", user)
                .putExtra("title", title)
        }
    }
}
