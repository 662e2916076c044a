/*
 * Runs the comic reader screen for the comicbook passed in through the saved state. It builds a
 * reader controller with a list of position handlers, and it keeps one ViewState current from
 * several streams: entity edits, privacy, download status, access level, impressions and series
 * following. Whenever download completeness or access changes, tryToUpdateConfiguration gives the
 * controller a new configuration. The first configuration is computed on an IO thread, and later
 * ones are computed on the caller's thread, with both paths guarded by the same monitor. Library
 * actions all go through addComicbookToLibrary, which either adds the book or changes its card,
 * then writes the result back to state. Initializers run in declaration order, so the first init
 * block must set initialComicbook before readerController is built.
 */
package com.lanvivan.app.comics

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import changes.EntityChangeBus
import childmode.ChildModeRepository
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.comics.data.ComicbookImageDiskCache
import com.lanvivan.app.comics.data.ComicbookMetaCachedRepository
import com.lanvivan.app.comics.data.ComicbookMetaRepository
import com.lanvivan.app.comics.data.toFileNameGenerator
import filename.DefaultFileNameMapper
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.invokeNotNull
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.comicbook.ChangeComicbookStateUsecase
import com.lanvivan.core.domain.usecase.comicbook.ComicbookFilesUsecase
import com.lanvivan.core.domain.usecase.comicbook.GetComicbookMetaUseCase
import com.lanvivan.core.domain.usecase.comicbook.GetComicbooksUsecase
import com.lanvivan.core.domain.usecase.comicbook.GetLocalComicbookImageUseCase
import com.lanvivan.core.domain.usecase.comicbook.RemoveComicbookUsecase
import com.lanvivan.core.domain.usecase.comicbook.SaveComicbookProgressUsecase
import com.lanvivan.core.domain.usecase.comicbook.AddComicbookUsecase
import com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import com.lanvivan.core.model.ICard
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.reader.comics.ComicsReaderSettings
import consumption.ConsumptionSessionManager
import comics2.ComicsConfiguration
import controller.ComicsReaderController
import app.platform.launchSafe
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import destinations.Destinations
import dialogs.FinishRequest
import app.devicelimit.DeviceLimitUIManager
import document.ComicsDocument
import usecase.DownloadUsecase
import app.nullsafety.EncryptedFileManager
import reader.viewing.AutoAddToLibraryHandler
import reader.viewing.MoveToInProgressHandler
import reader.viewing.EndOfComicbookHandler
import reader.viewing.ShowPaywallHandler
import reader.viewing.SaveProgressHandler
import reader.viewing.SaveViewingHandler
import reader.viewing.ViewingProgressSender
import imageloader.ComicsImageDownloaderFactory
import impression.GetImpressionsUsecase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listener.ComicsReaderListener
import image.loader.ImageLoaderFactory
import app.analytics11.AnalyticsEventReporter
import app.contract.StateHandler
import app.book.model.Comicbook
import app.book.model.isInLibrary
import app.book.model.Impression
import routing.Router
import position2.PositionTracker
import app.usecase4.PrivacySettingsUsecase
import app.content.ContentAccess
import rx.Single
import rx.schedulers.Schedulers
import rxutils.ignoreError
import rxutils.plusAssign
import app.subscription.access.SubscriptionManager
import app.analytics11.ContentAnalyticsMapper
import app.parcel.ComicbookUiModel
import app.progress.ProgressSaver

/**
 * Constructor parameters without val, such as flagsManager or followSeriesUsecase, are only read
 * in the init blocks and are not kept as fields.
 */
