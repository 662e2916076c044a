/*
 * Shows one series screen: a collapsing header, a list of the series' parts, and read/listen and
 * download buttons. The series uuid is taken from the arguments and used to build the view model.
 * The view model's state flow is drawn by renderState, which feeds the header, the adapter and the
 * recycler view. Its one-off events go to handleEvent, and navigation events come through its
 * event bus. Taps on list items, buttons, the header and the popup menu call back into the view
 * model or open other screens.
 */
package com.lanvivan.app.series

import app.collectors.eventChannel
import app.navigation5.NavigationEvent
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import com.lanvivan.R
import com.lanvivan.app.adapters.BookPageAdapter
import com.lanvivan.app.book2.views.ReadListenButton
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.app.viewmodels.series.SeriesViewModel
import com.lanvivan.app.views.BookActionListener
import com.lanvivan.app.views.showPostsOrderSheet
import com.lanvivan.app.views.ResourceMapper
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.presentation.viewmodel.factoryViewModels
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.core.ui.utils.attachAppBarLayout
import com.lanvivan.core.ui.utils.getDimensionPixelOffset2
import com.lanvivan.core.ui.utils.getSystemBarsInsets
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.withPadding
import com.lanvivan.core.ui.utils.withoutTop
import com.lanvivan.utils.createAnchoredPopupMenu
import com.lanvivan.utils.openReaderOrPlayer
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BookScreenBinding
import app.download4.DownloadBookDialog
import app.notifier.EpisodeSelector
import errors.ErrorReporter
import graph.AuthorGraph
import graph.IBookGraph
import graph.SeriesGraph
import java.util.Arrays
import javax.inject.Inject
import app.book.model.Book2
import app.book.model.Book
import app.book.model.Series
import app.platform.DeviceInfo
import platform.bundleOfPairs
import offsets.withHeaderOffset
import app.sharing.ShareDialogLauncher
import errors.reportUnexpected

