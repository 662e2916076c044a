package com.lanvivan.app.series

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import app.bottomsheet2.ThemedBottomSheet
import com.lanvivan.app.adapters.SeriesAdapter
import com.lanvivan.app.book2.views.ReadListenButton
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.app.viewmodels.series.SeriesViewModel
import com.lanvivan.app.views.BookActionListener
import com.lanvivan.app.views.PostsOrderItemView
import com.lanvivan.app.views.ResourceMapper
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.presentation.viewmodel.factoryViewModels
import com.lanvivan.core.ui.bottomsheet.show
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.core.ui.utils.attachAppBarLayout
import com.lanvivan.core.ui.utils.getDimensionPixelOffset2
import com.lanvivan.core.ui.utils.getSystemBarsInsets
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.withPadding
import com.lanvivan.core.ui.utils.withoutTop
import com.lanvivan.utils.AppUtils
import com.lanvivan.utils.openReaderOrPlayer
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySeriesBinding
import app.download4.DownloadBookDialog
import app.notifier.EpisodeSelector
import errors.ErrorReporter
import graph.AuthorGraph
import graph.IBookGraph
import graph.SeriesGraph
import java.util.Arrays
import javax.inject.Inject
import lifecycle.observeFlow
import model.Book
import model.IBook
import app.book.model.Series
import app.platform.DeviceInfo
import platform.bundleOfPairs
import recycler.attachHeaderOffset
import resources.DrawableResources
import app.sharing.ShareDialogLauncher
import theme.DefaultSheetTheme
import util.onUnknownEvent

