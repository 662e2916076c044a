/*
 * Hosts the Compose reader screen and turns the view model's flows into Android side effects:
 * dialogs, bottom sheets, a fragment, system bar visibility, orientation and brightness. onCreate
 * sets the content, starts loading and then subscribes every observer through collectFlow. Most
 * observers act only on a "shown"-style state, keep the dialog they create in a field, and skip
 * creating another while that one is still showing. Dismiss and shown callbacks report back to the
 * owning manager. Key and touch events pass through a screen-timeout controller before normal
 * dispatch.
 */
package com.lanvivan.feature.reader2.ui

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import com.lanvivan.core.ui.dialogs.feature.showPlusRequiredFeatureInfoDialog
import com.lanvivan.core.ui.dialogs.menu.BookMoreMenuBuilder
import com.lanvivan.core.ui.dialogs.menu.MenuChildFlags
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.core.ui.utils.setLightSystemBars
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.reader2.footnote.FootnoteStateHolder
import com.lanvivan.feature.reader2.footnote.ui.FootnoteBottomSheet
import com.lanvivan.feature.reader2.image.impl.ImageViewerFragment
import com.lanvivan.feature.reader2.serial.bottomsheet.EndOfEpisodeSheetFactory
import com.lanvivan.feature.reader2.serial.bottomsheet.EpisodesSheetFactory
import com.lanvivan.feature.reader2.serial.bottomsheet.OpenNextEpisodeSheetFactory
import com.lanvivan.feature.reader2.tableOfContents.impl.ui.TableOfContentsDialog
import common.doNothing
import dagger.hilt.android.AndroidEntryPoint
import dialogstyle.featureInfoStyle
import reader.content.PaymentSheetPresenter.PaymentSheetState
import app.reader.progress2.NextEpisodeController.NextEpisodeStatus
import app.reader.image.ImageDisplayManager.ImageState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transform
import reader.mainmenu.MainMenuVisibility
import model.Book
import ui.bookmenu.MoreMenuDialogBuilder
import app.reader.state.ReaderStateSource
import app.download4.DownloadBookDialog
import app.reader.theme.ReaderStyles
import synthesis.SynthesisUIManager.SnackbarState
import reader.theme.ReaderTheme
import app.reader.book.Chapter
import transitions.overrideSlideDown
import unavailability.Unavailability
import unavailability.showUnavailabilityDialog

@AndroidEntryPoint
class Reader2Activity : Reader2ActivityBase() {

    /**
     * Obtained through viewModels, so the same instance survives activity recreation on
     * configuration changes, and the dialogs below read their data from it.
     */
    private val viewModel by viewModels<ReaderViewModel>()
    /**
     * Built lazily on first access, which is the first key or touch event or onStart, whichever
     * comes first. It is bound to this activity's window and lifecycleScope.
     */
    private val screenController by lazy { createScreenController() }

    /**
     * Each dialog field holds the last dialog created for one kind of request. A reference that is
     * still showing blocks a duplicate. A dismissed one is simply replaced on the next request.
     */
    private var moreMenuDialog: Dialog? = null
    private var tocDialog: Dialog? = null
    private var episodesDialog: Dialog? = null
    private var footnoteDialog: Dialog? = null
    private var titleDialog: Dialog? = null
    private var optionsDialog: Dialog? = null
    private var exitDialog: Dialog? = null

    private var isInReaderMode: Boolean = false

