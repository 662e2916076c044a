/*
 * Reader screen activity, wired in onCreate. It applies the reader theme, reuses or adds the
 * BookReaderFragment, points the controls and toolbar buttons at the view model or the fragment,
 * and hands itself to RepeatOnStartedCollector. The view model is built lazily from the intent
 * extras plus this activity's image loader, tracker, subscription check and feature bridge. Its
 * state sets the buy and add buttons, and its events open dialogs, the paywall or a new reader.
 * setupSystemUi recomputes the system bars whenever the controls, the settings dialog or window
 * focus change. ReaderIntentBuilder writes the extras that createViewModel and
 * createReaderFragment read.
 */
package com.lanvivan.reader.book

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.analytics14.TrackerHolder
import app.book.model.Book
import app.book.model.Book2
import app.bookshelf2.BookshelfPickerContract
import app.content.ContentAccess
import app.toc.Chapter
import app.error2.NoNetworkException
import app.launch.ActivityLauncher
import app.marker3.Marker
import app.player2.PlayerConnectionTypeHolder
import app.reader.progress.applyReaderWindowTheme
import app.reader.progress.getAlertDialogStyle
import app.reader.progress.getBottomSheetStyle
import app.reader.progress.getReaderStyle
import app.reader.ui.ApplicationFeatureBridge
import app.selection.SelectionState2
import app.sharing.ShareDialogLauncher
import app.subscription.access.SubscriptionManager
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.model.ICard
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.dialogs.menu.BookMoreMenuBuilder
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import com.lanvivan.feature.paywall.ui.PlusPaywallActivity
import com.lanvivan.feature.sharing.api.ShareDialogTheme
import com.lanvivan.reader.book.feature.blocknote.BlocknoteActivity
import com.lanvivan.reader.book.search.SearchDialogFragment
import com.lanvivan.reader.book.ui.BookReaderSettingsDialog
import com.lanvivan.reader.book.ui.ScreenType
import com.lanvivan.reader.book.ui.TableOfContents
import com.lanvivan.reader.book.ui.bottomsheet.serial.SerialEpisodesSheet
import com.lanvivan.reader.book.ui.bottomsheet.styleable.SystemUiTheme
import dagger.hilt.android.AndroidEntryPoint
import destinations.Destinations
import errors.showError
import image.ImageLoader
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.InputStream
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlowable
import tracking.ReaderTracker

/**
 * The book reader screen: hosts [BookReaderFragment], which renders the book, and draws the
 * reader's controls, menus and settings around it. What the reader decides lives in
 * [BookReaderActivityViewModel]; this activity shows its state and forwards the user's actions.
 */
@AndroidEntryPoint
class BookReaderActivity : BookReaderBaseActivity() {

    @Inject
    lateinit var addBookshelfDialogBuilder: BookshelfPickerContract

    @Inject
    lateinit var analytics: EvgenAnalytics

    @Inject
    lateinit var helper: ContentAccess

    @Inject
    lateinit var destinations: Destinations

    @Inject
    lateinit var followSeriesHelper: ActivityLauncher

    @Inject
    lateinit var playerConnectionTypeHolder: PlayerConnectionTypeHolder

    @Inject
    lateinit var shareManager: ShareDialogLauncher

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var viewModelFactory: BookReaderActivityViewModel.ViewModelFactory

    private val binding by viewBindingDelegate(InflateBindingRef)

    /**
     * Resolved on first access through ViewModelLazy with these providers. The factory calls
     * createViewModel, so the intent must already hold EXTRA_BOOK by then.
     */
    val viewModel: BookReaderActivityViewModel by ViewModelLazy(
        BookReaderActivityViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider { createViewModel() },
        CreationExtrasProvider(null, this),
    )

    val viewState: BookReaderActivityViewModel.ViewState
        get() = viewModel.viewState

    /**
     * Set in onCreate. Members that reach it, such as setupSystemUi and dispatchKeyEvent, rely on
     * onCreate having run.
     */
    lateinit var readerFragment: BookReaderFragment
        private set

    /** The current book's card, for the note dialogs that save markers. */
    val pelnoVikActions: PelnoVikActions by lazy {
        // Built on first access. stateIn with SharingStarted.Eagerly starts mapping the state's
        // book card in lifecycleScope right away, seeded with the current card so a value is
        // readable before the first emission.
        PelnoVikActions(
            viewModel.stateFlow
                .map { it.book.card }
                .stateIn(lifecycleScope, SharingStarted.Eagerly, viewState.book.card),
        )
    }