@HiltViewModel
class ComicsViewModel @Inject constructor(
    private val comicbookMetaUsecase: GetComicbookMetaUseCase,
    private val comicbookFilesUsecase: ComicbookFilesUsecase,
    private val saveComicbookProgressUsecase: SaveComicbookProgressUsecase,
    private val addToLibraryUsecase: AddComicbookUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val changeComicbookStateUsecase: ChangeComicbookStateUsecase,
    private val removeComicbookUsecase: RemoveComicbookUsecase,
    private val saveViewingUsecase: ProgressSaver<Comicbook>,
    private val subscriptionManager: SubscriptionManager,
    private val imageDownloaderFactory: ComicsImageDownloaderFactory,
    private val getLocalComicbookImageUseCase: GetLocalComicbookImageUseCase,
    private val encryptionManager: EncryptedFileManager,
    private val analytics: EvgenAnalytics,
    private val router: Router,
    private val destinations: Destinations,
    private val getComicbooksUsecase: GetComicbooksUsecase,
    childContentRestrictionManager: ContentAccess,
    childModeRepository: ChildModeRepository,
    flagsManager: FlagsManager,
    @ApplicationContext private val context: Context,
    followSeriesUsecase: FollowSeriesUsecase,
    impressionsUsecase: GetImpressionsUsecase,
    privacySettingsUsecase: PrivacySettingsUsecase,
    savedStateHandle: SavedStateHandle,
    private val stabilityMetrics: AnalyticsEventReporter,
    private val miniPanelSharedController: StateHandler,
    private val timeSpentManager: ComicsManagerWrapper,
    private val viewingPeriodicSender: ViewingProgressSender,
    private val singletonScope: CoroutineScope,
    private val consumptionSessionManager: ConsumptionSessionManager,
) : StateViewModel<ComicsViewModel.ViewState, ComicsViewModel.Action>("ComicsReaderActivityViewModel") {

    // An immutable snapshot of the screen, replaced through updateState with copy. The four
    // child-mode flags are written only in the initial state and are not changed anywhere later in
    // this class.
    data class ViewState(
        val comicbook: Comicbook? = null,
        val showBuyPlusButton: Boolean = false,
        val myImpression: Impression? = null,
        val showSeriesFollowDialog: Boolean = false,
        val contentIsPrivate: Boolean = false,
        val isChildProfile: Boolean = false,
        val isChildMode: Boolean = false,
        val isChildModeSetup: Boolean = false,
        val isChildFlagEnabled: Boolean = false,
        val isDownloaded: Boolean = false,
    ) : StateViewModel.UiState {
        /**
         * False while comicbook is null, so a missing book counts as not in the library.
         */
        val isInLibrary: Boolean
            get() = comicbook?.isInLibrary == true

        // Being in the child library is stored as the archived flag (see setComicbookIsInChildLibrary).
        val isInChildLibrary: Boolean
            get() = comicbook?.card?.isArchived == true
    }

    // One-shot events delivered through sendEvent, separate from the persistent ViewState.
    sealed class Action : StateViewModel.UiEvent {
        class ComicbookAdded(val comicbook: Comicbook) : Action()
        class ComicbookDownloaded(val comicbook: Comicbook) : Action()
        class ComicbookFinished(val comicbook: Comicbook) : Action()
        class ShowError(val throwable: Throwable) : Action()
        class OpenPaywall(val paymentPlace: PaymentPlace) : Action()
        data object ShowPlusRequiredForChildAccount : Action()
    }

    // Holds the last download and access pair given to the controller. It is null until the first
    // configuration is applied, and later calls compare against it to skip rebuilding an unchanged
    // configuration.
    private var lastConfiguration: ComicbookInfo? = null
    // Set when the first asynchronous progress read starts and never reset, so that read is
    // started at most once.
    private var isInitialConfigurationRequested = false
    // Records that an update was requested while the first read was running, so the callback can
    // repeat it once.
    private var isConfigurationUpdatePending = false
    // Stays null until loadComicbook gets a remote copy, and also stays null if none is found.
    private val comicbookUiModelState = MutableStateFlow<ComicbookUiModel?>(null)
    val comicbookUiModel: StateFlow<ComicbookUiModel?> = comicbookUiModelState.asStateFlow()
    private val initialViewState: ViewState
    override fun createInitialState(): ViewState = initialViewState
    private val initialComicbook: Comicbook
    val comicbookUuid: String

    // Reads the child-mode values once into the initial state and takes the comicbook from the
    // saved state. It throws IllegalStateException through error() if there is no "comicbook"
    // entry.
    init {
        val isContentOwned = childContentRestrictionManager.isOwned()
        val isChildModeEnabled = flagsManager.isEnabled(FlagsManager.Flag.CHILD_MODE)
        val isContentRestricted = childContentRestrictionManager.isRestricted()
        val isChildProfileSetup = childModeRepository.isChildModeConfigured()

        initialViewState = ViewState(
            isChildProfile = isContentOwned,
            isChildMode = isContentRestricted,
            isChildModeSetup = isChildProfileSetup,
            isChildFlagEnabled = isChildModeEnabled
        )
        initialComicbook = savedStateHandle.get<Comicbook>("comicbook")
            ?: error("No comicbook is specified for ComicsReaderActivity intent")

        comicbookUuid = initialComicbook.uuid
    }

    // Created lazily because it is shared by two users: it is one of the section handlers, and
    // onReaderClosed also calls it. Its lambda reads the current viewState rather than
    // initialComicbook, so it saves against the latest card.
    private val viewingHandler: SaveViewingHandler by lazy {
        SaveViewingHandler(
            saveViewingUsecase,
            timeSpentManager,
            viewModelScope,
            singletonScope,
            consumptionSessionManager
        ) { viewState.comicbook }
    }

    // Built once, on first access. That access happens while readerController is initialized
    // during construction, so no thread-safe lazy is used. Every handler gets a supplier that
    // reads the current viewState.comicbook.
    private val sectionHandlers: List<PositionTracker.PositionHandler> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            SaveProgressHandler(
                saveComicbookProgressUsecase,
                subscriptionManager,
                { viewState.comicbook },
                ::updateComicbook
            ),
            AutoAddToLibraryHandler(addToLibraryUsecase, { viewState.comicbook }) { comicbook ->
                sendEvent(Action.ComicbookAdded(comicbook))
                // ComicbookAdded is sent before the state holds the added book.
                updateComicbook(comicbook)
            },
            MoveToInProgressHandler(changeComicbookStateUsecase, { viewState.comicbook }, ::updateComicbook),
            viewingHandler,
            ShowPaywallHandler(
                subscriptionManager,
                { viewState.comicbook },
                { openPaywall(PaymentPlace.ComicsReaderScreenEndOfPreview) }
            ),
            EndOfComicbookHandler(changeComicbookStateUsecase, { viewState.comicbook }) { comicbook ->
                updateComicbook(comicbook)
                // The finished book is written to state before ComicbookFinished is sent.
                sendEvent(Action.ComicbookFinished(comicbook))
            },
        )
    }

    // Created in a property initializer that runs after the first init block, so initialComicbook
    // is already set, and before the second init block subscribes to anything. Tap settings come
    // from ReaderPreferences only here, at creation.
    private val readerController: ComicsReaderController =
        ComicsReaderController.create(initialComicbook.uuid, ReaderListener()).apply {
            settings.animation = ComicsReaderSettings.Animation.PARALLAX_FADE
            settings.tapZone = mapTapZone(ReaderPreferences.tapZones)
            settings.isSwapTapZone = ReaderPreferences.isSwapTapZones
            handlers.setSectionHandlers(sectionHandlers)
        }

    init {
        stabilityMetrics.reportComicsOpenStarted(initialComicbook)

        // Keeps only edits to the comicbook with this screen's uuid. A null change is skipped.
        compositeSubscription += EntityChangeBus.observeChanges(Comicbook::class.java, ChangeType.EDITED, this)
            .subscribe { change ->
                val changedComicbook = change?.first ?: return@subscribe
                if (changedComicbook.uuid == comicbookUuid) {
                    updateState { it.copy(comicbook = changedComicbook) }
                }
            }

        disposables += privacySettingsUsecase.contentIsPrivateFlowable
            .subscribe { isPrivate ->
                updateState { it.copy(contentIsPrivate = isPrivate) }
            }

        // Sets the comicbook before the access and download subscriptions start. Both of those
        // paths call tryToUpdateConfiguration, which does nothing while viewState.comicbook is
        // null.
        updateState { it.copy(comicbook = initialComicbook) }

        // Each access emission refreshes the configuration and the buy-plus flag.
        subscriptionManager.observeBookAccess(initialComicbook, false)
            .onEach { onAccessLevelsChanged() }
            .launchIn(viewModelScope)

        // Every emission updates isDownloaded and re-checks the configuration. ComicbookDownloaded
        // is sent only for true.
        compositeSubscription += DownloadStatusNotifier.observeCompletion(initialComicbook)
            .subscribe { isDownloaded ->
                updateState { it.copy(isDownloaded = isDownloaded) }
                if (isDownloaded) {
                    sendEvent(Action.ComicbookDownloaded(initialComicbook))
                }
                tryToUpdateConfiguration(context)
            }

        impressionsUsecase.observeImpressionsByBookUuid(comicbookUuid)
            .onEach { impression -> updateState { it.copy(myImpression = impression) } }
            .launchIn(viewModelScope)

        // Only the first series is checked. With no series, showSeriesFollowDialog stays false,
        // and errors from the follow check are ignored.
        initialComicbook.series.firstOrNull()?.let { series ->
            compositeSubscription += followSeriesUsecase.isFollowing2(series.uuid)
                .subscribe(
                    { isFollowed -> updateState { it.copy(showSeriesFollowDialog = !isFollowed) } },
                    { ignoreError() }
                )
        }

        // Fetches a remote copy for comicbookUiModel, separate from the viewState.comicbook used
        // everywhere else here.
        loadComicbook()
        viewingPeriodicSender.startPeriodicSending()
    }

    private val finishRequests = MutableStateFlow<FinishRequest?>(null)

    /** A request to close the reader, null while there is none. */
    fun finishRequests(): StateFlow<FinishRequest?> = finishRequests.asStateFlow()

    // onStartTimeTracking and onReaderResumed both resume timeSpentManager, and the stop and
    // paused callbacks both pause it, so callers must pair them.
    fun onStartTimeTracking() {
        timeSpentManager.resumeTracking()
    }

    fun onStopTimeTracking() {
        timeSpentManager.pauseTracking()
    }

    fun onReaderPaused() {
        timeSpentManager.pauseTracking()
    }

    fun onReaderResumed() {
        timeSpentManager.resumeTracking()
    }

    fun onBuyPlusClick() {
        openPaywall(PaymentPlace.ComicsReaderScreenButton)
    }

    // The current book goes to the shared mini-panel controller before navigating to its book
    // screen.
    fun onComicbookInfoClick() {
        val comicbook = viewState.comicbook ?: return
        miniPanelSharedController.submit(comicbook)
        router.navigateTo(destinations.bookScreen(comicbook, comicbook.uuid))
    }

    // Saves viewing through the same handler the reader uses for position tracking, then hands the
    // latest book to the mini-panel controller.
    fun onReaderClosed() {
        viewingHandler.saveViewingInBackground()
        viewState.comicbook?.let { miniPanelSharedController.submit(it) }
    }

    // Requests the book with onlyFromRemote = true. A null result returns early and leaves
    // comicbookUiModel unchanged.
    private fun loadComicbook() {
        viewModelScope.launchSafe {
            val comicbook = getComicbooksUsecase.getComicbookSuspend(comicbookUuid, onlyFromRemote = true) ?: return@launchSafe
            comicbookUiModelState.value =
                ComicbookUiModel.create(comicbook, true, viewState.isChildProfile, false)
        }
    }

    // The configuration is re-checked first, even though the buy-plus flag below is skipped when
    // there is no comicbook. The button is shown exactly when hasAccessTo is false.
    private fun onAccessLevelsChanged() {
        tryToUpdateConfiguration(context)
        val comicbook = viewState.comicbook ?: return
        updateState {
            it.copy(showBuyPlusButton = !subscriptionManager.hasAccessTo(comicbook))
        }
    }

    // A child profile always gets ShowPlusRequiredForChildAccount, whatever the subscription. For
    // other profiles, the paywall event is sent only when not subscribed.
    private fun openPaywall(paymentPlace: PaymentPlace) {
        if (viewState.isChildProfile) {
            sendEvent(Action.ShowPlusRequiredForChildAccount)
            return
        }
        if (!subscriptionManager.isSubscribed()) {
            sendEvent(Action.OpenPaywall(paymentPlace))
        }
    }

    // Synchronized on this, which is the same monitor that the IO callback takes with
    // synchronized(this). That keeps lastConfiguration and the two flags consistent across
    // threads. For example, the first call starts the read, and a second call during the read only
    // sets isConfigurationUpdatePending and returns.
    @Synchronized
    private fun tryToUpdateConfiguration(context: Context) {
        val comicbook = viewState.comicbook ?: return
        if (lastConfiguration == null) {
            // An update that arrives while the first read runs is remembered and re-checked once
            // the initial configuration is set.
            if (isInitialConfigurationRequested) {
                isConfigurationUpdatePending = true
                return
            }
            isInitialConfigurationRequested = true
            // the first configuration waits for the download progress read off the main thread
            Single.fromCallable { DownloadStatusNotifier.currentProgress(comicbook) == 100 }
                .subscribeOn(Schedulers.io())
                .subscribe { isFullyDownloaded -> synchronized(this) {
                    // Access is evaluated inside the callback, at the moment the progress read
                    // finishes.
                    val info = ComicbookInfo(isFullyDownloaded, subscriptionManager.hasAccessTo(comicbook))
                    lastConfiguration = info
                    TAG.let { tag ->
                        if (Logger.Priority.INFO >= Logger.minPriority) {
                            Logger.log(
                                Logger.Priority.INFO,
                                tag,
                                "tryToUpdateConfiguration(): create initial configuration with info $info",
                                null
                            )
                        }
                    }
                    readerController.updateConfiguration(
                        createInitialConfiguration(context, comicbook, info.isLocalSourceAccepted)
                    )
                    // Runs the remembered update while still holding the monitor, which the JVM
                    // allows because the monitor is re-entrant. Since lastConfiguration is now
                    // set, the call takes the comparison path below.
                    if (isConfigurationUpdatePending) {
                        isConfigurationUpdatePending = false
                        tryToUpdateConfiguration(context)
                    }
                } }
            return
        }
        // Later checks use progressOf on the caller's thread. Data-class equality drops unchanged
        // pairs. For example, if it was (false, true) and the download reaches 100, the new pair
        // (true, true) differs and triggers a rebuild with local sources accepted.
        val info = ComicbookInfo(
            DownloadStatusNotifier.progressOf(comicbook) == 100,
            subscriptionManager.hasAccessTo(comicbook)
        ).takeIf { it != lastConfiguration } ?: return
        TAG.let { tag ->
            if (Logger.Priority.INFO >= Logger.minPriority) {
                Logger.log(
                    Logger.Priority.INFO,
                    tag,
                    "tryToUpdateConfiguration(): update configuration with info $info (was $lastConfiguration)",
                    null
                )
            }
        }
        lastConfiguration = info
        readerController.updateConfiguration(createInitialConfiguration(context, comicbook, info.isLocalSourceAccepted))
    }

    // Builds a new configuration on every call, using one disk cache for both cache roles and a
    // separate downloader for the preview loader and the content loader. The cache is given 86400
    // seconds. Accepting local sources selects ComicbookMetaRepository; otherwise
    // ComicbookMetaCachedRepository is used.
    private fun createInitialConfiguration(context: Context, comicbook: Comicbook, isLocalSourceAccepted: Boolean): ComicsConfiguration {
        val bookFile = comicbookFilesUsecase.getComicbookFile(comicbook)
        val imageDiskCache = ComicbookImageDiskCache(
            getLocalComicbookImageUseCase,
            encryptionManager,
            bookFile,
            DefaultFileNameMapper().toFileNameGenerator(),
            86400L, // one day, in seconds
        )
        val comicbookMetaRepository = if (isLocalSourceAccepted) {
            ComicbookMetaRepository(comicbook, comicbookMetaUsecase)
        } else {
            ComicbookMetaCachedRepository(comicbook, comicbookMetaUsecase)
        }
        return ComicsConfiguration(
            imageDiskCache,
            imageDiskCache,
            ImageLoaderFactory.createPreviewLoader(context, imageDiskCache, imageDownloaderFactory.create()),
            ImageLoaderFactory.createContentLoader(context, imageDiskCache, imageDownloaderFactory.create()),
            ComicsDocument(comicbookMetaRepository),
        )
    }

    // Writes the book into state, then calls notifyEdited with it.
    private fun updateComicbook(comicbook: Comicbook) {
        updateState {
            it.copy(comicbook = comicbook)
        }
        notifyEdited(comicbook)
    }

    // Puts the given comicbook back into state. Callers pass the book as it was before the failed
    // operation, which undoes any optimistic change.
    private fun notifyErrorFor(comicbook: Comicbook, error: Throwable) {
        updateState {
            it.copy(comicbook = comicbook)
        }
    }

    // Uses initialComicbook, not the current state, when showing the device limit.
    // onActivityFinish is passed through unchanged.
    fun openFullScreenReader(
        activity: AppCompatActivity,
        onActivityFinish: () -> Unit
    ) {
        DeviceLimitUIManager[activity].showDeviceLimit(initialComicbook, onActivityFinish)
    }

    // Exhaustive over both preference values, so adding a value to TapZones requires a new branch
    // here.
    private fun mapTapZone(tapZone: ReaderPreferences.TapZones): ComicsReaderSettings.TapZone {
        return when(tapZone) {
            ReaderPreferences.TapZones.HORIZONTAL -> ComicsReaderSettings.TapZone.HORIZONTAL
            ReaderPreferences.TapZones.VERTICAL -> ComicsReaderSettings.TapZone.VERTICAL
        }
    }

    // If the book is not in the library, it starts the add and then starts the download right
    // away, without waiting for the add to finish.
    fun downloadComicbook(isCellularAllowed: Boolean) {
        invokeNotNull(viewState.comicbook, "downloadComicbook(): comicbook == null") { comicbook ->
            if (!comicbook.isInLibrary) {
                onAddComicbookClick()
            }
            downloadUsecase.startDownload(comicbook, isCellularAllowed)
        }
    }

    // takeUnless turns a book that is already in the library into null before handing it to
    // invokeNotNull. Because the Single from addComicbookToLibrary is cached, this subscription
    // receives the same result and does not trigger a second add.
    fun onAddComicbookClick(isHidden: Boolean = false) {
        val comicbook = viewState.comicbook?.takeUnless { it.isInLibrary }

        invokeNotNull(comicbook, "onAddComicbookClick(): comicbook == null or comicbook is in library: $comicbook") {
            addComicbookToLibrary(it, newIsPrivate = isHidden)
                .subscribe(
                    { _ -> sendEvent(Action.ComicbookAdded(it)) },
                    { ignoreError() }
                )
        }
    }

    // Acts only on a book that is in the library. On success, state becomes the removed book; on
    // failure, state is reset to the book as it was.
    fun onRemoveBookClick() {
        val comicbook = viewState.comicbook?.takeIf { it.isInLibrary }
        invokeNotNull(comicbook, "onRemoveBookClick(): comicbook == null or comicbook is not in library: $comicbook") {
            removeComicbookUsecase.removeComicbook(it).subscribe(
                    { removed ->
                        updateComicbook(removed)
                    },
                    { error ->
                        notifyErrorFor(it, error)
                    }
                )
        }
    }

    // Passes the current book to removeBook on the download usecase.
    fun onRemoveDownloadedFileClick() {
        invokeNotNull(viewState.comicbook, "onRemoveDownloadedFileClick(): comicbook == null") { comicbook ->
            downloadUsecase.removeBook(comicbook)
        }
    }

    // Uses the same stopAndRemove2 call that onCleared makes.
    fun stopDownloadComicbook() {
        invokeNotNull(viewState.comicbook, "stopDownloadComicbook(): comicbook == null") { comicbook ->
            downloadUsecase.stopAndRemove2(comicbook)
        }
    }

    // Skipped when the flag already matches. A null card makes isPrivate null, which never equals
    // isHidden, so that case always proceeds. The returned Single is ignored, because
    // addComicbookToLibrary subscribes to it itself.
    fun setComicbookIsHidden(isHidden: Boolean) {
        val comicbook = viewState.comicbook?.takeUnless { it.card?.isPrivate == isHidden }
        invokeNotNull(
            comicbook,
            "setComicbookIsHidden(): comicbook == null or comicbook has already such isHidden flag ($isHidden): $comicbook"
        ) {
            addComicbookToLibrary(it, newIsPrivate = isHidden)
        }
    }

    // The child-library flag is stored as the card's archived flag. A book not yet in the library
    // gets added with it.
    fun setComicbookIsInChildLibrary(isInChildLibrary: Boolean) {
        val comicbook = viewState.comicbook?.takeUnless { it.card?.isArchived == isInChildLibrary }
        invokeNotNull(
            comicbook,
            "setComicbookIsInChildLibrary(): comicbook == null or comicbook has already such isInChildLibrary flag ($isInChildLibrary): $comicbook"
        ) {
            addComicbookToLibrary(it, newIsArchived = isInChildLibrary)
        }
    }

    // Skipped when the card already has this state. Otherwise the book is added with the state, or
    // its existing card is changed.
    fun setComicbookState(state: ICard.State) {
        val comicbook = viewState.comicbook?.takeUnless { it.card?.state == state }
        invokeNotNull(
            comicbook,
            "setComicbookState(): comicbook == null or comicbook has already such state ($state): $comicbook"
        ) {
            addComicbookToLibrary(it, newState = state)
        }
    }

    // The default for newIsArchived copies the current archived flag, so only
    // setComicbookIsInChildLibrary changes it. When adding, null values become false, false and
    // PENDING. When changing, card!! throws if an in-library book has no card.
    private fun addComicbookToLibrary(
        comicbook: Comicbook,
        newState: ICard.State? = null,
        newIsPrivate: Boolean? = null,
        newIsArchived: Boolean? = comicbook.card?.isArchived
    ): Single<Comicbook> {
        val result = if (!comicbook.isInLibrary) {
            addToLibraryUsecase.addComicbook(
                comicbook,
                isHidden = newIsPrivate ?: false,
                isInChildLibrary = newIsArchived ?: false,
                state = newState ?: ICard.State.PENDING,
            )
        } else {
            changeComicbookStateUsecase.changeComicbookState(
                comicbook,
                newIsPrivate ?: comicbook.card!!.isPrivate,
                newIsArchived ?: false,
                newState ?: comicbook.card!!.state
            )
        }
        // doOnError sits before cache, so ShowError is sent once per run, and cache lets every
        // subscriber share that single execution.
        val shared = result
            .doOnError {
                sendEvent(Action.ShowError(it))
            }
            .cache()
        // This internal subscription starts the operation immediately, so callers that ignore the
        // returned Single still get the change applied to state.
        shared.subscribe(
                { updateComicbook(it) },
                { notifyErrorFor(comicbook, it) })
        return shared
    }

    // Stops and removes the current book's download when the view model is cleared. Only when no
    // comicbook is in state is a warning logged instead.
    override fun onCleared() {
        super.onCleared()

        val comicbook = viewState.comicbook
        if (comicbook != null) {
            downloadUsecase.stopAndRemove2(comicbook)
            return
        }
        TAG.let { tag ->
            if (Logger.Priority.WARNING >= Logger.minPriority) {
                Logger.log(Logger.Priority.WARNING, tag, "onDestroy(): comicbook is null", null)
            }
        }
    }

    // An inner class, so its callbacks read the view model's current viewState.
    private inner class ReaderListener : ComicsReaderListener {

        /**
         * Reports success and content analytics for the current book, and returns without
         * reporting if the state has none.
         */
        override fun onContentLoaded() {
            val comicbook = viewState.comicbook ?: return
            stabilityMetrics.reportComicsOpenSucceeded(comicbook)
            analytics.reportUsageToolContentShowed(
                EvgenAnalytics.page_id.Viewer,
                comicbook.title,
                ContentAnalyticsMapper.nameOf(comicbook),
                comicbook.uuid,
                EvgenAnalytics.uuidType.Comicsbook
            )
        }

        /**
         * Reports the failure against initialComicbook, using an empty message when the error or
         * its message is null.
         */
        override fun onContentLoadFailed(error: Throwable?) {
            stabilityMetrics.reportComicsOpenFailed(initialComicbook, error?.message ?: "")
        }
    }

    companion object {
        /**
         * Equality compares only the two constructor fields. The derived flag is true only for
         * (true, true); for example, a full download without access gives false.
         */
        private data class ComicbookInfo(
            val isFullyDownloaded: Boolean,
            val hasAccess: Boolean,
        ) {
            val isLocalSourceAccepted: Boolean = isFullyDownloaded && hasAccess
        }
    }
}
