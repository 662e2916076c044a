/*
 * Shows one author's page, with the author and their works in a recycler list, driven by
 * AuthorViewModel. The view model's state reaches renderState, and its one-off actions reach
 * handleEvent. Adapter clicks either open a list screen for one kind of works, open a series
 * screen or log a message. Book actions come back through BookActionsListener and are passed on to
 * the view model. renderState calls invalidateOptionsMenu, so onPrepareOptionsMenu re-checks
 * whether sharing can be shown each time the state changes.
 */
package com.lanvivan.app

import analytics.worksCategory
import analytics.worksLabel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import com.lanvivan.R
import com.lanvivan.app.adapters.AuthorAdapter
import com.lanvivan.app.series.SeriesActivity
import com.lanvivan.app.series.SeriesListActivity
import com.lanvivan.app.viewmodels.common.AuthorViewModel
import com.lanvivan.app.views.BookActionsListener
import com.lanvivan.architecture.activity.AccountTypeProvider
import com.lanvivan.common.android.Logger
import com.lanvivan.common.android.dimenPx
import com.lanvivan.common.android.setPaddings
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.SeriesRepository
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.BookWorks
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.ComicWorks
import com.lanvivan.core.model.AudiobookWorks
import com.lanvivan.core.model.SeriesWorks
import com.lanvivan.core.ui.toast.showErrorToast
import com.lanvivan.databinding.ActivityTransparentToolbarRecyclerLoaderBinding
import com.lanvivan.utils.TransparentToolbarManager
import com.lanvivan.utils.openBookScreen
import com.lanvivan.utils.sharing.ShareManager
import dagger.hilt.android.AndroidEntryPoint
import dialogs.BookDownloadDialog

@AndroidEntryPoint
class AuthorActivity : BaseViewModelActivity(), BookActionsListener {

    /**
     * Chainable builder whose setters store values and return itself; createIntent puts both
     * values as extras even when they are null.
     */
    class AuthorIntentBuilder(context: Context) : AccountTypeProvider(context) {

        private var authorUuid: String? = null
        private var authorName: String? = null

        fun setAuthorName(authorName: String?): AuthorIntentBuilder {
            this.authorName = authorName
            return this
        }

        fun setAuthorUuid(authorUuid: String?): AuthorIntentBuilder {
            this.authorUuid = authorUuid
            return this
        }

        /**
         * The strings "author_name" and "author_uuid" are the keys these values travel under, so
         * any reader of this Intent must use the same ones.
         */
        override fun createIntent(): Intent {
            return Intent(context, AuthorActivity::class.java)
                .putExtra("author_name", authorName)
                .putExtra("author_uuid", authorUuid)
        }

        /**
         * Either value is enough: a null name with uuid "x" passes, while an empty name with a
         * null uuid fails.
         */
        override fun isValid(): Boolean {
            return !authorName.isNullOrEmpty() || !authorUuid.isNullOrEmpty()
        }
    }

    private val binding by viewBindingDelegate(ActivityTransparentToolbarRecyclerLoaderBinding::inflate)

    override val viewModel by viewModels<AuthorViewModel>()

    private lateinit var toolbarManager: TransparentToolbarManager

    private lateinit var adapter: AuthorAdapter

    override val menuResIds: IntArray = intArrayOf(R.menu.share)

    /**
     * Read fresh on each access, so it reports whatever uuid the view model holds at that moment.
     */
    override val currentScreenContentId: String?
        get() = viewModel.authorUuid

