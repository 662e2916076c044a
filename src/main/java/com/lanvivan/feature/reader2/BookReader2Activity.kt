/*
 * Hosts the book reader screen: it inflates the layout, builds the paging and scrolling reader
 * views, and wires the buttons, dialogs and both web views to BookReader2ViewModel, whose flows it
 * collects to drive the UI. Control enters through onCreate, where initViews must create the
 * reader views before setupViews binds one of them. It leaves through onDestroy, which releases
 * those views before destroying the web views they wrap. ReaderPreferences is the shared state:
 * its changes arrive through a subscription that lives from onStart to onStop, and changes made
 * while stopped are replayed on the next start by comparing snapshots. System bar visibility is
 * recomputed by updateSystemUi whenever the controls, the settings sheet, the mini player, the
 * theme or window focus change.
 */
package com.lanvivan.feature.reader2

import accessibility.addAccessibilityAction
import accessibility.isAccessibilityEnabled
import app.a11y.sendFocusEvent
import app.a11y.setAsButton
import com.lanvivan.core.ui.utils.setVisible
import activityresult.RxActivityResult
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Size
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.compose.runtime.mutableIntStateOf
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import authors.AuthorsFormatter
import app.bookshelf2.BookshelfPickerContract
import bookstate.BookManager
import reader.brightness2.BrightnessController
import broadcast.BroadcastFlows
import chapters.Chapter
import clock.currentTimeMillis
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.common.android.ColorStateUtils.colorStateListOf
import com.lanvivan.core.ui.utils.exitFullscreen
import com.lanvivan.core.ui.utils.setVisibleAnimated
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.hideSystemBars
import com.lanvivan.core.ui.utils.getBottomInsetOrNavBarHeight
import com.lanvivan.common.android.setXmlOverlay
import com.lanvivan.common.android.setupPressEffect
import com.lanvivan.core.ui.utils.showSystemBars
import app.util6.disposableDelegate
import com.lanvivan.common.reportUnexpected
import com.lanvivan.core.data.repository.PrefsRepository
import app.subscription.access.SubscriptionManager
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.Impression
import com.lanvivan.core.model.params.BookReaderParams
import com.lanvivan.core.model.params.toBookReaderParams
import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButton
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import reader.theme.ReaderTheme
import com.lanvivan.core.ui.dialogs.PaymentDialogs
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.dialogs.menu.BookMoreMenuBuilder
import com.lanvivan.core.ui.toast.showErrorToast
import com.lanvivan.core.ui.toast.showToast
import com.lanvivan.core.ui.toast.showUndoSnack
import com.lanvivan.feature.reader2.components2.footnote.ui.FootnotePopup
import com.lanvivan.feature.reader2.components2.image.ImageManager
import com.lanvivan.feature.reader2.image.impl.ImageViewerFragment
import com.lanvivan.feature.reader2.numeration.impl.NumerationWebView
import com.lanvivan.feature.reader2.numeration.impl.JsResultCollector
import com.lanvivan.feature.reader2.numeration.impl.WebViewEventCollector
import app.reader3.ReaderJsBridge
import app.reader3.WebViewManager2
import com.lanvivan.feature.reader2.numeration.impl.NumerationWebViewManager
import com.lanvivan.feature.reader2.components2.webview.ReaderWebView
import com.lanvivan.feature.reader2.databinding.ActivityBookReader2Binding
import com.lanvivan.feature.reader2.feature.blocknote.BlocknoteActivity
import com.lanvivan.feature.reader2.feature.brightness.BrightnessControlView
import com.lanvivan.feature.reader2.feature.navigation.NavigationManager
import blend.DrawableGroup
import com.lanvivan.feature.reader2.feature.overlay.selection.ReaderContextMenu
import com.lanvivan.feature.reader2.feature.overlay.selection.SelectionOverlay
import com.lanvivan.feature.reader2.feature.rendering.view.PagingReaderView
import com.lanvivan.feature.reader2.feature.rendering.view.ReaderView
import com.lanvivan.feature.reader2.feature.rendering.view.ScrollingReaderView
import com.lanvivan.feature.reader2.feature.synthesis.ui.SynthesisMiniPlayer
import com.lanvivan.feature.reader2.search.impl.ui.SearchFragment
import com.lanvivan.feature.reader2.settings.impl.ui.ReaderSettingsActivity
import com.lanvivan.reader.book.NightModeSettingsActivity
import com.lanvivan.feature.reader2.ui.ChaptersDialog
import com.lanvivan.reader.book.ui.BookReaderSettingsDialog
import com.lanvivan.feature.reader2.serial.bottomsheet.EpisodeBottomSheets
import app.book.model.Book2
import kotlin.math.roundToInt
import com.lanvivan.feature.reader2.ui.onboarding.SynthesisOnboarding
import com.lanvivan.feature.reader2.ui.widget.toStylerTheme
import com.lanvivan.feature.reader2.utils.ReaderDebugTools
import com.lanvivan.feature.reader2.utils.accentColorStateList
import com.lanvivan.feature.reader2.utils.activityTheme
import com.lanvivan.feature.reader2.utils.applySystemBarsStyle
import com.lanvivan.feature.reader2.utils.dialogThemeRes
import com.lanvivan.feature.reader2.utils.paymentDialogThemeRes
import com.lanvivan.feature.reader2.utils.resetRenderTimings
import com.lanvivan.styler.Background
import app.style.AnimationStyleApplier
import app.style.StyleManager
import app.style.toRoleViews
import app.style.withViews
import com.google.android.material.bottomsheet.BottomSheetDialog
import configpref.ConfigPrefOverlay
import contentloading.ContentLoadingManager
import controls.ControlsManager
import dagger.hilt.android.AndroidEntryPoint
import destinations.Destinations
import footnotes.FootnoteManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.asFlowable
import navigation.NavigationCommands
import purchase.PurchaseManager
import app.launch.ActivityLauncher
import app.book.model.Series
import settingsevents.ReaderSettingsEvent
import app.sharing.ShareDialogLauncher
import com.lanvivan.feature.sharing.api.ShareDialogTheme
import synthesis.SynthesisManager
import toasts.ToastManager
import activityresult.ActivityResultData

/**
 * The purpose of this activity is to draw layout and delegate events.
 * All business-logic must live in [BookReader2ViewModel]
 */
