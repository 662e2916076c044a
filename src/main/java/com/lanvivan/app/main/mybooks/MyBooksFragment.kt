/*
 * Shows the user's book collection screen, feeding each view-model ViewState into a RecyclerView
 * adapter, the plaque view and the title view. It turns each OneTimeEvent into a toast, dialog or
 * activity launch, and it routes adapter callbacks (book taps, long taps, the more menu,
 * navigation tiles, bookshelves, import) to navigation or view-model calls. Hooks from the base
 * class tie the loyalty view model to creation and destruction, and they reset the scroll position
 * on stop. An observer on the host activity's lifecycle tells the view model whether the screen is
 * visible. The lateinit adapter is assigned in onViewCreated, so renderState, handleEvent and the
 * collectors must not touch it before then.
 */
package com.lanvivan.app.main.mybooks

import accessibility.setAccessibility
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import appstate.notifyScreenResumed
import app.reader5.ReadableBookCallbacks
import app.book.model.isInLibrary
import com.lanvivan.R
import com.lanvivan.app.ImpressionsListActivity
import com.lanvivan.app.MyMixedBooksListActivity
import com.lanvivan.app.QuotesGroupsListActivity
import com.lanvivan.app.bookshelf.create.CreateBookshelfActivity
import com.lanvivan.app.main.MainActivity
import com.lanvivan.app.views.ProfileNavigationView
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.room.repository.ImpressionRepository
import com.lanvivan.core.data.room.repository.QuoteRepository
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import app.book.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.params.BookReaderParams
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.reader2.BookReader2Activity
import app.book.model.Comicbook
import com.lanvivan.core.model.IBook
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.series.SeriesListKind
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import com.lanvivan.core.ui.dialogs.feature.showPlusRequiredFeatureInfoDialog
import com.lanvivan.core.ui.dialogs.menu.BookMoreMenuBuilder
import com.lanvivan.core.ui.dialogs.menu.BookMoreMenuBuilder.MyBooksScreenItem
import com.lanvivan.core.ui.dialogs.menu.MenuChildFlags
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.core.ui.utils.applyDefaultSettings
import com.lanvivan.core.ui.utils.getSystemBarsInsets
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.setPaddings
import com.lanvivan.databinding.FragmentMyBooksBinding
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import com.lanvivan.feature.loyalty.impl.presentation.widget.LoyaltyWidgetViewModel
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.utils.BookFilePicker
import com.lanvivan.utils.BookshelfPickerSheet
import com.lanvivan.utils.openReaderOrPlayer
import dagger.hilt.android.AndroidEntryPoint
import app.download4.DownloadBookDialog
import graph.BookGraph
import javax.inject.Inject
import messages.showAudioSyncError
import messages.showError
import messages.showInfoMessage
import messages.showToast
import recycler.scrollToTop
import scroll.createScrollListener
import app.series.params.SeriesParams
import app.navigation5.FragmentCallbacks
import unavailability.Unavailability
import unavailability.showUnavailabilityDialog
import app.mybooks.MyBooksViewModel
import app.mybooks.MyBooksViewModel.OneTimeEvent
import app.mybooks.MyBooksViewModel.ViewState

@AndroidEntryPoint
class MyBooksFragment : MyBooksHiltFragmentBase<MyBooksViewModel, ViewState, OneTimeEvent>(), FragmentCallbacks {

    private val binding by viewBinding(FragmentMyBooksBinding::inflate)
    override val viewModel: MyBooksViewModel by viewModels()
    /**
     * This view model is scoped to the fragment, separate from the screen's view model. It drives
     * the loyalty widget and is told when the tab is created, destroyed and swipe-refreshed.
     */
    private val loyaltyViewModel: LoyaltyWidgetViewModel by viewModels()
    @Inject
    lateinit var graphqlAvailabilityFlag: GraphqlAvailabilityChecker
    @Inject
    lateinit var myBookGraph: BookGraph

