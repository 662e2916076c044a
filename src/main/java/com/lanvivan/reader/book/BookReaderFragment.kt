/*
 * Hosts the book reading screen: it builds a per-book reader component through dependency
 * injection, then wires a paged or scroll reader view, overlays, touch handling and progress
 * widgets around one web view. It opens the book at a position taken from saved state or from the
 * fragment arguments. Every request to open a position goes through openReader, which may first
 * record the position being left in the progress history and then hands a typed OpenAtParam to the
 * presenter. Progress comes back through updateProgress and onPageStateUpdated into progressState
 * and the bottom progress view. Preference changes arrive only between onStart and onStop, and
 * changes missed while stopped are replayed on the next start. Hosts drive it through public
 * methods and callback properties, and entryPoint must be built in onViewCreated before any of
 * them are used.
 */
package com.lanvivan.reader.book

import accessibility.isAccessibilityEnabled
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.layout.model.Bookmark
import buildinfo.appBuildInfo
import com.lanvivan.analytics.Analytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.showIf
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.reader.book.feature.bookmark.BookmarkManager
import com.lanvivan.reader.book.feature.brightness.BrightnessControlView
import com.lanvivan.reader.book.feature.progress.ReaderBottomProgressView
import com.lanvivan.reader.book.feature.rendering.view.PagedReaderView
import com.lanvivan.reader.book.feature.rendering.view.ReaderView
import com.lanvivan.reader.book.feature.rendering.view.ScrollReaderView
import com.lanvivan.reader.book.ui.GlassesViews
import com.lanvivan.reader.book.ui.PageState
import com.lanvivan.reader.book.ui.ReaderUiController
import com.lanvivan.reader.book.ui.viewmodel.InitialLoading
import com.lanvivan.reader.book.ui.viewmodel.ReaderViewModel
import com.lanvivan.reader.book.ui.widget.stylerTheme
import com.lanvivan.reader.book.webview.manager.LorleVikWebViewManager
import com.lanvivan.styler.Background
import app.util6.disposableDelegate
import common.noOp
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentReaderBinding
import di.ControlsVisibilityController
import app.reader.di.ReaderComponent
import app.reader.di.ReaderEntryPoint
import di.createReaderView
import di.readerEventListener
import diagnostics.ReaderDiagnostics
import diagnostics.assertMainThread
import history.ProgressHistoryManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import reader.markers.MarkersManager
import media.MediaContentManager
import navigation.HardwareNavigationManager
import navigation.NavigationManager
import notch.NotchManager
import numeration.PageNumeration
import org.json.JSONObject
import overlay.OverlayContainer
import pageinfo.PageInfo
import lorlevik.LorleVikCallback
import reader.loading.ReaderPresenter
import app.selection.SelectionManager
import styling.ReaderStyler
import styling.ReaderWebViewStyle
import styling.backgroundTarget
import styling.styleTarget
import systemui.SystemUiTouchPreventionManager
import textselection.SelectableContent
import viewutils.setInteractive
import javax.inject.Inject

/**
 * Fragment for reading a book.
 *
 * Communications with the fragment are done via calls to its public methods (see below).
 * Communications from the fragment are done via callbacks set on its public properties.
 */
@AndroidEntryPoint
class BookReaderFragment : ReaderBindingFragment() {

    private val binding by viewBinding(FragmentReaderBinding::bind)

    /**
     * Subscription to the attached reader view's event stream, forwarded to the view model;
     * replaced in attachReaderView and set to null before a navigation mode switch and in
     * onDestroyView.
     */
    private var viewScrollChangedDisposable: Disposable? by disposableDelegate()

    private var openDocumentDisposable: Disposable? by disposableDelegate()

    /**
     * Builder for the per-view reader component; onViewCreated fills it with this fragment's views
     * and collaborators before building.
     */
    @Inject
    lateinit var readerComponentBuilder: ReaderComponent.Builder

    /**
     * Gives access to every reader collaborator built from readerComponentBuilder. It is assigned
     * in onViewCreated, so any method reading it before then throws the lateinit access exception.
     */
    lateinit var entryPoint: ReaderEntryPoint

    /**
     * Invoked at the end of switchNavigationMode, after the new reader view is attached and
     * settings have been reapplied.
     */
    var onNavigationModeChanged: (() -> Unit)? = null
    /**
     * Invoked once near the end of onViewCreated, after initializeReader has already started
     * opening the book.
     */
    var onReaderCreated: (() -> Unit)? = null
    var onCloseRequested: (() -> Unit)? = null

    /**
     * Mirrors readingState.areControlsVisible. Only setControlsVisible writes it, and
     * observeLifecycle collects it to forward visibility to the synthesis manager.
     */
    val controlsVisibleState = MutableStateFlow(false)
    /**
     * Called with the new value, and only when setControlsVisible actually changes visibility.
     */
    var onControlsVisibilityChanged: ((Boolean) -> Unit)? = null

    /**
     * Latest page state built by onPageStateUpdated; null until the first page info arrives. Its
     * progress also backs the component's progressProvider.
     */
    val progressState = MutableStateFlow<PageState?>(null)
    var onPageStateChanged: ((PageState) -> Unit)? = null

    var currentPageIndex by mutableIntStateOf(0)

    /**
     * Receives each initial loading state emitted by the view model, after the page snapshot
     * images have been cleared.
     */
    var onInitialLoadingStateChanged: ((InitialLoading.State) -> Unit)? = null
    /**
     * Fired whenever the bookmark manager reports a change to the bookmarks.
     */
    var onBookmarkStateChanged: (() -> Unit)? = null

    /**
     * Receives the stored brightness once during initializeReader and again each time the
     * BRIGHTNESS preference changes. A listener set only in onReaderCreated misses the initial
     * call, because that callback runs after initializeReader.
     */
    var onBrightnessChanged: ((Float) -> Unit)? = null
    /**
     * Same timing as onBrightnessChanged, but for the AUTO_BRIGHTNESS preference.
     */
    var onAutoBrightnessChanged: ((Boolean) -> Unit)? = null
    /**
     * Called on every step of a brightness gesture, before the preference is updated.
     */
    var onBrightnessGesture: (() -> Unit)? = null

    /**
     * Subscription for the page info lookup started by updateProgress; each call reassigns it, so
     * only the latest request's subscription is held here.
     */
    private var chapterDisposable: Disposable? by disposableDelegate()


    @Inject
    lateinit var flagsManager: FlagsManager

    /**
     * Not injected; it must be assigned before onViewCreated, which passes it into the reader
     * component builder.
     */
    lateinit var notchManager: NotchManager