    /**
     * Only sends a tracking event, with category and label derived from the works; the navigation
     * happens in the click listener right after this call.
     */
    private fun openWorks(works: AuthorWorks) {
        trackWorksClick(this, worksCategory(works), worksLabel(works))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lateinit fields are assigned here; reading either one before onCreate throws
        // UninitializedPropertyAccessException.
        toolbarManager = TransparentToolbarManager.with(toolbar, binding.recyclerView)
        adapter = AuthorAdapter(this).apply {
            setOnWorksClickListener {
                openWorks(it)
                // Opens the full list of the author's works of the clicked kind
                when (it) {
                    is AudiobookWorks -> {
                        // Every works branch builds params of the AUTHOR kind with the author uuid
                        // and the clicked works' contentIds, so the opened list shows only those
                        // items.
                        val kind = AudiobookRepository.ListKind.AUTHOR
                        val filter = AudiobookRepository.ListParams(
                            listKind = kind,
                            authorUuid = viewModel.authorUuid,
                            worksContentIds = it.contentIds,
                        )
                        AudiobooksListActivity
                            .IntentBuilder(this@AuthorActivity)
                            .setListParams(filter)
                            .setAuthorUuid(viewModel.authorUuid)
                            .setScreenContentId(viewModel.authorUuid)
                            .start()
                    }
                    is BookWorks -> {
                        val kind = BookRepository.ListKind.AUTHOR
                        val filter = BookRepository.ListParams(
                            listKind = kind,
                            authorUuid = viewModel.authorUuid,
                            worksContentIds = it.contentIds,
                        )
                        BooksListActivity
                            .IntentBuilder(this@AuthorActivity)
                            .setListParams(filter)
                            .setAuthorUuid(viewModel.authorUuid)
                            .setScreenContentId(viewModel.authorUuid)
                            .start()
                    }
                    is ComicWorks -> {
                        val kind = ComicbookRepository.ListKind.AUTHOR
                        val filter = ComicbookRepository.ListParams(
                            listKind = kind,
                            authorUuid = viewModel.authorUuid,
                            worksContentIds = it.contentIds,
                        )
                        ComicbooksListActivity
                            .IntentBuilder(this@AuthorActivity)
                            .setListParams(filter)
                            .setAuthorUuid(viewModel.authorUuid)
                            .setScreenContentId(viewModel.authorUuid)
                            .start()
                    }
                    is SeriesWorks -> {
                        val kind = SeriesRepository.ListKind.AUTHOR
                        val filter = SeriesRepository.ListParams(
                            listKind = kind,
                            authorUuid = viewModel.authorUuid,
                            worksContentIds = it.contentIds,
                        )
                        // Unlike the other three branches, this one passes only the list params,
                        // with no author uuid or screen content id.
                        SeriesListActivity
                            .IntentBuilder(this@AuthorActivity)
                            .setListParams(filter)
                            .start()
                    }
                }
            }
            // Book callbacks from the adapter land in the BookActionsListener overrides at the
            // bottom of this class.
            setBookListener(this@AuthorActivity)
            setOnSeriesClickListener { event ->
                SeriesActivity.IntentBuilder(this@AuthorActivity)
                    .setSeries(event)
                    .start()
            }
            // Records the click for tracking first, then writes the message text to the log.
            setOnMessageClickListener { event ->
                trackMessageClick(this@AuthorActivity)
                Logger.LOG.log(
                    this@AuthorActivity,
                    event.message
                )
            }
        }
        // With clipToPadding off, the bottom padding_medium space stays scrollable rather than
        // cutting off the last item; setup() runs after layout, adapter, loader view and retry are
        // set.
        with(binding.recyclerView) {
            setPaddings(
                paddingBottom = this@AuthorActivity.dimenPx(
                    R.dimen.padding_medium
                )
            )
            clipToPadding = false
            withLinearLayout()
            withAdapter(this@AuthorActivity.adapter)
            withLoaderView(binding.loaderView)
            // The retry action calls viewModel.load again.
            withRetryListener(viewModel::load)
            setup()
        }
    }

    /**
     * The title is null until the author arrives; the empty toolbar appears only when there is an
     * error and no author has loaded.
     */
    override fun renderState(viewState: AuthorViewModel.ViewState) {
        toolbarManager.setTitle(viewState.author?.name)
        toolbarManager.showEmptyToolbarIf(viewState.error != null && viewState.author == null)
        // Makes the system call onPrepareOptionsMenu again, so share visibility follows the new
        // author value.
        invalidateOptionsMenu()
        adapter.setAuthor(viewState.author)
        adapter.setWorks(viewState.works)
        // Passing error and hasMore lets the recycler choose between its loader, its retry view
        // and showing no more items.
        binding.recyclerView.setLoadingState(viewState.isLoading, viewState.error, viewState.hasMore)
    }

    /**
     * Failure shows a toast; BookSelected opens the download dialog, and the option picked there
     * goes to downloadBook together with the same book.
     */
    override fun handleEvent(event: AuthorViewModel.Action2) {
        when (event) {
            is AuthorViewModel.Action2.Failure -> showErrorToast(this, event.throwable)

            is AuthorViewModel.Action2.BookSelected -> BookDownloadDialog.show(this, event.book, event.works, onDownloadClicked = {
                viewModel.downloadBook(event.book, it)
            })
        }
    }

    override fun openBook(book: Book2) {
        openBookScreen(book)
    }

    override fun onBookAdded(book: Book2) {
        viewModel.cancelDownload(book)
    }

    override fun onBookRemoved(book: Book2) {
        viewModel.loadSerialEpisodes(book)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The share item is visible only while the author is non-null (see onPrepareOptionsMenu),
        // and the forced dereference relies on that.
        if (item.itemId == R.id.action_share) {
            ShareManager().share(
                activity = this,
                shareable = viewState.author!!
            )
        }
        // Falls through to super for every item, including share.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_share).isVisible = viewState.author != null
        // Refreshes the toolbar after the menu changes, on every menu preparation.
        toolbarManager.updateToolbar()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen under the uuid, or under the author name when the uuid is null.
        trackScreen(
            this,
            viewModel.authorUuid ?: viewModel.authorName
        )
    }

    override fun openBookFor(book: Book2) {
        viewModel.addToLibrary(book)
    }
}