    private lateinit var adapter: MyBooksAdapter
    /**
     * Holds the upload progress dialog that is currently shown, so showProgressDialog can dismiss
     * it before showing the next one.
     */
    private var synthesisDialog: Dialog? = null

    /**
     * lazy keeps one instance, so removeObserver in onDestroy removes the very object that
     * onViewCreated added to the activity lifecycle.
     */
    private val lifecycleObserver: DefaultLifecycleObserver by lazy { createLifecycleObserver() }

    override fun onCreateHooks() {
        loyaltyViewModel.onTabShown()
    }

    override fun onDestroyHooks() {
        loyaltyViewModel.onTabHidden()
    }

    override fun onResumeHooks() {
        notifyScreenResumed()
    }

    override fun onPauseHooks() {
        // dispatchStart is called on pause, through the FragmentCallbacks dispatcher.
        FragmentCallbacks.Dispatcher.dispatchStart(this)
    }

    override fun onStopHooks() {
        // Returning to the screen after a stop starts with the list scrolled to the top.
        binding.recyclerView.scrollToTop()
    }

    /**
     * Called for each new state and copies every field into the adapter and plaque view. The
     * offline flag feeds both setRestricted and setOffline, and the refresh spinner started by a
     * swipe is stopped only through isRefreshing here.
     */
    override fun renderState(viewState: ViewState) {
        binding.refresh.isRefreshing = viewState.isRefreshing
        adapter.profileCounters = ProfileNavigationView.Counters(
            all = viewState.allBooksCount,
            added = viewState.addedCount,
            finished = viewState.finishedCount,
            downloaded = viewState.shortBooks,
            impressions = viewState.impressionsCount,
            quotes = viewState.quotesCount,
            series = viewState.seriesCounter,
            persons = viewState.personsCount,
        )
        adapter.recentBook = viewState.currentBook
        adapter.setBookTitle(viewState.bookTitle)
        adapter.setHasPlus(viewState.hasPlus)
        adapter.sliderBooks = viewState.seledkaBooks
        adapter.bookshelves = viewState.bookshelves
        binding.plaqueView.setPlaqueVisible(viewState.isPlaqueVisible)
        adapter.updateBannerState = viewState.bannerState
        adapter.setSyncEnabled(viewState.isSyncEnabled)
        adapter.setReleasing(viewState.isReleasing)
        adapter.setRecentSyncing(viewState.isRecentSyncing)
        adapter.setRestricted(viewState.accountState.isOffline)
        adapter.isChildMode = viewState.accountState.isChild
        adapter.setOffline(viewState.accountState.isOffline)
        adapter.setLoading(viewState.isLoading)
        binding.plaqueView.setPlaque(viewState.plaque)

        with(binding.titleView) {
            // The lock shows while the user's content is private.
            bindTitle(
                getString(R.string.collection),
                PrefsRepository.getInstance().privacySettings.contentIsPrivate,
            )
        }
    }