@AndroidEntryPoint
class SeriesFragment :
    SeriesHiltFragmentBase<SeriesViewModel, SeriesViewModel.ViewState, SeriesViewModel.ViewEvent>(), BookActionListener {

    @Inject
    lateinit var seriesViewModelFactory: SeriesViewModel.Factory

    @Inject
    lateinit var shareManager: ShareDialogLauncher

    private lateinit var adapter: SeriesAdapter

    @Inject
    lateinit var iBookGraph: IBookGraph

    @Inject
    lateinit var seriesGraph: SeriesGraph

    @Inject
    lateinit var authorGraph: AuthorGraph

    override val viewModel: SeriesViewModel by factoryViewModels {
        // The factory reads seriesUuid, so the view model must not be touched before arguments are
        // set.
        seriesViewModelFactory.create(seriesUuid)
    }

    private val layoutResIds = intArrayOf(R.menu.content_course)

    private val binding: ActivitySeriesBinding by viewBinding(ActivitySeriesBinding::inflate)

    private val series: Series? by lazy {
        val arguments = requireArguments()
        // From TIRAMISU the typed getSerializable overload is used; older levels use the untyped
        // call with a safe cast, so a value of another type yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable(EXTRA_SERIES, Series::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable(EXTRA_SERIES) as? Series
        }
    }
    private val seriesUuid: String by lazy {
        // If the arguments hold a Series, its uuid wins over EXTRA_SERIES_UUID; with neither, the
        // uuid is the empty string rather than a crash.
        series?.uuid ?: requireArguments().getString(EXTRA_SERIES_UUID, "")
    }

    override fun handleEvent(event: SeriesViewModel.ViewEvent) {
        when (event) {
            is SeriesViewModel.ViewEvent.OpenBook -> {
                DownloadBookDialog.show(
                    requireContext(),
                    event.book,
                    event.episodes,
                    onUpdateCallback = { viewModel.changeFollowing(event.book, it) }
                )
            }
            is SeriesViewModel.ViewEvent.ShowError -> ErrorReporter.report(requireActivity(), event.error)
            else -> onUnknownEvent()
        }
    }

    override fun renderState(viewState: SeriesViewModel.ViewState) {
        // A null series leaves the header showing its previous binding, while the adapter still
        // receives null.
        viewState.series?.let { binding.seriesHeaderView.bind(it) }
        adapter.setSeries(viewState.series)
        adapter.setBooks(viewState.books)
        adapter.setEpisodes(viewState.episodes)
        adapter.setSeriesBooks(viewState.seriesBooks)
        adapter.setRelatedSeries(viewState.relatedSeries)
        adapter.setAuthors(viewState.authors)
        binding.recyclerView.updateState(viewState.isLoading, viewState.error, viewState.hasNextPage)
        binding.buttonDownload.setState(viewState.downloadState())
        // readListenState() is computed twice; the button is only updated when non-null and hidden
        // when null, so a stale state may stay on the hidden button.
        viewState.readListenState()?.let { state ->
            binding.seriesReadListenButton.setState(state)
        }
        binding.seriesReadListenButton.setVisible(viewState.readListenState() != null)
    }

    override fun onBookSelected(book: IBook) = viewModel.selectBook(book)
    override fun onBookDeleted(book: IBook) = viewModel.removeBook(book)
    override fun onBookCoverClicked(book: IBook) = viewModel.handleCoverClick(book)

    override fun onBookClicked(book: IBook) {
        navigateTo(iBookGraph.openBook(book))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_contentmenu)
            showPopupMenu()
        // The content menu item opens the popup but still falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeFlow(viewModel.uiStateFlow)

        // theme attribute holding the screen background colour
        binding.root.setBackgroundColor(requireContext().getThemeAttrData(2130968724))
        setupListeners()
        bindHeaderCallbacks()
        binding.seriesReadListenButton.callbacks =
            ReadListenButton.Callbacks.createCallbacks(onReadListenClick = ::openReaderOrPlayer)
        binding.loaderView
            .setEmptyIcon(ResourceMapper.iconRes(NavigationItemKind.SERIES))
            .setEmptyTitle(getString(ResourceMapper.titleRes(NavigationItemKind.SERIES)))
        adapter = SeriesAdapter()
            .apply {
                // The adapter is seeded with default items so the list has content before the
                // first state arrives.
                setSeries(defaultItems())
                setOnCounterClick { _, id ->
                    if (!viewModel.viewStateFlow.value.isBusy) {
                        if (id == "following") {
                            openFollowersList()
                        } else if (id == "issues") {
                            scrollToIssues()
                        }
                    }
                }
                setBookListener(this@SeriesFragment)
                setOnPostsOrderClick(::onPostsOrderClick)
                setOnShowcaseClick(viewModel::loadTopicUuidAndOpenShowcase)
                setOnAuthorClick {
                    navigateTo(authorGraph.openAuthor(it.orEmpty()))
                }
                setOnSeriesClick {
                    navigateTo(seriesGraph.openSeries(seriesUuid = it))
                }
            }
        // The item animator is disabled; every renderState resets all sections, and animating each
        // reset would replay changes.
        binding.recyclerView.setItemAnimator(null)
        binding.recyclerView
            .setLinearLayout()
            .setLoadableAdapter(adapter)
            .setLoaderView(binding.loaderView)
            .addSpacingDecoration()
            .setLoadMoreAction(viewModel::load)
            .attachHeaderOffset(getDimensionPixelOffset2(R.dimen.touch_offset_above))
            .loadMore()
        applyWindowInsets()
    }

    private fun scrollToIssues() {
        val smoothScroller = TopSmoothScroller(requireContext())
        // adapter position of the issues section
        smoothScroller.targetPosition = 3
        // The app bar is collapsed first so the snapped position is measured under the collapsed
        // bar instead of being hidden behind the header.
        binding.seriesAppBar.setExpanded(false, true)
        binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    private fun onPostsOrderClick(order: PostsOrder) {
        ThemedBottomSheet.create(requireContext())
            .withTheme(DefaultSheetTheme)
            .setData(PostsOrder.values().toList())
            .setHeaderLayout(getDimensionPixelOffset2(R.dimen.bottom_sheet_header_size))
            .setItemLayout(getDimensionPixelOffset2(R.dimen.bottom_sheet_item_height))
            .setItemBuilder { PostsOrderItemView(requireContext()) }
            .setOnItemClick { viewModel.setPostsOrder(it) }
            .setItemBinder { view, _, i -> view.bindOrder(order, i.toInt()) }
            .setInteractiveColor(true)
            .setDismissOnItemClick(true)
            .show()
    }

    private fun openFollowersList() {
        UsersListActivity.Builder(this)
            .setParams(params = UserRepository.ListParams(UserRepository.ListKind.SERIES_FOLLOWERS, resourceUuid = viewModel.resourceUuid()))
            .setScreenId(screenId = viewModel.resourceUuid())
            .start()
    }

    private fun setupListeners() {
        binding.toolbar.setOnClickListener {
            // Tapping the toolbar returns the list to position 0 and expands the app bar.
            binding.recyclerView.K1(0)
            binding.seriesAppBar.setExpanded(true, true)
        }
        binding.seriesAppBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val appBarTotalScrollRange = appBarLayout.totalScrollRange
            // verticalOffset runs from 0 (fully expanded) to -totalScrollRange (fully collapsed).
            // With a range of 300 and offset -150 the ratio is 1 - 0.5 = 0.5, so the header fades
            // out as the bar collapses. A zero range makes this divide by zero.
            val collapsingRatio = 1f - verticalOffset / -appBarTotalScrollRange.toFloat()
            binding.seriesHeaderView.alpha = collapsingRatio
            // "expanded" here means the offset has reached the whole scroll range, e.g. 300 +
            // (-300) == 0, which is the collapsed bar; this is when the toolbar title is shown.
            updateToolbarForExpansion(expanded = appBarTotalScrollRange + verticalOffset == 0)
        }
        binding.seriesAppBar.attachAppBarLayout()
        binding.backButton.setOnClickListener { back() }
        // This assumes the state already holds a series; tapping share before it loads throws.
        binding.buttonShare.setOnClickListener { shareManager.showShareableDialogWithDefaults(requireContext(), viewModel.currentState().series!!) }
        binding.buttonMore.setOnClickListener { showPopupMenu() }
        binding.buttonDownload.setOnClick { viewModel.onDownloadAction() }
    }

    private fun bindHeaderCallbacks() {
        binding.seriesHeaderView.apply {
            setHeaderClickListener { openReaderOrPlayer() }
            setOnAuthorClickListener { navigateTo(authorGraph.openAuthor(it.orEmpty())) }
        }
    }

    private fun updateToolbarForExpansion(expanded: Boolean) {
        binding.buttonDownload.setVisible(!expanded)
        val currentSeries = viewModel.currentState().series
        val title = currentSeries?.title.orEmpty()

        binding.collapsingToolbar.title = if (expanded) title else ""
        binding.toolbar.setVisible(expanded)
        binding.layoutButtons.setVisible(!expanded)
        // On Onyx devices the expanded toolbar and collapsed content get foreground drawables, and
        // the other state clears its foreground to null.
        if (DeviceInfo.isOnyxDevice()) {
            binding.toolbar.foreground = when {
                expanded -> DrawableResources.getDrawable(requireContext(), R.drawable.foreground_receivedshelf)
                else -> null
            }
        }
        if (DeviceInfo.isOnyxDevice()) {
            binding.contentFrame.foreground = when {
                expanded.not() -> DrawableResources.getDrawable(requireContext(), R.drawable.foreground_shelf)
                else -> null
            }
        }
    }

    private fun applyWindowInsets() {
        // Only side and bottom system bar insets are applied as padding; the top is left to the
        // app bar. The insets are returned unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.root.withPadding(insets.getSystemBarsInsets().withoutTop())
            insets
        }
    }

    private fun showPopupMenu() {
        val popupMenu = AppUtils.createAnchoredPopupMenu(requireContext(), binding.buttonMore)
        popupMenu.inflate(R.menu.menu_series_options)
        // menuStates is indexed by fixed positions: 1 delete, 2 download, 3 retry, 4 cancel. The
        // array must have at least five entries or findItem lookups end in an out-of-bounds error;
        // index 0 is not read here.
        val visibility = viewModel.menuStates()
        val priority = Logger.Priority.VERBOSE
        // The array is only formatted when verbose logging is enabled, so the string is not built
        // otherwise.
        if (priority >= Logger.minPriority()) {
            val toString = Arrays.toString(visibility)
            Logger.log(priority, TAG, "showPopupMenu(): $toString", null)
        }
        fun setVisible(@IdRes id: Int, visibility: BooleanArray, bit: Int) {
            popupMenu.menu.findItem(id).isVisible = visibility[bit]
        }
        setVisible(R.id.menu_delete, visibility, 1)
        setVisible(R.id.menu_download, visibility, 2)
        setVisible(R.id.menu_retry, visibility, 3)
        setVisible(R.id.menu_cancel, visibility, 4)
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                // Delete and download share one action, as do cancel and retry; the view model
                // decides which applies from its own state.
                R.id.menu_delete, R.id.menu_download -> viewModel.onDownloadAction()
                R.id.menu_cancel, R.id.menu_retry -> viewModel.onRemoveAction()
                else -> return@setOnMenuItemClickListener false
            }
            // Handled items still return false, the same as unhandled ones.
            return@setOnMenuItemClickListener false
        }
        popupMenu.show()
    }

    private fun openReaderOrPlayer() {
        // Nothing happens when there is no current book.
        viewModel.currentBook()?.let { book ->
            if (book is Book && book.isSerial()) {
                viewModel.loadEpisodes(book.uuid, book.episodesCount) { episodes ->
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
         * Both arguments are stored; a null series leaves seriesUuid as the only source of the
         * uuid.
         */
        fun newInstance(series: Series?, seriesUuid: String) = SeriesFragment().apply {
            arguments = bundleOfPairs(
                EXTRA_SERIES to series,
                EXTRA_SERIES_UUID to seriesUuid,
            )
        }
    }

    private class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun B(): Int {
            // SNAP_TO_START aligns the target item with the top of the list instead of scrolling
            // the least distance.
            return SNAP_TO_START
        }
    }
}
