package com.lanvivan.app.series

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.R
import com.lanvivan.app.adapters.SeriesAdapter
import com.lanvivan.app.author.AuthorActivity
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.app.book2.views.ReadListenButton
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.app.viewmodels.series.SeriesViewModel
import com.lanvivan.app.views.BookActionsListener
import com.lanvivan.app.views.EmptyStates
import com.lanvivan.app.views.PostsOrderItemView
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.model.Series
import com.lanvivan.core.ui.bottomsheet.showBottomSheet
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.core.ui.utils.bottomInset
import com.lanvivan.core.ui.utils.dimenPx
import com.lanvivan.core.ui.utils.disableDrag
import com.lanvivan.core.ui.utils.setPaddingBottom
import com.lanvivan.core.ui.utils.setVisibleOrGone
import com.lanvivan.core.ui.utils.systemBarsInsets
import com.lanvivan.databinding.ActivitySeriesBinding
import com.lanvivan.utils.createPopupMenu
import com.lanvivan.utils.openBookScreen
import com.lanvivan.utils.startReading
import com.google.android.material.appbar.AppBarLayout
import compat.supportsViewForeground
import dagger.hilt.android.AndroidEntryPoint
import episodes.findEpisodeToOpen
import errors.reportUnexpected
import follow.FollowDialog
import messages.showError
import paddings.withBottomPadding
import com.lanvivan.utils.sharing.ShareManager
import sheets.ListSheetBuilder
import sheetstyle.PlainSheetStyle
import javax.inject.Inject

@AndroidEntryPoint
class SeriesActivity : Hilt_SeriesActivity(), BookActionsListener {
    @Inject
    lateinit var seriesViewModelFactory: SeriesViewModel.Factory

    @Inject
    lateinit var shareManager: ShareManager

    private lateinit var adapter: SeriesAdapter

    private val themeResIds: IntArray = intArrayOf(2131755022)

    private val binding: ActivitySeriesBinding by viewBindingDelegate(ActivitySeriesBinding::inflate)

