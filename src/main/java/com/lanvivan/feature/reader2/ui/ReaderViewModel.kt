/*
 * Builds the reader screen's view model from injected collaborators, most of which are exposed as
 * public properties so the screen can use them directly. On construction it starts seven progress,
 * sync, night-mode and logging handlers. The screen's lifecycle drives the rest: onResume and
 * onPause pair up reading-time tracking, and closeReader requests a sync flush and hides the
 * floating menu. checkBookAndFinish runs a load on the activity's own coroutine scope and hands
 * the result, with a finish callback, to the device limit UI.
 */
package com.lanvivan.feature.reader2.ui

import epub.EpubManager
import app.devicelimit.DeviceLimitUIManager
import app.contract.StateHandler
import app.content.ContentAccess
import app.reader.gesture.ReaderGestureListener
import platform.launchSafe
import app.player3.Player2
import app.progress2.AutoAddToLibraryHandler
import app.progress2.MoveToInProgressHandler
import app.progress2.SaveProgressHandler
import app.progress2.SaveReadingHandler
import app.reader.image.ImageDisplayManager
import app.reader.loading.ReaderLoader
import app.reader.loading.ReaderParamsProvider
import app.reader.menu.BookMoreMenuHandler
import app.reader.menu.DialogVisibilityController
import app.reader.menu2.MainMenuManager
import app.reader.numeration.NumerationStateHolder
import app.reader.progress2.DialogStateTracker
import app.reader.progress2.NextEpisodeController
import app.reader.progress2.ProgressManager
import app.reader.selection2.SynthesisPlayer
import app.reader.state.ReaderStateSource
import app.reader.sync.ReadingSendScheduler
import app.reader.sync.TimeSpentManagerWrapper
import app.reader3.WebViewManager2
import app.util6.SyncRequests
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import childmode.ChildModeRepository
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.reader2.footnote.FootnoteStateHolder
import com.lanvivan.feature.reader2.footnote.FootnoteWebViewClient
import com.lanvivan.feature.reader2.message.MessageStore
import com.lanvivan.feature.reader2.numeration.impl.NumerationWebViewManager
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import search.SearchDialogLauncher
import contextmenu.ContextMenuController
import selection.SelectionManager
import javax.inject.Inject
import nightmode2.NightModeController
import debugInfo.DebugInfoManager
import reader.brightness.BrightnessGestureManager
import reader.bridge.BookWebViewBridge
import reader.content.PaymentSheetPresenter
import reader.content.ReaderContentState
import reader.drag.NavigationManager2
import reader.drag.SlideAnimationManager
import reader.keys.ReaderVolumeKeysController
import reader.layout.ReaderLayoutViewModel
import app.gesture.TouchController
import paywall.PaywallManager
import progressdiff.ProgressDiffLogger

/**
 * ViewModel для экрана чтения книги.
 */