    /**
     * Subscription to the view model's initial loading states; set in initializeReader and set to
     * null in releaseReaderViews.
     */
    private var updateInitialLoadingStateDisposable: Disposable? by disposableDelegate()


    /**
     * Listener currently installed on the web view. It is kept so setLayoutChangeListener can
     * remove the old one before adding a new one, leaving at most one installed.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    /**
     * Preference change subscription; it is held only between onStart and onStop.
     */
    private var settingsChangesDisposable: Disposable? by disposableDelegate()

    /**
     * Reader view currently attached; attachReaderView releases the previous one before storing a
     * new one.
     */
    private var readerView: ReaderView? = null

    /**
     * Undoes the web view style registration made in setupOverlay; onDestroyView runs it once and
     * then clears it.
     */
    private var unregisterWebViewStyle: (() -> Unit)? = null

    /**
     * Reader state for the book whose uuid is in the arguments; obtained in onViewCreated.
     */
    private lateinit var bookReader: BookReader

    private lateinit var lorleVikWebViewManager: LorleVikWebViewManager

    /**
     * Preference snapshot taken in onStop. onStart compares it with the current snapshot, so
     * changes made while no subscription was active are still applied.
     */
    private var pendingSettingsSnapshot: ReaderPreferences.Snapshot? = null

    /**
     * UI controller from bookReader that holds the current cfi, progress, bookmark and controls
     * visibility; every open path reads it and openReader writes its progress.
     */
    private lateinit var readingState: ReaderUiController

    /**
     * Reading state restored from the saved instance bundle. initializeReader uses it once and
     * then clears it, so later opens use live state.
     */
    private var savedReadingStateForRestore: ReaderUiController.Snapshot? = null


    /**
     * Lazy, so binding is touched only after the view exists. The same set instance is passed to
     * register in onViewCreated and to unregister in onDestroyView.
     */
    private val readerFillTargets by lazy {
        setOf(
            backgroundTarget(
                Background.READER_FILL,
                setOf(binding.underWebviewBackground, binding.webviewContentPlaceholderView)
            )
        )
    }


