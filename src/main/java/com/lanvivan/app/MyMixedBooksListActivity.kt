/*
 * Shows the user's books for one subset, as a list or a grid, and lets the user search, filter,
 * toggle the layout and act on books. onCreate wires the search view, floating actions and
 * BookListAdapter to MyMixedBooksListViewModel, which holds the subset, filters, query and layout
 * flag. The view model's output arrives through two overrides: renderViewState, which redraws the
 * list, and handleEvent, which turns an OpenBook effect into a download dialog. The filter sheet
 * writes its choices back into the view model and re-runs the search. IntentBuilder starts the
 * screen with the subset and optional presets as extras.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import animation.fadeOutAndIn
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.adapters.BookListAdapter
import com.lanvivan.app.viewmodels.mixedbooks.MyMixedBooksListViewModel
import com.lanvivan.app.viewmodels.mixedbooks.MyMixedBooksListViewModel.Effect
import com.lanvivan.app.viewmodels.mixedbooks.MyMixedBooksListViewModel.ViewState
import com.lanvivan.app.views.BookActionListener
import com.lanvivan.app.views.ResourceMapper
import com.lanvivan.app.views.SearchQueryView
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.BooksType
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.DownloadStatus
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.Subset
import com.lanvivan.core.ui.utils.DimensionUtils
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.utils.getScreenWidth
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.onLayout
import com.lanvivan.core.ui.utils.setShown
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.setupToolbar
import com.lanvivan.databinding.ActivitySearchRecyclerLoaderBinding
import com.lanvivan.utils.LocalFiltersDialog
import com.lanvivan.utils.openBookScreen
import com.lanvivan.utils.openCreateImpression
import dagger.hilt.android.AndroidEntryPoint
import app.ui.setHeaderSpacing
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import model.Book
import app.book.model.Book2
import app.download4.DownloadBookDialog
import util.noop

/**
 * The activity is the adapter's BookActionListener (registered in onCreate), so its book callbacks
 * below run from list interactions.
 */
@AndroidEntryPoint
class MyMixedBooksListActivity : MyMixedBooksListActivityBase(), BookActionListener {

    /**
     * Chooses what a long press on a book does: BOOK opens the book screen and IMPRESSION starts
     * the impression flow. Only IMPRESSION makes adapter items clickable (see onCreate).
     */
    enum class Destination {
        BOOK,
        IMPRESSION
    }

    /**
     * Assigned in onCreate. setGridMode, updateLayoutMode's span lookup and renderViewState all
     * read it, so they must not run before onCreate.
     */
    private lateinit var adapter: BookListAdapter

    override val viewModel: MyMixedBooksListViewModel by viewModels()

    private val binding: ActivitySearchRecyclerLoaderBinding by viewBindingDelegate(ActivitySearchRecyclerLoaderBinding::inflate)

    private val toolbar get() = binding.toolbar

    /**
     * Combined with getScreenWidth when computing the column count, and used as the side padding
     * in grid mode.
     */
    private val gridSpacing = DimensionUtils.dp(20)

    private val gridItemWidth = DimensionUtils.dp(140)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title depends only on the subset. IN_PROGRESS, PENDING and ADDED share one title.
        toolbar.setTitle(getSubsetTitleRes(viewModel.subset))
        setupToolbar(toolbar)
        with(binding) {
            // The search bar starts hidden. setGridMode and renderViewState show it later.
            searchContainer.gone()
            searchView.setHint(R.string.books_search_local)
            // Each layout pass resets the list's header spacing to the search bar's measured
            // height. This replaces the fixed dimension set at the end of onCreate, so the first
            // rows stay below the bar.
            searchView.onLayout { updateRecyclerHeight(binding) }
            searchView.listener = object : SearchQueryView.Listener {
                override fun onQueryTextChanged(query: String) {
                    // Typing only updates the stored query. The search itself runs on submit.
                    viewModel.setQuery(query)
                }

                override fun onQuerySubmitted(query: String) {
                    viewModel.search(query)
                }

                override fun onBackPressed() {
                    finish()
                }
            }
            // The first floating action toggles list/grid. The second opens the sort-and-filter
            // sheet.
            actionsFloatingView.onFirstActionClickedAction = { onLayoutToggleClicked(binding) }
            actionsFloatingView.withSecondActionText(R.string.sort_and_filter)
            actionsFloatingView.onSecondActionClickedAction = { onSecondActionClicked() }
            adapter = BookListAdapter()
            adapter.apply {
                setListener(this@MyMixedBooksListActivity)
                setClickable(viewModel.destination == Destination.IMPRESSION)
                isGrid = viewModel.isGridEnabled
                // Only Book2 items react to item clicks; any other item type is ignored by the
                // safe cast.
                setItemClickListener { item -> (item as? Book2)?.let(::onShelfItemSelected) }
            }
            // Applies the saved layout mode before the adapter is attached, so the first frame
            // already matches the adapter's isGrid flag.
            updateLayoutMode(viewModel.isGridEnabled)
            recyclerView.setLoadableAdapter(adapter)
                .setLoaderView(loaderView)
                .addScrollListener(searchContainer.onScrollListener)
                .setHeaderSpacing(getDimensionPixelOffset(R.dimen.search_view_container_height_filled))
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not just on creation, using the coarse analytics name from
        // getSubsetName.
        logMyBooksListEvent(getSubsetName(viewModel.subset))
    }