@AndroidEntryPoint
class BookReader2Activity : BookReader2ActivityBase() {
    /**
     * Checked before opening search and before opening an episode from the episode sheet, to
     * choose between the content and the paywall.
     */
    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    /**
     * Used only by the floating back button, which passes it this activity, the loaded book and
     * false.
     */
    @Inject
    lateinit var followSeriesHelper: ActivityLauncher

    /**
     * The reader view currently bound by bindReaderView, which releases the previous one each time
     * a new one is bound. It stays null until setupViews binds the first.
     */
    private var readerView: ReaderView? = null

    /**
     * Owns the reader state; the activity reads its managers and collects their flows.
     */
    private val viewModel: BookReader2ViewModel by viewModels()

    private val binding by viewBinding(ActivityBookReader2Binding::inflate)

    /**
     * All four holders go through disposableDelegate. The activity only assigns them or sets them
     * to null, in onStart, onStop, onDestroy, releaseViews and onNavigationModeChanged, and never
     * calls dispose itself.
     */
    private var viewScrollChangedDisposable: Disposable? by disposableDelegate()
    private var openDocumentDisposable: Disposable? by disposableDelegate()
    private var settingsChangesDisposable: Disposable? by disposableDelegate()
    private var chapterDisposable: Disposable? by disposableDelegate()

    /**
     * Created in onCreate after setupDarknessOverlay, because its second lambda hands back the
     * overlay drawable, which must exist before the controller asks for it.
     */
    private lateinit var brightnessManager: BrightnessController

    @Inject
    lateinit var shareManager: ShareDialogLauncher

    @Inject
    lateinit var destinations: Destinations

    @Inject
    lateinit var addBookshelfDialogBuilder: BookshelfPickerContract

    /**
     * Non-null only while a sheet opened by openReaderSettings is alive; its dismiss callback
     * clears it through resetBottomSheet. updateSystemUi and onBackPressed both read it.
     */
    private var bottomSheet: BookReaderSettingsDialog? = null
    private lateinit var darknessOverlayDrawable: ColorDrawable
    /**
     * Kept so a second tap on the more button does not stack another menu on one that is already
     * showing.
     */
    private var moreMenuDialog: BottomSheetDialog? = null

    @Inject
    lateinit var analytics: EvgenAnalytics

    /**
     * Wraps this activity for Rx result handling and is used by openNightMode.
     */
    private lateinit var rxActivityResult: RxActivityResult

    /**
     * Both reader views wrap the same web view and placeholder, and readerViewFor picks one by
     * navigation mode. They are built in initViews and released in onDestroy.
     */
    private lateinit var bookReaderPagingView: PagingReaderView

    private lateinit var bookReaderScrollingView: ScrollingReaderView

    /** Settings snapshot taken on stop, compared with the current settings on the next start. */
    private var pendingSettings: ReaderPreferences.Snapshot? = null

    private var portraitRequired = false

    private var miniPanelEnabled = false

    /**
     * Held as Compose state, so a composition that reads it through getBottomInset is invalidated
     * whenever onLayoutChanged stores a new value.
     */
    private val bottomInsetState = mutableIntStateOf(0)

    /**
     * Receives a theme resource id from StyleManager. The theme is applied first, so the system
     * bar update and the button tints that follow resolve against it.
     */
    private val systemUiListener: (Int) -> Unit = { theme ->
        setTheme(theme)
        updateSystemUi()
        refreshButtonTints()
    }

    /**
     * Lazy, so the very same Set instance is passed to StyleManager.register in onCreate and to
     * unregister in onDestroy. It maps the reader fill background to the content background and to
     * the placeholder view.
     */
    private val systemUiViews by lazy {
        setOf(
            Background.READER_FILL.withViews(
                setOf(
                    binding.contentBackground,
                    binding.webviewContentPlaceholderView,
                ),
            ),
        )
    }

    override fun isMiniPanelEnabled(): Boolean =
        miniPanelEnabled

    val isPortraitOrientationRequired: Boolean
        get() = portraitRequired

    /**
     * Taken from the launch params, not from the loaded book.
     */
    val currentScreenContentId: String
        get() = viewModel.params.bookInfo.uuid