    /**
     * Maps each one-time event to a single UI action. Upload events go to BookFilePicker with a
     * progress callback that replaces the progress dialog. SyncedVersionIsUnavailable falls back
     * to the same offline and availability checks as a tap on a book that is not in the library.
     */
    override fun handleEvent(event: OneTimeEvent) {
        when (event) {
            is OneTimeEvent.ShowSyncError -> requireContext().showToast(R.string.downloads_failed)
            is OneTimeEvent.ShowBrisaRenError -> requireContext().showAudioSyncError(event.throwable)
            is OneTimeEvent.ShowError -> requireContext().showError(event.throwable)
            is OneTimeEvent.ShowUploadEvent ->
                BookFilePicker.handleUploadEvent(requireActivity(), event.uploadEvent) { current, total -> showProgressDialog(current, total) }
            is OneTimeEvent.RequestUpdatePermission -> {
                // With the permission already granted, the update starts at once. Otherwise a
                // dialog offers the settings screen, and the update is not started from the dialog
                // itself.
                if (viewModel.hasUpdatePermission(requireActivity())) {
                    viewModel.startUpdate(this)
                } else {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.update_permit_request_message)
                        .setPositiveButton(R.string.update_permit_request_button_positive) { dialog, _ ->
                            viewModel.openUpdatePermissionSettings(requireActivity())
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.update_permit_request_button_negative) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }
            is OneTimeEvent.ShowSynthesisDialog -> {
                // The dialog follows the header's AI rebranding flag at the moment the event arrives.
                val model = if (adapter.aiCometRebrandingEnabled) FeatureInfo.SYNTHESIS_AI_REBRANDING else FeatureInfo.SYNTHESIS_DEFAULT
                // The boolean passed to onDismiss goes to handleSynthesisInfo, which starts
                // synthesis only when that boolean is true.
                requireContext().showFeatureInfoDialog(model, onDismiss = { handleSynthesisInfo(event, it) })
            }
            is OneTimeEvent.SyncedVersionIsUnavailable -> onBookClicked(event.book)
            is OneTimeEvent.ShowSynthesisAliceInfo -> requireContext().showInfoMessage(R.string.mybooks_button_synthesis_error_alice)
            is OneTimeEvent.ShowPlusRequiredForChildAccount -> requireContext().showPlusRequiredFeatureInfoDialog()
            is OneTimeEvent.OpenBook -> openReaderOrPlayer(requireActivity(), event.book, null)
            is OneTimeEvent.StartSynthesis -> startActivity(
                BookReader2Activity.newIntent(
                    requireContext(),
                    BookReaderParams(
                        bookInfo = BookReaderParams.BookInfo.RegularBook(event.book.uuid),
                        startSynthesisInfo = BookReaderParams.StartSynthesisInfo(
                            EvgenAnalytics.StartSynthesisSource.MyBooksStartSynthesisButton.eventValue
                        ),
                    )
                )
            )
        }
    }