    override fun onStop() {
        super.onStop()
        // Clears the new-episode indicators whenever the screen stops being visible.
        viewModel.hideNewEpisodesIndicators()
    }

    /**
     * The event logged is for the mode being switched to. If grid is on now, the list-view event
     * is sent.
     */
    private fun onLayoutToggleClicked(binding: ActivitySearchRecyclerLoaderBinding) {
        if (viewModel.isGridEnabled) {
            logListViewEvent()
        } else {
            logGridViewEvent()
        }
        // The layout switch is the callback of the 300 ms fade on the list, not an immediate
        // change.
        binding.recyclerView.fadeOutAndIn(300) { applyToggledLayout() }
    }

    private fun applyToggledLayout() {
        setGridMode(!viewModel.isGridEnabled)
    }

    private fun onSecondActionClicked() {
        showFilterSheet()
    }

    private fun onShelfItemSelected(item: Book2) {
        viewModel.sendWatchStatus(item)
    }

    /**
     * The resource flow is collected in the activity's lifecycle scope, so it ends with this
     * activity. Only its first value opens the create-impression screen; later changes to the
     * stored impressions open nothing. Errors are swallowed, so a failed lookup opens nothing and
     * ends the collection.
     */
    private fun observeBookImpression(book: Book) {
        viewModel.getResourceFlow(book)
            .take(1)
            .onEach { resource -> openCreateImpression(book, resource) }
            .catch { noop() }
            .launchIn(lifecycleScope)
    }

    private fun onEmptyActionClicked(v: View?) {
        viewModel.openSearchDestination()
    }

    private fun onFilteredActionClicked(v: View?) {
        viewModel.openSearchDestination()
    }

    /**
     * Keep this order: the view model flag, then the adapter's item style, then the layout
     * manager, so all three agree before the next draw.
     */
    private fun setGridMode(isGrid: Boolean) {
        binding.searchContainer.show()
        viewModel.isGridEnabled = isGrid
        adapter.isGrid = isGrid
        updateLayoutMode(isGrid)
    }

    private fun onPurchaseConfirmed(event: Effect.OpenBook, payWithGems: Boolean) {
        viewModel.downloadBookWithNetworkChoice(event.book, payWithGems)
    }

    /**
     * The view model itself holds the filter state. The dialog opens with its current subset,
     * books type, sorting and download status, plus login and subscription status.
     */
    private fun showFilterSheet() {
        val state = viewModel
        LocalFiltersDialog.show(
            this, state.isUserLoggedIn(), state.isUserSubscribed(), LocalFiltersDialog.Filters(
                state.subset, state.booksType, state.sorting, state.downloadStatus
            )
        ) { filters ->
            logFiltersEvent()
            // On confirm, all four filter fields are overwritten, then the search runs again with
            // them.
            with(state) {
                subset = filters.subset
                booksType = filters.booksType
                sorting = filters.sorting
                downloadStatus = filters.downloadStatus
                search()
            }
        }
    }

    private fun updateLayoutMode(isGrid: Boolean) {
        with(binding) {
            if (isGrid) {
                val screenWidth = getScreenWidth()
                // Counts how many item widths fit between the two side spacings. With a width of
                // 1080 and values of 20 and 140 in the same unit, (1080 − 40) / 140 ≈ 7.4, so
                // seven columns fit.
                val gridSize = (screenWidth - gridSpacing * 2) / gridItemWidth
                // Positions the adapter reports as valid take one column. Any other position spans
                // the whole row.
                recyclerView.setGridLayout(gridSize) { position ->
                    if (adapter.isValidPosition(position)) {
                        return@setGridLayout 1
                    }
                    gridSize
                }
            } else {
                recyclerView.setLinearLayout()
            }
            // Horizontal padding equals the grid spacing in grid mode and is zero in list mode;
            // vertical padding is always zero.
            recyclerView.setPadding(
                if (isGrid) gridSpacing else 0,
                0,
                if (isGrid) gridSpacing else 0,
                0
            )
            // The icon shows the mode a tap switches to: the list icon while in grid.
            actionsFloatingView.withFirstActionIcon(if (isGrid) R.drawable.ic_action_list_view else R.drawable.ic_action_grid_view)
        }
    }

    private fun updateRecyclerHeight(binding: ActivitySearchRecyclerLoaderBinding) {
        // The float height is truncated to whole pixels.
        binding.recyclerView.setHeaderSpacing(binding.searchContainer.viewHeight.toInt())
    }

