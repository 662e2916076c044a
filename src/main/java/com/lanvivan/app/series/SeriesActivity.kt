/*
 * Shows one series: the series or its uuid comes from intent extras, the injected factory builds
 * the view model for that uuid, and the header, app bar, toolbar buttons and a paged RecyclerView
 * are wired to forward user actions to it. The view model sends back full state through
 * renderViewState, which refreshes the header, adapter and buttons, and one-off events through
 * handleEvent. App bar scroll offsets fade the header and switch between the collapsed and
 * expanded toolbar layouts. IntentBuilder writes the two extras that the lazy series and
 * seriesUuid properties read back.
 */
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
import com.lanvivan.app.adapters.BookPageAdapter
import com.lanvivan.app.author.AuthorActivity
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.app.book2.views.ReadListenButton
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.app.viewmodels.series.SeriesViewModel
import com.lanvivan.app.views.BookActionListener
import com.lanvivan.app.views.showPostsOrderSheet
import com.lanvivan.app.views.ResourceMapper
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.UserRepository
import app.book.model.Book
import app.book.model.Book2
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.model.Series
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.core.ui.utils.bottomInset
import com.lanvivan.core.ui.utils.dimenPx
import com.lanvivan.core.ui.utils.disableDrag
import com.lanvivan.core.ui.utils.setPaddingBottom
import com.lanvivan.core.ui.utils.setVisibleOrGone
import com.lanvivan.core.ui.utils.systemBarsInsets
import app.ui.binding.BookScreenBinding
import com.lanvivan.utils.createAnchoredPopupMenu
import com.lanvivan.utils.openBookScreen
import com.lanvivan.utils.openReaderOrPlayer
import com.google.android.material.appbar.AppBarLayout
import app.download4.DownloadBookDialog
import app.notifier.EpisodeSelector
import app.platform.DeviceInfo
import dagger.hilt.android.AndroidEntryPoint
import errors.reportUnexpected
import messages.showError
import offsets.withHeaderOffset
import app.sharing.ShareDialogLauncher
import javax.inject.Inject

/**
 * Also serves as the adapter's BookActionListener, so row actions land in the overrides at the end
 * of the class.
 */
@AndroidEntryPoint
class SeriesActivity : Hilt_SeriesActivity(), BookActionListener {
    @Inject
    lateinit var seriesViewModelFactory: SeriesViewModel.Factory

    @Inject
    lateinit var shareManager: ShareDialogLauncher

    private lateinit var adapter: BookPageAdapter

    /**
     * Single menu resource, handed out through the menuResIds override below.
     */
    private val themeResIds: IntArray = intArrayOf(R.menu.content_course)

    private val binding: BookScreenBinding by viewBindingDelegate { BookScreenBinding.inflate(it, null, false) }