    /**
     * Non-null from showReaderSettings until onSettingsDialogDismissed. setupSystemUi reads
     * whether its dialog is showing.
     */
    private var settingsDialog: BookReaderSettingsDialog? = null

    /** The outcome of each paywall opened by [makeSureUserSubscribed]: subscribed or not. */
    private val paywallResults = PublishSubject.create<Boolean>()

    /**
     * Single.defer checks the subscription at each subscribe, not once. A subscribed user gets
     * true at once; otherwise the paywall opens and the Single waits for the next paywallResults
     * value, which onActivityResult sends.
     */
    private val makeSureUserSubscribed: (PaymentPlace) -> Single<Boolean> = { paymentPlace ->
        Single.defer {
            if (subscriptionManager.isSubscribed()) {
                Single.just(true)
            } else {
                openPaywall(paymentPlace)
                // The subject is subscribed right after openPaywall returns, before the paywall
                // result can arrive, since startActivityForResult does not wait for it. A
                // PublishSubject gives a subscriber only values sent after it joined.
                paywallResults.firstOrError()
            }
        }
    }

    /**
     * Given to the view model. A rendered book logs a reader event, a setting the user changed is
     * logged per property, and a settings snapshot is tracked as the settings_reader screen with
     * the theme name.
     */
    private val eventTracker = object : ReaderTracker {
        override fun onBookRendered() {
            logReader(viewState.book.uuid)
        }

        override fun trackSettingChanged(property: ReaderPreferences.Property) {
            onReaderSettingsPropertyChangedByUser(property)
        }

        override fun trackSettingsSnapshot(snapshot: ReaderPreferences.Snapshot) {
            TrackerHolder.trackScreen("settings_reader", snapshot.theme.name)
        }
    }

    private val imageLoader = object : ImageLoader {
        override fun loadImage(
            request: ImageLoader.ImageRequest,
            onSuccess: () -> Unit,
            onError: () -> Unit,
            onCancel: () -> Unit,
        ) {
            // Null while the view model has no reader, document holder or document yet. The
            // request is then cancelled, and neither onSuccess nor onError runs.
            val resources = viewModel.bookReader?.documentHolder()?.document()?.resourceProvider
            if (resources == null) {
                onCancel()
                return
            }
            // A resource may arrive as an InputStream, which is read fully and closed by use, or
            // as a ByteArray; any other type makes the cast throw and onError runs. Decoding runs
            // on the io scheduler, and the bitmap is set on the main thread. If BitmapFactory
            // cannot decode the bytes it returns null, which RxJava 2 turns into an error in map,
            // so onError runs then too.
            disposables.add(
                resources.getResource(request.image.resourceId)
                    .map { resource -> if (resource is InputStream) resource.use { it.readBytes() } else resource as ByteArray }
                    .map { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { bitmap ->
                            request.target.setImageBitmap(bitmap)
                            onSuccess()
                        },
                        { onError() },
                    ),
            )
        }
    }

    /**
     * Passed to the view model. createSession reuses the selection's existing highlight, or else
     * builds a new marker from a random UUID and the selection's cfi and content, hidden when the
     * content is private. pause, resume and closeSession switch the web view's interactivity.
     */
    private val featureBridge = object : ApplicationFeatureBridge {
        override fun createSession(selectionState2: SelectionState2): Marker =
            selectionState2.highlight ?: Marker(
                UUID.randomUUID().toString(),
                selectionState2.cfi,
                selectionState2.content,
                null,
                bookIsHidden = viewState.contentIsPrivate,
            )

        override fun closeSession(model: Marker) {
            readerFragment.setWebViewInteractive(true)
        }

        override fun logEvent(trackingId: String, contentType: String, contentId: String) {
            TrackerHolder.trackClick(trackingId, contentType, contentId, null)
        }

        override fun loadState(): Single<*> = Single.just(viewState)

        override fun observeSession(model: Marker): Maybe<*> = Maybe.just(model)

        override fun openBook(bookId: String) {
            viewModel.showSeriesRead()
        }

        override fun pause() {
            readerFragment.setWebViewInteractive(false)
        }

        // Each request, whatever its content arguments, goes to the view model as a payment at
        // PaymentPlace.ReaderScreenButton.
        override fun requestPurchase(
            contentId: String,
            contentType: String,
            numberOfPeriods: Int?,
            parentScreenType: ScreenType,
            onResult: Function1<*, *>,
        ) {
            viewModel.showPayment(PaymentPlace.ReaderScreenButton)
        }

        override fun resume() {
            readerFragment.setWebViewInteractive(true)
        }

        override fun setTitle(title: String) {
            this@BookReaderActivity.title = title
        }

        // The sheet factory runs only when shouldShow is true.
        override fun showDialog(shouldShow: Boolean, textResource: String, sheetFactory: Function0<*>) {
            if (shouldShow) sheetFactory.invoke()
        }
    }