    // The view model is built by the injected factory for this series
    override val viewModel: SeriesViewModel by ViewModelLazy(
        SeriesViewModel::class,
        { viewModelStore },
        {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return createViewModel() as T
                }
            }
        },
        { defaultViewModelCreationExtras },
    )

    private val series by lazy { intent.getSerializableExtra(EXTRA_SERIES) as? Series }

    /**
     * Prefers the uuid of the Series extra; with no Series, falls back to the uuid extra and
     * throws if that extra is missing too, since the cast is non-null.
     */
    private val seriesUuid: String by lazy { series?.uuid ?: intent.getSerializableExtra(EXTRA_SERIES_UUID) as String }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupListeners()
        bindHeaderListeners()

        binding.seriesReadListenButton.setCallbacks(
            ReadListenButton.Callbacks.create(
                onPrimaryClick = { openReaderOrPlayer() },
            ),
        )

        val kind = NavigationItemKind.SERIES
        binding.loaderView.withEmptyIcon(EmptyStates.iconRes(kind)).withEmptyText(getString(EmptyStates.titleRes(kind)))

        adapter = SeriesAdapter().apply {
            // Seeds the adapter with the series from the intent, if any, so the header row can
            // draw before the first render.
            setSeries(getSeries())
            setOnCounterClickListener { _, counterId ->
                if (!viewModel.viewStateFlow.value.isBusy) {
                    if (counterId == "following") openFollowers()
                    else if (counterId == "issues") setupSpanLookup()
                }
            }
            setActionListener(this@SeriesActivity)
            setOnPostsOrderListener { onPostsOrderClick(it) }
            setOnShowcaseClickListener { viewModel.loadTopicUuidAndOpenShowcase(it) }
            setOnAuthorClick { openAuthor(it) }
            setOnBookClick { openBookByUuid(it) }
        }

        val recyclerView = binding.recyclerView
        recyclerView.itemAnimator = null
        recyclerView.withLinearLayout()
            .withAdapter(adapter)
            .withLoaderView(binding.loaderView)
            .withDefaults()
            .withRetryListener { viewModel.load() }
            .withBottomPadding(dimenPx(2131167834))
            .build()
        setupWindowInsets()
    }

    private fun openAuthor(authorUuid: String?) {
        AuthorActivity.IntentBuilder(this).authorUuid(authorUuid).start()
    }

    private fun openBookByUuid(bookUuid: String) {
        Book2Activity.IntentBuilder(this).setUuid(bookUuid).start()
    }

    // Collapses the app bar and smoothly scrolls to the issues section, snapping it to the top
    private fun setupSpanLookup() {
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(this) {
            // SNAP_TO_START puts the target row's top edge at the list's top instead of scrolling
            // the minimum distance.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        // Adapter position 3 is the issues row; if the adapter's row order changes, this scroll
        // lands on the wrong row.
        smoothScroller.targetPosition = 3
        // Collapsing the app bar first keeps the expanded header from covering the row the
        // scroller snaps to.
        binding.seriesAppBar.setExpanded(false, true)
        binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    private fun onPostsOrderClick(postsOrder: PostsOrder) {
        ListSheetBuilder.create(this)
            .style(PlainSheetStyle)
            .items(PostsOrder.values().toList())
            .maxHeight(dimenPx(2131167073))
            .itemHeight(dimenPx(2131167076))
            .viewFactory { PostsOrderItemView(this) }
            .onItemClick { order -> viewModel.changePostsOrder(order) }
            .binder { view, _, position -> view.bind(postsOrder, position) }
            .dismissOnItemClick(true)
            .fullyExpanded(true)
            .showBottomSheet()
    }

    private fun openFollowers() {
        UsersListActivity.IntentBuilder(this)
            .listParams(
                UserRepository.ListParams(
                    UserRepository.ListKind.SERIES_FOLLOWERS,
                    seriesUuid = viewModel.seriesUuid,
                ),
            )
            .resourceUuid(viewModel.seriesUuid)
            .start()
    }

    /**
     * The parameter is named isExpanded but receives the collapsed flag. The toolbar and title
     * show at the collapsed end, and the floating buttons show otherwise.
     */
    private fun updateToolbarState(isExpanded: Boolean) {
        binding.buttonDownload.setVisibleOrGone(!isExpanded)
        binding.seriesToolbarLayout.title = if (isExpanded) viewModel.viewState.series?.title.orEmpty() else ""
        binding.toolbar.setVisibleOrGone(isExpanded)
        binding.layoutButtons.setVisibleOrGone(!isExpanded)
        if (supportsViewForeground()) {
            // View foreground is not available on every supported device, so both foreground
            // drawables are set only after this check.
            binding.toolbar.foreground = if (isExpanded) AppCompatResources.getDrawable(this, 2131236782) else null
        }
        if (supportsViewForeground()) {
            binding.backButtonContainer.foreground = if (isExpanded) null else AppCompatResources.getDrawable(this, 2131236789)
        }
    }

    private fun openReaderOrPlayer() {
        // Nothing happens if the view model has no book to open.
        val book = viewModel.bookToOpen ?: return
        if (book is Audiobook && book.isSerial()) {
            // Serial audiobooks need their episode list first; reading starts only when the
            // callback delivers the list.
            viewModel.loadEpisodes(book.uuid, book.serialParams()) { showEpisodes(book, it) }
        } else {
            startReading(this, book, null, "SeriesActivity")
        }
    }

    private fun showEpisodes(book: Audiobook, episodes: List<Audiobook>) {
        startReading(
            this,
            findEpisodeToOpen(episodes, book),
            book,
            "SeriesActivity",
        )
    }

    private fun bindHeaderListeners() {
        binding.seriesHeaderView.apply {
            headerClickListener = { openReaderOrPlayer() }
            onAuthorClickListener = { openAuthor(it) }
        }
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            binding.root.setPaddingBottom(windowInsets.systemBarsInsets().bottomInset())
            windowInsets
        }
    }

    private fun setupListeners() {
        binding.toolbar.setOnClickListener {
            // Jumps the list back to the top before the bar re-expands, so the header reappears
            // above the first row.
            binding.recyclerView.K1(0)
            binding.seriesAppBar.setExpanded(true, true)
        }

        binding.seriesAppBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, offset ->
                val scrollRange = layout.totalScrollRange
                // The offset runs from 0 when the bar is fully expanded to -totalScrollRange when
                // it is fully collapsed, so alpha goes from 1 to 0. With a range of 200 and an
                // offset of -50, alpha is 0.75. A zero range gives a NaN alpha.
                binding.seriesHeaderView.alpha = 1f - (offset / -scrollRange.toFloat())
                // The sum is zero only when the bar is fully collapsed, so this flag is true only
                // at the collapsed end.
                updateToolbarState(scrollRange + offset == 0)
            },
        )
        // The app bar scrolls only together with the list or through the setExpanded calls; it
        // cannot be dragged by itself.
        binding.seriesAppBar.disableDrag()

        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonShare.setOnClickListener {
            val series = viewModel.viewState.series ?: return@setOnClickListener
            shareManager.share(this, series)
        }
        binding.buttonMore.setOnClickListener { showPopupMenu() }
        binding.buttonDownload.setOnClick { viewModel.toggleDownload() }
    }

    override fun render(viewState: SeriesViewModel.ViewState) {
        // The header is bound only when the state carries a series; a null series keeps the
        // previous header.
        viewState.series?.let(binding.seriesHeaderView::bind)
        adapter.apply {
            setSeries(viewState.series)
            setBooks(viewState.books)
            setTopics(viewState.topics)
            setPosts(viewState.posts)
            setPostsOrder(viewState.postsOrder)
            setAuthors(viewState.authors)
        }

        binding.apply {
            recyclerView.setLoadingState(viewState.isLoading, viewState.error, viewState.hasMore)
            buttonDownload.setState(viewState.downloadState)
            viewState.readListenButtonState?.let(seriesReadListenButton::setState)
            // The button gets a new state only when one exists, and it is hidden when the state is
            // null.
            seriesReadListenButton.setVisibleOrGone(viewState.readListenButtonState != null)
        }
    }

    private fun showPopupMenu() {
        val popupMenu = createPopupMenu(this, binding.buttonMore)
        popupMenu.inflate(2131755023)
        val actions = viewModel.availableActions
        val priority = Logger.Priority.VERBOSE
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "SeriesActivity", "showPopupMenu(): ${actions.contentToString()}", null)
        }

        fun PopupMenu.setItemVisible(@IdRes itemId: Int, action: Int) {
            // Each flag is read by its index in availableActions, so that array must hold at least
            // five entries. Index 0 is not used here.
            menu.findItem(itemId).isVisible = actions[action]
        }

        popupMenu.setItemVisible(R.id.series_action_download, 1)
        popupMenu.setItemVisible(R.id.series_action_remove_downloads, 2)
        popupMenu.setItemVisible(R.id.series_action_remove_all_finished, 3)
        popupMenu.setItemVisible(R.id.series_action_remove_finished_keep_download, 4)
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Both download items toggle the download state, and both finished items call
                // removeFinished.
                R.id.series_action_download, R.id.series_action_remove_downloads -> viewModel.toggleDownload()
                R.id.series_action_remove_all_finished, R.id.series_action_remove_finished_keep_download -> viewModel.removeFinished()
            }
            // Returning false leaves the click as not handled by this listener.
            false
        }
        popupMenu.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The popup opens here, but the super call still sees the item and its result is returned.
        if (itemId == R.id.action_show_menu) showPopupMenu()
        return super.onOptionsItemSelected(item)
    }

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        private var series: Series? = null
        private var seriesUuid: String? = null

        fun withSeries(series: Series): IntentBuilder = apply { this.series = series }

        fun withSeriesUuid(uuid: String?): IntentBuilder = apply { seriesUuid = uuid }
        /**
         * The activity needs either a Series or a uuid to start; with neither, seriesUuid throws
         * on first use.
         */
        override fun canStart() = series != null || seriesUuid != null

        override fun createIntent(): Intent {
            return Intent(context, SeriesActivity::class.java)
                .putExtra(EXTRA_SERIES, series)
                .putExtra(EXTRA_SERIES_UUID, seriesUuid)
        }
    }

    /**
     * Reading seriesUuid here resolves it from the intent, so the view model is keyed to the
     * launched series.
     */
    private fun createViewModel(): SeriesViewModel = seriesViewModelFactory.create(seriesUuid)

    companion object {
        private const val EXTRA_SERIES_UUID = "extra_series_uuid"
        private const val EXTRA_SERIES = "extra_series"
    }

    override fun getMenuResIds() = themeResIds

    /**
     * Reports this series' uuid as the source identifier.
     */
    override fun getSourceUuid() = seriesUuid

    override fun onRemoveDownloadClick(book: Book) = viewModel.removeDownload(book)

    override fun onDownloadClick(book: Book) = viewModel.downloadBook(book)

    override fun onMarkFinishedClick(book: Book) = viewModel.markAsFinished(book)

    override fun onBookClick(book: Book) = openBookScreen(this, book)

    override fun handleEvent(event: SeriesViewModel.Event) {
        when (event) {
            is SeriesViewModel.Event.ShowFollowDialog -> FollowDialog.show(
                this,
                kind = event.kind,
                uuid = event.uuid,
                onResult = { updateFollowers ->
                    viewModel.onFollowDialogResult(event.kind, updateFollowers)
                },
            )

            is SeriesViewModel.Event.ShowError -> showError(this, event.error)

            else -> reportUnexpected()
        }
    }
}