    /**
     * Receives the result of the file picker launched by openImport through this fragment, and
     * hands the picked books to viewModel.onUploadBooks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BookFilePicker.handleActivityResult(requireActivity(), requestCode, resultCode, data, viewModel::onUploadBooks)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer was added to the activity's lifecycle, which outlives this fragment.
        // Without removal it would keep calling setVisible on this fragment's view model.
        requireActivity().lifecycle.removeObserver(lifecycleObserver)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onScreenStopped()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A swipe refreshes both view models. The spinner stops only when a later ViewState
        // reports isRefreshing as false.
        with(binding.refresh) {
            setOnRefreshListener {
                viewModel.refresh()
                loyaltyViewModel.onSwipeToRefresh()
            }
            setColorSchemeColors(context.getThemeAttrData(R.attr.colorAccent))
            setProgressBackgroundColorSchemeColor(context.getThemeAttrData(R.attr.colorBackgroundFloating))
        }

        adapter = MyBooksAdapter().apply {
            // Plain taps go through handleBookClick for the library and offline checks.
            // Synced-book and synthesis taps go straight to the view model.
            readableBookCallbacks = ReadableBookCallbacks(
                onBookClick = ::handleBookClick,
                onSyncedBookClick = viewModel::openSyncedBook,
                onBookLongClick = ::handleBookLongClick,
                onSynthesisClick = viewModel::onSynthesisButtonClick,
                onShareClick = ::shareBook,
                onMenuClick = ::onMoreMenuClick,
                onFindInterestingBooksClick = ::openShowcase,
            )
            loyaltyWidgetCallbacks = loyaltyViewModel
            // Each bound book is reported to the view model through sendWatchStatus.
            onBookBound = { viewModel.sendWatchStatus(it) }
            onNavigationItemClick = ::onNavigationItemClick
            onCreateBookshelfClick = ::openCreateBookshelf
            onUploadBookClick = ::openImport
            onBookshelfClick = ::onBookshelfSelected
            setOnViewAppeared { viewModel.onViewAppeared() }
            // Sets cover accessibility text by book type: audiobooks get the audio description,
            // and Book and Comicbook share the generic one. The when has no else branch, so it
            // compiles only while these three types cover every possible case of the parameter's
            // type.
            changeAccessibilityActionMessage = { cover, book ->
                val stringId = when (book) {
                    is Audiobook -> R.string.a11y_audio_book_meta_cover_content_description
                    is Book, is Comicbook -> R.string.a11y_book_meta_cover_content_description
                }
                cover.setAccessibility(
                    getString(stringId),
                    getString(R.string.a11y_book_meta_cover_comment),
                )
            }
        }

        // Visibility follows the activity's pause and resume, not only this fragment's.
        requireActivity().lifecycle.addObserver(lifecycleObserver)

        with(binding.recyclerView) {
            val linearLayoutManager = LinearLayoutManager(requireActivity())
            applyDefaultSettings()
            // The qualifier is needed because, inside with(recyclerView), a bare adapter would
            // refer to the RecyclerView's own property.
            adapter = this@MyBooksFragment.adapter
            layoutManager = linearLayoutManager
            addItemDecoration(MyBooksAdapter.createItemDecoration(requireActivity()))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Reports the start of a scroll and reaching the top back to the view model. Both are
            // computed from the same linearLayoutManager that is set on the list.
            addOnScrollListener(
                createScrollListener(
                    layoutManager = linearLayoutManager,
                    onStartScroll = viewModel::onStartScroll,
                    onScrolledToTop = viewModel::onScrolledToTop,
                )
            )
        }

        binding.plaqueView.setupPlaqueView(viewModel.getPlaqueController())

        // Collectors start only here, after the adapter they write to has been assigned.
        applyWindowInsets()
        observeViewModel()
    }

    /**
     * Books in the library open straight in the reader or player. Any other book goes through
     * onBookClicked's offline and availability checks.
     */
    private fun handleBookClick(book: IBook) {
        if (book.isInLibrary) {
            openReaderOrPlayer(requireActivity(), book, null)
        } else {
            onBookClicked(book)
        }
    }