@AndroidEntryPoint
class SeriesFragment :
    SeriesHiltFragmentBase<SeriesViewModel, SeriesViewModel.ViewState, SeriesViewModel.ViewEvent>(), BookActionListener {

    @Inject
    lateinit var seriesViewModelFactory: SeriesViewModel.Factory

    @Inject
    lateinit var shareManager: ShareDialogLauncher

    private lateinit var adapter: BookPageAdapter

    @Inject
    lateinit var iBookGraph: IBookGraph

    @Inject
    lateinit var seriesGraph: SeriesGraph

    @Inject
    lateinit var authorGraph: AuthorGraph

    /**
     * Built on first access by the injected factory, using seriesUuid, so the arguments must
     * already be set, as newInstance does.
     */
    override val viewModel: SeriesViewModel by factoryViewModels {
        seriesViewModelFactory.create(seriesUuid)
    }

    private val layoutResIds = intArrayOf(R.menu.content_course)

    /**
     * Inflated with no parent and without attaching.
     */
    private val binding: BookScreenBinding by viewBinding { BookScreenBinding.inflate(it, null, false) }

    /**
     * On API 33 and up the type-checked getSerializable is used; older versions cast the result.
     * Either way the value is null when the extra is absent or is not a Series.
     */
    private val series: Series? by lazy {
        val arguments = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable(EXTRA_SERIES, Series::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable(EXTRA_SERIES) as? Series
        }
    }
    /**
     * A passed Series wins; only when it is null is the separate uuid extra read. For example,
     * newInstance(null, "abc") gives "abc", and with neither extra the getString default is used.
     */
    private val seriesUuid: String by lazy {
        series?.uuid ?: requireArguments().getString(EXTRA_SERIES_UUID, "")
    }

    /**
     * For OpenBook, the download dialog reports the chosen option, and that option is passed with
     * the book to followSeries. Any other event type falls to reportUnexpected.
     */
    override fun handleEvent(event: SeriesViewModel.ViewEvent) {
        when (event) {
            is SeriesViewModel.ViewEvent.OpenBook -> {
                DownloadBookDialog.show(
                    requireContext(),
                    event.book,
                    event.parts,
                    onDownloadClickedAction = { viewModel.followSeries(event.book, it) }
                )
            }
            is SeriesViewModel.ViewEvent.ShowError -> ErrorReporter.report(requireActivity(), event.throwable)
            else -> reportUnexpected()
        }
    }

    /**
     * The header is rebound only while the state holds a series, but the adapter's series is
     * overwritten even with null.
     */
    override fun renderState(viewState: SeriesViewModel.ViewState) {
        viewState.series?.let { binding.seriesHeaderView.bind(it) }
        adapter.series = viewState.series
        adapter.updateItems(viewState.seriesParts)
        adapter.postsOrder = viewState.postsOrder
        adapter.serialVariant = viewState.serialVariant
        adapter.currentLoadingTopic = viewState.currentTopicLoading
        adapter.counters = viewState.counters
        binding.recyclerView.updateState(viewState.isLoading, viewState.error, viewState.hasMore)
        binding.downloadButton.state = viewState.downloadButtonState
        // The read/listen button is hidden whenever the state has no button state, and keeps its
        // last state while hidden.
        viewState.readListenButtonState?.let { state ->
            binding.readListenButton.setState(state)
        }
        binding.readListenButton.setVisible(viewState.readListenButtonState != null)
    }

    override fun onBookSelected(book: Book) = viewModel.openBook(book)
    override fun onBookDeleted(book: Book) = viewModel.toggleBookmarked(book)
    override fun onBookCoverClicked(book: Book) = viewModel.addToLibrary(book)

    /**
     * Unlike a plain tap, which goes through the view model, a long press opens the book screen
     * directly through the book graph.
     */
    override fun onBookLongPressed(book: Book) {
        navigateTo(iBookGraph.openBook(book))
    }

    /**
     * The content-menu item opens the same popup as the more button, and the result still comes
     * from the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_contentmenu)
            showPopupMenu()
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each state emitted while the view lifecycle is active is passed to renderState.
        viewModel.stateFlow.collectWithViewLifecycle(::renderState)
        // The view model's back, book and section opens come through its event bus.
        eventChannel(viewModel.eventBus) { event ->
            (event as? NavigationEvent)?.let(::handleNavigationEvent) != null
        }

        // theme attribute holding the screen background colour
        binding.root.setBackgroundColor(requireContext().getThemeAttrData(R.attr.backgroundBaseColor))
        // Listeners and header callbacks are set before the adapter and list are configured.
        setupListeners()
        bindHeaderCallbacks()
        binding.readListenButton.callbacks =
            ReadListenButton.Callbacks.createCallbacks(onOpenSeriesClick = ::openReaderOrPlayer)
        binding.loaderView
            .setEmptyIcon(ResourceMapper.kindIconRes(NavigationItemKind.SERIES))
            .setEmptyTitle(getString(ResourceMapper.kindTitleRes(NavigationItemKind.SERIES)))
        // Counter taps are ignored while the state is loading. The "following" id opens the
        // followers list, "issues" scrolls to that section, and any other id does nothing.
        adapter = BookPageAdapter()
            .apply {
                series = this@SeriesFragment.series
                onCounterClick = { _, id ->
                    if (!viewModel.viewState.isLoading) {
                        if (id == "following") {
                            openFollowersList()
                        } else if (id == "issues") {
                            scrollToIssues()
                        }
                    }
                }
                listener = this@SeriesFragment
                onPostsOrderClick = { this@SeriesFragment.onPostsOrderClick(it) }
                onTopicClick = { viewModel.onTopicSelected(it) }
                // The clicked value is cast to a nullable String, and null becomes an empty author
                // id.
                onAnnotationClick = {
                    navigateTo(authorGraph.openAuthor((it as String?).orEmpty()))
                }
                onSerialVariantClick = {
                    navigateTo(iBookGraph.bookUuidScreen(it))
                }
            }
        // Item change animations are turned off for the list.
        binding.recyclerView.setItemAnimator(null)
        // The chain sets a linear layout, the loadable adapter, the loader view and spacing, then
        // wires paging to loadMore. It applies the header offset and ends by starting the first
        // load.
        binding.recyclerView
            .setLinearLayout()
            .setLoadableAdapter(adapter)
            .setLoaderView(binding.loaderView)
            .addSpacingDecoration()
            .setLoadMoreAction(viewModel::loadMore)
            .withHeaderOffset(getDimensionPixelOffset2(R.dimen.touch_offset_above))
            .loadMore()
        // Bottom and side system-bar padding is installed last, once the views are configured.
        applyWindowInsets()
    }

    /**
     * The app bar is collapsed with animation first, so the list has room to bring the target row
     * to the top.
     */
    private fun scrollToIssues() {
        val smoothScroller = TopSmoothScroller(requireContext())
        // adapter position of the issues section
        smoothScroller.targetPosition = 3
        binding.appBarLayout.setExpanded(false, true)
        binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    private fun onPostsOrderClick(order: PostsOrder) {
        showPostsOrderSheet(requireContext(), order, viewModel::updateOrder)
    }

    /**
     * The series uuid from the view model serves both as the list's resource and as the screen id.
     */
    private fun openFollowersList() {
        UsersListActivity.Builder(this)
            .setParams(params = UserRepository.ListParams(UserRepository.ListKind.SERIES_FOLLOWERS, resourceUuid = viewModel.seriesUuid))
            .setScreenId(screenId = viewModel.seriesUuid)
            .start()
    }

    private fun setupListeners() {
        // Tapping the toolbar jumps to the first row and re-expands the app bar.
        binding.toolbar.setOnClickListener {
            binding.recyclerView.scrollToPosition(0)
            binding.appBarLayout.setExpanded(true, true)
        }
        // verticalOffset runs from 0 when fully expanded to -totalScrollRange when fully
        // collapsed. With a range of 300 and an offset of -150, the ratio is 1 - 0.5 = 0.5, so the
        // header is half transparent.
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val appBarTotalScrollRange = appBarLayout.totalScrollRange
            val collapsingRatio = 1f - verticalOffset / -appBarTotalScrollRange.toFloat()
            binding.seriesHeaderView.alpha = collapsingRatio
            // The flag passed is true only when range + offset is 0, which means the app bar has
            // fully scrolled away.
            updateToolbarForExpansion(expanded = appBarTotalScrollRange + verticalOffset == 0)
        }
        binding.appBarLayout.attachAppBarLayout()
        binding.backButton.setOnClickListener { back() }
        // Tapping share before the state holds a series does nothing.
        binding.shareButton.setOnClickListener {
            // A tap opens the share dialog for the series in the current state.
            viewModel.currentState.series?.let { shareManager.showShareableDialog(requireContext(), it) }
        }
        binding.moreButton.setOnClickListener { showPopupMenu() }
        // The download button does not download here; it toggles following through the view model.
        binding.downloadButton.onClick = { viewModel.toggleFollowing() }
    }

    /**
     * A tap on the header opens the reader or player. An author tap turns a null id into an empty
     * one before navigating.
     */
    private fun bindHeaderCallbacks() {
        binding.seriesHeaderView.apply {
            headerClickListener = { openReaderOrPlayer() }
            onAuthorClickListener = { navigateTo(authorGraph.openAuthor(it.orEmpty())) }
        }
    }

    /**
     * When true, the toolbar shows with the series title, and the download button and actions
     * layout are hidden. When false, the title is cleared and the reverse applies.
     */
    private fun updateToolbarForExpansion(expanded: Boolean) {
        binding.downloadButton.setVisible(!expanded)
        val currentSeries = viewModel.currentState.series
        val title = currentSeries?.title.orEmpty()

        binding.collapsingToolbar.title = if (expanded) title else ""
        binding.toolbar.setVisible(expanded)
        binding.actionsLayout.setVisible(!expanded)
        // On Onyx devices only, the toolbar gets a foreground drawable when the flag is true, and
        // the content frame gets one when it is false. Each is cleared in the opposite case.
        if (DeviceInfo.isOnyxDevice) {
            binding.toolbar.foreground = when {
                expanded -> AppCompatResources.getDrawable(requireContext(), R.drawable.foreground_receivedshelf)
                else -> null
            }
        }
        if (DeviceInfo.isOnyxDevice) {
            binding.contentFrame.foreground = when {
                expanded.not() -> AppCompatResources.getDrawable(requireContext(), R.drawable.foreground_shelf)
                else -> null
            }
        }
    }

    /**
     * System-bar insets, minus the top, become the root's padding, and the insets are returned so
     * they still reach child views.
     */
    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.root.withPadding(insets.getSystemBarsInsets().withoutTop())
            insets
        }
    }

    private fun showPopupMenu() {
        val popupMenu = createAnchoredPopupMenu(requireContext(), binding.moreButton)
        popupMenu.inflate(R.menu.menu_series_options)
        // Each entry of this array decides whether one menu item is visible. Only indices 1 to 4
        // are read below; index 0 is not used here.
        val visibility = viewModel.getMenuState()
        val priority = Logger.Priority.VERBOSE
        // The array is formatted and logged only when verbose logging is enabled.
        if (priority >= Logger.minPriority) {
            val toString = Arrays.toString(visibility)
            Logger.log(priority, TAG, "showPopupMenu(): $toString", null)
        }
        // A local helper that captures popupMenu, so it can only be used for this popup.
        fun setVisible(@IdRes id: Int, visibility: BooleanArray, bit: Int) {
            popupMenu.menu.findItem(id).isVisible = visibility[bit]
        }
        setVisible(R.id.menu_delete, visibility, 1)
        setVisible(R.id.menu_download, visibility, 2)
        setVisible(R.id.menu_retry, visibility, 3)
        setVisible(R.id.menu_cancel, visibility, 4)
        // Delete and download both toggle following, while cancel and retry both toggle push
        // receiving. Every branch returns false.
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_delete, R.id.menu_download -> viewModel.toggleFollowing()
                R.id.menu_cancel, R.id.menu_retry -> viewModel.toggleReceivePushes()
                else -> return@setOnMenuItemClickListener false
            }
            return@setOnMenuItemClickListener false
        }
        popupMenu.show()
    }

    /**
     * Nothing happens when the view model has no opened book. For a serial Book2, the episodes are
     * loaded first. The callback then picks an episode with EpisodeSelector and opens it, with the
     * book as its parent.
     */
    private fun openReaderOrPlayer() {
        viewModel.openedBook?.let { book ->
            if (book is Book2 && book.isSerial) {
                viewModel.loadSerialEpisodes(book.uuid, book.episodesCount) { episodes ->
                    val firstEpisodeOrSelected = EpisodeSelector.selectEpisode(episodes, book)
                    openReaderOrPlayer(requireActivity(), firstEpisodeOrSelected, book, TAG)
                }
            } else {
                openReaderOrPlayer(requireActivity(), book, null, TAG)
            }
        }
    }

    companion object {
        const val TAG = "SeriesFragment"

        /** Series */
        private const val EXTRA_SERIES = "extra_series"
        private const val EXTRA_SERIES_UUID = "extra_series_uuid"

        /**
         * Either argument may be null, and both are stored. seriesUuid is only read when no Series
         * was passed.
         */
        fun newInstance(series: Series?, seriesUuid: String?) = SeriesFragment().apply {
            arguments = bundleOfPairs(
                EXTRA_SERIES to series,
                EXTRA_SERIES_UUID to seriesUuid,
            )
        }
    }

    /**
     * SNAP_TO_START makes the smooth scroll end with the target row at the top of the list, not at
     * the nearest visible edge.
     */
    private class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