@HiltViewModel
class ReaderViewModel @Inject constructor(
    val bookManager: ReaderContentState,
    val epubManager: EpubManager,
    val hardwareNavigationManager: ReaderVolumeKeysController,
    val navigationManager: NavigationManager2,
    val slideAnimationManager: SlideAnimationManager,
    val contextMenuManager: ContextMenuController,
    val synthesisUIManager: Player2,
    val illuminationManager: SynthesisPlayer,
    private val progressManager: ProgressManager,
    val loadingManager: ReaderLoader,
    private val saveProgressHandler: SaveProgressHandler,
    private val moveToInProgressHandler: MoveToInProgressHandler,
    val readerGestureListener: ReaderGestureListener,
    val messageManager: MessageStore,
    val settingsManager: ReaderSettingsManager,
    private val autoAddToLibraryHandler: AutoAddToLibraryHandler,
    val webViewManager: WebViewManager2,
    val numerationWebViewManager: NumerationWebViewManager,
    private val jsApi: BookWebViewBridge,
    val mainMenuManager: MainMenuManager,
    val selectionManager: SelectionManager,
    val imageManager: ImageDisplayManager,
    val footnoteManager: FootnoteStateHolder,
    val footnoteWebViewClient: FootnoteWebViewClient,
    val readerParamsProvider: ReaderParamsProvider,
    val tableOfContentsManager: ReaderStateSource,
    val downloadManager: PaymentSheetPresenter,
    val paywallManager: PaywallManager,
    val dotsMenuManager: DialogVisibilityController,
    val dotsMenuActionHandler: BookMoreMenuHandler,
    val bottomProgressPanelManager: NumerationStateHolder,
    private val saveReadingHandler: SaveReadingHandler,
    private val readingPeriodicSender: ReadingSendScheduler,
    val bookmarkManager: TouchController,
    val screenConfigManager: ReaderLayoutViewModel,
    val calteLinHandler: NextEpisodeController,
    val nightModeManager: NightModeController,
    private val progressDiffLogger: ProgressDiffLogger,
    val debugInfoManager: DebugInfoManager,
    val brightnessGestureManager: BrightnessGestureManager,
    private val miniPanelSharedController: StateHandler,
    val childContentRestrictionManager: ContentAccess,
    val childModeRepository: ChildModeRepository,
    val flagsManager: FlagsManager,
    private val timeSpentManager: TimeSpentManagerWrapper,
    val dialogStateTracker: DialogStateTracker,
    val searchNavigator: SearchDialogLauncher,
) : BaseViewModel("BookReader2ActivityViewModel") {

    // Runs once per view model instance. A ViewModel outlives activity recreation on configuration
    // changes, so these handlers are started once for the screen's lifetime rather than on every
    // rotation.
    init {
        saveProgressHandler.start()
        moveToInProgressHandler.start()
        autoAddToLibraryHandler.start()
        saveReadingHandler.start()
        readingPeriodicSender.start()
        nightModeManager.start()
        progressDiffLogger.start()
    }

    /**
     * Останавливает озвучку текста.
     */
    fun stopSynthesis2() {
        // Playback is stopped first, then the reading save is triggered.
        synthesisUIManager.stopPlay2()
        // The save runs at this point, right after playback stops, rather than at some later
        // moment.
        saveReadingHandler.saveReadingPeriodically()
    }

    /** Отправляет текущую книгу в мини-панель и запускает учёт времени чтения. */
    fun onResume() {
        // When there is no current episode, nothing is submitted to the mini panel. Time tracking
        // still starts on the next line.
        bookManager.getCurrentEpisode()?.let { miniPanelSharedController.submit(it) }
        // Tracking started here is ended in onPause, so every resume must be matched by a pause to
        // close the interval.
        timeSpentManager.startListening()
    }

    fun onPause() {
        // Closes the interval opened by startListening in onResume.
        timeSpentManager.end()
    }

    /**
     * Запрашивает синхронизацию, возобновляет синтез и закрывает плавающее меню.
     */
    fun closeReader() {
        // The sync flush is requested before synthesis resumes and the menu closes.
        SyncRequests.requestFlush()
        synthesisUIManager.resume()
        // The menu is closed after synthesis resumes, so it is the last step of closeReader.
        mainMenuManager.closeMenu()  // Скрываем плавающее меню
    }

    /**
     * Загружает книгу и передаёт её в [DeviceLimitUIManager] вместе с колбэком завершения activity.
     */
    fun checkBookAndFinish(activity: AppCompatActivity, finishActivity: () -> Unit) {
        // Looked up on the calling thread before the coroutine starts, so the coroutine captures a
        // manager that is already bound to this activity.
        val deviceLimitUIManager = DeviceLimitUIManager.get(activity)
        // Uses the activity's lifecycleScope, not the view model's scope. The load and the dialog
        // are cancelled when that activity is destroyed, even though the view model survives.
        activity.lifecycleScope.launchSafe {
            // Suspends until the next episode is loaded. The dialog is shown only after this
            // returns.
            val nextBook2 = bookManager.loadNextEpisode()
            // finishActivity is not called here. It is passed on, so the device limit manager
            // decides whether and when the activity finishes.
            deviceLimitUIManager.showDeviceLimit(nextBook2, finishActivity)
        }
    }

    // Adds nothing beyond the base class cleanup. None of the handlers started in init are stopped
    // here.
    override fun onCleared() {
        super.onCleared()
    }

    // Asks the flags manager on every read instead of caching the value, so each access reflects
    // the flag's current state.
    val isAiCometRebranding: Boolean
        get() = flagsManager.isEnabled(FlagsManager.Flag.AI_COMET_REBRANDING)

}
