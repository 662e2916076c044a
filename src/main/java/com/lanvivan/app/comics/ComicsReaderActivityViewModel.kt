/*
 * Drives the comics reader screen for one comicbook taken from the saved state. It builds a reader
 * session with settings and menu event handlers, then keeps ViewState in step with several Rx
 * streams: entity edits, privacy, access levels, download progress, impressions and series
 * following. Whenever download completeness or access changes, tryToUpdateConfiguration rebuilds
 * the reader configuration under the instance monitor, with the first build done off the main
 * thread. Library actions go through changeComicbookState, whose cached Single lets its own
 * subscription and a caller's subscription share one use case run. One-shot results reach the
 * screen as ViewActions.
 */
package com.lanvivan.app.comics

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import changes.EntityChangeBus
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.comics.data.ComicsCache
import com.lanvivan.app.comics.data.LocalComicbookSource
import com.lanvivan.app.comics.data.RemoteComicbookSource
import com.lanvivan.app.comics.data.cacheDirectoryOf
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.invokeNotNull
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.plusAssign
import com.lanvivan.common.throwIfUnsubscribed
import com.lanvivan.core.data.utils.EncryptionManager
import com.lanvivan.core.domain.usecase.comicbook.ChangeComicbookStateUsecase
import com.lanvivan.core.domain.usecase.comicbook.ComicbookFilesUsecase
import com.lanvivan.core.domain.usecase.comicbook.ComicbookMetaUsecase
import com.lanvivan.core.domain.usecase.comicbook.GetLocalComicbookImageUseCase
import com.lanvivan.core.domain.usecase.comicbook.RemoveComicbookUsecase
import com.lanvivan.core.domain.usecase.comicbook.SaveComicbookProgressUsecase
import com.lanvivan.core.domain.usecase.comicbook.SaveViewingUsecase
import impression.GetImpressionsUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase
import app.usecase4.PrivacySettingsUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.domain.utils.notifier.ProgressNotifier
import com.lanvivan.core.domain.utils.subscription.AccessLevelsNotifier
import com.lanvivan.core.domain.utils.subscription.SubscriptionManager
import com.lanvivan.core.model.Comicbook
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.Impression
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.comics.ComicsReaderSettings
import comicsreader.ReaderConfiguration
import comicsreader.ReaderTrackingHub
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import usecase.DownloadUsecase
import images.ImageDownloaderFactory
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.update
import app.comics.reader.ReaderPageListener
import app.imageloader3.ImageLoaders
import mapping.AnalyticsMapper
import plugins.LibraryEvent
import plugins.MetaEvent
import plugins.OpenedEvent
import com.lanvivan.app.viewmodels.privacy.PrivacyEvent
import plugins.ProgressEvent
import plugins.StateEvent
import render.RenderSource
import rx.Single
import rx.schedulers.Schedulers

/**
 * Hilt builds this with the SavedStateHandle of the reader screen, which must hold a Comicbook
 * under "comicbook".
 */