    /**
     * The illumination manager gets the new configuration only after the framework has applied it
     * in super.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.illuminationManager.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ReaderTheme {
                Reader2Screen(viewModel)
            }
        }
        // Loading starts before the observers are attached. Each observer registered below is
        // collected through collectFlow for this activity.
        viewModel.loadingManager.loadData()
        observeNextPart()
        observeMoreMenuRequests()
        observeNavigation()
        setupWindowInsets()

        observeBrightness()
        observePurchaseSheet()
        observeToast()
        observeShowPlusPrompt()
        observeFootnotes()
        observeImageViewer()
        observeAutoRotation()
        observeTitleDialog()

        setupBackHandler()
        observeExitRequests()
    }

    override fun getBookUuid(): String {
        return viewModel.readerParamsProvider.params.book.uuid
    }

    override fun isInReaderModeFlag(): Boolean {
        return isInReaderMode
    }

    /**
     * The screen controller sees every key event, whatever the outcome. If the hardware navigation
     * manager returns true, the event is consumed and super never sees it.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        screenController.onKeyEvent(event)
        return viewModel.hardwareNavigationManager.handleKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    /**
     * Touches only feed the screen controller here and are always dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        screenController.onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * The view model closes the reader before the activity finishes. The slide-down transition is
     * applied after super.finish so that it replaces the default exit animation.
     */
    override fun finish() {
        viewModel.closeReader()
        super.finish()
        overrideSlideDown()
    }

    override fun onStart() {
        super.onStart()
        screenController.onStart()
    }

    /**
     * Speech synthesis is stopped whenever the activity leaves the foreground. This happens before
     * the controller's onStop and before super.onStop.
     */
    override fun onStop() {
        viewModel.stopSynthesis2()
        screenController.onStop()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // A local broadcast goes out on every onDestroy, before super runs, for receivers that
        // track the reader closing.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_book_reader_closed"))
        super.onDestroy()
    }

    private fun observePurchaseSheet() {
        // For a Shown payment state, a download dialog opens with the reader style applied through
        // a ContextThemeWrapper. Its callback forwards the loading flag. The manager is reset
        // right after the dialog is shown, not when it closes, so the same Shown state is handled
        // once.
        viewModel.downloadManager.observeState().collectFlow { state ->
            if (state is PaymentSheetState.Shown) {
                DownloadBookDialog.show(
                    ContextThemeWrapper(
                        this@Reader2Activity,
                        ReaderStyles.readerStyle(ReaderPreferences)
                    ),
                    state.bookOrSerial,
                    state.episodes,
                    state.paymentPlace,
                    ReaderStyles.alertDialogStyle(ReaderPreferences)
                ) { viewModel.downloadManager.setLoading(it) }
                viewModel.downloadManager.reset()
            }
        }
    }

    /**
     * Next-episode states map to two different sheets, each held in its own field. Hidden leaves
     * any open sheet alone.
     */
    private fun observeTitleDialog() {
        viewModel.calteLinHandler.stateFlow.collectFlow { state ->
            when (state) {
                is NextEpisodeStatus.ShowSwitchToNextEpisode -> {
                    val dialog = titleDialog
                    if (dialog == null || !dialog.isShowing) {
                        // The sheet shows the next episode's title. Its confirm action opens
                        // exactly that episode, and dismissal is reported to the handler.
                        titleDialog = OpenNextEpisodeSheetFactory.createSheet(
                            this@Reader2Activity,
                            state.nextEpisode.title,
                            viewModel.calteLinHandler::onBottomSheetDismiss,
                            { viewModel.calteLinHandler.openNextEpisode(state.nextEpisode) }
                        )
                    }
                }
                NextEpisodeStatus.ShowWaitForNextEpisode -> {
                    val dialog = optionsDialog
                    if (dialog == null || !dialog.isShowing) {
                        // Waiting for the next episode offers a sheet whose second action finishes
                        // the reader.
                        optionsDialog = EndOfEpisodeSheetFactory.createSheet(
                            this@Reader2Activity,
                            false,
                            { viewModel.calteLinHandler.onBottomSheetDismiss() },
                            { finish() }
                        )
                    }
                }
                NextEpisodeStatus.Hidden -> doNothing()
            }
        }
    }

    /**
     * A Shown footnote state opens a bottom sheet rendered with the view model's web view client,
     * unless a footnote sheet is already open. Dismissal is reported back to the footnote manager.
     */
    private fun observeFootnotes() {
        viewModel.footnoteManager.footnoteState().collectFlow { state ->
            if (state is FootnoteStateHolder.FootnoteState.Shown) {
                val dialog = footnoteDialog
                if (dialog != null && dialog.isShowing) {
                    return@collectFlow
                }
                footnoteDialog = FootnoteBottomSheet.createBottomSheet(
                    this@Reader2Activity,
                    state.content,
                    viewModel.footnoteWebViewClient,
                    { viewModel.footnoteManager.notifyDismissed() }
                )
            }
        }
    }