    /**
     * Must run before setupViews, because readerViewFor returns these lateinit views. Both views
     * share binding.webView and the placeholder. Only the paging view also gets the page
     * appearance, the progress and two snapshot image views for the current and the next page.
     */
    fun initViews() {
        bookReaderPagingView = PagingReaderView(
            scrollView = binding.webView,
            appearanceBehaviour = viewModel.pageAppearance,
            errorView = binding.webviewContentPlaceholderView,
            current = binding.pageSnapshotImageView,
            next = binding.pageSnapshotImageViewBackground,
            viewModel.progress,
        )

        bookReaderScrollingView = ScrollingReaderView(
            scrollView = binding.webView,
            errorView = binding.webviewContentPlaceholderView,
        )

        // Each scroll is awaited before the command is marked handled, so the view model hears of
        // it only after the scrolling view finishes. A None command is not expected here and is
        // reported.
        viewModel.navigation.scrollCommands.collectFlow {
            when (it) {
                is NavigationCommands.ScrollCommand.None -> reportUnexpected()
                is NavigationCommands.ScrollCommand.ScrollTo -> {
                    bookReaderScrollingView.scrollTo(it.position, it.offset).await()
                    viewModel.navigation.onScrollCommandHandled()
                }
            }
        }

        // Page turns are not awaited: the command is marked handled as soon as the turn call
        // returns.
        viewModel.navigation.pageCommands.collectFlow {
            when (it) {
                is NavigationCommands.PageCommand.None -> reportUnexpected()
                is NavigationCommands.PageCommand.Turn -> {
                    if (it.isForward) {
                        bookReaderPagingView.nextPage()
                    } else {
                        bookReaderPagingView.previousPage()
                    }
                    viewModel.navigation.onPageCommandHandled()
                }
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun applyAutoRotation(autoRotation: ReaderPreferences.AutoRotation) {
        // SYSTEM leaves the orientation unspecified, while PORTRAIT and LANDSCAPE lock it, which
        // is why the lint warning is suppressed.
        requestedOrientation = when (autoRotation) {
            ReaderPreferences.AutoRotation.SYSTEM -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            ReaderPreferences.AutoRotation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ReaderPreferences.AutoRotation.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The reader theme is set before super.onCreate so that the views inflated afterwards pick
        // it up.
        setTheme(ReaderPreferences.activityTheme)

        super.onCreate(savedInstanceState)

        rxActivityResult = RxActivityResult(this)

        setupDarknessOverlay()

        // Both arguments are lambdas, so the window and the overlay drawable are read when the
        // controller needs them rather than captured now.
        brightnessManager = BrightnessController({ window }, {
            darknessOverlayDrawable
        })

        // Start values come straight from ReaderPreferences; later changes arrive through
        // onPreferenceChanged.
        applyAutoRotation(ReaderPreferences.autoRotation)
        val brightnessControlView = binding.brightnessControlView
        brightnessControlView.brightnessValue = ReaderPreferences.brightness
        // The brightness slider starts hidden, and releaseViews hides it again on teardown.
        brightnessControlView.hide()

        // Set color of system views
        StyleManager.register(systemUiViews)
        if (isDebugMode) {
            ReaderDebugTools.attach(viewModel)
        }
        // Gives any settings sheet this activity's callbacks. It returns at once while
        // bookManager.book is still null.
        reattachSettingsSheet()
        // Reading session, bookmarks, statistics and periodic offline sync are started once for
        // each creation of the activity.
        viewModel.readingSession.start()
        viewModel.bookmarks.load()
        viewModel.statistics.start()
        viewModel.offlineSync.startSendingPeriodically()
        // initViews has to come before setupViews, which binds one of the views it creates.
        initViews()
        setupViews()

        updateSystemUi()
        refreshButtonTints()

        // Listens for theme changes
        StyleManager.addSizeListener(systemUiListener)

        setupControlsAccessibility()

        // Showing fades in over 150 ms and hiding fades out over 75 ms. The system bars and the
        // toolbar's own system UI state follow the same visibility.
        viewModel.controls.isShown.collectFlow { visible ->
            binding.readerUi.setVisibleAnimated(visible, duration = if (visible) 150L else 75L)
            updateSystemUi()
            binding.readerControls.setSystemUIShown(visible)
        }

        // Put verbose settings en masse
        val toolbarControls = binding.readerControls
        toolbarControls.apply {
            setQuotesDrawableRes(R.drawable.ic_notes_24)

            // Progress is updated on every move, but the reader jumps only when the move
            // completes. A drag through several values sets each of them, and only the final one
            // is passed to goToProgress.
            this.onProgressChanged = { newProgress, isCompletedMove ->
                viewModel.progress.setProgress(newProgress)
                if (isCompletedMove) {
                    viewModel.navigation.goToProgress(newProgress)
                }
            }

            this.onSettingsClick = {
                viewModel.controls.hide()
                openReaderSettings()
            }

            this.onContentsClick = {
                showContents()
            }

            // Nothing opens when no book is loaded.
            this.onQuotesClick = {
                viewModel.bookManager.book?.let {
                    BlocknoteActivity.IntentBuilder(this@BookReader2Activity).book(it).start()
                }
            }

            this.onNightModeClick = {
                ReaderPreferences.nightModeIsEnabled = !ReaderPreferences.nightModeIsEnabled
            }

            this.onNightModeLongClick = { openNightMode() }

            // Only reports analytics, and sendPlayerAnalytics sends nothing when the book has no
            // linked audiobook.
            this.onOpenPlayerClick = {
                sendPlayerAnalytics()
            }
        }

        // Observe when toolbar is hiding to move bottom progress-bar with it
        binding.readerControls.addOnLayoutChangeListener {
                // The layout listener gets the view and eight positional ints, which are passed
                // straight through in the order left, top, right, bottom, then the old values.
                view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }

        binding.floatingButtonBack.setOnClickListener {
            viewModel.bookManager.book?.let {
                followSeriesHelper.launch(this, it, false)
            }
        }
        binding.searchButton.setOnClickListener {
            openSearch()
        }

        // Uses currentBook, unlike the back button, which uses book. The early return keeps a
        // second dialog from stacking on one that is already showing.
        binding.moreButton.setOnClickListener {
            viewModel.bookManager.currentBook?.let {
                if (moreMenuDialog?.isShowing == true) return@let

                val builder = BookMoreMenuBuilder(
                    book = it,
                    serialBook = viewModel.bookManager.serial,
                    menuItems = BookMoreMenuBuilder.BookReaderScreenItem.values(),
                ).setImpression(viewModel.bookManager.impression.value)

                    .setOnItemClick { menuItem -> handleMenuItem(menuItem) }
                    .setContentPrivate(PrefsRepository.getInstance().privacySettings.contentIsPrivate)
                // Stored so the isShowing check above can see it on the next tap.
                moreMenuDialog = builder.buildBottomSheet(
                    this,
                    ReaderPreferences.dialogThemeRes,
                    SystemUiTheme.CURRENT_THEME,
                ).apply { show() }
            }
        }

        binding.bubbleButton.setupPressEffect()
        binding.bubbleButton.setOnClickListener {
            // Makes the same call as the ADD menu item.
            viewModel.bookManager.addBook(true)
        }

        // setup buy button
        binding.apply {
            // The buy button opens the paywall and reports analytics under the same
            // ReaderScreenButton place.
            buttonBuyPlus.setOnClickListener {
                viewModel.paywall.open(PaymentPlace.ReaderScreenButton)
            }
            buttonBuyPlus.setupAnalytics(
                params = BuyPlusButton.AnalyticsParams(
                    PaymentPlace.ReaderScreenButton,
                    EvgenAnalytics.paymentIntegration.Unknown,
                    null,
                ),
            )
        }

        Preferences.shouldShowLastReadBook = false

        placeholderSetup()

        setupContextMenu()
        registerHighlightReceiver()
        observeProgress()
        observeChapterName()
        observeToasts()
        observeContentPlaceholder()

        setupWebView(binding.webView, viewModel.webViewManager)

        setupNumerationWebView(binding.numerationWebView, viewModel.numerationWebViewManager)

        observeImages()
        observeFootnotes()
        observeBuyButtons()
        observePurchaseDialog()
        setupRetry()
    }

    private fun setupRetry() {
        // The retry button asks contentLoading to retry, and its state then drives the placeholder
        // through observeContentPlaceholder.
        binding.webviewContentPlaceholderView.onRetryListener = { viewModel.contentLoading.retry() }
    }

    private fun observePurchaseDialog() {
        // Other purchase events are skipped without onEventHandled; only an event that has shown a
        // payment dialog is marked handled. The tariff listener is empty.
        viewModel.purchase.events.collectFlow {
            if (it !is PurchaseManager.Event.ShowPaymentDialog) return@collectFlow
            PaymentDialogs.showPaymentDialog(
                this,
                it.book,
                it.paymentPlace,
                ReaderPreferences.paymentDialogThemeRes,
                chooseTariffListener = {
                },
            )
            viewModel.purchase.onEventHandled()
        }
    }

    private fun setupNumerationWebView(
        webView: NumerationWebView,
        webViewManager: NumerationWebViewManager,
    ) {
        // The load and command flows are collected before the client and JS interface are
        // attached. Because collection only happens while started, nothing is delivered before
        // onStart.
        webViewManager.loadStateFlow.collectFlow { WebViewEventCollector(webView, webViewManager).emit(it) }
        // The client and the JS bridge both come from the numeration manager, and the bridge
        // object is a new inner JsInterface of its callback.
        webView.webViewClient = webViewManager.numerationWebViewClient
        webView.addJsBridge(webViewManager.jsCallback.JsInterface())
        webViewManager.commandFlow.collectFlow { JsResultCollector(webView, webViewManager).emit(it) }
    }

    private fun setupWebView(
        webView: ReaderWebView,
        webViewManager: WebViewManager2,
    ) {
        // A load request loads the HTML and then marks the manager loaded, and a clear request
        // wipes the page and then resets the load state. Any other state is ignored.
        webViewManager.loadStateFlow.collectFlow { state ->
            when (state) {
                is ReaderJsBridge.LoadState.LoadRequest -> {
                    webView.loadHtml(state.html)
                    webViewManager.markLoaded()
                }
                ReaderJsBridge.LoadState.ClearRequest -> {
                    webView.clearPage()
                    webViewManager.resetLoadState()
                }
                else -> Unit
            }
        }
        webView.webViewClient = webViewManager.webViewClient
        webView.addJsBridge(webViewManager.jsCallback2.JsInterface())
        // Only Request messages get an answer: the JS in requestData is evaluated in the web view
        // and the result is sent back to the manager.
        webViewManager.commandFlow.collectFlow { message ->
            if (message is ReaderJsBridge.BridgeMessage.Request) {
                webViewManager.sendResponse(webView.evaluateJs(message.requestData))
            }
        }

        // Reports the size the web view has at this moment, after which the size listener keeps
        // the manager up to date.
        webViewManager.updateSize(Size(webView.width, webView.height))
        webView.onSizeChangedListener = { size ->
            webViewManager.updateSize(size)
        }
        // Scroll offsets are forwarded to the manager unchanged.
        webView.onScrollChangedListener = { x, y ->
            webViewManager.onScroll(x, y)
        }
    }

    private fun observeFootnotes() {
        // Only ShowFootnote opens a popup, and copying from that popup is reported back to
        // footnotes. These events are not marked handled here.
        viewModel.footnotes.events.collectFlow {
            if (it is FootnoteManager.Event.ShowFootnote) {
                FootnotePopup.show(
                    context = this,
                    footnote = it.footnote,
                    book = it.book,
                    onContentCopied = viewModel.footnotes::onContentCopied,
                )
            }
        }
    }

    private fun observeToasts() {
        // Each event, including Unsupported, is marked handled after it is shown. Text resources
        // are resolved against this activity.
        viewModel.toasts.events.collectFlow {
            when (it) {
                is ToastManager.Event.Error -> this@BookReader2Activity.showErrorToast(it.error)
                is ToastManager.Event.UndoSnack -> binding.root.showUndoSnack(
                    message = it.message.resolve(this),
                    actionName = it.actionName?.resolve(this),
                    isDark = it.isDark,
                )

                is ToastManager.Event.Message -> this@BookReader2Activity.showToast(it.text.resolve(this))
                is ToastManager.Event.Unsupported -> reportUnexpected()
            }
            viewModel.toasts.onEventHandled()
        }
    }

    private fun observeOnboarding() {
        // Called from setupSynthesis. A skip is passed back together with the event that showed
        // the onboarding, and completion does nothing.
        viewModel.synthesis.events.collectFlow { event ->
            if (event is SynthesisManager.Event.ShowOnboarding) {
                SynthesisOnboarding.show(
                    activity = this,
                    onCompleted = { },
                    onSkipClick = {
                        viewModel.synthesis.skipOnboarding(event)
                    }
                )
            }
        }
    }

    private fun observeChapterName() {
        viewModel.chapters.currentChapter.collectFlow {
            binding.readerControls.setChapterName(it.title)
        }
    }

    private fun observeProgress() {
        viewModel.progress.fraction.collectFlow {
            // The toolbar's progress display follows viewModel.progress.fraction.
            binding.readerControls.setProgressPercentage(it)
        }
    }

    private fun observeContentPlaceholder() {
        viewModel.contentLoading.state.collectFlow {
            // Each loading state maps to exactly one placeholder call, and an Error passes its
            // throwable to the view.
            when (it) {
                is ContentLoadingManager.State.Loading -> binding.webviewContentPlaceholderView.showLoading()
                is ContentLoadingManager.State.Loaded -> binding.webviewContentPlaceholderView.hide()
                is ContentLoadingManager.State.Error -> binding.webviewContentPlaceholderView.showThrowableError(it.error)
            }
        }
    }

    private fun observeImages() {
        // Only OpenImage events open the viewer and get marked handled.
        viewModel.images.events.collectFlow {
            if (it is ImageManager.Event.OpenImage) {
                ImageViewerFragment.show(supportFragmentManager, it.image)
                viewModel.images.onEventHandled()
            }
        }
    }

    private fun setupSynthesis() {
        // System bars are recomputed whenever the mini player appears or disappears, because
        // updateSystemUi keeps them shown while it is visible.
        viewModel.synthesis.isMiniPlayerVisible.collectFlow { updateSystemUi() }
        // The combined flow is collected only for its side effect: the bottom progress bar is
        // visible only when both the mini player and the controls are hidden.
        combine(viewModel.synthesis.isMiniPlayerVisible, viewModel.controls.isShown) { miniPlayerVisible, controlsShown ->
            binding.bottomProgressView.setVisible(!miniPlayerVisible && !controlsShown)
        }.collectFlow { }
        binding.synthesisView.setContent {
            ReaderTheme {
                SynthesisMiniPlayer(viewModel.synthesis)
            }
        }
        setupSynthesisButton()
        observeOnboarding()
    }

    private fun setupProgress(navigationMode: ReaderPreferences.NavigationMode) {
        // Called from bindReaderView each time a reader view is bound. The bar is given the mode
        // and then mirrors bottomProgress.state.
        binding.bottomProgressView.setNavigationMode(navigationMode)
        viewModel.bottomProgress.state.collectFlow { state ->
            binding.bottomProgressView.state = state
        }
    }

    private fun observeBuyButtons() {
        // Bubble shows the bubble button and BuyPlus shows the buy button. Any other state hides
        // both, so at most one of them is visible.
        viewModel.controls.buyButtonState.collectFlow { state ->
            binding.bubbleButton.setVisibleAnimated(isVisible = state is ControlsManager.BuyButtonState.Bubble)
            binding.buttonBuyPlus.setVisibleAnimated(isVisible = state is ControlsManager.BuyButtonState.BuyPlus)
        }
    }

    private fun setupSynthesisButton() {
        // The button reflects synthesis.buttonState and starts synthesis with the reader button as
        // the source.
        binding.readerControls.bindSynthesisButton(viewModel.synthesis.buttonState) {
            viewModel.synthesis.start(EvgenAnalytics.StartSynthesisSource.ReaderStartSynthesisButton)
        }

        viewModel.synthesis.isButtonVisible.collectFlow {
            binding.readerControls.synthesisButtonIsVisible = it
        }
    }

    private fun setupDarknessOverlay() {
        // The overlay colour is resolved against the activity's current theme.
        val backgroundColor = ResourcesCompat.getColor(
            resources,
            R.color.overlay,
            theme,
        )
        darknessOverlayDrawable = ColorDrawable(backgroundColor)
        // Starts fully transparent, so the overlay darkens nothing until BrightnessController raises
        // the alpha.
        darknessOverlayDrawable.alpha = 0
        binding.darknessOverlay.background = darknessOverlayDrawable
        binding.darknessOverlay.setXmlOverlay()
    }

    private fun openSearch() {
        // Search needs a current book, and without access the paywall opens instead. With access
        // the button toggles: an existing fragment tagged SearchFragment is removed, otherwise a
        // new one is shown under that tag.
        val book = viewModel.bookManager.currentBook ?: return
        val serial = viewModel.bookManager.serial
        if (!subscriptionManager.hasAccessTo(book)) {
            viewModel.paywall.open(PaymentPlace.ReaderScreenSearch)
        } else {
            val searchFragment = supportFragmentManager.findFragmentByTag("SearchFragment") as? SearchFragment
            if (searchFragment != null) {
                supportFragmentManager.beginTransaction().apply {
                    remove(searchFragment)
                }.commit()
            } else {
                SearchFragment
                    .newInstance(
                        book = book,
                        serial = serial,
                    )
                    .show(supportFragmentManager, "SearchFragment")
            }
        }
    }

    private fun setupContextMenu() {
        // The context menu is composed from selectionManager inside ReaderTheme.
        binding.contextMenuView.setContent {
            ReaderTheme {
                ReaderContextMenu(viewModel.selectionManager)
            }
        }
    }

    private fun setupOverlays() {
        // Both overlays draw on the web view through its DrawableGroup and are released together
        // in releaseViews. They share lifecycleScope, so their coroutines end with the activity.
        overlayContainer().apply {

            add(
                SelectionOverlay(
                    activity = this@BookReader2Activity,
                    scope = lifecycleScope,
                    selectionManager = viewModel.selectionManager,
                ),
            )

            add(
                ConfigPrefOverlay(
                    presenter = viewModel.configPrefPresenter,
                    scope = lifecycleScope,
                ),
            )
        }

        val webView = binding.webView
        // Registers the web view for animation style updates and applies the current style to it
        // right away.
        StyleManager.register(setOf(AnimationStyleApplier.toRoleViews(webView)))
        webView.style = StyleManager.currentStyle(this)
    }

    private fun bindReaderView(
        navigationMode: ReaderPreferences.NavigationMode,
        readerView: ReaderView,
        navigationManager: NavigationManager,
    ) {
        // Render timings are reset and the old reader view is released before the new one takes
        // its place. The tap zones get the reader view through a lambda.
        resetRenderTimings()
        this.readerView?.release()
        this.readerView = readerView

        binding.webviewContentPlaceholderView.setNavigationManager(navigationManager)

        binding.tapZonesView.bind(viewModel.tapZones) { readerView }
        setupProgress(navigationMode)
    }

    private fun onNavigationModeChanged(
        snapshot: ReaderPreferences.Snapshot,
        navigationManager: NavigationManager,
        readerView: ReaderView,
    ) {
        // Clears the scroll subscription holder, rebinds to the view for the new mode and
        // dismisses any synthesis onboarding.
        viewScrollChangedDisposable = null
        bindReaderView(snapshot.navigationMode, readerView, navigationManager)
        SynthesisOnboarding.dismiss(this)
    }

    private fun setupControlsAccessibility() {
        with(binding) {
            floatingButtonBack.setAsButton()
            searchButton.setAsButton()
            moreButton.setAsButton()
            // The custom accessibility action toggles the controls and then announces the
            // resulting state. When the controls have opened, focus moves to the back button.
            root.addAccessibilityAction(getString(R.string.accessibility_action_reader_controls)) {
                viewModel.controls.toggle()
                if (isControlsShown()) {
                    showToast(getString(R.string.toast_reader_controls_is_opened))
                    floatingButtonBack.sendFocusEvent()
                } else {
                    showToast(getString(R.string.toast_reader_controls_is_closed))
                }
            }
        }
    }

    private fun releaseViews() {
        openDocumentDisposable = null
        // Unbinds the progress bar and the slider, hides the slider and releases both overlays
        // added in setupOverlays.
        binding.bottomProgressView.unbind()
        binding.brightnessControlView.apply {
            onBrightnessChangeListener = null
            this.hide()
        }

        overlayContainer().release()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The settings sheet callbacks are rebound after each configuration change.
        reattachSettingsSheet()
    }

    /**
     * Updates the bottom inset from the controls height while the controls are shown.
     */
    private fun onLayoutChanged(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Example: a 120 px toolbar with a 48 px bottom inset gives 168, and while the controls
        // are hidden the inset is 0. Only the view's height is used; the positional arguments are
        // ignored.
        setBottomInset(
            if (isControlsShown()) {
                view.height + view.getBottomInsetOrNavBarHeight()
            } else {
                0
            },
        )
    }

    fun setBottomInset(inset: Int) {
        bottomInsetState.intValue = inset
    }

    fun getBottomInset(): Int = bottomInsetState.intValue

    override fun finish() {
        // Synthesis is stopped on every finish, including the one showEpisodes triggers before it
        // starts the next episode.
        viewModel.synthesis.stop()
        super.finish()
    }

    /**
     * Reads the reader preferences and sets up the reader views.
     */
    private fun setupViews() {
        val viewModel = viewModel

        // Overlays are added first, and then the reader view for the stored navigation mode is
        // bound with the view model's navigation manager.
        setupOverlays()

        val navigationMode = ReaderPreferences.navigationMode

        val readerView = readerViewFor(navigationMode)
        bindReaderView(navigationMode, readerView, viewModel.navigationManager)

        // Brightness and auto brightness are applied from preferences here, and later by
        // onPreferenceChanged.
        brightnessManager.setBrightness(ReaderPreferences.brightness)
        brightnessManager.setAutoBrightness(ReaderPreferences.autoBrightness)

        binding.brightnessControlView.apply {
            // Dragging the slider writes each value into ReaderPreferences.brightness, and
            // committing does nothing more.
            onBrightnessChangeListener = object : BrightnessControlView.OnBrightnessChangeListener {

                override fun onChanged(control: BrightnessControlView, value: Float) {
                    ReaderPreferences.brightness = value
                }

                override fun onCommit(control: BrightnessControlView, value: Float) = Unit
            }
        }

        setupSynthesis()

        // With accessibility turned on, the controls start out shown.
        if (isAccessibilityEnabled()) {
            viewModel.controls.show()
        }
    }

    private fun resetBottomSheet() {
        // Clearing the reference lets updateSystemUi hide the system bars again when nothing else
        // keeps them shown.
        bottomSheet = null
        updateSystemUi()
    }

    private fun placeholderSetup() {
    }

    private fun refreshButtonTints() {
        // Also rerun on theme changes through systemUiListener, because the tints come from the
        // current style and the accent colour.
        updateFloatingButtonTint()
        binding.bubbleButton.backgroundTintList = accentColorStateList()
        tintButton(binding.searchButton)
        tintButton(binding.moreButton)
    }

    private fun updateFloatingButtonTint() {
        // The following state comes only from the book's first series, and only when that entry is
        // a Series. With no series, or when not following, the button gets the default tint.
        if ((viewModel.bookManager.book?.series?.firstOrNull() as? Series)?.isFollowing == true) {
            tintFollowedButton()
        } else {
            tintButton(binding.floatingButtonBack)
        }
    }

    private fun tintFollowedButton() {
        val button = binding.floatingButtonBack
        // A followed series gets a white icon on an accent background, the reverse of tintButton's
        // accent icon on the menu background colour.
        button.drawable.setTintList(colorStateListOf(getColor(R.color.white)))
        button.backgroundTintList = accentColorStateList()
    }

    private fun tintButton(button: ImageView) {
        button.drawable.setTintList(accentColorStateList())
        button.backgroundTintList = getBackgroundTint()
    }

    private fun getBackgroundTint(): ColorStateList {
        // Reads readerMenuBgColor from the style that StyleManager holds for this activity right
        // now.
        return colorStateListOf(StyleManager.currentStyle(this).readerMenuBgColor)
    }

    private fun registerHighlightReceiver() {
        if (!isDebugMode) return
        BroadcastFlows.receive(this, IntentFilter("highlight_cfi")).collectFlow { }
    }

    private fun updateSystemUi() {
        // The sheet counts as shown only while its dialog is showing; a null sheet or a null
        // dialog counts as hidden.
        val isBottomSheetShown = bottomSheet?.dialog?.isShowing ?: false
        val isMiniPlayerVisible = viewModel.synthesis.isMiniPlayerVisible.value
        // Without fullscreen the reader UI padding is zeroed. With fullscreen the padding follows
        // the system bar insets dispatched to the root view.
        if (!ReaderPreferences.isFullscreenForReader) {
            exitFullscreen()
            binding.readerUi.setPadding(0, 0, 0, 0)
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.readerUi.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                windowInsets
            }
            // Bars are hidden only when the controls, the settings sheet and the mini player are
            // all hidden; any one of them keeps the bars shown.
            if (!isControlsShown() && !isBottomSheetShown && !isMiniPlayerVisible) {
                hideSystemBars()
            } else {
                showSystemBars()
            }
        }
        // Bar styling is applied in both branches.
        applySystemBarsStyle()
    }

    private fun isControlsShown(): Boolean = viewModel.controls.isShown.value

    /**
     * This cast assumes the web view in the layout implements DrawableGroup. If it does not, a
     * ClassCastException is thrown.
     */
    private fun overlayContainer(): DrawableGroup = binding.webView as DrawableGroup

    /**
     * The when covers exactly the two modes, so a new mode needs a branch here.
     */
    private fun readerViewFor(navigationMode: ReaderPreferences.NavigationMode): ReaderView =
        when (navigationMode) {
            ReaderPreferences.NavigationMode.SCROLL -> bookReaderScrollingView
            ReaderPreferences.NavigationMode.PAGING -> bookReaderPagingView
        }

    private fun changeTheme(newTheme: ReaderPreferences.Theme) {
        ReaderPreferences.theme = newTheme
    }

    private fun openAllSettings() {
        ReaderSettingsActivity.IntentBuilder(this).start()
    }

    private fun reattachSettingsSheet() {
        // Uses the same callbacks as openReaderSettings but does not assign bottomSheet.
        val book = viewModel.bookManager.book ?: return
        BookReaderSettingsDialog.replaceExisting(
            fragmentManager = supportFragmentManager,
            onDismissAction = { resetBottomSheet() },
            onThemeChangeAction = { changeTheme(it) },
            afterPropertyChangedByUserAction = { },
            showAdvancedSettingsAction = { openAllSettings() },
            onBookInitialLoadingFlowable = viewModel.contentLoading.readyState.asFlowable(),
            bookLanguage = book.language,
        )
    }

    private fun openReaderSettings() {
        val book = viewModel.bookManager.book ?: return
        // The sheet is stored so onBackPressed can dismiss it and updateSystemUi keeps the bars
        // shown while it is open.
        bottomSheet = BookReaderSettingsDialog.show(
            fragmentManager = supportFragmentManager,
            onDismissAction = { resetBottomSheet() },
            onThemeChangeAction = { changeTheme(it) },
            afterPropertyChangedByUserAction = { },
            showAdvancedSettingsAction = { openAllSettings() },
            onBookInitialLoadingFlowable = viewModel.contentLoading.readyState.asFlowable(),
            bookLanguage = book.language,
        )
    }

    private fun openImpression(impression: Impression?) {
        val book = viewModel.bookManager.book ?: return
        // Adding and editing both arrive here with the current impression value, which may be
        // null.
        router.navigateTo(destinations.impressionScreen(R.style.Theme_Lanvivan, book, impression))
    }

    private fun openNightMode() {
        // Analytics are sent only when the night mode screen returns OK with a non-empty CHANGES
        // list, because ChangesResultMapper turns any other result into an empty list.
        val intent = NightModeSettingsActivity.IntentBuilder(this).build()
        rxActivityResult.start(intent)
            .map(ChangesResultMapper)
            .doOnSuccess { changedProperties ->
                if (changedProperties.isNotEmpty()) {
                    trackReaderSettings(ReaderPreferences.snapshot)
                }
            }
            .subscribe()
    }

    private fun showContents() {
        // A serial book shows its episodes even when chapters exist. Otherwise the chapters are
        // shown, and nothing opens when that list is empty.
        val state = viewModel.bookManager.state.value
        val chapters = viewModel.chapters.chapters.value
        if (state is BookManager.State.Serial) {
            showEpisodes(state.episodes, state.serial)
        } else if (chapters.isNotEmpty()) {
            showChapters(chapters)
        }
    }

    private fun showEpisodes(episodes: List<Book2>, serial: Book2) {
        // In fullscreen reading the sheet hides the system UI.
        val systemUiTheme = if (ReaderPreferences.isFullscreenForReader) SystemUiTheme.HIDE else SystemUiTheme.CURRENT_THEME
        // Scales currentProgress by 100 and rounds it; for example, 0.427 becomes 43.
        val progress = (viewModel.progress.currentProgress * 100).roundToInt()
        val currentEpisodeUuid = viewModel.bookManager.currentBook?.uuid
        // Passes BrightnessController.alphaFor of the stored brightness settings, as showChapters
        // does.
        val brightness = BrightnessController.alphaFor(ReaderPreferences.brightness, ReaderPreferences.autoBrightness)
        EpisodeBottomSheets.createSheet(
            this,
            episodes,
            currentEpisodeUuid,
            progress,
            systemUiTheme,
            brightness,
            onEpisodeClick = { episode ->
                if (subscriptionManager.hasAccessTo(episode)) {
                    // With access this reader finishes and a new reader starts for the episode;
                    // without access the paywall opens for that episode instead.
                    finish()
                    start(this, episode.toBookReaderParams())
                } else {
                    router.navigateTo(
                        destinations.paywall(
                            PaymentPlace.ReaderScreenEndOfPreview,
                            episode,
                            bookIsOnlyForAnalytics = false,
                            isTranslator = false,
                            isSynthesis = false,
                        ),
                    )
                }
            },
            onDismiss = {},
            onShown = {},
        )
    }

    private fun showChapters(chapters: List<Chapter>) {
        // Picking a chapter navigates by its cfi. The current chapter id and the progress are
        // passed to the dialog.
        val dialog = ChaptersDialog.create(chapters)
            .onChapterClick { viewModel.navigation.goToChapter(it.cfi) }
            .titleFormatter { it.title }
            .currentChapterId(viewModel.chapters.currentChapter.value.id)
            .progress(viewModel.progress.currentProgress)
        dialog.show(
            this,
            ReaderPreferences.dialogThemeRes,
            SystemUiTheme.CURRENT_THEME,
            BrightnessController.alphaFor(ReaderPreferences.brightness, ReaderPreferences.autoBrightness),
        )
    }

    private fun sendPlayerAnalytics() {
        val book = viewModel.bookManager.book ?: return
        // Returns without reporting when there is no book or no linked audiobook uuid; only the
        // first linked uuid is reported.
        val audiobookUuid = book.linkedAudiobookUuids?.firstOrNull() ?: return
        analytics.reportUsageToolScenarioChanged(
            EvgenAnalytics.page_id.Reader,
            book.title,
            AuthorsFormatter.format(book),
            book.uuid,
            EvgenAnalytics.uuidType.Book,
            EvgenAnalytics.UsageToolChangeScenarioNewScenario.Player,
            EvgenAnalytics.newUuidType.Audiobook,
            audiobookUuid,
        )
    }

    private fun trackReaderSettings(snapshot: ReaderPreferences.Snapshot) {
        // The event params are built from the given snapshot by ReaderSettingsAnalytics.
        val event = ReaderSettingsEvent().withParams(ReaderSettingsAnalytics.paramsOf(snapshot))
        AppAnalytics.reportEventWithParams(event.name, event.params)
    }

    private fun handleMenuItem(item: BookMoreMenuBuilder.BookReaderScreenItem) {
        // Every item needs a current book, and without one the tap is ignored. READ_LATER and
        // MOVE_TO_ADDED both set PENDING, and any item not listed falls to else and does nothing.
        val book = viewModel.bookManager.currentBook ?: return
        when (item) {
            BookMoreMenuBuilder.BookReaderScreenItem.DOWNLOAD ->
                viewModel.purchase.download(PaymentPlace.ReaderScreenMenuDownload)
            BookMoreMenuBuilder.BookReaderScreenItem.REMOVE_DOWNLOADED -> viewModel.purchase.removeDownloaded()
            BookMoreMenuBuilder.BookReaderScreenItem.ADD -> viewModel.bookManager.addBook(true)
            BookMoreMenuBuilder.BookReaderScreenItem.READ_LATER ->
                viewModel.bookManager.updateBook(state = ICard.State.PENDING)
            BookMoreMenuBuilder.BookReaderScreenItem.ADD_IMPRESSION ->
                openImpression(viewModel.bookManager.impression.value)
            BookMoreMenuBuilder.BookReaderScreenItem.EDIT_IMPRESSION ->
                openImpression(viewModel.bookManager.impression.value)
            BookMoreMenuBuilder.BookReaderScreenItem.ADD_TO_BOOKSHELF ->
                addBookshelfDialogBuilder.show(this, book, ReaderPreferences.dialogThemeRes, null, null, null, {}, {})
            BookMoreMenuBuilder.BookReaderScreenItem.SHARE -> {
                shareManager.showShareTargetDialog(this, book.asBookItem, ShareDialogTheme.READER)
            }
            BookMoreMenuBuilder.BookReaderScreenItem.MOVE_TO_ADDED ->
                viewModel.bookManager.updateBook(state = ICard.State.PENDING)
            BookMoreMenuBuilder.BookReaderScreenItem.MARK_AS_FINISHED ->
                viewModel.bookManager.updateBook(state = ICard.State.FINISHED)
            BookMoreMenuBuilder.BookReaderScreenItem.READ_IN_PRIVATE ->
                viewModel.bookManager.updateBook(isPrivate = true)
            BookMoreMenuBuilder.BookReaderScreenItem.READ_IN_PUBLIC ->
                viewModel.bookManager.updateBook(isPrivate = false)
            BookMoreMenuBuilder.BookReaderScreenItem.ABOUT_BOOK -> router.navigateTo(destinations.bookScreen(book, null))
            BookMoreMenuBuilder.BookReaderScreenItem.SEARCH -> openSearch()
            BookMoreMenuBuilder.BookReaderScreenItem.CONTENTS -> showContents()
            BookMoreMenuBuilder.BookReaderScreenItem.REMOVE -> viewModel.bookManager.removeBook()
            else -> Unit
        }
    }

    private fun onPreferenceChanged(property: ReaderPreferences.Property, snapshot: ReaderPreferences.Snapshot) {
        when (property) {
            // Runs on the main thread for each preference change while the activity is started.
            // THEME installs the styler theme, NAVIGATION_MODE swaps the reader view, and the
            // brightness and rotation cases apply their snapshot values. Any other property is
            // reported as unexpected.
            ReaderPreferences.Property.THEME -> StyleManager.install(this, snapshot.theme.toStylerTheme())
            ReaderPreferences.Property.NAVIGATION_MODE ->
                onNavigationModeChanged(snapshot, viewModel.navigationManager, readerViewFor(snapshot.navigationMode))
            ReaderPreferences.Property.BRIGHTNESS -> {
                // The slider is updated too, so a change made elsewhere shows on it.
                brightnessManager.setBrightness(snapshot.brightness)
                binding.brightnessControlView.brightnessValue = snapshot.brightness
            }
            ReaderPreferences.Property.AUTO_BRIGHTNESS -> brightnessManager.setAutoBrightness(snapshot.autoBrightness)
            ReaderPreferences.Property.AUTO_ROTATION -> applyAutoRotation(snapshot.autoRotation)
            else -> reportUnexpected()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        viewModel.keyEvents.handle(event) || super.dispatchKeyEvent(event)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 3 from any request, or any result for request code 10190, closes the
        // reader.
        if (resultCode == 3) {
            finish()
        } else if (requestCode == 10190) {
            finish()
        }
    }

    override fun onBackPressed() {
        // When a sheet is present, back only dismisses it; otherwise the default back handling
        // runs.
        bottomSheet?.dismiss() ?: super.onBackPressed()
    }

    override fun onDestroy() {
        // The closed broadcast goes out before teardown begins.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_book_reader_closed"))
        super.onDestroy()
        // The theme listener and the registered views are removed from StyleManager so it keeps no
        // references to a destroyed activity.
        StyleManager.removeSizeListener(systemUiListener)
        StyleManager.unregister(systemUiViews)
        viewScrollChangedDisposable = null
        chapterDisposable = null
        releaseViews()
        ReaderDebugTools.detach()
        // Reader views are released before the web view they wrap is destroyed.
        bookReaderScrollingView.release()
        bookReaderPagingView.release()
        viewModel.synthesis.release()
        binding.webView.destroy()
        binding.numerationWebView.destroy()
    }

    override fun onResume() {
        super.onResume()
        val now = currentTimeMillis()
        // Settings are tracked at most once a day on resume. With a last time of 1,000 ms, a
        // resume must come after 86,401,000 ms to track again.
        if (now - Preferences.lastReaderSettingsTrackedOnOpenMillis > TimeUnit.DAYS.toMillis(1L)) {
            Preferences.lastReaderSettingsTrackedOnOpenMillis = currentTimeMillis()
            trackReaderSettings(ReaderPreferences.snapshot)
        }
        Preferences.openedBookUuid = viewModel.params.bookInfo.uuid
    }

    override fun onStart() {
        super.onStart()
        // Preference changes are handled on the main thread, and only while the activity is
        // started; onStop clears this holder.
        settingsChangesDisposable = ReaderPreferences.changesFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (property, snapshot) -> onPreferenceChanged(property, snapshot) }
        // Changes made while the activity was stopped are found by comparing the snapshot taken in
        // onStop with the current one, and are passed to notifyChanged. The subscription above is
        // already in place by then. pendingSettings is cleared afterwards, so the first start
        // after creation has nothing to compare.
        pendingSettings?.let { savedSettings ->
            val currentSettings = ReaderPreferences.snapshot
            val changedProperties = with(ReaderPreferences.Snapshot) { currentSettings.changedProperties(savedSettings) }
            if (changedProperties.isNotEmpty()) {
                ReaderPreferences.notifyChanged(changedProperties, currentSettings)
            }
        }
        pendingSettings = null
    }

    override fun onStop() {
        super.onStop()
        AppAnalytics.refreshGlobalParams()
        viewModel.synthesis.onStop()
        settingsChangesDisposable = null
        pendingSettings = ReaderPreferences.snapshot
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bars are recomputed each time the window regains focus.
        if (hasFocus) {
            updateSystemUi()
        }
    }

    companion object {

        private const val TAG = "BookReaderActivity"

        /**
         * The params travel in the extra named params.
         */
        fun newIntent(context: Context, params: BookReaderParams): Intent {
            val intent = Intent(context, BookReader2Activity::class.java)
            intent.putExtra("params", params)
            return intent
        }

        fun start(context: Context, params: BookReaderParams) {
            context.startActivity(newIntent(context, params))
        }
    }
}

/**
 * Maps an activity result to the list stored under CHANGES. A non-OK result, a missing extra or an
 * extra that is not a List all give an empty list. Through invoke it can be passed directly as a
 * mapping function.
 */
private object ChangesResultMapper : (ActivityResultData) -> List<*> {
    fun map(result: ActivityResultData): List<*> {
        if (!result.isOk()) return emptyList<Any?>()
        val intent = result.data
        val changes = intent?.getSerializableExtra("CHANGES")
        return changes as? List<*> ?: emptyList<Any?>()
    }

    override fun invoke(result: ActivityResultData): List<*> = map(result)
}