@HiltViewModel
class ComicsReaderActivityViewModel @Inject constructor(
    private val comicbookMetaUsecase: ComicbookMetaUsecase,
    private val comicbookFilesUsecase: ComicbookFilesUsecase,
    private val saveComicbookProgressUsecase: SaveComicbookProgressUsecase,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val changeComicbookStateUsecase: ChangeComicbookStateUsecase,
    private val removeComicbookUsecase: RemoveComicbookUsecase,
    private val saveViewingUsecase: SaveViewingUsecase,
    private val subscriptionManager: SubscriptionManager,
    private val imageDownloaderFactory: ImageDownloaderFactory,
    private val getLocalComicbookImageUseCase: GetLocalComicbookImageUseCase,
    private val encryptionManager: EncryptionManager,
    private val analytics: EvgenAnalytics,
    @ApplicationContext private val context: Context,
    followSeriesUsecase: FollowSeriesUsecase,
    impressionsUsecase: GetImpressionsUsecase,
    privacySettingsUsecase: PrivacySettingsUsecase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ComicsReaderActivityViewModel.ViewState, ComicsReaderActivityViewModel.ViewAction>("ComicsReaderActivityViewModel") {

    companion object {
        // Equality covers only the constructor flags, which decides whether the configuration is rebuilt
        private data class ComicbookInfo(
            val isFullyDownloaded: Boolean,
            val hasAccess: Boolean
        ) {
            /**
             * Only a file that is fully downloaded and accessible counts as readable. For example,
             * (true, false) gives false, so the remote source is used.
             */
            val isReadable = isFullyDownloaded && hasAccess
        }
    }

    /**
     * Reports a page view for the comicbook in the current state and does nothing while the state
     * holds none.
     */
    private inner class PageListener : ReaderPageListener {
        override fun onPageOpened() {
            val comicbook = currentState().comicbook ?: return
            analytics.pageOpened(
                EvgenAnalytics.page_id.Viewer,
                comicbook.title,
                AnalyticsMapper.contentType(comicbook),
                comicbook.uuid,
                EvgenAnalytics.uuidType.Comicsbook
            )
        }
    }

    /**
     * Holds the latest comicbook plus UI flags. Fields default to empty or false until their
     * streams emit.
     */
    data class ViewState(
        val comicbook: Comicbook? = null,
        val showBuyPlusButton: Boolean = false,
        val myImpression: Impression? = null,
        val showSeriesFollowDialog: Boolean = false,
        val contentIsPrivate: Boolean = false
    ) : BaseViewModel.ViewModelState

    /**
     * One-shot events for the screen, sent through sendViewAction rather than kept in state.
     */
    sealed class ViewAction : BaseViewModel.ViewModelEvent {
        class ComicbookSetAction(val comicbook: Comicbook) : ViewAction()
        class ComicbookLoadedAction(val comicbook: Comicbook) : ViewAction()
        class ComicbookUpdatedAction(val comicbook: Comicbook) : ViewAction()
        class ShowPaymentAction(val paymentPlace: PaymentPlace) : ViewAction()
        class ErrorAction(val throwable: Throwable) : ViewAction()
    }

    override val initialState = ViewState()

    /**
     * Reading a missing key throws during construction, so the view model cannot exist without a
     * comicbook. This value stays fixed while the state copy changes.
     */
    private val comicbook: Comicbook =
        savedStateHandle.get<Comicbook>("comicbook") ?: error("No comicbook is specified for ComicsReaderActivity intent")
    private val comicbookUuid = comicbook.uuid

    private val readerSession: ReaderTrackingHub
    private val menuItems = lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            MetaEvent(
                saveComicbookProgressUsecase,
                subscriptionManager,
                { currentState().comicbook },
                ::updateComicbook
            ),
            LibraryEvent(
                addToLibraryUsecase,
                { currentState().comicbook },
                { comicbook ->
                    sendViewAction(ViewAction.ComicbookLoadedAction(comicbook))
                    // The action carries the comicbook the handler returned. State and change
                    // listeners are updated right after it is sent.
                    updateComicbook(comicbook)
                }
            ),
            StateEvent(
                changeComicbookStateUsecase,
                { currentState().comicbook },
                ::updateComicbook
            ),
            ProgressEvent(
                saveViewingUsecase,
                { currentState().comicbook }
            ),
            PrivacyEvent(
                subscriptionManager,
                { currentState().comicbook },
                { sendViewAction(ViewAction.ShowPaymentAction(PaymentPlace.ComicsReaderScreenEndOfPreview)) }
            ),
            OpenedEvent(
                changeComicbookStateUsecase,
                { currentState().comicbook },
                {
                    // State is updated and the change broadcast before the action is sent, so a
                    // receiver that reads state sees the new comicbook.
                    updateComicbook(it)
                    sendViewAction(ViewAction.ComicbookUpdatedAction(it))
                }
            )
        )
    }

    /**
     * Null until the first configuration is built; afterwards it holds the flags that the current
     * configuration was built from.
     */
    private var lastConfiguration: ComicbookInfo? = null
    private var isInitialConfigurationRequested = false
    private var isConfigurationUpdatePending = false

    init {
        readerSession = ReaderTrackingHub.create(
            comicbook.uuid,
            PageListener()
        )

        readerSession.settings.setAnimation(ComicsReaderSettings.Animation.PARALLAX_FADE)
        readerSession.settings.setTapZone(mapTapZone(ReaderPreferences.getTapZones()))
        readerSession.settings.setDirection(ReaderPreferences.getDirection())
        // Forces the lazy list, so every handler exists before any stream below can fire.
        readerSession.comicsViewer.setMenuItems(menuItems.value)

        // Only edits to this reader's comicbook, matched by uuid, replace the state copy.
        // notifyChanged is not called here.
        subscriptions += EntityChangeBus
            .observe(Comicbook::class.java, ChangeType.EDITED, this)
            .subscribe {
                val comicbook = it.first

                if (comicbook.uuid == getComicbookUuid()) {
                    stateFlow.update { currentState -> currentState.copy(comicbook = comicbook) }
                }
            }

        disposables += privacySettingsUsecase.observe()
            .subscribe { contentIsPrivate ->
                stateFlow.update { currentState -> currentState.copy(contentIsPrivate = contentIsPrivate) }
            }

        // This must run before the access-level and progress subscriptions below, because
        // tryToUpdateConfiguration returns early while the state comicbook is null.
        stateFlow.update { currentState ->
            currentState.copy(
                comicbook = comicbook
            )
        }

        // On any access change, the configuration is re-checked and the buy button shows whenever
        // the current comicbook lacks access.
        subscriptions += AccessLevelsNotifier.accessLevels()
            .subscribe {
                tryToUpdateConfiguration(context)
                val comicbook = currentState().comicbook ?: return@subscribe
                stateFlow.update { currentState ->
                    currentState.copy(showBuyPlusButton = !subscriptionManager.hasAccess(comicbook))
                }
            }

        // When a download finishes, the screen gets the comicbook from the saved state, not the
        // state copy. Every progress emission also re-checks the configuration, which returns
        // early when nothing relevant changed.
        subscriptions += ProgressNotifier.observeChanges(comicbook)
            .subscribe { downloaded ->
                if (downloaded) {
                    sendViewAction(ViewAction.ComicbookSetAction(comicbook))
                }

                tryToUpdateConfiguration(context)
            }

        subscriptions += impressionsUsecase.observe(comicbookUuid)
            .subscribe { impression ->
                stateFlow.update { currentState ->
                    currentState.copy(myImpression = impression)
                }
            }

        // Only the first series is watched. The follow dialog is offered while that series is not
        // followed.
        comicbook.series.firstOrNull()?.let { series ->
            subscriptions += followSeriesUsecase.follow(series.uuid)
                .subscribe({ isFollowed ->
                    stateFlow.update { currentState ->
                        currentState.copy(
                            showSeriesFollowDialog = !isFollowed
                        )
                    }
                }, {
                    throwIfUnsubscribed()
                })
        }
    }

    private fun updateComicbook(comicbook: Comicbook) {
        stateFlow.update { currentState -> currentState.copy(comicbook = comicbook) }
        notifyChanged(comicbook)
    }

    private fun mapTapZone(zones: ReaderPreferences.TapZones): ComicsReaderSettings.TapZone {
        return when (zones) {
            ReaderPreferences.TapZones.HORIZONTAL -> ComicsReaderSettings.TapZone.HORIZONTAL
            ReaderPreferences.TapZones.VERTICAL -> ComicsReaderSettings.TapZone.VERTICAL
        }
    }

    /**
     * If the comicbook has no library card, it passes the filter because null never equals a
     * state, and changeComicbookState then adds it to the library. The returned Single is ignored
     * because changeComicbookState subscribes itself.
     */
    fun setComicbookState(state: ICard.State) {
        val comicbook =
            currentState().comicbook?.takeIf { it.libraryCard?.state != state }

        val message = "setComicbookState(): comicbook == null or comicbook has already such state ($state): $comicbook"

        invokeNotNull(comicbook, message) {
            changeComicbookState(it, state)
        }
    }

    /**
     * Parameters left null keep their current values. For a comicbook outside the library they
     * default to PENDING and not hidden. For a library comicbook, the !! relies on isInLibrary
     * implying a library card. Example: a hidden-only change on a library comicbook keeps its
     * current state and passes the new flag.
     */
    private fun changeComicbookState(
        comicbook: Comicbook,
        state: ICard.State? = null,
        isHidden: Boolean? = null
    ): Single<Comicbook> {
        val usecaseSingle = if (!comicbook.isInLibrary()) {
            addToLibraryUsecase.execute(
                comicbook,
                state ?: ICard.State.PENDING,
                isHidden ?: false
            )
        } else {
            changeComicbookStateUsecase.change(
                comicbook,
                isHidden ?: comicbook.libraryCard!!.isHidden,
                state ?: comicbook.libraryCard!!.state
            )
        }

        // The returned Single is cached, so the use case runs once and a caller that subscribes
        // again gets the same result.
        val sharedSingle = usecaseSingle.toObservable().cache().toSingle()
        // This subscription performs the change even if the caller never subscribes. On failure it
        // reports ErrorAction and puts the passed comicbook back into state.
        sharedSingle
            .doOnError { e -> sendViewAction(ViewAction.ErrorAction(e)) }
            .subscribe(
                { updateComicbook(it) },
                { stateFlow.update { currentState -> currentState.copy(comicbook = comicbook) } }
            )

        return sharedSingle
    }

    /**
     * One ComicsCache instance fills both cache slots and backs both the loader and the preloader.
     * Each of those gets its own downloader from the factory.
     */
    private fun createReaderConfiguration(
        context: Context,
        comicbook: Comicbook,
        isLocalSourceAccepted: Boolean
    ): ReaderConfiguration {
        val comicbookFile = comicbookFilesUsecase.getFile(comicbook)
        val comicsCache = ComicsCache(
            context,
            getLocalComicbookImageUseCase,
            comicbookFile,
            cacheDirectoryOf(comicbookFilesUsecase.getCacheDir()),
            86400L,
            encryptionManager
        )

        // A readable comicbook is rendered from local files; otherwise pages come from the remote
        // source.
        val renderSource = if (isLocalSourceAccepted) {
            LocalComicbookSource(comicbook, comicbookMetaUsecase)
        } else {
            RemoteComicbookSource(comicbook, comicbookMetaUsecase)
        }

        return ReaderConfiguration(
            comicsCache,
            comicsCache,
            ImageLoaders.createLoader(
                context,
                comicsCache,
                imageDownloaderFactory.create()
            ),
            ImageLoaders.createPreloader(
                context,
                comicsCache,
                imageDownloaderFactory.create()
            ),
            RenderSource(renderSource)
        )
    }

    /**
     * Tries to update the reading configuration after a comicbook's change.
     * @param context the context to resolve resources and configurations.
     */
    @Synchronized
    private fun tryToUpdateConfiguration(context: Context) {
        // With no comicbook in state there is nothing to configure, and no pending update is
        // recorded.
        val comicbook = currentState().comicbook ?: return

        // The first build reads download progress on the io scheduler, so lastConfiguration stays
        // null until that callback runs; an update arriving before then is remembered and
        // re-checked once the initial build is done.
        if (lastConfiguration == null) {
            // An initial build is already in flight, so this call is folded into a single re-check
            // that runs when the build completes.
            if (isInitialConfigurationRequested) {
                isConfigurationUpdatePending = true
                return
            }
            isInitialConfigurationRequested = true
            // Create initial and calculate current configuration info
            Single.fromCallable { ProgressNotifier.getProgress(comicbook) == 100 }
                .subscribeOn(Schedulers.io())
                .subscribe { isFullyDownloaded -> synchronized(this) {
                    // Uses the comicbook captured when the build was requested, even if state
                    // changed meanwhile.
                    val info = ComicbookInfo(
                        isFullyDownloaded, subscriptionManager.hasAccess(comicbook)
                    )
                    lastConfiguration = info

                    logTag?.let { tag ->
                        if (Logger.Priority.INFO >= Logger.minPriority) {
                            Logger.log(
                                Logger.Priority.INFO,
                                tag,
                                "tryToUpdateConfiguration(): create initial configuration with info $info",
                                null
                            )
                        }
                    }

                    readerSession.setConfiguration(
                        createReaderConfiguration(context, comicbook, info.isReadable)
                    )

                    // The re-run now finds lastConfiguration set and goes to the comparison
                    // branch, so it rebuilds only if the flags moved during the initial build.
                    if (isConfigurationUpdatePending) {
                        isConfigurationUpdatePending = false
                        tryToUpdateConfiguration(context)
                    }
                } }
        } else {
            // Update current configuration
            val current = ComicbookInfo(
                ProgressNotifier.getProgressOrNull(comicbook) == 100,
                subscriptionManager.hasAccess(comicbook)
            )

            // Skip unnecessary configuration update
            if (current == lastConfiguration) {
                // Example: the configuration was built with (true, true) and access is now lost,
                // giving (true, false). The values differ, so it rebuilds with isReadable false.
                // An identical pair returns here without touching the session.
                return
            }

            logTag?.let { tag ->
                if (Logger.Priority.INFO >= Logger.minPriority) {
                    Logger.log(
                        Logger.Priority.INFO,
                        tag,
                        "tryToUpdateConfiguration(): update configuration with info $current (was $lastConfiguration)",
                        null
                    )
                }
            }

            // This is recorded before building, so the next comparison uses these flags.
            this.lastConfiguration = current

            readerSession.setConfiguration(
                createReaderConfiguration(context, comicbook, current.isReadable)
            )
        }
    }

    /**
     * Adding to the library runs asynchronously and is not awaited before the download starts.
     */
    fun downloadComicbook(isCellularAllowed: Boolean) {
        invokeNotNull(currentState().comicbook, "downloadComicbook(): comicbook == null") { comicbook ->
            if (!comicbook.isInLibrary()) {
                addComicbookToLibrary()
            }

            downloadUsecase.download(comicbook, isCellularAllowed)
        }
    }

    fun getComicbookUuid(): String {
        return comicbookUuid
    }

    /**
     * This runs only for a comicbook outside the library. Subscribing to the cached Single reuses
     * the single use case run started inside changeComicbookState. The success action carries the
     * comicbook as it was before adding.
     */
    fun addComicbookToLibrary(isHidden: Boolean = false) {
        val comicbook =
            currentState().comicbook?.takeIf { !it.isInLibrary() }

        val message = "onAddComicbookClick(): comicbook == null or comicbook is in library: $comicbook"

        invokeNotNull(comicbook, message) { safeComicbook ->
            changeComicbookState(safeComicbook, isHidden = isHidden).subscribe(
                { sendViewAction(ViewAction.ComicbookLoadedAction(safeComicbook)) },
                { /* already reported through ErrorAction */ }
            )
        }
    }

    /**
     * This runs only for a library comicbook. On failure, the comicbook captured before removal is
     * put back into state.
     */
    fun removeComicbookFromLibrary() {
        val comicbook =
            currentState().comicbook?.takeIf(Comicbook::isInLibrary)

        val message = "onRemoveBookClick(): comicbook == null or comicbook is not in library: $comicbook"

        invokeNotNull(comicbook, message) { safeComicbook ->
            removeComicbookUsecase.remove(safeComicbook)
                .subscribe(
                    { updateComicbook(it) },
                    { stateFlow.update { currentState -> currentState.copy(comicbook = safeComicbook) } }
                )
        }
    }

    fun removeDownloadedFile() {
        invokeNotNull(currentState().comicbook, "onRemoveDownloadedFileClick(): comicbook == null") { comicbook ->
            downloadUsecase.remove(comicbook)
        }
    }

    /**
     * The filter has the same null-card behaviour as setComicbookState. A comicbook without a card
     * is added to the library as PENDING with the requested hidden flag.
     */
    fun setComicbookHidden(isHidden: Boolean) {
        val comicbook =
            currentState().comicbook?.takeIf { it.libraryCard?.isHidden != isHidden }

        val message =
            "setComicbookIsHidden(): comicbook == null or comicbook has already such isHidden flag ($isHidden): $comicbook"

        invokeNotNull(comicbook, message) {
            changeComicbookState(it, isHidden = isHidden)
        }
    }

    fun stopDownloadComicbook() {
        invokeNotNull(currentState().comicbook, "stopDownloadComicbook(): comicbook == null") { comicbook ->
            downloadUsecase.stop(comicbook)
        }
    }

    /**
     * The download of the current comicbook is cancelled when the screen's view model is
     * destroyed. A missing comicbook is only logged as a warning.
     */
    override fun onCleared() {
        super.onCleared()
        val comicbook = currentState().comicbook
        if (comicbook != null) {
            downloadUsecase.cancel(comicbook)
        } else {
            logTag?.let { tag ->
                if (Logger.Priority.WARNING >= Logger.minPriority) {
                    Logger.log(Logger.Priority.WARNING, tag, "onDestroy(): comicbook is null", null)
                }
            }
        }
    }
}