    override fun renderViewState(viewState: ViewState) {
        val binding: ActivitySearchRecyclerLoaderBinding = binding
        // In NORMAL mode, an empty library shows only the toolbar and a subset-specific empty
        // view. A non-empty one shows the search bar and floating actions instead. In FILTERED
        // mode, the empty view reports that no results matched.
        when (viewState.mode) {
            ViewState.Mode.NORMAL -> {
                toolbar.setVisible(viewState.isLibraryEmpty)
                binding.searchContainer.setShown(!viewState.isLibraryEmpty)
                binding.actionsFloatingView.setVisible(!viewState.isLibraryEmpty)
                binding.loaderView.setEmptyIcon(ResourceMapper.subsetIconRes(viewModel.subset))
                    .setEmptyTitleRes(ResourceMapper.subsetTitleRes(viewModel.subset))
                    .withButton(
                        ResourceMapper.subsetFallbackTitleRes(viewModel.subset)
                    ) { v: View? -> onEmptyActionClicked(v) }
            }

            ViewState.Mode.FILTERED -> {
                binding.searchContainer.setShown(true)
                binding.actionsFloatingView.hide()
                setupToolbar(toolbar)
                binding.loaderView
                    .setEmptyIcon(R.drawable.ic_empty_book)
                    .setEmptyTitleRes(R.string.filter_no_result)
                    .setEmptySubtitleRes(R.string.filter_no_result_subtitle)
                    .withButton(R.string.clear_filter) { v: View? ->
                        onFilteredActionClicked(
                            v
                        )
                    }
            }
        }
        // This runs for both modes. Items are replaced on every state change, and the search
        // container slides back in from a scroll-hide; the visibility set above stays.
        adapter.setItems(viewState.books)
        binding.searchContainer.show()
        // Passes loading and error to the list so it can show the loader, error or content; the
        // third argument is always false here.
        binding.recyclerView
            .updateState(viewState.isLoading, viewState.error, false)
    }

    /**
     * Selecting a book does nothing. Long press and item clicks carry the actions.
     */
    override fun onBookSelected(book: Book) {
        noop()
    }

    override fun onBookLongPressed(book: Book) {
        when (viewModel.destination) {
            Destination.BOOK -> openBookScreen(this, book)

            Destination.IMPRESSION -> observeBookImpression(book)
        }
    }

    override fun onBookDeleted(book: Book) {
        // A delete callback from the adapter is forwarded to the view model's openBook.
        viewModel.openBook(book)
    }

    override fun onBookCoverClicked(book: Book) {
        // A cover tap asks the view model to download the book.
        viewModel.downloadBook(book)
    }

    /**
     * An OpenBook effect opens the download dialog with the book, its list and the title-list
     * payment place. Confirming passes the gem choice on to downloadBookWithNetworkChoice.
     */
    override fun handleEvent(event: Effect) {
        when (event) {
            is Effect.OpenBook -> DownloadBookDialog.show(
                this,
                event.book,
                event.books,
                PaymentPlace.TitleListScreen
            ) { payWithGems: Boolean ->
                onPurchaseConfirmed(
                    event, payWithGems
                )
            }
        }
    }

    /**
     * Every setter is optional except setSubset: isValid is false until a subset is given. Unset
     * fields are still written as extras, with null values.
     */
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        private var subset: Subset? = null
        private var booksType: BooksType? = null
        private var downloadStatus: DownloadStatus? = null
        private var destination: Destination? = null

        fun setSubset(subset: Subset): IntentBuilder {
            this.subset = subset
            return this
        }

        fun setBooksType(booksType: BooksType): IntentBuilder {
            this.booksType = booksType
            return this
        }

        fun setDownloadStatus(downloadStatus: DownloadStatus): IntentBuilder {
            this.downloadStatus = downloadStatus
            return this
        }

        fun setDestination(destination: Destination): IntentBuilder {
            this.destination = destination
            return this
        }

        override fun isValid(): Boolean {
            return subset != null
        }

        override fun createIntent(): Intent {
            return Intent(context, MyMixedBooksListActivity::class.java)
                .putExtra("subset", subset)
                .putExtra("books_type", booksType)
                .putExtra("download_status", downloadStatus)
                .putExtra("destination", destination)
        }
    }

    companion object {
        /**
         * The when is exhaustive, so adding a Subset value forces a title choice here.
         */
        private fun getSubsetTitleRes(subset: Subset): Int {
            return when (subset) {
                Subset.IN_PROGRESS,
                Subset.PENDING,
                Subset.ADDED -> {
                    R.string.my_books_local_my_books
                }

                Subset.FINISHED -> {
                    R.string.my_books_local_finished
                }

                Subset.ALL -> {
                    R.string.my_books_local_all_books
                }
            }
        }

        /**
         * Analytics folds IN_PROGRESS, PENDING and ADDED into one "not_finished" name, matching
         * how the title groups them.
         */
        private fun getSubsetName(subset: Subset): String {
            return when (subset) {
                Subset.IN_PROGRESS,
                Subset.PENDING,
                Subset.ADDED -> {
                    "not_finished"
                }

                Subset.FINISHED -> {
                    "finished"
                }

                Subset.ALL -> {
                    "all"
                }
            }
        }
    }
}