    /**
     * The viewer is launched as a fragment on supportFragmentManager. The request is acknowledged
     * immediately after launch, not when the viewer closes.
     */
    private fun observeImageViewer() {
        viewModel.imageManager.stateFlow.collectFlow { state ->
            if (state is ImageState.Shown) {
                ImageViewerFragment.Launcher.show(
                    supportFragmentManager,
                    state.image
                )
                viewModel.imageManager.onImageShown()
            }
        }
    }

    /**
     * Each emitted autoRotation value sets requestedOrientation. SYSTEM maps to UNSPECIFIED, which
     * leaves rotation to the device. PORTRAIT and LANDSCAPE lock it.
     */
    private fun observeAutoRotation() {
        ReaderPreferences.observePref(ReaderPreferences::autoRotation).collectFlow {
            requestedOrientation = when (it) {
                ReaderPreferences.AutoRotation.SYSTEM -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                ReaderPreferences.AutoRotation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ReaderPreferences.AutoRotation.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    /**
     * Only a true emission opens the Plus-required dialog. False emissions are ignored.
     */
    private fun observeShowPlusPrompt() {
        viewModel.paywallManager.plusRequiredRequests().collectFlow { showPrompt ->
            if (showPrompt) {
                showPlusRequiredForChildAccount()
            }
        }
    }

    /**
     * A book gets a chapter table of contents and a serial gets an episode list, each with the
     * current position and percent for highlighting.
     */
    private fun observeNavigation() {
        viewModel.tableOfContentsManager.contentsState().collectFlow { state ->
            when (state) {
                is ReaderStateSource.State.ShownForBook -> {
                    showTableOfContents(
                        state.chapters,
                        state.currentChapterId,
                        state.currentBookPercent
                    )
                }
                is ReaderStateSource.State.ShownForSerial -> {
                    showEpisodes(
                        state.episodes,
                        state.currentEpisodeId,
                        state.currentEpisodePercent
                    )
                }
                ReaderStateSource.State.Hidden -> doNothing()
            }
        }
    }

    private fun observeMoreMenuRequests() {
        viewModel.dotsMenuManager.showMenuRequests().collectFlow { shouldShowMenu ->
            if (shouldShowMenu) {
                showMoreMenu()
            }
        }
    }

    /**
     * A true emission opens the search navigator for the current book. If no book is loaded, the
     * request is dropped without calling onNextPartShown.
     */
    private fun observeNextPart() {
        viewModel.mainMenuManager.nextPartRequests().collectFlow { showSnackbar ->
            if (!showSnackbar) return@collectFlow

            val book = viewModel.bookManager.currentBook() ?: return@collectFlow
            val bookOrSerial = viewModel.bookManager.bookOrSerial()
            viewModel.searchNavigator.open(supportFragmentManager, book, bookOrSerial)
            viewModel.mainMenuManager.onNextPartShown()
        }
    }

    /**
     * A Shown snackbar state starts synthesis from state.source, either right away or after the
     * onboarding dialog closes.
     */
    private fun observeToast() {
        viewModel.synthesisUIManager.snackbarState().collectFlow { state ->
            if (state is SnackbarState.Shown) {
                maybeShowSynthesisOnboarding { viewModel.synthesisUIManager.startSynthesis(state.source) }
            }
        }
    }

    /**
     * Each book change becomes an Unavailability, or nothing when the book is available.
     * distinctUntilChanged stops an identical result from reopening the dialog. A new dialog is
     * shown only if none is currently showing, and closing it finishes the reader.
     */
    private fun observeExitRequests() {
        viewModel.bookManager.bookChanges()
                .transform { book ->
                    val unavailability = Unavailability.from(
                        book,
                        true,
                        viewModel.contentRestriction.isRestricted(),
                        false
                    )
                    if (unavailability != null) emit(unavailability)
                }
                .distinctUntilChanged()
                .collectFlow { unavailability ->
            exitDialog?.takeIf { it.isShowing }
                ?: showUnavailabilityDialog(this, unavailability) { finish() }
                    .also { exitDialog = it }
        }
    }

    /**
     * The system bar icons start as not light. After that, menu visibility drives the bars: hidden
     * menu hides the system bars, and a shown menu reveals them with icon lightness taken from
     * status.isLight.
     */
    private fun setupWindowInsets() {
        window.run {
            setLightSystemBars(false)
        }

        val controller = ViewUtils.setupSystemBarsController(window)
        viewModel.mainMenuManager.menuVisibility().collectFlow { status ->
            when (status) {
                is MainMenuVisibility.Hidden -> controller.hide(WindowInsetsCompat.Type.systemBars())
                is MainMenuVisibility.Shown -> controller.run {
                    show(WindowInsetsCompat.Type.systemBars())
                    isAppearanceLightStatusBars = status.isLight
                    isAppearanceLightNavigationBars = status.isLight
                }
            }
        }
    }

    /**
     * Collects the impression, book, restriction flags and privacy setting, then returns without
     * showing anything if no book is loaded or the menu is already open. Whether the sheet is
     * cancelable follows contentIsPrivate. Shown and dismissed events are reported to the dots
     * menu manager.
     */
    private fun showMoreMenu() {
        val impression = viewModel.bookManager.impression().value
        val book = viewModel.bookManager.currentBook() ?: return
        val bookOrSerial = viewModel.bookManager.bookOrSerial()
        val childFlags = MenuChildFlags(
            viewModel.contentRestriction.isRestricted(),
            viewModel.flagsManager.isEnabled(FlagsManager.Flag.CHILD_MODE),
            viewModel.contentRestriction.isStrict(),
            viewModel.childModeRepository.isEnabled()
        )
        val isPrivate = PrefsRepository.getInstance().privacySettings.contentIsPrivate
        if (moreMenuDialog?.isShowing == true) return
        val dialogBuilder = MoreMenuDialogBuilder(
            book,
            bookOrSerial,
            BookMoreMenuBuilder.BookReaderScreenItem.values(),
            childFlags
        ).setFooter(impression)
            .setOnItemClickListener { item ->
                onMoreMenuItemSelected(this@Reader2Activity, item)
            }
            .setCancelable(isPrivate)
            .setOnDismissListener { viewModel.dotsMenuManager.onDotsMenuDismissed() }
            .setOnShownListener { viewModel.dotsMenuManager.onDotsMenuShown() }
        moreMenuDialog = dialogBuilder.show(
            this,
            ReaderStyles.bottomSheetStyle(ReaderPreferences),
            SystemUiTheme.CURRENT_THEME,
            0
        )
    }

    /**
     * Item handling is delegated to the view model's action handler, which receives the activity
     * as its context.
     */
    private fun onMoreMenuItemSelected(context: Reader2Activity, item: BookMoreMenuBuilder.BookReaderScreenItem) {
        context.viewModel.dotsMenuActionHandler.handle(context, item)
    }

    private fun showPlusRequiredForChildAccount() {
        showPlusRequiredFeatureInfoDialog({ featureInfoStyle() }) { onPlusRequiredConfirmed(this@Reader2Activity, it) }
    }

    /**
     * Whatever the dialog passes back, the paywall manager is only told that the dialog closed.
     */
    private fun onPlusRequiredConfirmed(
        context: Reader2Activity,
        forward: Boolean
    ) = context.viewModel.paywallManager.onPlusRequiredDialogClosed()

    /**
     * Does nothing while a table of contents dialog is open. Otherwise it builds one over the
     * chapters with the current chapter and progress marked. A chapter click opens that chapter's
     * src.
     */
    private fun showTableOfContents(
        chapters: List<Chapter>,
        currentChapterId: String,
        currentProgress: Int
    ) {
        val dialog = tocDialog
        if (dialog != null && dialog.isShowing) {
            return
        }
        val builder = TableOfContentsDialog.forChapters(chapters)
            .setOnChapterClick { onTocChapterClick(this@Reader2Activity, it) }
            .setOnDismiss(viewModel.tableOfContentsManager::onContentsDismissed)
            .setOnShown(viewModel.tableOfContentsManager::onContentShown)
            .setCurrentChapterId(currentChapterId)
            .setCurrentProgress(currentProgress)

        tocDialog = builder.show(
            this,
            ReaderStyles.bottomSheetStyle(ReaderPreferences),
            SystemUiTheme.CURRENT_THEME
        )
    }

    private fun onTocChapterClick(context: Reader2Activity, chapter: Chapter) {
        context.viewModel.chapterNavigator.openChapter(chapter.src)
    }

    private fun showEpisodes(
        episodes: List<Book>,
        currentEpisodeId: String,
        currentProgress: Int
    ) {
        // In fullscreen reader mode the episode sheet hides the system UI. Otherwise it follows
        // the current theme.
        val theme = if (ReaderPreferences.isFullscreenForReader) {
            SystemUiTheme.HIDE
        } else {
            SystemUiTheme.CURRENT_THEME
        }
        val dialog = episodesDialog
        if (dialog != null && dialog.isShowing) {
            return
        }
        val tableOfContentsManager = viewModel.tableOfContentsManager
        // Episode clicks, dismissal and showing are all routed to the table of contents manager,
        // the same manager the chapter dialog reports to.
        episodesDialog = EpisodesSheetFactory.createSheet(
            this,
            episodes,
            currentEpisodeId,
            currentProgress,
            theme,
            onEpisodeClick = tableOfContentsManager::handleEpisodeClick,
            onDismiss = tableOfContentsManager::onContentsDismissed,
            onShow = tableOfContentsManager::onContentShown,
        )
    }

    private fun setupBackHandler() {
        // Back handling is registered with the view model, and finish is what it calls to leave.
        // As a result, finish's closeReader step also runs on back.
        viewModel.registerBackHandler(this, ::finish)
    }

    private fun createScreenController() = ScreenTimeoutManager(window, lifecycleScope)

    /**
     * If the onboarding was already shown, the callback runs at once. Otherwise the dialog style
     * depends on the rebranding flag, and the callback runs only when the dialog is dismissed. In
     * that case synthesis starts after the user closes it.
     */
    private fun maybeShowSynthesisOnboarding(onDialogFinished: () -> Unit) {
        if (Preferences.isSynthesisInfoShown) {
            onDialogFinished()
            return
        }

        val style = if (viewModel.isAiCometRebranding) {
            FeatureInfo.SYNTHESIS_AI_REBRANDING
        } else {
            FeatureInfo.SYNTHESIS_DEFAULT
        }
        showFeatureInfoDialog(
            style,
            { featureInfoStyle() },
            onDismiss = { onDialogFinished() },
            onShown = { onSynthesisInfoConfirmed(this, it) }
        )
    }

    /**
     * Passed as the dialog's onShown callback, so the shown flag is saved and the manager notified
     * as soon as that callback fires. The dialog therefore appears at most once, even if the user
     * just dismisses it.
     */
    private fun onSynthesisInfoConfirmed(
        context: Reader2Activity,
        value: String
    ) {
        Preferences.isSynthesisInfoShown = true
        context.viewModel.synthesisUIManager.onOnboardingConfirmed()
    }

    /**
     * Each brightness value is written to the window's layout params by reassigning
     * window.attributes, which makes the window apply the change. On Android, a negative
     * screenBrightness follows the system setting, and values from 0 to 1 override it for this
     * window only.
     */
    private fun observeBrightness() {
        viewModel.settingsManager.brightness().collectFlow { brightness ->
            window.attributes = window.attributes.apply {
                screenBrightness = brightness
            }
        }
    }
}