    /**
     * Rebuilds the open position from the arguments written by instantiateFragment. Priority
     * order: an explicit cfi, then a bookmark with a non-empty cfi, then a progress, then a
     * chapter item id, else the start of the book. For example, a bookmark whose cfi is empty
     * together with progress 0.4 skips the bookmark branch and yields ProgressParam(0.4,
     * restoreProgress = true).
     */
    private fun getOpenAtFromArguments(): OpenAtParam {
        // A Bundle double cannot be null, so NEGATIVE_INFINITY marks "no progress argument" and is
        // mapped back to null.
        val progress = requireArguments().getDouble("arg_progress", Double.NEGATIVE_INFINITY).let { progress ->
            if (progress != Double.NEGATIVE_INFINITY) progress else null
        }
        val bookmark = requireArguments().getSerializable("arg_bookmark") as? Bookmark
        val cfi = requireArguments().getString("arg_cfi")
        val cfiText = requireArguments().getString("arg_cfi_text")
        val openCentered = requireArguments().getBoolean("arg_open_centered")
        val illuminateCfi = requireArguments().getBoolean("arg_illuminate_cfi")
        val itemId = requireArguments().getString("arg_item_id")
        val chapterTag = requireArguments().getString("arg_chapter_tag")
        val historyBookmark = requireArguments().getSerializable("arg_history_bookmark") as? Bookmark
        val historyCfi = requireArguments().getString("arg_history_cfi")
        val openAt = when {
            // restoreProgress is the inverse of openCentered: a centered open counts as a jump, so
            // openReader records history for it, while a non-centered open counts as restoring a
            // position.
            cfi != null -> OpenAtParam.CfiParam(
                cfi = cfi,
                openCentered = openCentered,
                cfiText = cfiText,
                restoreProgress = !openCentered,
                bookmark = bookmark,
                progress = progress,
                historyBookmark = historyBookmark,
                historyCfi = historyCfi,
                illuminateCfi = illuminateCfi
            )
            (bookmark != null) && (bookmark.cfi.length > 0) -> OpenAtParam.BookmarkParam(
                bookmark = bookmark,
                restoreProgress = true
            )
            progress != null -> OpenAtParam.ProgressParam(
                progress = progress,
                restoreProgress = true
            )
            // restoreProgress is false, so openReader may add a history entry from historyBookmark
            // or historyCfi when nothing is open yet.
            itemId != null -> OpenAtParam.ChapterParam(
                itemId = itemId,
                chapterTag = chapterTag,
                historyBookmark = historyBookmark,
                historyCfi = historyCfi,
                restoreProgress = false
            )
            else -> OpenAtParam.ProgressParam(
                progress = 0.0,
                restoreProgress = true
            )
        }
        Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") {
            "getOpenAtFromArguments(): arguments = $arguments, openAt = $openAt"
        }
        return openAt
    }


    /**
     * Turns a saved reading state into an open position, preferring cfi, then bookmark, then
     * progress. Returns null when none is usable, so callers fall back to the arguments. For
     * example, cfi null, bookmark null and progress 0.25 give ProgressParam(0.25), while a
     * progress of 1.5 or a negative value gives null.
     */
    private fun getOpenAtParamFromReadingState(
        readingState: ReaderUiController.Snapshot
    ): OpenAtParam? {

        val openAt = when {
            // Every branch sets restoreProgress to true, so reopening from saved state never adds
            // a history entry.
            readingState.cfi != null ->
                OpenAtParam.CfiParam(
                    cfi = readingState.cfi!!,
                    openCentered = false,
                    cfiText = null,
                    restoreProgress = true,
                    bookmark = readingState.bookmark,
                    progress = readingState.progress.takeIf { it in 0.0..1.0 }
                )

            readingState.bookmark != null ->
                OpenAtParam.BookmarkParam(
                    bookmark = readingState.bookmark!!,
                    restoreProgress = true
                )

            readingState.progress in 0.0..1.0 ->
                OpenAtParam.ProgressParam(
                    progress = readingState.progress,
                    restoreProgress = true
                )

            else -> null
        }

        Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") {
            "getOpenAtParamFromReadingState(): readingState = $readingState, openAt = $openAt"
        }

        return openAt
    }


    /**
     * Casts the web view; if it does not implement OverlayContainer, this throws
     * ClassCastException.
     */
    private fun getOverlayContainer() = binding.webView as OverlayContainer

    override fun onStart() {
        super.onStart()

        with(entryPoint) {

            binding.pageContextMenuView.startObserving()

            // Preference changes are handled on the main thread, because applyPreference touches
            // views and the activity.
            settingsChangesDisposable =
                ReaderPreferences
                    .changesFlowable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { (property, settings) ->
                        applyPreference(property, settings)
                    }

            // Replays properties that changed while stopped. For example, a theme change made in
            // another screen reaches applyPreference here with the current snapshot.
            pendingSettingsSnapshot?.let { oldSnapshot ->
                val currentSnapshot = ReaderPreferences.snapshot

                val changed = ReaderPreferences.Snapshot.changedProperties(currentSnapshot, oldSnapshot)
                if (changed.isNotEmpty()) {
                    ReaderPreferences.notifyChanged(changed, currentSnapshot)
                }
            }
            // Cleared so a later start without an intervening stop does not replay the same
            // changes again.
            pendingSettingsSnapshot = null
        }
    }

    override fun onStop() {
        super.onStop()

        with(entryPoint) {

            binding.pageContextMenuView.stopObserving()
            // Synthesis is paused when the screen is no longer visible.
            synthesisManager().pause()

            settingsChangesDisposable = null

            // Taken after the subscription is dropped, so onStart can work out exactly what
            // changed in between.
            pendingSettingsSnapshot = ReaderPreferences.snapshot
        }
    }

    /**
     * Maps the page numeration state onto the progress view's numbering type and passes both to
     * the view. For example, Calculated(currentPage = 12, pagesCount = 300) becomes
     * PageNumbering.Calculated(12, 300) shown alongside the progress value.
     */
    private fun updateBottomProgress(
        view: ReaderBottomProgressView,
        progress: Double,
        lorleVikState: PageNumeration.State
    ) {
        val type =
            when (lorleVikState) {
                is PageNumeration.State.Idle -> ReaderBottomProgressView.Progress.PageNumbering.Idle
                is PageNumeration.State.Unavailable -> ReaderBottomProgressView.Progress.PageNumbering.Unavailable
                is PageNumeration.State.Calculating -> ReaderBottomProgressView.Progress.PageNumbering.Calculating
                is PageNumeration.State.Calculated -> ReaderBottomProgressView.Progress.PageNumbering.Calculated(
                    lorleVikState.currentPage,
                    lorleVikState.pagesCount
                )
            }
        Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") { "ReaderBottomProgressView.setProgress -> $type" }
        view.setProgress(progress, type)
    }


    private fun isReplayderEnabled() =
        flagsManager.isEnabled(FlagsManager.Flag.REPLAYDER)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters here: saved state is restored first so initializeReader can see it,
        // bookReader and readingState must exist before the component is built, and entryPoint
        // must exist before initializeReader.
        super.onViewCreated(view, savedInstanceState)
        restoreInstanceState(savedInstanceState)
        binding.brightnessControlView.apply {
            // The control starts with the stored brightness but hidden; the brightness gesture
            // listener shows it later.
            setBrightnessValue(ReaderPreferences.brightness)
            hide()
        }

        val bookUuid = requireArguments().getString("arg_book_uuid")
        // requireNotNull throws IllegalArgumentException when the arguments carry no book uuid.
        bookReader = BookReader.get(requireNotNull(bookUuid))
        readingState = bookReader.uiController

        ReaderStyler.register(readerFillTargets)
        lorleVikWebViewManager = LorleVikWebViewManager(
            binding.lorleVikWebView
        )

        val viewModel by activityViewModels<BookReaderActivityViewModel>()

        entryPoint = EntryPoints.get(
            readerComponentBuilder
                .webView(binding.webView)
                .contentPlaceholderView(binding.webviewContentPlaceholderView)
                .bookReader(bookReader)
                .pageSnapshotImageView(binding.pageSnapshotImageView)
                .pageSnapshotImageViewBackground(binding.pageSnapshotImageViewBackground)
                .progressProvider {
                    // Reads progressState on every call, so the component always sees the latest
                    // progress, or null before the first page state.
                    progressState.value?.progress
                }
                .controlsVisibilityController(
                    object : ControlsVisibilityController {
                        // Forwards the component's requests into setControlsVisible, which keeps
                        // controlsVisibleState, readingState and the controls manager in step.
                        override fun setVisible(isVisible: Boolean) {
                            setControlsVisible(isVisible)
                        }

                        override fun toggle() {
                            // Called with no argument, so the default value toggles the current
                            // visibility.
                            setControlsVisible()
                        }
                    }
                )
                .lorleVikCallback(
                    LorleVikCallback(::onLorleVikUpdated)
                )
                .glassesViews(
                    createGlassesLayout()
                )
                .notchManager(
                    notchManager
                )

                .lorleVikWebViewManager(
                    lorleVikWebViewManager
                )
                .activityViewModel(
                    viewModel
                )
                .build(),
            ReaderEntryPoint::class.java
        )
        // Diagnostics are attached only in debug builds; onDestroyView calls detach regardless.
        if (appBuildInfo().isDebug) {
            ReaderDiagnostics.attach(entryPoint)
        }
        // The return values here are ignored; these calls only have the component provide these
        // managers now, before initializeReader opens the book.
        entryPoint.readingSessionManager()
        entryPoint.progressSyncManager()
        entryPoint.pageInfoProvider()
        entryPoint.searchManager()
        entryPoint.quotesManager()
        // The listener added here is removed in onDestroyView through the same entryPoint call.
        bookReader.eventDispatcher.addListener(entryPoint.readerEventListener())
        entryPoint.bookmarkManager().setOnBookmarksChangedListener {
            onBookmarkStateChanged?.invoke()
        }



        // Attaches the reader view and starts opening the book; entryPoint and readingState must
        // already be set.
        initializeReader()

        onReaderCreated?.invoke()

        // Logged later on the main thread via the view's queue instead of immediately.
        view.post {
            Logger.log(Logger.Priority.INFO, "BookReaderFragment") {
                "onViewCreated(): metrics = ${entryPoint.contentWebViewManager().metrics}"
            }
        }
    }

    /**
     * Tears down in roughly the reverse order of setup: styling and subscriptions first, then
     * reader views, then each component manager. super.onDestroyView runs last so binding is still
     * reachable during cleanup.
     */
    override fun onDestroyView() {

        ReaderStyler.unregister(readerFillTargets)
        unregisterWebViewStyle?.invoke()
        unregisterWebViewStyle = null
        viewScrollChangedDisposable = null
        chapterDisposable = null

        // Runs before the managers are released, so the reader view and overlays let go while
        // their collaborators still exist.
        releaseReaderViews()

        ReaderDiagnostics.detach()

        entryPoint.pageSnapshotManager().release()
        entryPoint.imageLoader().release()
        entryPoint.progressHistoryManager().clear()
        entryPoint.searchManager().clear()
        entryPoint.selectionManager().clearSelection()
        entryPoint.quotesManager().dispose()
        entryPoint.mediaContentManager().releasePlayers()
        entryPoint.eventDispatcher().removeListener(entryPoint.readerEventListener())
        entryPoint.bookmarkManager().destroy()
        entryPoint.progressSyncManager().stop()
        entryPoint.readingSessionManager().finish()
        entryPoint.readerPresenter().release()
        entryPoint.synthesisManager().destroy()
        entryPoint.contentWebViewManager().onDestroy()

        lorleVikWebViewManager.onDestroy()

        super.onDestroyView()
    }




    /**
     * Reopens the book at the last visible position, e.g. after a configuration change.
     */
    fun openWithLastProgress() {
        // Prefers the live reading state and falls back to the arguments when it has no usable
        // cfi, bookmark or progress.
        val openAt = getOpenAtParamFromReadingState(readingState.toSnapshot()) ?: getOpenAtFromArguments()
        with(entryPoint) {
            // The reloading flag is set before opening, so the component can tell this reopen
            // apart from a fresh open.
            openingState().reloadingFlag().set(true)
            Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") { "openReader from openWithLastProgress" }

            // stopSynthesis is false, so synthesis is not stopped across this reopen.
            openReader(openAt, readerPresenter(), progressHistoryManager(), readingState, false)

            // Replaces any earlier listener; from now on, a width change of the web view triggers
            // repagination.
            setLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                onLayoutChanged(this, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
        }


    }

    /**
     * Delegates to the hardware navigation manager; returns whether that manager consumed the key
     * event.
     */
    fun handleKeyEvent(keyEvent: KeyEvent): Boolean {
        return entryPoint.hardwareNavigationManager().handleKeyEvent(keyEvent)
    }


    fun setWebViewInteractive(interactive: Boolean) {
        // Returns without doing anything when the view has not been created or has been destroyed.
        if (bindingOrNull() == null) {
            return
        }
        binding.webView.setInteractive(interactive)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") {
            "onSaveInstanceState(): readingState = ${readingState.toSnapshot()}"
        }
        // Stored under the key that restoreInstanceState reads back when the fragment is
        // recreated.
        outState.putSerializable("arg_saved_reading_state", readingState.toSnapshot())
    }

    private fun restoreInstanceState(savedInstanceState: Bundle?) {
        // A missing bundle, missing key or value of another type all yield null, so
        // initializeReader falls back to the arguments.
        savedReadingStateForRestore =
            savedInstanceState?.getSerializable("arg_saved_reading_state") as? ReaderUiController.Snapshot
        Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") {
            "restoreInstanceState(): savedReadingStateForRestore = $savedReadingStateForRestore"
        }
    }


    /**
     * Android calls this only when the activity handles the change itself instead of being
     * recreated; the book is then reopened at the current position.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        openWithLastProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate, before the view exists, so the requested orientation is set early.
        applyAutoRotation(ReaderPreferences.autoRotation)
    }

    /**
     * Maps the preference onto the activity's requested orientation; SYSTEM leaves the orientation
     * unspecified.
     */
    private fun applyAutoRotation(value: ReaderPreferences.AutoRotation) {
        requireActivity().requestedOrientation = when (value) {
            ReaderPreferences.AutoRotation.SYSTEM -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            ReaderPreferences.AutoRotation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ReaderPreferences.AutoRotation.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Runs the handling specific to each property first. Then, for any property marked as a UI
     * property, it reapplies the full settings snapshot, refreshes bookmarks and shows the
     * returned page bitmap. Properties without a specific branch reach only that second step, if
     * at all.
     */
    private fun applyPreference(property: ReaderPreferences.Property, snapshot: ReaderPreferences.Snapshot) {
        when (property) {
            ReaderPreferences.Property.THEME -> {
                ReaderStyler.applyTheme(requireActivity(), stylerTheme(snapshot.theme))
                with(entryPoint) {
                    readerPresenter().applySettings(snapshot, false)
                    bookmarkManager().onThemeChanged()
                }
            }

            // A new reader view is created for the snapshot's navigation mode, and
            // switchNavigationMode swaps it in.
            ReaderPreferences.Property.NAVIGATION_MODE -> with(entryPoint) {
                switchNavigationMode(
                    snapshot,
                    readerPresenter(),
                    readerViewModel(),
                    selectionManager(),
                    navigationManager(),
                    hardwareNavigationManager(),
                    mediaContentManager(),
                    markersManager(),
                    bookmarkManager(),
                    createReaderView(snapshot.navigationMode),
                    systemUiTouchPreventionManager()
                )
            }

            ReaderPreferences.Property.BRIGHTNESS -> with(entryPoint) {
                onBrightnessChanged?.invoke(snapshot.brightness)
                // Keeps the on-screen control in step with a brightness that changed elsewhere.
                binding.brightnessControlView.setBrightnessValue(snapshot.brightness)
            }

            ReaderPreferences.Property.AUTO_BRIGHTNESS -> with(entryPoint) {
                onAutoBrightnessChanged?.invoke(snapshot.autoBrightness)
            }

            ReaderPreferences.Property.AUTO_ROTATION -> applyAutoRotation(snapshot.autoRotation)

            else -> noOp()
        }
        if (property.isUiProperty) {
            val entryPoint = entryPoint
            // The local copy above keeps the callbacks tied to this entryPoint value.
            entryPoint.readerPresenter().applySettings(
                snapshot,
                true,
                { entryPoint.bookmarkManager().refreshBookmarks() }
            ) { bitmap ->
                Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") {
                    "observeSettingsChange(): show bitmap (${bitmap != null})"
                }
                // Posted onto the fragment's view. If the view is already gone, view is null and
                // the bitmap is dropped.
                view?.post { binding.pageSnapshotImageView.setImageBitmap(bitmap) }
            }
        }
    }

    /**
     * Adds the selection, markers, media and scroll overlays in that order to the web view's
     * overlay container. It then registers the web view for styling and stores the matching
     * unregister action, and sets the current style right away so the first render uses the active
     * theme.
     */
    private fun setupOverlay() = with(entryPoint) {
        getOverlayContainer().apply {
            add(selectionOverlay())
            add(markersOverlay())
            add(mediaOverlay())
            add(scrollOverlay())
        }

        val webView = binding.webView
        val webViewElement = styleTarget(ReaderWebViewStyle, webView)
        val webViewTargets = setOf(webViewElement)
        ReaderStyler.register(
            webViewTargets
        )
        unregisterWebViewStyle = { ReaderStyler.unregister(webViewTargets) }
        webView.setStyle(ReaderStyler.getStyle(requireActivity()))
    }

    private fun setLayoutChangeListener(value: View.OnLayoutChangeListener) {
        // Removes the previous listener before adding the new one, so repeated calls never stack
        // listeners.
        binding.webView.removeOnLayoutChangeListener(layoutChangeListener)
        layoutChangeListener = value
        binding.webView.addOnLayoutChangeListener(value)
    }


    /**
     * Makes readerView the attached view and wires every collaborator to it. It must run on the
     * main thread. A PagedReaderView gets a page change listener and the scroll overlay is
     * unbound; a ScrollReaderView binds the scroll overlay to the view model instead. For any
     * other view type, neither binding happens.
     */
    private fun attachReaderView(
        navigationMode: ReaderPreferences.NavigationMode,
        readerView: ReaderView,
        readerPresenter: ReaderPresenter,
        viewModel: ReaderViewModel,
        selectionManager: SelectionManager,
        navigationManager: NavigationManager,
        hardwareNavigationManager: HardwareNavigationManager,
        mediaContentManager: MediaContentManager,
        markersManager: MarkersManager,
        bookmarkManager: BookmarkManager,
        systemUiTouchPreventionManager: SystemUiTouchPreventionManager
    ) {

        assertMainThread()

        // The previous view is released before replacing it, so two views never stay bound to the
        // same presenter.
        this.readerView?.release()
        this.readerView = readerView

        if (readerView is PagedReaderView) {
            entryPoint.scrollOverlay().unbind()
            readerView.bind(
                readerPresenter.pageRenderer(),
                readerPresenter.pageChangeListener(),
                readerPresenter.scrollEndListener(),
            )
        } else if (readerView is ScrollReaderView) {
            // The view model is passed for both of the overlay's parameters.
            entryPoint.scrollOverlay().bind(viewModel, viewModel)
            readerView.bind(
                readerPresenter.pageRenderer(),
                readerPresenter.scrollEndListener(),
            )
        }

        selectionManager.attach(SelectableContent.from(readerView))

        navigationManager.attach(readerView)

        hardwareNavigationManager.attach(readerView)
        binding.webviewContentPlaceholderView.setNavigationManager(navigationManager)

        with(binding) {
            touchInterceptorView.setup(
                mediaContentManager,
                navigationManager,
                selectionManager,
                markersManager,
                brightnessControlView,
                bookmarkManager,
                systemUiTouchPreventionManager,
                entryPoint.readerTouchesBlocker()
            ) {
                // The lambda returns the readerView passed to this call, so the touch interceptor
                // keeps using this view until setup is called again.
                readerView
            }
        }
        // The bottom progress view is rebound with the new mode, so its layout can follow paged or
        // scroll navigation.
        binding.bottomProgressView.bind(navigationMode, viewModel)

        // Flowable.defer calls events() only at subscription time; assigning the new subscription
        // replaces the one for the previous view.
        viewScrollChangedDisposable = Flowable.defer { readerView.events() }
            .subscribe { event -> viewModel.onReaderViewEvent(event) }
    }

    private fun switchNavigationMode(
        settingsSnapshot: ReaderPreferences.Snapshot,
        readerPresenter: ReaderPresenter,
        viewModel: ReaderViewModel,
        selectionManager: SelectionManager,
        navigationManager: NavigationManager,
        hardwareNavigationManager: HardwareNavigationManager,
        mediaContentManager: MediaContentManager,
        markersManager: MarkersManager,
        bookmarkManager: BookmarkManager,
        readerView: ReaderView,
        systemUiTouchPreventionManager: SystemUiTouchPreventionManager
    ) {
        // Cleared before attaching, so events from the outgoing view are not forwarded while the
        // swap happens.
        viewScrollChangedDisposable = null
        attachReaderView(
            settingsSnapshot.navigationMode,
            readerView,
            readerPresenter,
            viewModel,
            selectionManager,
            navigationManager,
            hardwareNavigationManager,
            mediaContentManager,
            markersManager,
            bookmarkManager,
            systemUiTouchPreventionManager
        )
        // The full snapshot is reapplied because the new view starts without rendered content; the
        // bitmap callback shows a page snapshot meanwhile.
        readerPresenter.applySettings(
            settingsSnapshot,
            true,
            { bookmarkManager.refreshBookmarks() }
        ) { bitmap ->
            Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") {
                "observeSettingsChange(): show bitmap (${bitmap != null})"
            }
            view?.post { binding.pageSnapshotImageView.setImageBitmap(bitmap) }
        }
        onNavigationModeChanged?.invoke()
    }

    private fun observeLifecycle(
        entryPoint: ReaderEntryPoint
    ) {
        // launchWhenStarted pauses collection while the view lifecycle is below STARTED. Because
        // StateFlow keeps only its latest value, the synthesis manager gets the current visibility
        // when collection resumes, not every intermediate value.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            controlsVisibleState.collect { visible ->
                entryPoint.synthesisManager().setControlsVisible(visible)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Forwards each page state, including the initial null, to the synthesis manager under
            // the same started-only rule.
            progressState.collect { state ->
                entryPoint.synthesisManager().onPageStateChanged(state)
            }
        }

        // The synthesis UI is composed from the same entryPoint.
        binding.synthesisView.setContent { SynthesisScaffold(entryPoint) }
    }

    private fun sendBrightnessGestureAnalytics() {
        // Sent with an empty JSON payload; only the event name carries information.
        Analytics.logEvent("BrightnessGestureTouched", JSONObject())
    }

    /**
     * Returns false until onViewCreated has initialized readingState, so hosts can call it early
     * without a lateinit exception.
     */
    fun areControlsVisible(): Boolean =
        if (this::readingState.isInitialized) readingState.areControlsVisible else false

    /**
     * With no argument, it toggles. It does nothing when the value equals the current state, so
     * callbacks fire only on a real change. For example, with controls hidden,
     * setControlsVisible() updates the state flow, the controller, the controls manager and then
     * the callback, all with true.
     */
    fun setControlsVisible(value: Boolean = !readingState.areControlsVisible) {
        if (value != readingState.areControlsVisible) {
            controlsVisibleState.value = value
            readingState.areControlsVisible = value
            entryPoint.controlsManager().setControlsVisible(value)
            onControlsVisibilityChanged?.invoke(value)
        }
    }

    /**
     * Looks up the current page info on the computation scheduler and delivers it on the main
     * thread to onPageStateUpdated, together with the given progress. Errors are only logged.
     * Callers that omit lorleVikState reset the numbering shown to Idle.
     */
    fun updateProgress(
        progress: Double,
        historyInfo: ProgressHistoryManager.HistoryInfo? = null,
        lorleVikState: PageNumeration.State = PageNumeration.State.Idle
    ) {
        chapterDisposable = entryPoint.pageInfoProvider().currentPageInfo()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pageInfo -> onPageStateUpdated(progress, historyInfo, lorleVikState, pageInfo) },
                { e -> logError(e) }
            )
    }

    fun moveOnHistory(isForward: Boolean) {
        val entryPoint = entryPoint
        // takeIf returns readingState itself, or null when no progress is known yet, in which case
        // there is no history move.
        val state = readingState.takeIf { it.progress != ReaderUiController.Snapshot.UNDEFINED_PROGRESS } ?: return
        val historyManager = entryPoint.progressHistoryManager()
        val cfi = state.cfi
        val currentEntry = if (cfi != null) {
            ProgressHistoryManager.Entry.CfiEntry(cfi, state.progress)
        } else {
            ProgressHistoryManager.Entry.ProgressEntry(state.progress)
        }
        // Returns when there is no entry in the requested direction.
        val target = (if (isForward) historyManager.forward(currentEntry) else historyManager.back(currentEntry))
            ?: return
        val targetProgress = when (target) {
            is ProgressHistoryManager.Entry.CfiEntry -> target.progress
            is ProgressHistoryManager.Entry.ProgressEntry -> target.progress
            is ProgressHistoryManager.Entry.BookmarkEntry -> null
        }
        // Bookmark entries carry no progress, so only cfi and progress targets update the
        // displayed progress before the open starts.
        if (targetProgress != null) {
            updateProgress(targetProgress, entryPoint.progressHistoryManager().historyInfo())
        }
        // All targets open with restoreProgress true, so moving through history never adds a new
        // history entry.
        val openAt = when (target) {
            is ProgressHistoryManager.Entry.CfiEntry -> OpenAtParam.CfiParam(
                cfi = target.cfi,
                openCentered = false,
                cfiText = null,
                restoreProgress = true,
                progress = target.progress
            )
            is ProgressHistoryManager.Entry.ProgressEntry -> OpenAtParam.ProgressParam(
                progress = target.progress,
                restoreProgress = true
            )
            is ProgressHistoryManager.Entry.BookmarkEntry -> OpenAtParam.BookmarkParam(
                bookmark = target.bookmark,
                restoreProgress = true
            )
        }
        Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") { "openReader from moveOnHistory" }
        // For example, reading a cfi at 0.5 and going back to ProgressEntry(0.2) shows 0.2
        // immediately and then opens at 0.2.
        openReader(openAt, entryPoint.readerPresenter(), entryPoint.progressHistoryManager(), readingState)
    }

    fun repaginate() {
        // Relays to the presenter so layout is recalculated for the current settings.
        entryPoint.readerPresenter().repaginate()
    }

    fun openProgress(progress: Double) {
        val entryPoint = entryPoint
        // restoreProgress is false, so openReader records the position being left in history
        // before jumping.
        val openAt = OpenAtParam.ProgressParam(progress = progress, restoreProgress = false)
        Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") { "openReader from open from progress" }
        openReader(openAt, entryPoint.readerPresenter(), entryPoint.progressHistoryManager(), readingState)
    }

    fun openChapter(itemId: String, chapterTag: String?) {
        val entryPoint = entryPoint
        // No history bookmark or cfi is given here, so history can only come from the current
        // position.
        val openAt = OpenAtParam.ChapterParam(
            itemId = itemId,
            chapterTag = chapterTag,
            restoreProgress = false
        )
        Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") { "openReader from open itemId" }
        openReader(openAt, entryPoint.readerPresenter(), entryPoint.progressHistoryManager(), readingState)
    }

    fun openCfi(
        cfi: String,
        openCentered: Boolean,
        cfiText: String?,
        bookmark: Bookmark? = null,
        highlightCfi: Boolean = false
    ) {
        val entryPoint = entryPoint
        // The progress is unknown, so readingState.progress keeps its old value until the
        // presenter reports back; highlightCfi is forwarded unchanged.
        val openAt = OpenAtParam.CfiParam(
            cfi = cfi,
            openCentered = openCentered,
            cfiText = cfiText,
            restoreProgress = false,
            bookmark = bookmark,
            progress = null,
            highlightCfi = highlightCfi
        )
        Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") { "openReader from open cfi" }
        openReader(openAt, entryPoint.readerPresenter(), entryPoint.progressHistoryManager(), readingState)
    }

    fun openBookmark(bookmark: Bookmark) {
        val entryPoint = entryPoint
        // Like the other user jumps, it records the current position in history first.
        val openAt = OpenAtParam.BookmarkParam(bookmark = bookmark, restoreProgress = false)
        Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") { "openReader from open bookmark" }
        openReader(openAt, entryPoint.readerPresenter(), entryPoint.progressHistoryManager(), readingState)
    }

    /**
     * Central open path. stopSynthesis defaults to true. When restoreProgress is false, a history
     * entry is built first: from the current cfi or progress if one is known, otherwise from the
     * historyBookmark or historyCfi carried by a cfi or chapter request. For example, reading at
     * progress 0.3 with no cfi, openChapter adds ProgressEntry(0.3) and then opens the chapter.
     */
    private fun openReader(
        openAt: OpenAtParam,
        presenter: ReaderPresenter,
        progressHistoryManager: ProgressHistoryManager,
        readingState: ReaderUiController,
        stopSynthesis: Boolean = true
    ) {
        Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") { "openReader(): openAt = $openAt" }
        if (stopSynthesis) {
            entryPoint.synthesisManager().stop(true)
        }
        val cfi = readingState.cfi
        val progress = readingState.progress
        if (!openAt.restoreProgress) {
            // Remember the position being left so that it can be returned to via history
            val historyEntry: ProgressHistoryManager.Entry? =
                if (progress == ReaderUiController.Snapshot.UNDEFINED_PROGRESS) {
                    // Nothing has been opened yet, so only the hints passed with the request can
                    // describe a previous position; bookmark and progress requests add nothing.
                    when (openAt) {
                        is OpenAtParam.CfiParam -> {
                            val historyBookmark = openAt.historyBookmark
                            val historyCfi = openAt.historyCfi
                            when {
                                historyBookmark != null ->
                                    ProgressHistoryManager.Entry.BookmarkEntry(historyBookmark)
                                historyCfi != null ->
                                    ProgressHistoryManager.Entry.CfiEntry(historyCfi, openAt.progress)
                                else -> null
                            }
                        }
                        is OpenAtParam.ChapterParam -> {
                            val historyBookmark = openAt.historyBookmark
                            val historyCfi = openAt.historyCfi
                            when {
                                historyBookmark != null ->
                                    ProgressHistoryManager.Entry.BookmarkEntry(historyBookmark)
                                historyCfi != null ->
                                    ProgressHistoryManager.Entry.CfiEntry(historyCfi, null)
                                else -> null
                            }
                        }
                        else -> null
                    }
                } else if (cfi != null) {
                    // A known position is stored with its cfi when there is one; otherwise only
                    // its progress is stored.
                    ProgressHistoryManager.Entry.CfiEntry(cfi, progress)
                } else {
                    ProgressHistoryManager.Entry.ProgressEntry(progress)
                }
            if (historyEntry != null) {
                progressHistoryManager.add(historyEntry)
            }
        }
        // Each request type goes to its matching presenter call.
        when (openAt) {
            is OpenAtParam.BookmarkParam -> presenter.openBookmark(openAt.bookmark)
            is OpenAtParam.CfiParam -> {
                val cfiProgress = openAt.progress
                if (cfiProgress != null) {
                    // readingState reflects the target progress immediately; a null progress
                    // leaves the previous value.
                    readingState.progress = cfiProgress
                }
                presenter.openCfi(
                    openAt.cfi,
                    openAt.openCentered,
                    openAt.cfiText,
                    openAt.bookmark,
                    openAt.highlightCfi,
                    openAt.illuminateCfi
                )
            }
            is OpenAtParam.ChapterParam -> presenter.openChapter(openAt.itemId, openAt.chapterTag)
            is OpenAtParam.ProgressParam -> {
                // Set before the presenter call, so readingState already holds the target when
                // rendering starts.
                readingState.progress = openAt.progress
                presenter.openProgress(openAt.progress)
            }
        }
    }

    /**
     * The second argument is ignored; the update goes through updateProgress with the current
     * history info and the new numbering state.
     */
    private fun onLorleVikUpdated(
        progress: Double,
        ignored1: String?,
        pageNumber: PageNumeration.State
    ) {
        updateProgress(progress, entryPoint.progressHistoryManager().historyInfo(), pageNumber)
    }

    /**
     * Runs on the main thread, since updateProgress delivers here via
     * AndroidSchedulers.mainThread(). It publishes the state to progressState, which the synthesis
     * manager collects, then updates the bottom progress view and finally notifies the host.
     */
    private fun onPageStateUpdated(
        progress: Double,
        historyInfo: ProgressHistoryManager.HistoryInfo?,
        lorleVikState: PageNumeration.State,
        pageInfo: PageInfo
    ) {
        val newState = PageState(
            pageInfo.chapterName,
            pageInfo.pageNumber,
            progress,
            historyInfo,
            lorleVikState
        )

        progressState.value = newState

        updateBottomProgress(binding.bottomProgressView, progress, lorleVikState)

        onPageStateChanged?.invoke(newState)
    }

    /**
     * The REPLAYDER flag chooses between alternative top and left glasses views; the bottom and
     * right views and the wrapper stay the same either way.
     */
    private fun createGlassesLayout() = GlassesViews(
        if (isReplayderEnabled()) binding.topGlassesReplayder else binding.topGlasses,
        binding.bottomGlasses,
        if (isReplayderEnabled()) binding.leftGlassesReplayder else binding.leftGlasses,
        binding.rightGlasses,
        binding.webViewWrapper,
    )

    /**
     * Drops subscriptions and listeners tied to the current view and releases the reader view and
     * overlay container. Called from onDestroyView before the component managers are released.
     */
    private fun releaseReaderViews() {
        updateInitialLoadingStateDisposable = null
        this@BookReaderFragment.openDocumentDisposable = null
        readerView?.release()
        readerView = null
        binding.pageContextMenuView.stopObserving()
        binding.bottomProgressView.reset()
        // The brightness listener is removed and the control hidden, so no gesture updates the
        // preference after teardown.
        binding.brightnessControlView.run {
            setOnBrightnessChangeListener(null)
            this@run.hide()
        }
        getOverlayContainer().apply {
            release()
        }
    }

    /**
     * Only width is compared, so a change in height alone does not repaginate. For example, a
     * width going from 1080 to 2340 after rotation triggers repagination.
     */
    private fun onLayoutChanged(
        entryPoint: ReaderEntryPoint,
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
        val w = right - left
        val oldW = oldRight - oldLeft
        if (w != oldW) {
            entryPoint.readerPresenter().repaginate()
        }
    }

    /**
     * Order: overlays, the reader view for the presenter's current navigation mode, the context
     * menu, initial brightness callbacks, loading state and brightness gesture wiring, then the
     * first open, lifecycle observers and controls for accessibility. The open comes after the
     * reader view is attached so the presenter has a view to render into.
     */
    private fun initializeReader() = with(entryPoint) {

        setupOverlay()

        val navigationMode = readerPresenter().navigationMode()

        attachReaderView(
            navigationMode = navigationMode,
            readerView = createReaderView(navigationMode),
            readerPresenter = readerPresenter(),
            viewModel = readerViewModel(),
            selectionManager = selectionManager(),
            navigationManager = navigationManager(),
            hardwareNavigationManager = hardwareNavigationManager(),
            mediaContentManager = mediaContentManager(),
            markersManager = markersManager(),
            bookmarkManager = bookmarkManager(),
            systemUiTouchPreventionManager = systemUiTouchPreventionManager(),
        )

        val statsHandler = bookReader.analytics

        binding.pageContextMenuView.apply {
            setOnActionClickListener { action ->
                readerViewModel().onContextMenuAction(action)
                // Each context menu action goes to the view model and is tracked in the book's
                // statistics.
                statsHandler.trackContextMenuAction(action)
            }
            bind(readerViewModel(), contentWebViewManager())
            startObserving()
        }

        // Pushes the current brightness values to listeners that are already set; later changes
        // arrive through applyPreference.
        onBrightnessChanged?.let { listener ->
            listener.invoke(ReaderPreferences.brightness)
        }
        onAutoBrightnessChanged?.let { listener ->
            listener.invoke(ReaderPreferences.autoBrightness)
        }

        // Only numbering changes made by the user are tracked, along with the full settings
        // snapshot.
        binding.bottomProgressView.setAfterPageNumberingChangedByUserAction {
            statsHandler.trackPropertyChanged(ReaderPreferences.Property.PAGE_NUMBERING_TYPE)
            statsHandler.trackSettings(ReaderPreferences.snapshot)
        }

        updateInitialLoadingStateDisposable = readerViewModel().initialLoadingStates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                binding.pageSnapshotImageView.setImageDrawable(null)
                binding.pageSnapshotImageViewBackground.setImageDrawable(null)
                onInitialLoadingStateChanged?.invoke(state)
            }

        binding.brightnessControlView.apply {
            setOnBrightnessChangeListener(object : BrightnessControlView.OnBrightnessChangeListener {
                override fun onBrightnessChanged(value: Float) {
                    onBrightnessGesture?.invoke()

                    // When the gesture is disabled, the preference is not changed and the control
                    // is hidden, although onBrightnessGesture still fires.
                    if (ReaderPreferences.isBrightnessGestureEnabled) {
                        ReaderPreferences.brightness = value
                    }

                    this@apply.showIf(ReaderPreferences.isBrightnessGestureEnabled)
                }

                // The finished gesture is always tracked; the separate gesture analytics event is
                // sent only when the gesture is enabled.
                override fun onBrightnessChangeFinished() {
                    val snapshot = ReaderPreferences.snapshot

                    statsHandler.trackPropertyChanged(ReaderPreferences.Property.BRIGHTNESS)
                    statsHandler.trackSettings(snapshot)

                    if (ReaderPreferences.isBrightnessGestureEnabled) {
                        sendBrightnessGestureAnalytics()
                    }
                }
            })
        }

        // getOpenAtParamFromReadingState can return null for an unusable saved state, and then the
        // arguments decide.
        val openAt = savedReadingStateForRestore?.let { getOpenAtParamFromReadingState(it) } ?: getOpenAtFromArguments()

        // Cleared so that later calls such as openWithLastProgress use live state instead of this
        // saved state.
        savedReadingStateForRestore = null

        Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") {
            "openReader from onReaderComponentsInitializationEnded"
        }

        openReader(openAt, readerPresenter(), progressHistoryManager(), readingState)

        // Started after the first open; the collectors themselves run only while the view is
        // started.
        observeLifecycle(entryPoint = this)

        // With accessibility enabled, controls are shown from the start.
        if (isAccessibilityEnabled(requireContext())) {
            setControlsVisible(true)
        }
    }

    private fun logError(e: Throwable) {
        Logger.log(Logger.Priority.ERROR, "BookReaderFragment") { "handle(): $e" }
    }

    companion object {

        /**
         * Writes the argument keys that getOpenAtFromArguments reads back. At least one target is
         * required, and progress must lie in 0.0..1.0, otherwise require throws
         * IllegalArgumentException. illuminateCfi is stored only when non-null, and reading it
         * back defaults to false.
         */
        private fun instantiateFragment(
            bookUuid: String,
            bookmark: Bookmark? = null,
            cfi: CfiArg? = null,
            progress: Double? = null,
            chapter: ChapterArg? = null,
            historyBookmarkToAdd: Bookmark? = null,
            historyCfiToAdd: String? = null
        ): BookReaderFragment {
            require(bookmark != null || cfi != null || progress != null || chapter != null)
            Logger.log(Logger.Priority.DEBUG, "BookReaderFragment") {
                "instantiateFragment(): bookUuid = $bookUuid, bookmark = $bookmark, cfi = $cfi" +
                    ", progress = $progress, chapter = $chapter, historyBookmarkToAdd = $historyBookmarkToAdd" +
                    ", historyCfiToAdd = $historyCfiToAdd"
            }
            val fragment = BookReaderFragment()
            val bundle = Bundle()
            bundle.putString("arg_book_uuid", bookUuid)
            if (historyBookmarkToAdd != null) {
                bundle.putSerializable("arg_history_bookmark", historyBookmarkToAdd)
            }
            if (historyCfiToAdd != null) {
                bundle.putString("arg_history_cfi", historyCfiToAdd)
            }
            if (bookmark != null) {
                bundle.putSerializable("arg_bookmark", bookmark)
            }
            if (cfi != null) {
                // Destructuring follows CfiArg's property order: cfi, openCentered, cfiText,
                // illuminateCfi.
                val (cfiValue, openCentered, cfiText, illuminateCfi) = cfi
                bundle.putString("arg_cfi", cfiValue)
                bundle.putBoolean("arg_open_centered", openCentered)
                bundle.putString("arg_cfi_text", cfiText)
                if (illuminateCfi != null) {
                    bundle.putBoolean("arg_illuminate_cfi", illuminateCfi)
                }
            }
            if (progress != null) {
                require(progress in 0.0..1.0)
                bundle.putDouble("arg_progress", progress)
            }
            if (chapter != null) {
                bundle.putString("arg_item_id", chapter.itemId)
                bundle.putString("arg_chapter_tag", chapter.tag)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Opens at progress 0.0; getOpenAtFromArguments turns that into ProgressParam(0.0,
         * restoreProgress = true).
         */
        fun newInstance(bookUuid: String): BookReaderFragment =
            instantiateFragment(bookUuid, progress = 0.0)

        fun newInstanceWithProgress(bookUuid: String, progress: Double): BookReaderFragment =
            instantiateFragment(bookUuid, progress = progress)

        /**
         * When cfi.openCentered is true, the resulting open records history, using
         * historyBookmarkToAdd or historyCfiToAdd if nothing is open yet.
         */
        fun newInstanceWithCfi(
            bookUuid: String,
            cfi: CfiArg,
            bookmark: Bookmark? = null,
            historyBookmarkToAdd: Bookmark? = null,
            historyCfiToAdd: String? = null
        ): BookReaderFragment =
            instantiateFragment(
                bookUuid,
                bookmark = bookmark,
                cfi = cfi,
                historyBookmarkToAdd = historyBookmarkToAdd,
                historyCfiToAdd = historyCfiToAdd
            )

        /**
         * The chapter open always uses restoreProgress false, so the history hints take effect
         * when no position is known.
         */
        fun newInstanceWithChapter(
            bookUuid: String,
            chapter: ChapterArg,
            historyBookmarkToAdd: Bookmark?,
            historyCfiToAdd: String?
        ): BookReaderFragment =
            instantiateFragment(
                bookUuid,
                chapter = chapter,
                historyBookmarkToAdd = historyBookmarkToAdd,
                historyCfiToAdd = historyCfiToAdd
            )

        fun newInstanceWithBookmark(bookUuid: String, bookmark: Bookmark): BookReaderFragment =
            instantiateFragment(bookUuid, bookmark = bookmark)

        /**
         * init rejects an empty cfi with IllegalArgumentException; illuminateCfi stays null unless
         * given.
         */
        data class CfiArg(
            val cfi: String,
            val openCentered: Boolean,
            val cfiText: String?,
            val illuminateCfi: Boolean? = null
        ) {
            init {
                require(cfi.length > 0)
            }
        }

        /**
         * init rejects an empty itemId with IllegalArgumentException; tag may be null.
         */
        data class ChapterArg(
            val itemId: String,
            val tag: String?
        ) {
            init {
                require(itemId.length > 0)
            }
        }
    }
}