    override fun isMiniPanelEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The reader theme is set before super.onCreate, so the views inflated there take it.
        setTheme(ReaderPreferences.getReaderStyle())
        super.onCreate(savedInstanceState)
        applyReaderWindowTheme()

        // After recreation the fragment manager restores the fragment in the container, and that
        // fragment is reused. Otherwise a new one is added with commitNow, which runs the
        // transaction before the callbacks below are set.
        readerFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? BookReaderFragment
            ?: createReaderFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(binding.fragmentContainer.id, it)
                    .commitNow()
            }
        // These callbacks capture this activity, so they are set again on every onCreate, on a
        // restored fragment too.
        readerFragment.onReaderCreated = { onReaderReady() }
        readerFragment.onCloseRequested = FinishRef(this)
        readerFragment.onControlsVisibilityChanged = { setupSystemUi() }

        with(binding.controlsContainer) {
            onContentsClick = { viewModel.onShowTableOfContentClicked() }
            onSettingsClick = { showReaderSettings() }
            onQuotesClick = {
                // Serial episodes open the blocknote of the whole serial.
                val book = viewModel.currentBook
                logOpenBlocknote("book", book.uuid)
                BlocknoteActivity.IntentBuilder(this@BookReaderActivity).setBook(book).start()
            }
            // The current night mode state is passed so the view model can choose the next one.
            onNightModeClick = {
                logNightMode(viewState.book.uuid, viewState.nightModeState.toString())
                viewModel.onNightModeClicked(viewState.nightModeState)
            }
            onNightModeLongClick = {
                logNightModeLongTap(viewState.book.uuid)
                NightModeSettingsActivity.IntentBuilder(this@BookReaderActivity).start()
            }
            onOpenPlayerClick = { viewModel.continueInPlayer() }
            // The label follows the drag; the reader moves only once the drag is over.
            onProgressChanged = { progress, isCompletedMove ->
                if (isCompletedMove) {
                    logProgressChanged("book", viewState.book.uuid)
                    readerFragment.openProgress(progress)
                }
            }
            onHistoryButtonClick = { isForward -> readerFragment.moveOnHistory(isForward) }
        }
        // Exit goes through the view model, which gets a finish callback for this activity.
        binding.backButton.setOnClickListener { viewModel.onExit(this, FinishActivityRef(this)) }
        binding.moreButton.setOnClickListener { refreshMoreMenu() }
        binding.searchButton.setOnClickListener { handleMenuItemClick(BookMoreMenuBuilder.BookReaderScreenItem.SEARCH) }
        binding.bubbleButton.setOnClickListener { viewModel.addBook(showAddedEvent = true) }
        binding.buyPlusButton.setOnClickListener { viewModel.showBuy(PaymentPlace.ReaderScreenButton) }

        // Runs in lifecycleScope, so it ends when the activity is destroyed.
        lifecycleScope.launch { RepeatOnStartedCollector(this@BookReaderActivity, this@BookReaderActivity).collect() }
    }

    private fun createViewModel(): BookReaderActivityViewModel {
        // The book extra is required: the plain cast throws when it is missing, while a missing
        // serial just gives null. isFromQuoteOrBookmark is true when either the quote cfi extra or
        // the bookmark cfi extra is present.
        val book = intent.getSerializableExtra(EXTRA_BOOK) as Book
        val serial = intent.getSerializableExtra(EXTRA_SERIAL) as? Book
        val isFromQuoteOrBookmark = intent.hasExtra(EXTRA_CFI) || intent.hasExtra(EXTRA_BOOKMARK_CFI)
        return viewModelFactory.create(
            book,
            serial,
            imageLoader,
            eventTracker,
            makeSureUserSubscribed,
            featureBridge,
            isFromQuoteOrBookmark,
        )
    }

    /** The fragment opens where the intent points: a bookmark, a quote, or the saved progress. */
    private fun createReaderFragment(): BookReaderFragment {
        val bookUuid = viewState.book.uuid
        // The reading position before the jump goes into history, so the reader can go back to it.
        val historyCfi = intent.getStringExtra(EXTRA_PROGRESS_CFI)
        val bookmarkCfi = intent.getStringExtra(EXTRA_BOOKMARK_CFI)
        val cfi = intent.getStringExtra(EXTRA_CFI)
        // A bookmark wins when the intent has both a bookmark and a quote cfi. The open-centered
        // flag defaults to false, and historyCfi stays null unless setProgress gave a cfi.
        return when {
            bookmarkCfi != null -> BookReaderFragment.newInstanceWithCfi(
                bookUuid,
                BookReaderFragment.Companion.CfiArg(
                    bookmarkCfi,
                    intent.getBooleanExtra(EXTRA_BOOKMARK_OPEN_CENTERED, false),
                    null,
                ),
                historyCfiToAdd = historyCfi,
            )
            // Quotes always open centered. The range is lit up only when the intent also has an
            // end cfi, and only that extra's presence is checked, not its value.
            cfi != null -> BookReaderFragment.newInstanceWithCfi(
                bookUuid,
                // A quote is a range: its start is opened and lit up.
                BookReaderFragment.Companion.CfiArg(cfi, true, null, illuminateCfi = intent.hasExtra(EXTRA_END_CFI)),
                historyCfiToAdd = historyCfi,
            )
            else -> BookReaderFragment.newInstance(bookUuid)
        }
    }

    /** Called once the fragment has built its reader: the reader's controls are drawn then. */
    fun onReaderReady() {
        // The Compose UI is drawn only now because it needs the fragment's system UI manager.
        // setSerial gets true exactly when the state has serial info.
        val manager = readerFragment.entryPoint.systemUiManager
        binding.newSystemUi.setContent { NewUiContentWrapper(manager, this).renderNewUi() }
        manager.setSerial(viewState.serialInfo != null)
        setupSystemUi()
    }

    /**
     * coroutineScope returns only after both collectors end, so this suspends until the caller's
     * scope is cancelled. An exception in one collector cancels the other.
     */
    suspend fun collectFlows() = coroutineScope {
        launch { viewModel.stateFlow.collect { render(it) } }
        launch { viewModel.eventFlow.collect { handleEvent(it) } }
    }

    /**
     * BUY shows only the buy button, ADD only the add button, and any other type hides both.
     */
    private fun render(state: BookReaderActivityViewModel.ViewState) {
        binding.buyPlusButton.visibility =
            if (state.buttonType == BookReaderActivityViewModel.ViewState.ButtonType.BUY) android.view.View.VISIBLE else android.view.View.GONE
        binding.bubbleButton.visibility =
            if (state.buttonType == BookReaderActivityViewModel.ViewState.ButtonType.ADD) android.view.View.VISIBLE else android.view.View.GONE
    }

    private fun handleEvent(event: BookReaderActivityViewModel.ViewEvent) {
        // Book events reopen the reader with the state's serial. The navigation event is the
        // exception: it takes the next episode when there is one, else the event's book, and the
        // event's own serial. The chapters event keeps only its Chapter entries.
        when (event) {
            is BookReaderActivityViewModel.ViewEvent.ShowBookEvent -> reopenWith(event.book, viewState.serialInfo?.serialBook)
            is BookReaderActivityViewModel.ViewEvent.ShowBookWithFlagEvent -> reopenWith(event.book, viewState.serialInfo?.serialBook)
            is BookReaderActivityViewModel.ViewEvent.ShowBookNavigationEvent ->
                reopenWith(event.nextEpisode ?: event.book, event.serialBook)
            is BookReaderActivityViewModel.ViewEvent.ShowPaymentEvent -> openPaywall(event.paymentPlace, event.book)
            is BookReaderActivityViewModel.ViewEvent.ShowPaymentRequestEvent -> openPaywall(event.paymentPlace)
            is BookReaderActivityViewModel.ViewEvent.ShowEpisodesEvent -> showEpisodes(event.episodes, event.book)
            is BookReaderActivityViewModel.ViewEvent.ShowChaptersEvent -> showChapters(event.chapters.filterIsInstance<Chapter>())
            is BookReaderActivityViewModel.ViewEvent.ShowErrorEvent -> showError(this, event.throwable)
            is BookReaderActivityViewModel.ViewEvent.BrisaRenError -> showError(this, event.throwable)
            is BookReaderActivityViewModel.ViewEvent.ShowShareErrorEvent -> showError(this, event.throwable)
            BookReaderActivityViewModel.ViewEvent.ShowNoNetworkExceptionEvent -> showError(this, NoNetworkException())
            is BookReaderActivityViewModel.ViewEvent.ShowAutoNightModeDialogEvent -> showDisableAutoNightModeDialog(event.theme)
            BookReaderActivityViewModel.ViewEvent.ShowEnableNightModeDialogEvent -> showEnableNightModeDialog()
            // For ChildProfilePaymentRestrictedEvent an info dialog for
            // PLUS_REQUIRED_FOR_CHILD_ACCOUNT opens, not the paywall.
            BookReaderActivityViewModel.ViewEvent.ChildProfilePaymentRestrictedEvent ->
                showFeatureInfoDialog(
                    FeatureInfo.PLUS_REQUIRED_FOR_CHILD_ACCOUNT,
                    getColors = { ChildPlusDialogContent.createPlusRequiredDialog() },
                )
        }
    }

    private fun showChapters(chapters: List<Chapter>) {
        logReaderContents(viewState.book.uuid)
        // A picked chapter opens in the fragment by its item id and tag. Dismissing the dialog
        // restores the system bars through setupSystemUi.
        TableOfContents.create(chapters)
            .setOnChapterSelected { chapter -> readerFragment.openChapter(chapter.itemId, chapter.tag) }
            .setOnDismiss { setupSystemUi() }
            .buildDialog(this)
    }

    /** Auto night mode is on: the user may turn it off, the picked theme (if any) applied then. */
    private fun showDisableAutoNightModeDialog(theme: ReaderPreferences.Theme?) {
        // The positive button passes the given theme, which may be null, to the view model; cancel
        // does nothing.
        AlertDialog.Builder(this, ReaderPreferences.getAlertDialogStyle())
            .setTitle(R.string.disable_auto_night_mode_title)
            .setMessage(R.string.disable_auto_night_mode_text)
            .setPositiveButton(R.string.night_mode_disable) { _, _ -> viewModel.onNightModeProposalDismissed(theme) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The first switch-on of night mode offers its automatic settings; declining just turns it on. */
    private fun showEnableNightModeDialog() {
        AlertDialog.Builder(this, ReaderPreferences.getAlertDialogStyle())
            .setTitle(R.string.night_mode_auto)
            .setPositiveButton(R.string.night_mode_auto) { _, _ ->
                logNightModeFeature(viewState.book.uuid)
                NightModeSettingsActivity.IntentBuilder(this).start()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> viewModel.enableNightMode() }
            .show()
    }

    /** Another book or episode replaces this reader, so only one reader stays on the back stack. */
    private fun reopenWith(book: Book, serial: Book?) {
        // The new reader starts before this one finishes. Without a serial, the serial extra is
        // written as null.
        ReaderIntentBuilder(this).setBook(book).setSerial(serial).start()
        finish()
    }

    /** The serial's episodes: a picked one opens in place of this reader, or its paywall without access. */
    private fun showEpisodes(episodes: List<Book>, serial: Book?) {
        // In fullscreen the sheet hides the system bars; otherwise it follows the current theme.
        // Access is checked for each episode at the moment it is picked.
        val systemUiTheme = if (ReaderPreferences.isFullscreenForReader) SystemUiTheme.HIDE else SystemUiTheme.CURRENT_THEME
        SerialEpisodesSheet.show(this, episodes, viewState.book.uuid, null, systemUiTheme, 0) { episode ->
            if (subscriptionManager.hasAccessTo(episode)) {
                reopenWith(episode, serial)
            } else {
                openPaywall(PaymentPlace.ReaderScreenEndOfPreview, episode)
            }
        }
    }

    /**
     * The default book is read from the view model at each call. The result comes back through
     * onActivityResult under REQUEST_PAYWALL.
     */
    private fun openPaywall(paymentPlace: PaymentPlace, book: Book? = viewModel.currentBook) {
        @Suppress("DEPRECATION")
        startActivityForResult(PlusPaywallActivity.createIntent(this, paymentPlace, book), REQUEST_PAYWALL)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not read; the subscription is checked afresh. A waiting
        // makeSureUserSubscribed gets true if the user is now subscribed, however the paywall
        // closed, and false otherwise.
        if (requestCode == REQUEST_PAYWALL) {
            paywallResults.onNext(subscriptionManager.isSubscribed())
        }
    }

    /** Shows (false) or hides (true) the reader's controls and the system bars with them. */
    fun navigatePage(hideSystemUi: Boolean) {
        // The controls change first so that setupSystemUi reads their new visibility.
        readerFragment.setControlsVisible(!hideSystemUi)
        setupSystemUi()
    }

    /**
     * In fullscreen the system bars show only with the reader's controls or the settings dialog;
     * outside fullscreen they always show.
     */
    fun setupSystemUi() {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // A missing dialog counts as not showing, since null == true is false.
        val isSettingsShown = settingsDialog?.dialog?.isShowing == true
        // Example: with fullscreen on, the controls hidden and no settings dialog, all three tests
        // fail and the bars hide. Any one of them being true shows the bars.
        if (!ReaderPreferences.isFullscreenForReader || readerFragment.areControlsVisible() || isSettingsShown) {
            controller.show(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    fun showReaderSettings() {
        // The dialog is stored before setupSystemUi so the bars show while it is open. The loading
        // state reaches it as a Flowable converted from the view model's isLoading flow.
        settingsDialog = BookReaderSettingsDialog.show(
            fragmentManager = supportFragmentManager,
            onDismissAction = SettingsDismissedRef(this),
            onThemeChangeAction = ThemeChangedRef(this),
            afterPropertyChangedByUserAction = ReaderPropertyChangedRef(this),
            showAdvancedSettingsAction = AdvancedSettingsRef(this),
            onBookInitialLoadingFlowable = viewModel.isLoading.asFlowable(),
            bookLanguage = viewState.book.language,
        )
        setupSystemUi()
    }

    fun onSettingsDialogDismissed() {
        // Cleared first, so setupSystemUi no longer counts the dialog.
        settingsDialog = null
        setupSystemUi()
    }

    fun onThemeChangedInSettingsDialog(theme: ReaderPreferences.Theme) {
        logTheme(viewState.book.uuid, theme.name)
        viewModel.onThemeSelected(theme)
    }

    fun onReaderSettingsPropertyChangedByUser(property: ReaderPreferences.Property) {
        val bookUuid = viewState.book.uuid
        // Each listed property logs its new value, read back from ReaderPreferences. Any other
        // property is not logged.
        when (property) {
            ReaderPreferences.Property.FONT_FAMILY -> logFontFamily(bookUuid, ReaderPreferences.fontFamily.name)
            ReaderPreferences.Property.FONT_SIZE -> logFontSize(bookUuid, ReaderPreferences.fontSize.toString())
            ReaderPreferences.Property.LINE_HEIGHT -> logLineHeight(bookUuid, ReaderPreferences.lineHeight.name)
            ReaderPreferences.Property.PADDING -> logPadding(bookUuid, ReaderPreferences.padding.name)
            ReaderPreferences.Property.BRIGHTNESS -> logBrightness(bookUuid, ReaderPreferences.brightness.toString())
            ReaderPreferences.Property.NAVIGATION_MODE -> logMode(bookUuid, ReaderPreferences.navigationMode.name)
            else -> Unit
        }
    }

    /** Closes the settings dialog and opens the screen of all reader settings. */
    fun showAdvancedSettingsAndNotify() {
        // Does nothing when no settings dialog is open.
        settingsDialog?.dismiss()
        logMoreSettings(viewState.book.uuid)
        ReaderSettingsActivity.SettingsIntentBuilder(this).start()
    }

    /** Opens this application's page of the system settings (permissions and the like). */
    fun openAppSettings() {
        // The package: URI names this app, so the system opens this app's details page.
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)),
        )
    }

    fun showBookmarkTooltip() {
        readerFragment.entryPoint.systemUiManager.showBookmarkTooltip()
    }

    fun trackSyncAudioTextDialogShown(word: String) {
        TrackerHolder.trackScreen("sync_audio_text_dialog", word)
    }

    /** The text and audio versions are synchronised: the reader's analytics before the sync starts. */
    fun onAnalyticsRequested() {
        TrackerHolder.trackClick("sync_audio_text", "book", viewState.book.uuid, null)
    }

    fun startSynthesisFromSource(source: EvgenAnalytics.StartSynthesisSource) {
        val book = viewState.book
        // Authors are joined with the default ", " separator. The analytics event is sent before
        // synthesis starts.
        analytics.sendSynthesisStartButtonTapped(
            book.uuid,
            book.title,
            book.authors.joinToString { it.name },
            false,
            source,
        )
        readerFragment.entryPoint.noteRepository.startSynthesis(source)
    }

    fun openSeriesList() {
        followSeriesHelper.launch(this, viewModel.currentBook, false)
    }

    fun refreshMoreMenu() {
        // A new bottom sheet is built on each tap from the current state. The serial is passed
        // only when it is a Book2, and a null item is ignored.
        BookMoreMenuBuilder(
            viewState.book,
            viewState.serialInfo?.serialBook as? Book2,
            BookMoreMenuBuilder.BookReaderScreenItem.values(),
        )
            .setImpression(viewState.myImpression)
            .setPrivateReading(viewState.contentIsPrivate)
            .setClickListener { item -> item?.let(MenuItemClickRef(this)) }
            .buildBottomSheet(this, ReaderPreferences.getBottomSheetStyle(), SystemUiTheme.CURRENT_THEME)
            .show()
    }

    fun handleMenuItemClick(item: BookMoreMenuBuilder.BookReaderScreenItem) {
        // Most items act on the view model's current book; search takes the state's book and
        // serial instead.
        val book = viewModel.currentBook
        when (item) {
            BookMoreMenuBuilder.BookReaderScreenItem.ABOUT_BOOK -> viewModel.showSeriesRead()
            BookMoreMenuBuilder.BookReaderScreenItem.SEARCH ->
                SearchDialogFragment.newInstance(viewState.book, viewState.serialInfo?.serialBook)
                    .show(supportFragmentManager, SearchDialogFragment::class.java.simpleName)
            BookMoreMenuBuilder.BookReaderScreenItem.SHARE ->
                shareManager.showShareTargetDialog(this, book.asBookItem, ShareDialogTheme.READER)
            BookMoreMenuBuilder.BookReaderScreenItem.ADD -> viewModel.addBook(showAddedEvent = true)
            BookMoreMenuBuilder.BookReaderScreenItem.DOWNLOAD -> viewModel.downloadBook(book, false)
            BookMoreMenuBuilder.BookReaderScreenItem.CONTENTS -> viewModel.onShowTableOfContentClicked()
            BookMoreMenuBuilder.BookReaderScreenItem.ADD_TO_BOOKSHELF ->
                addBookshelfDialogBuilder.show(this, book, 0, null, null, null, {}, {})
            // Impressions are written on the book's page.
            BookMoreMenuBuilder.BookReaderScreenItem.ADD_IMPRESSION,
            BookMoreMenuBuilder.BookReaderScreenItem.EDIT_IMPRESSION -> viewModel.showSeriesRead()
            BookMoreMenuBuilder.BookReaderScreenItem.READ_IN_PRIVATE,
            BookMoreMenuBuilder.BookReaderScreenItem.READ_IN_PUBLIC -> viewModel.toggleBookPrivacy()
            // Both items set the card to PENDING.
            BookMoreMenuBuilder.BookReaderScreenItem.READ_LATER,
            BookMoreMenuBuilder.BookReaderScreenItem.MOVE_TO_ADDED -> viewModel.setBookState(ICard.State.PENDING)
            BookMoreMenuBuilder.BookReaderScreenItem.MARK_AS_FINISHED -> viewModel.setBookState(ICard.State.FINISHED)
            BookMoreMenuBuilder.BookReaderScreenItem.REMOVE_DOWNLOADED -> viewModel.cancelDownload(book)
            BookMoreMenuBuilder.BookReaderScreenItem.REMOVE -> viewModel.removeBook(book)
        }
    }

    /** The fragment gets the keys first (page turns by the volume keys). */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        readerFragment.handleKeyEvent(event) || super.dispatchKeyEvent(event)

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus, for example when a dialog or another window closes, reapplies the
        // system bar rule.
        if (hasFocus) setupSystemUi()
    }

    /** Holds the current book's card for the note dialogs: a new marker is private when the card is. */
    class PelnoVikActions(val book: StateFlow<ICard?>)

    /**
     * Builds the intent that opens the reader on a book: at its saved progress, or at a quote
     * ([setCfi]) or a bookmark ([setBookmark]), with the position left ([setProgress]) kept in the
     * reader's history.
     */
    class ReaderIntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        /**
         * All values start empty. createIntent writes each optional extra only when it is set, so
         * the readers can test for it with hasExtra.
         */
        private var book: Book? = null
        private var serial: Book? = null
        private var cfi: String? = null
        private var endCfi: String? = null
        private var progressItemUuid: String? = null
        private var progressCfi: String? = null
        private var bookmarkCfi: String? = null
        private var bookmarkOpenCentered: Boolean = false
        private var clearTop: Boolean = false

        fun setBook(book: Book?) = apply { this.book = book }

        fun setSerial(serial: Book?) = apply { this.serial = serial }

        /**
         * Only the presence of the end cfi matters to the reader, which then lights up the quote.
         */
        fun setCfi(cfi: String?, endCfi: String?) = apply {
            this.cfi = cfi
            this.endCfi = endCfi
        }

        /**
         * The cfi becomes EXTRA_PROGRESS_CFI, which the reader adds to its history when it jumps
         * to a quote or a bookmark.
         */
        fun setProgress(itemUuid: String?, cfi: String?) = apply {
            this.progressItemUuid = itemUuid
            this.progressCfi = cfi
        }

        fun setBookmark(cfi: String?, openCentered: Boolean) = apply {
            this.bookmarkCfi = cfi
            this.bookmarkOpenCentered = openCentered
        }

        fun setClearTop(clearTop: Boolean) = apply { this.clearTop = clearTop }

        /** Nothing opens without a book. */
        override fun hasContent(): Boolean = book != null

        /**
         * Example: setBook(b).setBookmark("c", true) gives book b, a null serial, bookmark_cfi c
         * and bookmark_open_centered true. The centered flag is written only together with a
         * bookmark cfi.
         */
        override fun createIntent(): Intent {
            val intent = Intent(context, BookReaderActivity::class.java)
                .putExtra(EXTRA_BOOK, book)
                .putExtra(EXTRA_SERIAL, serial)
            cfi?.let { intent.putExtra(EXTRA_CFI, it) }
            endCfi?.let { intent.putExtra(EXTRA_END_CFI, it) }
            progressItemUuid?.let { intent.putExtra(EXTRA_PROGRESS_ITEM_UUID, it) }
            progressCfi?.let { intent.putExtra(EXTRA_PROGRESS_CFI, it) }
            bookmarkCfi?.let {
                intent.putExtra(EXTRA_BOOKMARK_CFI, it)
                intent.putExtra(EXTRA_BOOKMARK_OPEN_CENTERED, bookmarkOpenCentered)
            }
            // With both flags set, a reader already in the task has the activities above it
            // cleared and receives this intent instead of a new instance starting.
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            return intent
        }
    }

    companion object {
        /**
         * The request code that openPaywall starts with and onActivityResult matches.
         */
        private const val REQUEST_PAYWALL = 10300

        /**
         * Extra keys that ReaderIntentBuilder writes and that createViewModel and
         * createReaderFragment read.
         */
        const val EXTRA_BOOK = "book"
        const val EXTRA_SERIAL = "serial"
        const val EXTRA_CFI = "cfi"
        const val EXTRA_END_CFI = "end_cfi"
        const val EXTRA_PROGRESS_ITEM_UUID = "progress_item_uuid"
        const val EXTRA_PROGRESS_CFI = "progress_cfi"
        const val EXTRA_BOOKMARK_CFI = "bookmark_cfi"
        const val EXTRA_BOOKMARK_OPEN_CENTERED = "bookmark_open_centered"
    }
}
