/*
 * Drives the book detail screen: an MVI fragment that draws presenter view states into a toolbar,
 * a RecyclerView adapter, a read/listen button and a payment panel, and turns one-shot presenter
 * events into toasts, snackbars, paywalls and reader launches. onViewCreated wires things in a
 * fixed order: it sets up the views, creates the adapter and hands it callbacks, calls
 * presenter.load(), and then collects the view model's dialog flags. render compares each state
 * with the previous one, so it only redoes the toolbar, button, loading and gradient work that
 * changed, but it assigns every adapter field again on each call. Dialog requests are boolean
 * flags on the view model: a click sets one to true, a collector opens the matching screen, and
 * that screen resets the flag to false. Click and display analytics all go through one lazily
 * built IBookAnalytics.
 */
package com.lanvivan.app.book2.fargment

import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.a11y.setupToolbarAccessibility as adjustTitlePosition
import accessibility.expandTouchArea
import analytics.IBookAnalytics
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.compose.runtime.LaunchedEffect
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import base.MviFragment
import app.bookshelf.BookshelfParams as BookshelfListParams
import app.download.ui.DownloadState
import com.lanvivan.R
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.AudiobooksListActivity
import com.lanvivan.app.BooksListActivity
import com.lanvivan.app.CreateImpressionActivity
import com.lanvivan.app.ImpressionActivity
import com.lanvivan.app.ImpressionsListActivity
import com.lanvivan.app.QuoteActivity
import com.lanvivan.app.QuotesListActivity
import com.lanvivan.app.BookContentDialogFragment
import com.lanvivan.app.book2.IBookAdapter
import com.lanvivan.app.book2.IBookPresenter
import com.lanvivan.app.book2.IBookViewModel
import com.lanvivan.app.book2.ReadListenButtonState
import com.lanvivan.app.book2.HeaderScrollListener
import com.lanvivan.app.book2.views.ReadListenButton
import com.lanvivan.app.comics.ComicsReaderActivity
import com.lanvivan.app.main.MainActivity
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.app.views.CardFooterView
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.app.views.base.NotifyingLinearLayoutManager
import com.lanvivan.common.android.isTablet
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.data.room.repository.ImpressionRepository
import com.lanvivan.core.data.room.repository.QuoteRepository
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryOwner
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.model.bookshelf.BookshelfListKind
import com.lanvivan.core.ui.compose.components.snippets.gradient.HexagonGradientCase
import com.lanvivan.core.ui.dialogs.base.showComposeDialog
import com.lanvivan.core.ui.dialogs.menu.MenuChildFlags as BookMenuConfig
import com.lanvivan.core.ui.dialogs.menu.BookMoreMenuBuilder
import com.lanvivan.core.ui.utils.DurationFormatter
import com.lanvivan.core.ui.utils.Quotes
import com.lanvivan.core.ui.utils.ClipboardUtils
import com.lanvivan.core.ui.utils.ThemeUtils
import com.lanvivan.core.ui.utils.applyCommonSettings
import com.lanvivan.core.ui.utils.applyMargin
import com.lanvivan.core.ui.utils.applyPadding
import com.lanvivan.core.ui.utils.applyTitleStyle
import com.lanvivan.core.ui.utils.applyTooltipAppearance
import com.lanvivan.core.ui.utils.dimensionPixelSize
import com.lanvivan.core.ui.utils.dpToPx
import com.lanvivan.core.ui.utils.expand
import com.lanvivan.core.ui.utils.horizontalOnly
import com.lanvivan.core.ui.utils.resolveColor
import com.lanvivan.core.ui.utils.setVisibleAnimated
import com.lanvivan.core.ui.utils.systemBarsInsets
import com.lanvivan.core.ui.utils.updatePaddings
import com.lanvivan.core.ui.utils.withoutTop
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import com.lanvivan.feature.paywall.ui.PlusPaywallActivity
import com.lanvivan.injection.AppEntryPoint
import com.lanvivan.utils.BookshelfPickerSheet
import app.browser.BrowserOpener
import com.lanvivan.utils.openCreateImpression
import app.ui.binding.ActivityIbookBinding
import decorations.HexagonGradientDecoration
import app.analytics.events.AppScreenRouter
import device2.isOnyxDevice as isLowPerformanceDevice
import assertions.reportUnexpected as logUnexpected
import downloads.DownloadPaywall
import app.book.model.Audiobook
import app.book.model.Author
import app.book.model.Book2 as Book
import app.book.model.Book as Bookable
import app.book.model.Comicbook
import app.book.model.Commentable
import app.book.model.ExternalLink
import app.book.model.Impression
import app.book.model.Likable
import app.book.model.OpenableInBook
import app.book.model.Reportable
import app.book.model.Resource2 as Resource
import app.book.model.SeriesPart
import app.book.model.Topic
import episodes.EpisodesDialog
import errors.bindErrors
import app.gradient.GradientColorsProvider
import app.gradient.HexagonOffsetsProvider
import graphs.AuthorGraph
import graphs.BookshelfGraph
import graphs.IBookGraph
import graphs.SeriesGraph
import headers.toEpisodesHeader
import app.market.MarketDialog as MarketLinksDialog
import app.market.MarketDialogState as MarketLinksState
import messages.showErrorToast
import messages.showSnackbar
import messages.showToast
import com.github.terrakok.cicerone.Router
import scrolling.setupFadingEdge
import app.sharing.ShareDialogLauncher
import sharing.Identifiable
import androidx.compose.runtime.collectAsState
import app.sync.Clock
import javax.inject.Inject
import com.github.terrakok.cicerone.Screen
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog

/**
 * Abstract, so a subclass provides the concrete screen. The class itself is the header and footer
 * listener that the adapter passes to cards, so the card actions arrive in the on... overrides
 * below.
 */