    /**
     * Offline accounts get the unavailability dialog. Otherwise the book screen opens when GraphQL
     * is available, and when it is not, the feature-info dialog opens, which adds the book as
     * pending on dismiss.
     */
    private fun onBookClicked(book: IBook) {
        if (viewModel.state.accountState.isOffline) {
            showOfflineMessage()
        } else {
            if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
                navigateTo(myBookGraph.bookScreen(book))
            } else {
                showConfirmDialog(book)
            }
        }
    }

    /**
     * Activity pause reports the screen as invisible and activity resume reports it as visible,
     * whichever tab is shown.
     */
    private fun createLifecycleObserver() = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            viewModel.setVisible(false)
        }

        override fun onResume(owner: LifecycleOwner) {
            viewModel.setVisible(true)
        }
    }

    /**
     * Unlike a tap, the offline check comes first here, and a book in the library opens its book
     * screen rather than the reader. The long tap is logged before any branch is taken.
     */
    private fun handleBookLongClick(book: IBook) {
        logReadingNowCoverLongTap(book.uuid)
        if (viewModel.state.accountState.isOffline) {
            showOfflineMessage()
        } else if (book.isInLibrary) {
            navigateTo(myBookGraph.bookScreen(book))
        } else {
            onBookClicked(book)
        }
    }

    /**
     * Offline state is read straight from the view model's state flow, while the other flags come
     * from viewModel.state.
     */
    private fun onMoreMenuClick(book: IBook) {
        // Every MyBooksScreenItem value is passed together with the account flags and the privacy
        // setting. Which entries appear is left to the builder, and the chosen entry comes back to
        // handleMenuAction.
        BookMoreMenuBuilder(
            book,
            null,
            MyBooksScreenItem.values(),
            MenuChildFlags(
                isOffline = viewModel.stateFlow.value.accountState.isOffline,
                hasPlus = viewModel.state.isPlusActive,
                isChild = viewModel.state.accountState.isChild,
                hasChildren = viewModel.state.accountState.hasChildren,
            )
        )
            .setContentPrivate(PrefsRepository.getInstance().privacySettings.contentIsPrivate)
            .setOnItemClickListener { handleMenuAction(book, it) }
            .show(requireContext())
    }

    private fun handleMenuAction(book: IBook, menuItem: MyBooksScreenItem) {
        // Each menu entry maps to one navigation or view-model call.
        when (menuItem) {
            MyBooksScreenItem.ABOUT_BOOK -> navigateTo(myBookGraph.bookScreen(book))
            MyBooksScreenItem.SHARE -> viewModel.getShareManager().showShareableDialog(requireActivity(), book)
            MyBooksScreenItem.DOWNLOAD -> DownloadBookDialog.show(requireContext(), book) { viewModel.onBookAction(book, it) }
            MyBooksScreenItem.ADD_TO_BOOKSHELF -> BookshelfPickerSheet.show(requireContext(), book)
            // For example, READ_IN_PRIVATE hides the book with true, and READ_IN_PUBLIC calls the
            // same method with false.
            MyBooksScreenItem.READ_IN_PRIVATE, MyBooksScreenItem.READ_IN_PUBLIC ->
                viewModel.setBookHidden(book, menuItem == MyBooksScreenItem.READ_IN_PRIVATE)
            // Both entries move the book to the PENDING state.
            MyBooksScreenItem.READ_LATER, MyBooksScreenItem.MOVE_TO_ADDED -> viewModel.setBookState(book, ICard.State.PENDING)
            MyBooksScreenItem.MARK_AS_FINISHED -> viewModel.setBookState(book, ICard.State.FINISHED)
            MyBooksScreenItem.REMOVE_DOWNLOADED -> viewModel.onBookDeleteRequested(book)
            MyBooksScreenItem.REMOVE -> viewModel.removeIBook(book)
            MyBooksScreenItem.MOVE_TO_CHILD_LIBRARY -> viewModel.setBookChildLibrary(book, true)
            MyBooksScreenItem.REMOVE_FROM_CHILD_LIBRARY -> viewModel.setBookChildLibrary(book, false)
        }
    }

    /**
     * ADDED, FINISHED and ALL_BOOKS open the mixed list with the subset given by toSubset.
     * DOWNLOADED opens the same list with the ALL subset, filtered by download status.
     */
    private fun onNavigationItemClick(kind: NavigationItemKind) {
        when (kind) {
            NavigationItemKind.ADDED, NavigationItemKind.FINISHED, NavigationItemKind.ALL_BOOKS -> {
                MyMixedBooksListActivity.IntentBuilder(requireActivity())
                    .setSubset(kind.toSubset())
                    .start()
            }
            NavigationItemKind.IMPRESSIONS -> ImpressionsListActivity.Builder(requireActivity())
                .withListKind(ImpressionRepository.ListKind.MY)
                .start()
            NavigationItemKind.QUOTES -> QuotesGroupsListActivity.Builder(requireActivity())
                .withGroupKind(QuoteRepository.GroupKind.MY)
                .start()
            NavigationItemKind.SERIES -> navigateTo(myBookGraph.seriesListScreen(
                SeriesParams(
                    kind = SeriesListKind.MY,
                )
            ))
            NavigationItemKind.DOWNLOADED -> MyMixedBooksListActivity.IntentBuilder(requireActivity())
                .setSubset(MixedBooksRepository.Subset.ALL)
                .setDownloadStatus(MixedBooksRepository.DownloadStatus.DOWNLOADED)
                .start()
            NavigationItemKind.PERSONS -> navigateTo(myBookGraph.personsScreen())
        }
    }

    private fun openShowcase() {
        // The cast requires the host activity to be MainActivity. The showcase is opened by
        // switching its page rather than by starting a new screen.
        trackShowcaseOpened()
        (requireActivity() as MainActivity).selectPage(MainActivityParams.AdapterPosition.SHOWCASE)
    }

    private fun shareBook(book: IBook) {
        viewModel.getShareManager().showShareableDialog(requireActivity(), book)
    }

    private fun openCreateBookshelf() {
        logCreateShelf()
        CreateBookshelfActivity.Builder(this).start()
    }

    private fun openImport() {
        logUpload()
        // The picker is launched from this fragment, so its result comes back through
        // onActivityResult above.
        BookFilePicker.pickFiles(this, true)
    }

    private fun onBookshelfSelected(bookshelf: Bookshelf) {
        navigateTo(myBookGraph.bookshelfScreen(bookshelf))
    }

    private fun observeViewModel() {
        // The extra-section visibility and the loyalty widget state are pushed into the adapter as
        // they arrive, separately from renderState.
        viewModel.getExtraSectionVisibility().collectWithViewLifecycle { adapter.setExtraSectionVisible(it) }
        loyaltyViewModel.state.collectWithViewLifecycle { adapter.loyaltyWidgetState = it }
    }

    private fun applyWindowInsets() {
        // Only the top padding follows the system bar insets. The insets are returned unchanged,
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val statusBarInsets = windowInsets.getSystemBarsInsets()
            view.setPaddings(top = statusBarInsets.top)
            windowInsets
        }
    }

    private fun showConfirmDialog(book: IBook) {
        // Whichever way the dialog closes, the book is set to PENDING and the view model is told
        // the info was shown. The book screen opens only when the callback's flag is true.
        requireContext().showFeatureInfoDialog(FeatureInfo.UNAVAILABLE_BOOK, onDismiss = { withPlaqueDialog ->
            viewModel.setBookState(book, ICard.State.PENDING)
            viewModel.onAddBookInfoShown()

            if (withPlaqueDialog) {
                navigateTo(myBookGraph.bookScreen(book))
            }
        })
    }

    private fun showOfflineMessage() {
        // Offline taps, long taps and synced-book fallbacks all show this same unavailability
        // dialog.
        requireContext().showUnavailabilityDialog(Unavailability.ChildrenRestricted)
    }

    private fun showProgressDialog(current: Int, total: Int) {
        // Each progress update replaces the dialog. For example, an update for 2 of 5 dismisses
        // the dialog showing 1 of 5 before it shows the new one.
        if (synthesisDialog?.isShowing == true) {
            synthesisDialog?.dismiss()
        }
        synthesisDialog = BookFilePicker.showProgressDialog(this, current, total)
    }

    private fun handleSynthesisInfo(event: OneTimeEvent.ShowSynthesisDialog, showSynthesisInfo: Boolean) {
        // The shown flag is stored whichever way the dialog closed. Synthesis starts, with true as
        // its second argument, only when the dismiss callback reported true.
        Preferences.isSynthesisInfoShown = true
        if (showSynthesisInfo) {
            viewModel.startSynthesis(event.book, true)
        }
    }

    companion object {
        /**
         * Only ADDED, FINISHED and ALL_BOOKS have a subset, and any other kind throws.
         * onNavigationItemClick calls this only from the branch for those three kinds.
         */
        private fun NavigationItemKind.toSubset(): MixedBooksRepository.Subset = when (this) {
            NavigationItemKind.ADDED -> MixedBooksRepository.Subset.ADDED
            NavigationItemKind.FINISHED -> MixedBooksRepository.Subset.FINISHED
            NavigationItemKind.ALL_BOOKS -> MixedBooksRepository.Subset.ALL
            else -> throw IllegalStateException("No subset for $this")
        }
    }
}