    // The view model is built by the injected factory for this series
    override val viewModel: SeriesViewModel by ViewModelLazy(
        SeriesViewModel::class,
        { viewModelStore },
        {
            // Ignores modelClass and always returns createViewModel(); the unchecked cast holds
            // because this lazy only ever asks for SeriesViewModel.
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return createViewModel() as T
                }
            }
        },
        { defaultViewModelCreationExtras },
    )

    /**
     * Null when the activity was started with only a uuid, or when the extra is not a Series,
     * because of the safe cast.
     */
    private val series by lazy { intent.getSerializableExtra(EXTRA_SERIES) as? Series }

    /**
     * Prefers the uuid of the Series extra; otherwise the uuid extra is cast to a non-null String,
     * so an intent with neither extra fails here on first access, which is also the first access
     * to viewModel.
     */
    private val seriesUuid: String by lazy { series?.uuid ?: intent.getSerializableExtra(EXTRA_SERIES_UUID) as String }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Header and toolbar listeners are attached before the adapter exists; they read the view
        // model only when invoked.
        setupListeners()
        bindHeaderListeners()

        binding.readListenButton.callbacks =
            ReadListenButton.Callbacks.createCallbacks(onOpenSeriesClick = { openReaderOrPlayer() })

        val kind = NavigationItemKind.SERIES
        binding.loaderView.setEmptyIcon(ResourceMapper.kindIconRes(kind)).setEmptyTitle(getString(ResourceMapper.kindTitleRes(kind)))

        adapter = BookPageAdapter().apply {
            series = this@SeriesActivity.series
            // Counter taps are ignored while a load runs; "following" opens the followers list,
            // "issues" scrolls down, and any other id does nothing.
            onCounterClick = { _, counterId ->
                if (!viewModel.viewState.isLoading) {
                    if (counterId == "following") openFollowers()
                    else if (counterId == "issues") setupSpanLookup()
                }
            }
            listener = this@SeriesActivity
            onPostsOrderClick = { this@SeriesActivity.onPostsOrderClick(it) }
            onTopicClick = { viewModel.onTopicSelected(it) }
            onAnnotationClick = { openAuthor(it as String?) }
            onSerialVariantClick = { openBookByUuid(it) }
        }

        val recyclerView = binding.recyclerView
        recyclerView.setItemAnimator(null)
        // Builder chain: linear layout, adapter, loader view, spacing, paging action and header
        // offset are configured first, and the final loadMore() requests the first page once all
        // of them are attached.
        recyclerView.setLinearLayout()
            .setLoadableAdapter(adapter)
            .setLoaderView(binding.loaderView)
            .addSpacingDecoration()
            .setLoadMoreAction(viewModel::loadMore)
            .withHeaderOffset(dimenPx(R.dimen.touch_offset_above))
            .loadMore()
        setupWindowInsets()
    }

    private fun openAuthor(authorUuid: String?) {
        AuthorActivity.AuthorActivityBuilder(this).setAuthorUuid(authorUuid).start()
    }

    private fun openBookByUuid(bookUuid: String) {
        Book2Activity.IntentBuilder(this).setUuid(bookUuid).start()
    }

    // Collapses the app bar and smoothly scrolls to the issues section, snapping it to the top
    private fun setupSpanLookup() {
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(this) {
            // SNAP_TO_START lines the target row up with the top edge rather than the nearest
            // edge.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        smoothScroller.targetPosition = 3
        // Collapses the app bar with animation at the same time as the scroll to adapter position
        // 3 starts.
        binding.appBarLayout.setExpanded(false, true)
        binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    private fun onPostsOrderClick(postsOrder: PostsOrder) {
        showPostsOrderSheet(this, postsOrder, viewModel::updateOrder)
    }

    private fun openFollowers() {
        UsersListActivity.Builder(this)
            .setParams(
                UserRepository.ListParams(
                    UserRepository.ListKind.SERIES_FOLLOWERS,
                    resourceUuid = viewModel.seriesUuid,
                ),
            )
            .setScreenId(viewModel.seriesUuid)
            .start()
    }

    /**
     * The argument is true only when the app bar is fully collapsed (see the offset listener):
     * then the toolbar shows the series title and the download button and actions row hide;
     * otherwise the title is blank and the layout reverses.
     */
    private fun updateToolbarState(isExpanded: Boolean) {
        binding.downloadButton.setVisibleOrGone(!isExpanded)
        binding.collapsingToolbar.title = if (isExpanded) viewModel.viewState.series?.title.orEmpty() else ""
        binding.toolbar.setVisibleOrGone(isExpanded)
        binding.actionsLayout.setVisibleOrGone(!isExpanded)
        if (DeviceInfo.isOnyxDevice) {
            // Onyx devices get the foreground drawables (as in SeriesFragment); the other state clears them.
            binding.toolbar.foreground = if (isExpanded) AppCompatResources.getDrawable(this, R.drawable.foreground_receivedshelf) else null
        }
        // The content frame gets its foreground in the opposite state from the toolbar, so on Onyx
        // devices exactly one of them carries a drawable.
        if (DeviceInfo.isOnyxDevice) {
            binding.contentFrame.foreground = if (isExpanded) null else AppCompatResources.getDrawable(this, R.drawable.foreground_shelf)
        }
    }

    private fun openReaderOrPlayer() {
        // Does nothing until the view model has a book to open.
        val book = viewModel.openedBook ?: return
        if (book is Book2 && book.isSerial) {
            // Serials need their episode list first; reading starts only when the
            // callback delivers the list.
            viewModel.loadSerialEpisodes(book.uuid, book.episodesCount) { showEpisodes(book, it) }
        } else {
            openReaderOrPlayer(this, book, null, "SeriesActivity")
        }
    }

    /**
     * Opens the episode chosen by EpisodeSelector, passing the serial itself as the third
     * argument.
     */
    private fun showEpisodes(book: Book2, episodes: List<Book2>) {
        openReaderOrPlayer(
            this,
            EpisodeSelector.selectEpisode(episodes, book),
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
        // Pads the root by the bottom system-bar inset and returns the insets unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            binding.root.setPaddingBottom(windowInsets.systemBarsInsets().bottomInset())
            windowInsets
        }
    }

    private fun setupListeners() {
        binding.toolbar.setOnClickListener {
            binding.recyclerView.scrollToPosition(0)
            binding.appBarLayout.setExpanded(true, true)
        }

        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, offset ->
                val scrollRange = layout.totalScrollRange
                // The offset runs from 0 down to -totalScrollRange; with a range of 300 an offset
                // of -150 gives alpha 1 - 0.5 = 0.5, and -300 gives 0.
                binding.seriesHeaderView.alpha = 1f - (offset / -scrollRange.toFloat())
                // range + offset is 0 only at full collapse, e.g. 300 + (-300).
                updateToolbarState(scrollRange + offset == 0)
            },
        )
        binding.appBarLayout.disableDrag()

        binding.backButton.setOnClickListener { onBackPressed() }
        binding.shareButton.setOnClickListener {
            // Sharing is ignored until a series has been loaded into the view state.
            val series = viewModel.viewState.series ?: return@setOnClickListener
            shareManager.showShareableDialog(this, series)
        }
        binding.moreButton.setOnClickListener { showPopupMenu() }
        // The download button toggles following rather than starting a download.
        binding.downloadButton.onClick = { viewModel.toggleFollowing() }
    }

    override fun renderViewState(viewState: SeriesViewModel.ViewState) {
        // The header is rebound only when the state has a series, so a null series leaves the
        // previous binding in place.
        viewState.series?.let(binding.seriesHeaderView::bind)
        adapter.apply {
            series = viewState.series
            // Items are replaced before the order, variant, loading topic and counters are set on
            // the adapter.
            updateItems(viewState.seriesParts)
            postsOrder = viewState.postsOrder
            serialVariant = viewState.serialVariant
            currentLoadingTopic = viewState.currentTopicLoading
            counters = viewState.counters
        }

        binding.apply {
            recyclerView.updateState(viewState.isLoading, viewState.error, viewState.hasMore)
            downloadButton.state = viewState.downloadButtonState
            viewState.readListenButtonState?.let(readListenButton::setState)
            // The read/listen button is hidden whenever the state has no button state, and its
            // last set state is kept.
            readListenButton.setVisibleOrGone(viewState.readListenButtonState != null)
        }
    }

    private fun showPopupMenu() {
        val popupMenu = createAnchoredPopupMenu(this, binding.moreButton)
        popupMenu.inflate(R.menu.menu_series_options)
        // Flags are read by fixed indices 1 to 4 below; index 0 is not used by this menu.
        val actions = viewModel.getMenuState()
        val priority = Logger.Priority.VERBOSE
        // The message string is built only when VERBOSE passes the logger's minimum priority.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "SeriesActivity", "showPopupMenu(): ${actions.contentToString()}", null)
        }

        fun PopupMenu.setItemVisible(@IdRes itemId: Int, action: Int) {
            menu.findItem(itemId).isVisible = actions[action]
        }

        popupMenu.setItemVisible(R.id.menu_delete, 1)
        popupMenu.setItemVisible(R.id.menu_download, 2)
        popupMenu.setItemVisible(R.id.menu_retry, 3)
        popupMenu.setItemVisible(R.id.menu_cancel, 4)
        // Delete and download both toggle following, retry and cancel both toggle push delivery,
        // and returning false leaves the click unconsumed.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_delete, R.id.menu_download -> viewModel.toggleFollowing()
                R.id.menu_retry, R.id.menu_cancel -> viewModel.toggleReceivePushes()
            }
            false
        }
        popupMenu.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Opens the popup for the content menu item but still returns whatever the superclass
        // reports.
        if (itemId == R.id.action_contentmenu) showPopupMenu()
        return super.onOptionsItemSelected(item)
    }

    /**
     * isValid accepts either extra; createIntent always writes both, so an unset one travels as a
     * null extra and the activity falls back as described for seriesUuid.
     */
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        private var series: Series? = null
        private var seriesUuid: String? = null

        fun withSeries(series: Series): IntentBuilder = apply { this.series = series }

        fun withSeriesUuid(uuid: String?): IntentBuilder = apply { seriesUuid = uuid }
        override fun isValid() = series != null || seriesUuid != null

        override fun createIntent(): Intent {
            return Intent(getContext(), SeriesActivity::class.java)
                .putExtra(EXTRA_SERIES, series)
                .putExtra(EXTRA_SERIES_UUID, seriesUuid)
        }
    }

    /**
     * Called from the factory on the first access to viewModel, which resolves seriesUuid from the
     * intent at that moment.
     */
    private fun createViewModel(): SeriesViewModel = seriesViewModelFactory.create(seriesUuid)

    companion object {
        private const val EXTRA_SERIES_UUID = "extra_series_uuid"
        private const val EXTRA_SERIES = "extra_series"
    }

    /**
     * Returns the same array instance on every read.
     */
    override val menuResIds get() = themeResIds

    fun getSourceUuid() = seriesUuid

    /**
     * Row callbacks: deleting toggles the bookmark, selecting and cover clicks go to the view
     * model, and a long press opens the book screen without involving it.
     */
    override fun onBookDeleted(book: Book) = viewModel.toggleBookmarked(book)

    override fun onBookSelected(book: Book) = viewModel.openBook(book)

    override fun onBookCoverClicked(book: Book) = viewModel.addToLibrary(book)

    override fun onBookLongPressed(book: Book) = openBookScreen(this, book)

    /**
     * OpenBook shows the download dialog, whose download click calls followSeries with the event's
     * book and the dialog's value; ShowError displays the throwable; any other event is reported
     * as unexpected.
     */
    override fun handleEvent(event: SeriesViewModel.ViewEvent) {
        when (event) {
            is SeriesViewModel.ViewEvent.OpenBook -> DownloadBookDialog.show(
                this,
                event.book,
                event.parts,
                onDownloadClickedAction = { viewModel.followSeries(event.book, it) },
            )

            is SeriesViewModel.ViewEvent.ShowError -> showError(this, event.throwable)

            else -> reportUnexpected()
        }
    }
}