abstract class BookFragment :
    MviFragment<IBookViewModel, IBookPresenter.ViewState, IBookPresenter.Event>(),
    CardHeaderView.CardHeaderCallbacks,
    CardFooterView.CardFooterListener {

    @Inject
    lateinit var destinations: AppScreenRouter

    @Inject
    lateinit var shareManager: ShareDialogLauncher

    @Inject
    lateinit var graphqlAvailabilityFlag: GraphqlAvailabilityChecker

    @Inject
    lateinit var timeProvider: Clock

    @Inject
    lateinit var mainRouter: Router

    @Inject
    lateinit var iBookGraph: IBookGraph

    @Inject
    lateinit var bookshelfGraph: BookshelfGraph

    @Inject
    lateinit var seriesGraph: SeriesGraph

    @Inject
    lateinit var authorGraph: AuthorGraph

    /**
     * Assigned in setupRecyclerView. Reading it before that throws, and both render and
     * showLoading read it.
     */
    internal lateinit var adapter: IBookAdapter

    override val viewModel: IBookViewModel by viewModels()

    internal val binding by viewBinding(ActivityIbookBinding::inflate)
    /**
     * Built on first use, which is bindRecommendations inside setupRecyclerView, after the adapter
     * has been assigned. Construction reads adapter and binding.bookRecyclerView, so touching it
     * earlier would fail.
     */
    private val recommendationsHelper by lazy { createRecommendationsHelper() }
    /**
     * Header scroll behaviour for the toolbar and the loader view. It is added to the list as a
     * scroll listener from the layout manager's first-layout callback.
     */
    val loaderHelper by lazy { createLoaderHelper() }
    /**
     * Lazy so that one instance is shared. bindAdapterCallbacks hands it to the adapter before
     * bindButtonCallbacks gives it to the floating read/listen button.
     */
    private val buttonCallbacks by lazy { createButtonCallbacks() }

    /**
     * Read through the view model on every access instead of being cached, so it follows whatever
     * presenter the view model holds.
     */
    val presenter: IBookPresenter
        get() = viewModel.presenter

    val bookUuid: String
        get() = presenter.bookUuid

    /**
     * The source key passed to the reader when a quote is opened in its book. It defaults to
     * screenName, and a null result becomes an empty string at the call site.
     */
    protected open fun getContentKeyOf(): String? = screenName

    /**
     * Removes each HexagonGradientDecoration found among the list's decorations and invalidates
     * the decorations so the list redraws without the gradient. Decorations of other types stay in
     * place.
     */
    private fun removeGradientDecorations() {
        repeat(binding.bookRecyclerView.itemDecorationCount) {
            val itemDecoration = binding.bookRecyclerView.getItemDecorationAt(it)
            if (itemDecoration is HexagonGradientDecoration) {
                binding.bookRecyclerView.removeItemDecoration(itemDecoration)
                binding.bookRecyclerView.invalidateItemDecorations()
            }
        }
    }

    /**
     * The order matters. The toolbar reads presenter.currentState, the adapter and its callbacks
     * exist before load() can produce states for render, and the flag collectors start after
     * loading has begun.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the presenter's error stream to bindErrors.
        bindErrors(presenter.errors)
        // Takes the background from the theme attribute, so it follows light and dark themes.
        binding.root.setBackgroundColor(requireContext().resolveColor(R.attr.backgroundColorSecondary))
        setupEmptyState()
        setupToolbar()
        setupLoaderView()
        setupRecyclerView()
        bindButtonCallbacks()
        // Starts loading. Results come back as view states through render, and the loader view's
        // retry action calls this same method again.
        presenter.load()
        observeListenOptions()
        observeSynthesisInfo()
        observeSubscriptionOptions()
        observeSynthesisLimit()
        observeRating()
        observeBookmarks()
        // Runs last, once every view it pads or sizes has been configured.
        setupInsets()
    }

    /**
     * Shows either the floating read/listen button or the payment panel. For example, with an
     * Offer button type and a non-null read state, the read/listen button gets the state but stays
     * hidden because the type is not ReadListen, while the payment panel shows and is bound to the
     * offer.
     */
    private fun updateButtons(
        buttonType: IBookPresenter.ButtonType?,
        readState: ReadListenButtonState?
    ) {
        // The animation length used for every visibility change in this method.
        val durationValue = 100L
        // A null read state hides the read/listen button whatever the button type is.
        if (readState != null) {
            binding.bookReadListenButton.setState(readState)
            binding.bookReadListenButton.setVisibleAnimated(
                buttonType is IBookPresenter.ButtonType.ReadListen && !viewModel.isReadListenHidden(),
                durationValue
            )
        } else {
            binding.bookReadListenButton.setVisibleAnimated(false, durationValue)
        }
        val isPayment = buttonType is IBookPresenter.ButtonType.Payment
        // Both the payment panel and the read/listen button also stay hidden while the view model
        // reports read/listen as hidden.
        binding.silentPaymentContainer.root.setVisibleAnimated(isPayment && !viewModel.isReadListenHidden(), durationValue)
        // Subscription binds without the button type. ReadListen or null binds nothing and leaves
        // the panel hidden.
        when (buttonType) {
            is IBookPresenter.ButtonType.Payment.Offer -> binding.silentPaymentContainer.bindOffer(
                buttonType,
                ::onPaymentButtonClick,
                presenter.currentState.book
            )

            is IBookPresenter.ButtonType.Payment.Subscription -> binding.silentPaymentContainer.bindSubscription(
                ::onPaymentButtonClick,
                presenter.currentState.book
            )

            else -> {}
        }
    }

    /**
     * Diffs against previousViewState(), which is null on the first call. In that case every
     * comparison below counts as changed, except that two null books count as the same book.
     */
    override fun render(viewState: IBookPresenter.ViewState) {
        bindTouchBlocker(viewState)
        // Books are compared with ==. A different book forces loading, error and menu to refresh
        // even if their own values did not change.
        val isSameBook = viewState.book == previousViewState()?.book
        if (!isSameBook || viewState.isLoading != previousViewState()?.isLoading) {
            // Also runs when the book is unchanged but the loading flag flipped.
            showLoading(viewState.book, viewState.isLoading)
        }
        if (!isSameBook || viewState.error != previousViewState()?.error) {
            showError(viewState.book, viewState.error)
        }
        if (!isSameBook) {
            updateMenuVisibility()
        }
        // The title falls back to an empty string while no book is loaded.
        if (viewState.book?.title != previousViewState()?.book?.title) {
            binding.toolbar.title = viewState.book?.title ?: ""
        }
        if (viewState.downloadState != previousViewState()?.downloadState) {
            binding.buttonDownload.state = viewState.downloadState
        }
        if (viewState.buttonType != previousViewState()?.buttonType ||
            viewState.readListenButtonState != previousViewState()?.readListenButtonState
        ) {
            updateButtons(viewState.buttonType, viewState.readListenButtonState)
        }
        // A missing previous state counts as gradient off, and isSameHeader is false without a
        // previous state, so applyGradient always runs on the first render.
        val isGradientChanged = viewState.showGradient != (previousViewState()?.showGradient ?: false)
        val previousState = previousViewState()
        val isSameHeader = previousState != null && viewState.header == previousState.header
        if (isGradientChanged || !isSameHeader) {
            applyGradient(
                gradientEnabled = viewState.showGradient,
                updatedGradientEnabled = viewState.isGradientEnabled
            )
        }
        // Runs on every render because it reads the presenter, not the view state.
        updateDownloadAndShare()
        // From here on every adapter field is assigned on every render, whether or not it changed.
        adapter.header = viewState.header
        adapter.book = viewState.book
        adapter.quotes = viewState.quotes
        adapter.relatedBooks = viewState.relatedBooks
        adapter.series = viewState.series
        adapter.openSource = presenter.openSource
        adapter.readingProgress = presenter.readingProgress
        adapter.analyticsSource = viewState.analyticsSource
        adapter.authors = viewState.authors
        adapter.bookshelves = viewState.bookshelves
        adapter.readers = viewState.readers
        adapter.publisher = viewState.publisher
        adapter.emotions = viewState.emotions
        adapter.selectedTab = viewModel.selectedTab()
        adapter.seriesInfo = presenter.getSeriesInfo(viewState)
        // The user's own impression comes first, then the others, capped at three. For example,
        // own M with others [A, B, C] gives [M, A, B]; with no own impression it gives [A, B, C].
        adapter.impressions = (listOfNotNull(viewState.myImpression) + viewState.impressions).take(3)
        adapter.readListenButtonState = viewState.readListenButtonState
        adapter.paymentButtonType = viewState.buttonType as? IBookPresenter.ButtonType.Payment
        adapter.isReadListenHidden = viewModel.isReadListenHidden()
        adapter.isMarketEnabled = viewModel.isMarketEnabled()
        adapter.seriesParts = viewState.seriesParts
        adapter.bookLinks = viewState.bookLinks
        // A null episode list becomes an empty list for the adapter.
        adapter.episodes = viewState.episodes ?: emptyList()
        adapter.isSynthesisAvailable = viewModel.isSynthesisAvailable()
        adapter.topics = viewState.topics
        adapter.isPlusUser = viewModel.isPlusUser()
        adapter.ratings = viewState.ratings
        adapter.isPreview = viewState.isPreview
        adapter.marketLinks = viewState.marketLinks
        // True when the card's place (archived means child library) disagrees with the current
        // child mode and the book has a card. For example, an archived card with child mode off
        // gives true != false, which is true. A book without a card, or no book at all, gives
        // false.
        adapter.isChildModeMismatch =
            (viewState.book?.libraryOwner == LibraryOwner.IN_CHILD_LIBRARY) != presenter.isChildMode() &&
                (viewState.book?.canBeInChildLibrary ?: false)
        adapter.isGradientEnabled = viewState.isGradientEnabled
        adapter.audioPlayerState = viewModel.audioPlayerState()
        adapter.downloadProgress = viewModel.downloadProgress()
    }

    /**
     * Handles one-shot presenter events, as opposed to the persistent view state drawn by render.
     */
    override fun handleEvent(event: IBookPresenter.Event) {
        when (event) {
            is IBookPresenter.Event.ShowError -> {
                requireActivity().showErrorToast(event.error)
            }

            is IBookPresenter.Event.OpenLink -> {
                BrowserOpener.openUrl(requireActivity(), event.link)
            }

            is IBookPresenter.Event.ListeningRequiresSubscription -> {
                requireActivity().showToast(
                    getString(R.string.action_subscribe_to_lanvivan_plus_to_start_listening)
                )
            }

            is IBookPresenter.Event.ReadingRequiresSubscription -> {
                // The message carries the book title wrapped by Quotes.wrap. The snackbar action
                // calls onPaywallRetry, which asks the presenter to open the paywall.
                binding.root.showSnackbar(
                    getString(R.string.action_subscribe_to_lanvivan_plus_to_read, Quotes.wrap(event.book.title)),
                    getString(R.string.action_give_up),
                    onActionClick = {
                        onPaywallRetry()
                    }
                )
            }

            is IBookPresenter.Event.ShowEpisodesPaywall -> {
                PlusPaywallActivity.start(
                    requireContext(),
                    PaymentPlace.TitleScreenEpisodes,
                    event.book,
                    true
                )
            }

            is IBookPresenter.Event.ShowSynthesisLimit -> {
                showSynthesisLimit()
            }

            is IBookPresenter.Event.ShowSubscriptionOptions -> {
                showSubscriptionOptions()
            }

            is IBookPresenter.Event.OpenReader -> {
                openReader(
                    book = event.book,
                    startSynthesis = event.startSynthesis
                )
            }

            is IBookPresenter.Event.OpenEpisode -> {
                // Takes the book from the current state instead of from the event. If that book is
                // not a Book, openReader receives null, records the navigation analytics event and
                // opens nothing.
                openReader(
                    book = viewModel.currentState.book as? Book,
                    episode = event.episode
                )
            }

            is IBookPresenter.Event.SynthesisUnitsLimited -> {
                // The snackbar action runs onPaywallDismiss, which logs an add and adds the book
                // to the library without a snackbar.
                binding.root.showSnackbar(
                    R.string.synth_error_units_limited,
                    R.string.action_give_up,
                    onActionClick = {
                        onPaywallDismiss()
                    }
                )
            }

            is IBookPresenter.Event.NotAvailableInRegion -> {
                requireActivity().showToast(R.string.book_not_available_in_current_region)
            }

            is IBookPresenter.Event.OpenMain -> {
                // Starts the main activity first and then closes this screen.
                startActivity(
                    MainActivity.createIntent(requireContext())
                )
                closeScreen()
            }
        }
    }

    /**
     * While the book is unavailable, the overlay is visible and its listener returns true for
     * every touch. When the book is available, the overlay is only set to GONE.
     */
    private fun bindTouchBlocker(viewState: IBookPresenter.ViewState) {
        binding.unavailableContainer.root.visibility = if (!viewState.isAvailable) {
            // Swallows touches so the content underneath can't be used
            binding.unavailableContainer.root.setOnTouchListener { _, _ -> true }
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Builds a whole menu only to learn whether it has items. With no book, createMoreMenu returns
     * null, which hides both the header button and the toolbar's more item.
     */
    private fun updateMenuVisibility() {
        val menu = createMoreMenu()
        val showMenu = menu != null && menu.hasItems()
        binding.buttonMenu.setVisibleAnimated(showMenu)
        binding.toolbar.menu?.findItem(R.id.toolbar_menu_more)?.isVisible = showMenu
    }

    /**
     * Visibility comes from the presenter at call time. It is called from setupToolbar and again
     * on each render.
     */
    private fun updateDownloadAndShare() {
        val showShare = presenter.isShareVisible()
        val showDownload = presenter.isDownloadVisible()
        binding.buttonDownload.setVisibleAnimated(showDownload)
        binding.buttonShare.setVisibleAnimated(showShare)
    }

    /**
     * Returns null while no book is loaded. Otherwise it builds a new menu on each call, reading
     * the preview, library and child-mode flags and the stored privacy setting as they are at that
     * moment.
     */
    private fun createMoreMenu(): BookMoreMenuBuilder<BookMoreMenuBuilder.BookScreenItem>? {
        val book = viewModel.currentState.book ?: return null
        val isPreview = viewModel.currentState.isPreview
        val isInLibrary = presenter.isInLibrary()
        val isChildModeOn = presenter.isChildMode()
        val isChildModeAvailable = presenter.isChildModeAvailable()
        val config = BookMenuConfig(isPreview, isInLibrary, isChildModeOn, isChildModeAvailable)
        return BookMoreMenuBuilder(book, null, BookMoreMenuBuilder.BookScreenItem.values(), config)
            .setImpression(viewModel.currentState.myImpression)
            .setContentPrivate(PrefsRepository.getInstance().privacySettings.contentIsPrivate)
            .setOnItemClickListener { menuItem -> handleMenuItem(menuItem) }
    }

    /**
     * Each option logs its analytics event before it acts, except share and the two child-mode
     * moves, which only act.
     */
    private fun handleMenuItem(item: BookMoreMenuBuilder.BookScreenItem) {
        when (item) {
            BookMoreMenuBuilder.BookScreenItem.DOWNLOAD -> {
                logDownloadOption()
                openPayment(PaymentPlace.TitleScreenMenuDownload)
            }
            BookMoreMenuBuilder.BookScreenItem.REMOVE_DOWNLOADED -> {
                logRemoveFromDeviceOption()
                presenter.removeDownloaded()
            }
            BookMoreMenuBuilder.BookScreenItem.ADD -> {
                logAddOption()
                addToBookshelf(clickOnThePlusSign = false)
            }
            BookMoreMenuBuilder.BookScreenItem.ADD_IMPRESSION,
            BookMoreMenuBuilder.BookScreenItem.EDIT_IMPRESSION -> {
                logAddImpressionOption()
                onAddImpressionClick()
            }
            BookMoreMenuBuilder.BookScreenItem.ADD_TO_BOOKSHELF -> {
                logAddToShelfOption()
                addToBookshelfOrQueue()
            }
            // The menu is only built while the current state has a book, which is why the book is
            // asserted non-null here.
            BookMoreMenuBuilder.BookScreenItem.SHARE -> shareManager.showShareableDialog(requireContext(), presenter.currentState.book!!)
            // Both options put the card into PENDING and differ only in the analytics event they
            // log.
            BookMoreMenuBuilder.BookScreenItem.MOVE_TO_ADDED,
            BookMoreMenuBuilder.BookScreenItem.READ_LATER -> {
                if (item == BookMoreMenuBuilder.BookScreenItem.READ_LATER) {
                    logReadLaterOption()
                } else {
                    logMoveToAddedOption()
                }
                presenter.changeBookState(ICard.State.PENDING)
            }
            BookMoreMenuBuilder.BookScreenItem.MARK_AS_FINISHED -> {
                logMarkAsReadOption()
                presenter.changeBookState(ICard.State.FINISHED)
            }
            BookMoreMenuBuilder.BookScreenItem.READ_IN_PRIVATE,
            BookMoreMenuBuilder.BookScreenItem.READ_IN_PUBLIC -> {
                // One branch covers both options: the chosen item decides the logged event and the
                // flag passed to setPrivate.
                val isPrivate = item == BookMoreMenuBuilder.BookScreenItem.READ_IN_PRIVATE
                if (isPrivate) {
                    logReadInPrivateOption()
                } else {
                    logReadInPublicOption()
                }
                presenter.setPrivate(isPrivate)
            }
            BookMoreMenuBuilder.BookScreenItem.REMOVE -> {
                logRemove()
                removeFromBookshelf()
            }
            BookMoreMenuBuilder.BookScreenItem.CONTENTS -> {
                logContentsOption()
                openTableOfContents()
            }
            BookMoreMenuBuilder.BookScreenItem.MOVE_TO_CHILD_MODE -> presenter.moveToChildMode()
            BookMoreMenuBuilder.BookScreenItem.REMOVE_FROM_CHILD_MODE -> presenter.removeFromChildMode()
        }
    }

    /**
     * The adapter receives the child-mode flag once, at creation. Later changes reach it only
     * through isChildModeMismatch in render. Callbacks and trackers are set before the adapter is
     * attached to the list.
     */
    private fun setupRecyclerView() {
        adapter = IBookAdapter(
            graphqlAvailabilityFlag,
            presenter.isChildMode(),
            timeProvider
        )
        bindAdapterCallbacks(adapter)
        bindRecommendations(adapter)
        val recyclerView = binding.bookRecyclerView
        val layoutManager = NotifyingLinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        // The callback registered here adds loaderHelper as a scroll listener.
        layoutManager.setOnFirstLayout { onAdapterScrolled() }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // The list's size is declared fixed, as setHasFixedSize requires.
        recyclerView.setHasFixedSize(true)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // The fading edge is 120 dp, converted to pixels.
        recyclerView.setupFadingEdge(dpToPx(120))
        recyclerView.applyCommonSettings()
    }

    /**
     * Fills the unavailable overlay. Both its primary button and its close button leave the
     * screen.
     */
    private fun setupEmptyState() {
        binding.unavailableContainer.run {
            title.text = resources.getString(R.string.book_empty_title)
            description.text = resources.getString(R.string.book_empty_description)
            primaryButton.setText(R.string.book_empty_primary_text)
            primaryButton.setOnClickListener { closeScreen() }
            closeButton.setOnClickListener { closeScreen() }
        }
    }

    private fun onAdapterScrolled() {
        binding.bookRecyclerView.addOnScrollListener(loaderHelper)
    }

    /**
     * Any of three conditions removes the gradient: it is off in the state, the device counts as
     * low performance, or the updated flag is off. If a gradient decoration already exists,
     * nothing is added. Otherwise a new one is added at alpha 0 and fades in after a 200 delay.
     */
    private fun applyGradient(gradientEnabled: Boolean, updatedGradientEnabled: Boolean) {
        if (!gradientEnabled) {
            removeGradientDecorations()
            return
        }
        if (isLowPerformanceDevice()) {
            removeGradientDecorations()
            return
        }
        if (!updatedGradientEnabled) {
            removeGradientDecorations()
            return
        }
        // Returning here when a gradient is already attached prevents stacked decorations and
        // repeated shown-tracking.
        for (index in 0 until binding.bookRecyclerView.itemDecorationCount) {
            if (binding.bookRecyclerView.getItemDecorationAt(index) is HexagonGradientDecoration) {
                return
            }
        }
        // Pixels divided by density gives the width in dp. For example, 1080 px at density 2.625
        // is about 411.4.
        val screenWidth = resources.displayMetrics.widthPixels / resources.displayMetrics.density
        val isLightTheme = !ThemeUtils.isDarkTheme(resources)
        val gradientCase = HexagonGradientCase.IBook
        val shape = HexagonOffsetsProvider.offsetsFor(gradientCase)
        // Screen width as Dp
        val colors = GradientColorsProvider.createColors(isLightTheme, gradientCase, screenWidth.dp.value)
        val decoration = HexagonGradientDecoration(shape, colors)
        // Starts fully transparent so the delayed fadeIn can bring it in.
        decoration.setAlpha(0)
        binding.bookRecyclerView.addItemDecoration(decoration)
        binding.bookRecyclerView.invalidateItemDecorations()
        binding.bookRecyclerView.postDelayed({
            decoration.fadeIn(binding.bookRecyclerView)
        }, 200L)
        // Recorded only when a new decoration is actually added.
        trackGradientShown()
    }

    private fun trackGradientShown() {
        recommendationsHelper.trackGradientShown()
    }

    /**
     * The flag records whether the add came from the download button in its Add state (true) or
     * from a menu (false).
     */
    private fun addToBookshelf(clickOnThePlusSign: Boolean) {
        recommendationsHelper.trackAddClick(clickOnThePlusSign)
        presenter.addToLibrary()
    }

    /**
     * Tracks the click, then raises the rating flag. observeRating shows the dialog and clears the
     * flag again.
     */
    private fun onLikesRequested() {
        recommendationsHelper.trackRatingClick()
        viewModel.ratingVisible.value = true
    }

    private fun observeSynthesisInfo() {
        // launchWhenStarted pauses collection while the view is below STARTED, so a flag raised in
        // the background is handled after the next start. The five observers below follow the same
        // pattern.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.synthesisInfoVisible.collect { isVisible ->
                if (isVisible) showSynthesisInfoDialog()
            }
        }
    }

    private fun observeListenOptions() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.listenOptionsVisible.collect { isVisible ->
                if (isVisible) showListenOptionsDialog()
            }
        }
    }

    private fun observeSubscriptionOptions() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.subscriptionOptionsVisible.collect { isVisible ->
                if (isVisible) showSubscriptionOptionsDialog()
            }
        }
    }

    private fun observeSynthesisLimit() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.synthesisLimitVisible.collect { isVisible ->
                if (isVisible) showSynthesisLimitDialog()
            }
        }
    }

    private fun observeRating() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.ratingVisible.collect { isVisible ->
                if (isVisible) showRatingDialog()
            }
        }
    }

    private fun observeBookmarks() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.bookmarksVisible.collect { isVisible ->
                if (isVisible) showBookmarksDialog()
            }
        }
    }

    private fun bindButtonCallbacks() {
        binding.bookReadListenButton.callbacks = buttonCallbacks
    }

    /**
     * openBook, onBookLoaded and openComicBook are passed by position. The audio-text icon shows
     * synthesis info, and a listen click raises the listen-options flag.
     */
    private fun createButtonCallbacks(): ReadListenButton.Callbacks {
        return ReadListenButton.Callbacks.createCallbacks(
            ::openBook,
            ::onBookLoaded,
            ::openComicBook,
            onAudioTextIconClick = ::showSynthesisInfo,
            onListenClick = { showListenOptions() }
        )
    }

    /**
     * Measures the text at an exact 136 dp width with an unspecified height and shows it in a
     * focusable popup that closes when tapped. By default it sits 4 dp above the anchor.
     */
    private fun showTooltip(view: View, text: CharSequence) {
        val content = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_simple_tooltip_policy, null) as TextView
        content.applyTooltipAppearance()
        content.text = text
        // A measure spec of 0 means UNSPECIFIED, so the height grows to fit the text.
        content.measure(View.MeasureSpec.makeMeasureSpec(dpToPx(136), View.MeasureSpec.EXACTLY), 0)

        val location = IntArray(2)
        val rect = Rect()

        view.getLocationOnScreen(location)
        view.getWindowVisibleDisplayFrame(rect)

        val offset = dpToPx(4)
        val measuredWidth = content.measuredWidth
        val measuredHeight = content.measuredHeight

        val popup = PopupWindow(content, measuredWidth, measuredHeight, true)
        content.setOnClickListener {
            popup.dismiss()
        }

        val anchorY = location[1]
        // Not enough room above the anchor, so the tooltip goes below it
        val showBelow = anchorY < rect.top + measuredHeight
        popup.showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            location[0],
            if (showBelow) anchorY + view.height + offset else anchorY - measuredHeight - offset
        )
    }

    /**
     * Only quotes can be opened in the book. The reader opens at the quote's cfi, inside its
     * serial episode if there is one. Any other OpenableInBook is ignored.
     */
    override fun onOpenInBook(openableInBook: OpenableInBook) {
        if (openableInBook is Quote) {
            val book = openableInBook.book
            val episode = openableInBook.serial
            mainRouter.navigateTo(
                destinations.reader(
                    book,
                    episode,
                    startCfi = openableInBook.cfi,
                    fragment = null,
                    source = getContentKeyOf().orEmpty()
                )
            )
        }
    }

    /**
     * Serial books show the episode list instead of a table of contents. A book that is not a Book
     * opens nothing.
     */
    private fun openTableOfContents() {
        val book = presenter.currentState.book as? Book ?: return
        if (book.isSerial) {
            showEpisodes()
            return
        }
        BookContentDialogFragment.newInstance(book)
            .showNow(childFragmentManager, "BookTableOfContent")
    }

    private fun openQuotesList() {
        val book = viewModel.currentState.book as? Book ?: return
        QuotesListActivity
            .Builder(requireContext())
            .setListKind(QuoteRepository.ListKind.BOOK)
            .setBook(book)
            .start()
    }

    private fun onQuoteClickSimple(quote: Quote) {
        QuoteActivity
            .QuoteIntentBuilder(requireContext())
            .setQuote2(quote)
            .start()
    }

    internal fun onImpressionClick(impression: Impression) {
        ImpressionActivity
            .IntentBuilder(requireContext())
            .setImpression(impression)
            .start()
    }

    private fun onPaywallRetry() {
        presenter.openPaywall(false)
    }

    private fun onPaywallDismiss() {
        logAddOption()
        presenter.addToLibrary(showSnackbar = false)
    }

    /**
     * Runs after a tab is selected and records the selection with the book and its uuid. Nothing
     * is recorded while there is no book or the uuid is null.
     */
    private fun openBookOfLink() {
        val book = viewModel.currentState.book
        if (book != null) {
            val contentId = book.uuid
            if (contentId != null) {
                recommendationsHelper.trackTabSelected(book, contentId)
            }
        }
    }

    /**
     * Only impressions can be removed from here, and the presenter decides which impression to
     * delete. Other resources are ignored.
     */
    override fun onRemove(resource: Resource) {
        if (resource is Impression) {
            presenter.deleteImpression()
        }
    }

    override fun onCommentCounterClick(commentable: Commentable) {
        openCommentable(commentable)
    }

    /**
     * Same target as the counter click, but it opens with the comment input focused.
     */
    override fun onCommentSectionClick(commentable: Commentable) {
        openCommentable(commentable, true)
    }

    override fun onCopy(resource: Resource) {
        ClipboardUtils.copyResource(requireContext(), resource)
    }

    override fun onEdit(resource: Resource) {
        if (resource is Impression) {
            CreateImpressionActivity.IntentBuilder(requireContext())
                .setImpression(resource)
                .setMode(CreateImpressionActivity.Mode.EDIT)
                .start()
        }
    }

    override fun onShare(shareable: Identifiable) {
        shareManager.showShareableDialog(requireContext(), shareable)
    }

    /**
     * The toast appears before the report is handed to the presenter, so it does not depend on the
     * outcome.
     */
    override fun onReport(reportable: Reportable) {
        requireActivity().showToast(R.string.report_status_sent_snackbar)
        presenter.report(reportable)
    }

    override fun onLikeToggled(likable: Likable) {
        presenter.like(likable)
    }

    override fun onUserClicked(user: UserProfile) {
        recommendationsHelper.trackNavigatedTo(EvgenAnalytics.TitleScreenNavigatedTo.ProfileScreen)
        UserActivity
            .IntentBuilder(requireContext())
            .setUser(user)
            .start()
    }

    /**
     * Only impressions and quotes have a likers list. Any other Likable throws
     * NotImplementedError, and the uuid is read after a cast to Resource.
     */
    override fun onLikersClick(likable: Likable) {
        val kind = when (likable) {
            is Impression -> UserRepository.ListKind.IMPRESSION_LIKERS
            is Quote -> UserRepository.ListKind.QUOTE_LIKERS
            else -> throw NotImplementedError("onLikesCountClick(): no kind for likable $likable")
        }
        UsersListActivity
            .Builder(requireContext())
            .setParams(UserRepository.ListParams(kind, resourceUuid = (likable as Resource).uuid))
            .setScreenId(presenter.bookUuid)
            .start()
    }

    /**
     * Only impressions and quotes open a screen. Any other Commentable does nothing.
     */
    private fun openCommentable(commentable: Commentable, focusOnInput: Boolean = false) {
        when (commentable) {
            is Impression -> ImpressionActivity
                .IntentBuilder(requireContext())
                .setImpression(commentable)
                .setFocusOnInput(focusOnInput)
                .start()

            is Quote -> QuoteActivity
                .QuoteIntentBuilder(requireContext())
                .setQuote2(commentable)
                .setFocusOnInput(focusOnInput)
                .start()
        }
    }

    internal fun onUrlClick(url: String) {
        BrowserOpener.openUrl(requireContext(), url)
    }

    /**
     * Serves adding and editing alike: the current impression, if there is one, goes to the create
     * screen, optionally with a preselected emoji.
     */
    internal fun onAddImpressionClick(emojiUnicode: String? = null) {
        logAddImpressionEmoji()
        val state = presenter.currentState
        requireActivity().openCreateImpression(state.book, state.myImpression, extraEmojiUnicode = emojiUnicode)
    }

    internal fun onEpisodeClick(episode: Book) {
        presenter.openEpisode(episode)
    }

    private fun onImpressionsAllClick() {
        logSectionHeader("impressions")
        openImpressionsList()
    }

    /**
     * Maps a counter's string id to its action, and unknown ids do nothing. bindAdapterCallbacks
     * wires this only when the screen was not a preview at setup time.
     */
    private fun onCounterClick(view: View, id: String) {
        when (id) {
            "length" -> showLengthTooltip(view)
            "quotes" -> onQuotesCounterClick()
            "episodes" -> showEpisodes()
            "impressions" -> showImpressions()
            "users_rating" -> onLikesRequested()
            "users" -> showUsers()
            "shelves" -> showBookshelves()
        }
    }

    private fun onQuotesCounterClick() {
        showQuotes()
    }

    /**
     * Books explain their page count. Audiobooks show their formatted duration, with a null
     * duration treated as 0. Any other type, or no book, is reported as unexpected.
     */
    private fun showLengthTooltip(view: View) {
        when (viewModel.currentState.book) {
            is Book -> showTooltip(view, getString(R.string.book_tooltip_page_count_description))
            is Audiobook -> {
                val duration = (viewModel.currentState.book as? Audiobook)?.duration ?: 0
                val text = getString(
                    R.string.book_tooltip_duration_description,
                    DurationFormatter.format(resources, duration)
                )
                showTooltip(view, text)
            }
            else -> logUnexpected()
        }
    }

    /**
     * Needs the current book to be a Book. A null episode list is shown as empty, and picking an
     * episode goes through onEpisodeClick to the presenter.
     */
    private fun showEpisodes() {
        val book = viewModel.currentState.book as? Book ?: return
        EpisodesDialog.show(
            requireContext(),
            timeProvider,
            viewModel.currentState.episodes ?: emptyList(),
            book.title,
            book.isInProgress(),
            book.toEpisodesHeader(),
            ::onEpisodeClick
        )
    }

    /**
     * A null book or card counts as not in progress.
     */
    private fun Book?.isInProgress(): Boolean {
        return this?.card?.state == ICard.State.IN_PROGRESS
    }

    /** Where the book's card is: a card's archived flag is its place in the child library. */
    private val Bookable.libraryOwner: LibraryOwner
        get() = when {
            card == null -> LibraryOwner.NOT_IN_LIBRARY
            card?.isArchived == true -> LibraryOwner.IN_CHILD_LIBRARY
            else -> LibraryOwner.IN_MAIN_LIBRARY
        }

    /** Only a book in the library can be moved between the main and the child library. */
    private val Bookable.canBeInChildLibrary: Boolean
        get() = card != null

    /** An author with no uuid has no page to open. */
    private val Author.isAnonymous: Boolean
        get() = uuid.isBlank()

    private fun showImpressions() {
        logSectionHeader("impressions")
        openImpressionsList()
    }

    /**
     * Picks the impression list kind from the book type. With no book the method returns without
     * opening anything.
     */
    private fun openImpressionsList() {
        val kind = when (viewModel.currentState.book) {
            is Book -> ImpressionRepository.ListKind.BOOK
            is Audiobook -> ImpressionRepository.ListKind.AUDIOBOOK
            is Comicbook -> ImpressionRepository.ListKind.COMICBOOK
            else -> return
        }
        ImpressionsListActivity.Builder(requireContext())
            .withListKind(kind)
            .withBook(viewModel.currentState.book)
            .start()
    }

    private fun showQuotes() {
        logSectionHeader("quotes")
        openQuotesList()
    }

    /**
     * Picks the readers or listeners kind from the book type and returns when there is no book.
     */
    private fun showUsers() {
        val kind = when (viewModel.currentState.book) {
            is Book -> UserRepository.ListKind.BOOK_READERS
            is Audiobook -> UserRepository.ListKind.LISTENERS
            is Comicbook -> UserRepository.ListKind.COMICBOOK_READERS
            null -> return
        }
        UsersListActivity.Builder(this)
            .setParams(UserRepository.ListParams(kind, resourceUuid = presenter.bookUuid))
            .setScreenId(presenter.bookUuid)
            .start()
    }

    private fun showBookshelves() {
        // Recorded before the null check, so the click is tracked even without a book.
        recommendationsHelper.trackBookshelvesClick()
        val kind = when (viewModel.currentState.book) {
            is Book -> BookshelfListKind.CONTAINS_BOOK
            is Audiobook -> BookshelfListKind.CONTAINS_AUDIOBOOK
            is Comicbook -> BookshelfListKind.CONTAINS_COMICBOOK
            null -> return
        }
        val args = BookshelfListParams(kind, bookUuid = presenter.bookUuid)
        navigate(bookshelfGraph.listScreen(null, args, presenter.bookUuid))
    }

    private fun shareBook() {
        recommendationsHelper.trackShareClick()
        val context = requireContext()
        val book = viewModel.currentState.book ?: return
        shareManager.showShareableDialog(context, book)
    }

    /**
     * Needs a book. The paywall receives the current episodes, and its success result goes back to
     * the presenter.
     */
    private fun openPayment(paymentPlace: PaymentPlace) {
        val book = presenter.currentState.book ?: return
        val episodes = presenter.currentState.episodes
        DownloadPaywall.show(
            requireContext(),
            book,
            episodes,
            paymentPlace,
            onResult = { success ->
                presenter.onPaymentFinished(success)
            }
        )
    }

    private fun removeFromBookshelf() {
        recommendationsHelper.trackRemoveClick()
        presenter.removeFromLibrary()
    }

    /**
     * Unavailable books and null do nothing. Text books open the reader without the loader,
     * audiobooks open the player without the loader, and comics open the comics reader.
     */
    private fun openBook(book: Bookable?) {
        if (book != null) {
            if (book.isAvailable) {
                when (book) {
                    is Book -> openReader(book, showLoader = false)
                    is Audiobook -> openPlayer(book, false)
                    is Comicbook -> openComicBook(book)
                }
            }
        }
    }

    internal fun onRelatedBookClick(book: Bookable) {
        navigate(iBookGraph.destination(book))
    }

    /**
     * An offer starts a silent payment. A subscription raises the subscription-options flag, which
     * opens the Plus paywall.
     */
    private fun onPaymentButtonClick(buttonType: IBookPresenter.ButtonType.Payment) {
        when (buttonType) {
            is IBookPresenter.ButtonType.Payment.Offer -> startPayment(buttonType.offerResult, true)
            is IBookPresenter.ButtonType.Payment.Subscription -> showSubscriptionOptions()
        }
    }

    private fun openSeries(seriesUuid: String) {
        navigate(seriesGraph.seriesDestination(seriesUuid = seriesUuid))
    }

    /**
     * An author whose uuid is blank has no page, so nothing is opened.
     */
    private fun openAuthor(author: Author) {
        if (author.isAnonymous) return
        navigate(authorGraph.authorDestination(author.uuid))
    }

    /**
     * Each content type opens its own related-list screen with a matching title. The serial flag
     * is passed only for text books, and no book is reported as unexpected.
     */
    private fun showRelatedBooks() {
        when (viewModel.currentState.book) {
            is Book -> {
                logSectionHeader("books")
                BooksListActivity.BooksListBuilder(this)
                    .setParams(
                        BookRepository.Params(
                            kind = BookRepository.ListKind.RELATED_FOR_BOOK,
                            bookUuid = presenter.bookUuid,
                            isSerial = (presenter.currentState.book as? Book)?.isSerial ?: false
                        )
                    )
                    .setContentTrackingUuid(presenter.bookUuid)
                    .setScreenId(presenter.bookUuid)
                    .setScreenTitle(getString(R.string.book_similar_title_book_suffix))
                    .start()
            }
            is Audiobook -> {
                logSectionHeader("audiobooks")
                AudiobooksListActivity.AudiobooksListBuilder(this)
                    .setParams(
                        AudiobookRepository.Params(
                            kind = AudiobookRepository.ListKind.RELATED,
                            uuid = presenter.bookUuid
                        )
                    )
                    .setScreenUuid(presenter.bookUuid)
                    .setScreenId(presenter.bookUuid)
                    .setScreenTitle(getString(R.string.audiobook_similar_title_suffix))
                    .start()
            }
            is Comicbook -> {
                logSectionHeader("comicbooks")
                BooksListActivity.BooksListBuilder(this)
                    .setParams(
                        BookRepository.Params(
                            kind = BookRepository.ListKind.RELATED_FOR_COMICBOOK,
                            comicbookUuid = presenter.bookUuid
                        )
                    )
                    .setContentTrackingUuid(presenter.bookUuid)
                    .setScreenTitle(getString(R.string.comics_similar_title_suffix))
                    .start()
            }
            null -> logUnexpected()
        }
    }

    private fun onLinkClick(link: ExternalLink) {
        BrowserOpener.openUrl(requireContext(), link.url)
    }

    /**
     * The destination type follows the book on this screen, not the part's resource. A Book or no
     * book falls through to the book destination.
     */
    private fun openSeriesPart(seriesPart: SeriesPart) {
        val bookUuid = seriesPart.resource.uuid
        navigate(
            when (viewModel.currentState.book) {
                is Audiobook -> iBookGraph.audiobookDestination(bookUuid)
                is Comicbook -> iBookGraph.comicbookDestination(bookUuid)
                else -> iBookGraph.bookDestination(bookUuid)
            }
        )
    }

    /**
     * The presenter passes the chosen uuid to the callback, which tracks it with the current view
     * state's analytics source.
     */
    private fun openTopic(topic: Topic) {
        presenter.openTopic(topic) { uuid ->
            recommendationsHelper.trackTopicClick(currentViewState().analyticsSource, uuid)
        }
    }

    private fun setupLoaderView() {
        binding.loaderView.withRetryAction { presenter.load() }
    }

    /**
     * The touch-area expansion and the title adjustment are posted so they run after layout. Both
     * the header icon and the toolbar's navigation close the screen, and tapping the toolbar
     * scrolls the list back to the top.
     */
    private fun setupToolbar() {
        val button = binding.navigationIcon
        val toolbar = binding.toolbar
        button.setOnClickListener { closeScreen() }
        button.post { button.expandTouchArea() }
        binding.buttonMenu.setOnClickListener { showMoreMenu() }
        updateDownloadAndShare()
        binding.buttonShare.setOnClickListener {
            val book = presenter.currentState.book
            if (book != null) {
                shareManager.showShareableDialog(requireContext(), book)
            }
        }
        val downloadButton = binding.buttonDownload
        // Seeded from the current state so the button is right before the first render updates it.
        downloadButton.state = presenter.currentState.downloadState
        downloadButton.onClick = { state -> onDownloadButtonClick(state) }
        toolbar.setNavigationOnClickListener { closeScreen() }
        toolbar.inflateMenu(R.menu.toolbar_book_screen)
        toolbar.navigationContentDescription = getString(R.string.accessibility_content_button_back)
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.toolbar_menu_more) {
                showMoreMenu()
            }
            // Every menu item click is reported as handled, including items other than the more
            // item.
            true
        }
        toolbar.title = viewModel.currentState.book?.title ?: ""
        toolbar.post { toolbar.adjustTitlePosition() }
        toolbar.applyTitleStyle()
        toolbar.setOnClickListener { binding.bookRecyclerView.smoothScrollToPosition(0) }
    }

    /**
     * Add puts the book in the library, NotDownloaded opens the download paywall, and any
     * in-progress state cancels the download. Downloaded offers no action here and is reported as
     * unexpected.
     */
    private fun onDownloadButtonClick(state: DownloadState) {
        when (state) {
            DownloadState.Add -> {
                logAddOption()
                addToBookshelf(true)
            }
            DownloadState.NotDownloaded -> {
                logDownloadOption()
                openPayment(PaymentPlace.TitleScreenDownloadButton)
            }
            is DownloadState.Downloading,
            DownloadState.Indeterminate -> {
                logDownloadCancel()
                presenter.cancelDownload()
            }
            DownloadState.Downloaded -> logUnexpected()
        }
    }

    private fun showMoreMenu() {
        createMoreMenu()?.show(requireContext())
    }

    override fun onPause() {
        // The view model is told about the pause before the base class handles it.
        viewModel.onScreenPaused()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // A new coroutine is launched on every start and runs in the view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.onScreenStarted()
        }
    }

    /**
     * Serves as the synthesis click. The click is tracked even when the book is null, and
     * synthesis starts only for a non-null book.
     */
    private fun onBookLoaded(book: Book?) {
        recommendationsHelper.trackSynthesisClick()
        if (book != null) {
            presenter.startSynthesis(book)
        }
    }

    /**
     * The full-screen loader appears only while there is no book and loading is in progress. Once
     * a book exists, the loader is hidden and the adapter shows inline loading, for example while
     * reloading the same book.
     */
    private fun showLoading(book: Bookable?, isLoading: Boolean) {
        if (book == null && isLoading) {
            binding.loaderView.showLoading()
            return
        }
        binding.loaderView.hideLoader()
        adapter.setLoading(isLoading)
    }

    private fun openBookmarks() {
        recommendationsHelper.trackBookmarksClick()
        viewModel.bookmarksVisible.value = true
    }

    private fun showListenOptions() {
        viewModel.listenOptionsVisible.value = true
    }

    private fun showSubscriptionOptions() {
        viewModel.subscriptionOptionsVisible.value = true
    }

    private fun showSynthesisLimit() {
        viewModel.synthesisLimitVisible.value = true
    }

    /**
     * Shows the market links in a compose dialog, with a tablet flag that also goes into
     * analytics. Closing the dialog is tracked, and picking a link is tracked and then opened by
     * the presenter.
     */
    private fun openMarketDialog() {
        val isTablet = requireContext().isTablet()
        requireActivity().showComposeDialog(
            isTablet,
            {
                recommendationsHelper.trackMarketDialogClosed(isTablet)
            }
        ) {
            // Collected as compose state, so the dialog recomposes when the presenter's links
            // change.
            val links = presenter.marketLinks.collectAsState().value
            // The Unit key makes this run once per composition entry, tracking the links present
            // at that moment.
            LaunchedEffect(Unit) {
                recommendationsHelper.trackMarketDialogShown(isTablet, links)
            }
            MarketLinksDialog(
                MarketLinksState(links),
                !isPopup,
                { link, analyticsParams ->
                    recommendationsHelper.trackMarketDialogLinkClick(analyticsParams)
                    presenter.openMarketLink(link)
                },
                dismiss
            )
        }
    }

    /**
     * A null error does nothing. Without a book the error fills the screen through the loader
     * view; with a book the adapter shows it inline.
     */
    private fun showError(book: Bookable?, error: Throwable?) {
        if (error == null) return
        if (book == null) {
            binding.loaderView.showError(error)
            return
        }
        adapter.showError(error)
    }

    /**
     * Lets the user choose a shelf. Choosing my books adds the book to the library like the plain
     * add option.
     */
    private fun addToBookshelfOrQueue() {
        BookshelfPickerSheet.show(
            requireContext(),
            presenter.currentState.book!!,
            onMyBooks = { addToBookshelf(false) }
        )
    }

    /**
     * The root view and the book are passed as lambdas, so the helper reads them when it needs
     * them. bindingOrNull lets it get null once the view is gone.
     */
    private fun createRecommendationsHelper(): IBookAnalytics {
        val context = requireContext()
        val analytics = AppEntryPoint.fromContext(context).getEvgenAnalytics()
        return IBookAnalytics(
            context,
            analytics,
            viewModel,
            { bindingOrNull()?.root },
            adapter,
            binding.bookRecyclerView,
            { presenter.currentState.book }
        )
    }

    private fun createLoaderHelper(): HeaderScrollListener {
        return HeaderScrollListener(binding.toolbar, binding.loaderView)
    }

    /**
     * Gives the adapter the helper's trackers for related books, impressions and authors.
     */
    private fun bindRecommendations(adapter: IBookAdapter) {
        adapter.relatedShownTracker = recommendationsHelper.relatedShownTracker
        adapter.impressionShownTracker = recommendationsHelper.impressionShownTracker
        adapter.authorShownTracker = recommendationsHelper.authorShownTracker
    }

    /**
     * Connects every adapter action to a fragment method. This runs once during setup, before the
     * adapter is attached to the list.
     */
    private fun bindAdapterCallbacks(adapter: IBookAdapter) {
        adapter.onAuthorClick = ::openAuthor
        adapter.onSeriesPartClick = ::openSeriesPart
        adapter.onRelatedBookClick = ::onRelatedBookClick
        adapter.onSeriesClick = ::openSeries
        adapter.onTopicClick = ::openTopic
        // Selecting a tab updates the view model and then records the selection.
        adapter.onTabSelected = { index ->
            viewModel.selectTab(index)
            openBookOfLink()
        }
        // The preview flag is read once, here. A screen set up in preview keeps its counters
        // unclickable.
        if (!currentViewState().isPreview) {
            adapter.onCounterClick = ::onCounterClick
        }
        adapter.onUrlClick = ::onUrlClick
        adapter.onEpisodeClick = ::onEpisodeClick
        adapter.onMainButtonClick = { presenter.openContent() }
        adapter.readListenButtonCallbacks = buttonCallbacks
        adapter.onImpressionClick = ::onImpressionClick
        adapter.onLinkClick = ::onLinkClick
        adapter.onQuoteClick = ::onQuoteClickSimple
        adapter.onEpisodesClick = { showEpisodes() }
        adapter.onEmojiClick = ::onAddImpressionClick
        adapter.onAllImpressionsClick = ::onImpressionsAllClick
        adapter.onAllQuotesClick = ::showQuotes
        adapter.onAllRelatedClick = ::showRelatedBooks
        adapter.onRelatedBookOpenClick = ::openBook
        adapter.onImpressionsCounterClick = ::showImpressions
        adapter.onShareBookClick = ::shareBook
        adapter.onBookmarksClick = ::openBookmarks
        adapter.onPaymentButtonClick = ::onPaymentButtonClick
        adapter.cardHeaderListener = this
        adapter.cardFooterListener = this
        adapter.onRetryClick = { presenter.load() }
        adapter.onSynthesisClick = ::onBookLoaded
        adapter.onMarketLinkClick = { link, position ->
            recommendationsHelper.trackMarketLinkClick(link, position)
            presenter.openMarketLink(link)
        }
        adapter.onItemShown = { view, position, item ->
            when (item) {
                is IBookAdapter.ShownItem.Content -> recommendationsHelper.trackItemShown(view, item.id, position)
                is IBookAdapter.ShownItem.Header -> recommendationsHelper.trackHeaderShown(view, position)
            }
        }
        adapter.onMarketClick = { position ->
            recommendationsHelper.trackMarketOpen(position)
            openMarketDialog()
        }
        adapter.onComicbookClick = ::openComicBook
    }

    private fun setupInsets() {
        // Recomputes the paddings and sizes from the system bar insets each time insets arrive,
        // and returns them unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val context = requireContext()
            val insets = windowInsets.systemBarsInsets()
            binding.headerButtonsContainer.applyPadding(insets)
            binding.toolbar.applyPadding(
                insets.horizontalOnly().expand(
                    left = context.dimensionPixelSize(R.dimen.book_toolbar_padding_start),
                    right = context.dimensionPixelSize(R.dimen.book_toolbar_padding_end)
                )
            )
            binding.toolbar.updateLayoutParams<ViewGroup.LayoutParams> {
                // The toolbar grows by the status bar height. For example, a top inset of 63 px
                // plus a 147 px app bar height gives 210 px.
                height = insets.top + context.dimensionPixelSize(R.dimen.app_bar_normal_height)
            }
            // The floating button gets the side and bottom insets plus the default inset on both
            // sides and a single inset below.
            binding.bookReadListenButton.applyMargin(
                insets.withoutTop().expand(
                    left = context.dimensionPixelSize(R.dimen.default_inset),
                    right = context.dimensionPixelSize(R.dimen.default_inset),
                    bottom = context.dimensionPixelSize(R.dimen.single_inset)
                )
            )
            binding.bookRecyclerView.applyPadding(insets.horizontalOnly())
            // The list and the payment panel add the bottom inset as padding so their last content
            // stays clear of the navigation bar.
            binding.bookRecyclerView.updatePaddings(bottom = insets.bottom)
            binding.silentPaymentContainer.setupBackground()
            binding.silentPaymentContainer.root.updatePaddings(bottom = insets.bottom)
            binding.unavailableContainer.root.updatePaddings(top = insets.top)
            windowInsets
        }
    }

    /**
     * Navigation is tracked even when the book is null, and nothing opens in that case. A serial
     * book is passed to the view model both as the book and as the serial.
     */
    internal fun openReader(
        book: Book?,
        episode: Book? = null,
        startSynthesis: Boolean = false,
        showLoader: Boolean = true
    ) {
        recommendationsHelper.trackNavigatedTo(EvgenAnalytics.TitleScreenNavigatedTo.Reader)
        val serial = if (book != null && book.isSerial) book else null
        if (book != null) {
            trackBookOpen(book)
            viewModel.openReader(book, serial, episode, startSynthesis, showLoader)
        }
    }

    /**
     * Tracks the navigation before the null check. A non-null comic is also tracked as opened and
     * then launched in the comics reader.
     */
    private fun openComicBook(comicbook: Comicbook?) {
        recommendationsHelper.trackNavigatedTo(EvgenAnalytics.TitleScreenNavigatedTo.ComicsReader)
        if (comicbook != null) {
            trackBookOpen(comicbook)
            ComicsReaderActivity
                .IntentBuilder(requireContext())
                .setComicbook(comicbook)
                .start()
        }
    }

    /**
     * Same pattern as openReader: a null audiobook is tracked as navigation but never opened.
     */
    internal fun openPlayer(
        audiobook: Audiobook?,
        showLoader: Boolean = true
    ) {
        recommendationsHelper.trackNavigatedTo(EvgenAnalytics.TitleScreenNavigatedTo.Player)
        if (audiobook != null) {
            trackBookOpen(audiobook)
            viewModel.openPlayer(audiobook, showLoader)
        }
    }

    private fun trackBookOpen(bookToOpen: Bookable) {
        recommendationsHelper.trackOpenBook(presenter.openSource, bookToOpen)
    }

    /**
     * Tracks the start, buys the offer at the title screen button place, and tracks the result
     * when the presenter reports back.
     */
    private fun startPayment(offerResult: OfferResult, isSilent: Boolean) {
        recommendationsHelper.trackPaymentStart(offerResult, isSilent)
        presenter.buy(
            offerResult.offer,
            PaymentPlace.TitleScreenButton,
            isSilent
        ) { result ->
            recommendationsHelper.trackPaymentResult(result, offerResult, isSilent)
        }
    }

    private fun showSynthesisInfo() {
        viewModel.synthesisInfoVisible.value = true
    }

    /** Opens [screen] on top of the book screen in the app's router. */
    private fun navigate(screen: Screen) {
        mainRouter.navigateTo(screen)
    }

    // The dialogs the view model asks for; each clears its request once shown.

    private fun showSynthesisInfoDialog() {
        // Cleared before the info dialog opens, so a later request sets the flag anew.
        viewModel.synthesisInfoVisible.value = false
        requireContext().showFeatureInfoDialog(FeatureInfo.SYNTHESIS_DEFAULT)
    }

    private fun showRatingDialog() {
        viewModel.ratingVisible.value = false
        requireContext().showFeatureInfoDialog(FeatureInfo.USERS_RATING)
    }

    /** Listening opens the player of the shown audiobook. */
    private fun showListenOptionsDialog() {
        viewModel.listenOptionsVisible.value = false
        // Opens the player for the current book if it is an audiobook. Otherwise openPlayer
        // receives null and only tracks the navigation.
        openPlayer(presenter.currentState.book as? Audiobook)
    }

    private fun showSubscriptionOptionsDialog() {
        viewModel.subscriptionOptionsVisible.value = false
        // Subscription options are the Plus paywall for the current book.
        PlusPaywallActivity.start(requireContext(), PaymentPlace.TitleScreenButton, presenter.currentState.book)
    }

    private fun showSynthesisLimitDialog() {
        viewModel.synthesisLimitVisible.value = false
        // The same paywall, opened at the synthesis place with the synthesis flag set.
        PlusPaywallActivity.start(
            requireContext(),
            PaymentPlace.TitleScreenSynthesize,
            presenter.currentState.book,
            isSynthesis = true
        )
    }

    /** The bookmarks live in the reader: it opens on the shown book. */
    private fun showBookmarksDialog() {
        viewModel.bookmarksVisible.value = false
        // Opens the reader for the current book if it is a Book. Otherwise openReader receives
        // null and opens nothing.
        openReader(presenter.currentState.book as? Book)
    }
}
