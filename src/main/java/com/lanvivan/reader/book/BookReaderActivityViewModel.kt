/*
 * Runs the state and one-shot events of a book reader screen for a single book or serial episode.
 * Construction builds a reader environment in a shared BookReaderSourceViewModel registry keyed by
 * the book's uuid. It picks a local or remote EPUB source from download and access status, adds
 * quote and bookmark sources, and attaches progress listeners that save progress, add to the
 * library, change state and react to finishing. All data lands in ViewState through scope.update:
 * the book, serial and episodes, impressions, night mode and privacy. User actions become
 * ViewEvents for the screen to show. onCleared stops night mode, sets isDestroyed and releases the
 * registry entry, so reader lookups made after that return nothing.
 */
package com.lanvivan.reader.book

import access.ReccapSection

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope

import audiobooks.FinishSyncedAudiobookUsecase
import audiosync.AudioTextSyncManager
import audiosyncerrors.BrisaRenException

import app.book.model.Book
import app.book.model.Impression

import app.usecase2.AddBookUsecase
import app.usecase2.BookFilesUsecase
import app.usecase2.BookMetadataUsecase
import app.usecase2.ChangeBookStateUsecase
import app.usecase2.GetBooksUsecase
import app.usecase2.GetDocumentContentUsecase
import bookusecases.LorleVikFilesUsecase
import app.usecase2.RemoveBookUsecase
import app.usecase2.SaveBookProgressUsecase
import app.usecase2.SaveReadingUsecase
import app.usecase2.SaveWatchStatusForBookUsecase

import app.reader.ui.ApplicationFeatureBridge

import app.config2.AppConfig

import childcontent.ChildContentRestrictionManager
import childmode.ChildModeRepository

import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.domain.usecase.bookmark.GetBookmarkUsecase
import com.lanvivan.core.domain.usecase.bookmark.RemoveBookmarkUsecase
import com.lanvivan.core.domain.usecase.bookmark.SaveBookmarkUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.IsFullyDownloadedUsecase
import com.lanvivan.core.domain.usecase.serial.AddEpisodeWithSerialUsecase
import com.lanvivan.core.domain.usecase.serial.ChangeEpisodeStateUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.domain.usecase.serial.SaveEpisodeProgressUsecase
import com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase
import com.lanvivan.core.model.ICard
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.storage.preferences.reader.ReaderProgressPreferences
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.sharing.api.ShareDialogTheme
import com.lanvivan.reader.book.data.BookmarksSource
import com.lanvivan.reader.book.data.LocalEpubSource
import com.lanvivan.reader.book.data.QuotesSource
import com.lanvivan.reader.book.data.RemoteEpubSource
import com.lanvivan.reader.book.model.document.EpubDocument
import com.lanvivan.reader.book.model.document.EpubSourceChangeable
import com.lanvivan.reader.book.model.epub.EpubSource
import com.lanvivan.reader.book.ui.presenter.exception.base.ErrorResolvingResult

import content.ContentProcessor
import content.DefaultContentFilter

import coroutineutils.launchSafe

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import destinations.Destinations
import downloads.DownloadBookUsecase
import episodes.EpisodeList
import exitflow.ExitFlowController
import app.features.GetFeatureToggleUsecase
import features.IsSynthesisAvailableUsecase
import image.ImageLoader
import impression.GetImpressionsUsecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

import app.marker3.Marker
import minipanel.MiniPanelSharedController
import navigation.Router
import networkerrors.isNetworkError
import nightmode.NightModeManager
import lorlevik.LorleVikProvider
import app.usecase4.PrivacySettingsUsecase
import progressjumps.ProgressJumpsCollector

import progresslisteners.AutoAddToLibraryListener
import progresslisteners.BookFinishListener
import progresslisteners.BookStateListener
import progresslisteners.DebugProgressListener
import progresslisteners.PaginationManager
import progresslisteners.ReadingSessionListener

import quoteusecases.GetQuotesUsecase
import quoteusecases.ObserveQuoteChangesUsecase
import quoteusecases.RemoveQuoteUsecase
import quoteusecases.SaveQuoteUsecase
import quoteusecases.SyncQuoteUsecase

import readingprogress.ProgressObserver
import recap.RecapNavigator

import rxinterop.toV2Observable
import rxinterop.toV2Single

import rxutils.addDisposable
import rxutils.logUnhandledError

import sections.ChaptersSection
import sections.EpisodesSection
import sharing.ShareManager
import stability.StabilityMetrics
import app.subscription.access.SubscriptionManager
import tracking.ReaderTracker

class BookReaderActivityViewModel @AssistedInject constructor(
    private val recapNavigator: RecapNavigator,
    private val bookMetadataUsecase: BookMetadataUsecase,
    private val bookFilesUsecase: BookFilesUsecase,
    private val lorleVikFilesUsecase: LorleVikFilesUsecase,
    private val getDocumentContentUsecase: GetDocumentContentUsecase,
    private val getQuotesUsecase: GetQuotesUsecase,
    private val saveQuoteUsecase: SaveQuoteUsecase,
    private val removeQuoteUsecase: RemoveQuoteUsecase,
    private val observeQuoteChangesUsecase: ObserveQuoteChangesUsecase,
    private val getBookmarkUsecase: GetBookmarkUsecase,
    private val saveBookmarkUsecase: SaveBookmarkUsecase,
    private val removeBookmarkUsecase: RemoveBookmarkUsecase,
    private val getImpressionsUsecase: GetImpressionsUsecase,
    private val addBookUsecase: AddBookUsecase,
    private val addEpisodeWithSerialUsecase: AddEpisodeWithSerialUsecase,
    private val removeBookUsecase: RemoveBookUsecase,
    private val changeBookStateUsecase: ChangeBookStateUsecase,
    private val changeEpisodeStateUsecase: ChangeEpisodeStateUsecase,
    private val saveBookProgressUsecase: SaveBookProgressUsecase,
    private val saveEpisodeProgressUsecase: SaveEpisodeProgressUsecase,
    private val syncQuoteUsecase: SyncQuoteUsecase,
    private val saveReadingUsecase: SaveReadingUsecase,
    private val progressJumpsCollector: ProgressJumpsCollector,
    private val downloadBookUsecase: DownloadBookUsecase,
    private val isFullyDownloadedUsecase: IsFullyDownloadedUsecase,
    private val subscriptionManager: SubscriptionManager,
    private val nightModeManager: NightModeManager,
    private val getBooksUsecase: GetBooksUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    private val saveWatchStatusForBookUsecase: SaveWatchStatusForBookUsecase,
    private val brisaRenManager: AudioTextSyncManager,
    private val finishSyncedAudiobookUsecase: FinishSyncedAudiobookUsecase,
    private val getFeatureToggleUsecase: GetFeatureToggleUsecase,
    private val shareManager: ShareManager,
    private val isSynthesisAvailableUsecase: IsSynthesisAvailableUsecase,
    privacySettingsUsecase: PrivacySettingsUsecase,
    followSeriesUsecase: FollowSeriesUsecase,
    private val reading2PeriodicSender: Reading2PeriodicSender,
    private val stabilityMetrics: StabilityMetrics,
    @Named("bookEndText")
    private val bookEndText: String,
    private val readerProgressPreferences: ReaderProgressPreferences,
    private val miniPanelSharedController: MiniPanelSharedController,
    private val flagsManager: FlagsManager,
    private val router: Router,
    private val destinations: Destinations,
    private val childContentRestrictionManager: ChildContentRestrictionManager,
    private val childModeRepository: ChildModeRepository,
    @Assisted("initialBook")
    private val initialBook: Book,
    @Assisted("initialSerial")
    private val initialSerial: Book?,
    @Assisted("imageLoader")
    private val imageLoader: ImageLoader,
    @Assisted("eventTracker")
    private val eventTracker: ReaderTracker,
    @Assisted("makeSureUserSubscribed")
    private val makeSureUserSubscribed: (PaymentPlace) -> Single<Boolean>,
    @Assisted("applicationFeatureBridge")
    private val applicationFeatureBridge: ApplicationFeatureBridge,
    @Assisted("isFromQuoteOrChapterOrAudioSync")
    private val isFromQuoteOrChapterOrAudioSync: Boolean
) : StateViewModel<ViewState, ViewEvent>("BookReaderActivityViewModel") {

    var autoShowEpisodesChapterWasOpened = false
    // Becomes true only in onCleared. bookReader, onShowTableOfContentClicked and loadChapters
    // check it so they do not reach the registry entry after it is released.
    private var isDestroyed = false
    var readerPreferencesListener: ReaderPreferences.Listener? = null
    // Assigned inside createProgressListeners, which init calls, so it is non-null once
    // construction finishes. The private setter means only this class replaces it.
    var paginationManager: PaginationManager? = null
        private set

    // Stays null when there is no initialSerial or until the follow check in init completes; then
    // holds whether the series is followed.
    private val followSeriesState = MutableStateFlow<Boolean?>(null)
    val followSeriesStateFlow: StateFlow<Boolean?> = followSeriesState.asStateFlow()
    // The book is read through a lambda, so the section always sees the current viewState.book
    // rather than the book present when the section was created.
    private val recapSection by lazy { ReccapSection({ viewState.book }, subscriptionManager) }
    private val liveUpdatesChapters by lazy { listOf(ChaptersSection(recapSection)) }
    // lazy delays reading createState until init adds these sections. If this were read eagerly
    // here, createState, whose initializer comes later in the class, would not yet be set.
    private val liveUpdatesEpisodes by lazy { listOf(EpisodesSection(createState)) }

    // Decides whether the reader may go on or the user has to pay first
    private val createState: (PaymentPlace) -> Single<ErrorResolvingResult> = { paymentPlace ->
        val book = viewState.book
        if (book.isAvailable() && !subscriptionManager.hasAccess(book)) {
            // Any place other than the end of the preview gets a payment request right away and
            // reports RESOLVED without waiting for the purchase. This branch also keeps
            // ReaderScreenEndOfPreview away from showPayment, whose event rejects that place.
            if (paymentPlace != PaymentPlace.ReaderScreenEndOfPreview) {
                showPayment(paymentPlace)
                Single.just(ErrorResolvingResult.RESOLVED)
            } else if (viewState.isChildProfile) {
                sendEvent(ViewEvent.ChildProfilePaymentRestrictedEvent)
                Single.just(ErrorResolvingResult.NOT_RESOLVED)
            } else {
                // The result waits on the caller-supplied subscription check. A true result first
                // rebuilds the EPUB source, because gaining access can turn a fully downloaded
                // book from the remote source into the local one.
                makeSureUserSubscribed(paymentPlace).doOnSuccess { isSubscribed ->
                    if (isSubscribed) {
                        refreshEpubSource()
                    }
                }.map { isSubscribed ->
                    if (isSubscribed) {
                        ErrorResolvingResult.RESOLVED
                    } else {
                        ErrorResolvingResult.NOT_RESOLVED
                    }
                }
            }
        } else {
            // Unavailable books and books the user can already open need no payment.
            Single.just(ErrorResolvingResult.RESOLVED)
        }
    }

    // True only while continueInPlayer runs, including its 500 ms delay; reset on both success and
    // failure.
    private val loadingFlow = MutableStateFlow(false)
    val isLoading = loadingFlow.asStateFlow()

    // Recomputed on every read. It needs both the SYNC_AUDIO_TEXT toggle and a synced audiobook on
    // the current book.
    val brisaRenAvailable: Boolean
        get() = getFeatureToggleUsecase.isEnabled(FeaturesRepository.FeatureTogglesConfig.SYNC_AUDIO_TEXT)
                && viewState.book.syncedAudiobook() != null

    val isSynthesisAvailable: Boolean
        get() = isSynthesisAvailableUsecase.isAvailable(currentBook)

    // For an episode this is the serial once serialInfo holds it, from initialSerial or
    // loadSerial; otherwise it is the book itself. Synthesis, exit flow, stability tracking and
    // the mini panel all use this value.
    val currentBook: Book
        get() = viewState.serialInfo?.serialBook ?: viewState.book

    val bookReader: BookReaderSourceViewModel?
        get() {
            if (isDestroyed) {
                return null
            }
            return BookReaderSourceViewModel.get(viewState.book.uuid)
        }

    // The order matters: the reader entry must exist and have its environment before sections and
    // listeners are added to it, and nightModeManager.start is paired with stop in onCleared.
    init {
        nightModeManager.start()
        stabilityMetrics.startTracking(currentBook)

        launch { reading2PeriodicSender.start() }

        // Creates the registry entry under viewState.book.uuid; the same key is used by the
        // bookReader getter and released in onCleared.
        val reader = BookReaderSourceViewModel.create(
            viewState.book,
            viewState.serialInfo?.serialBook,
            applicationFeatureBridge
        )
        addUpdates(reader, imageLoader, eventTracker)
        reader.chapterSections().addAll(liveUpdatesChapters)
        reader.episodeSections().addAll(liveUpdatesEpisodes)
        // Builds the listeners and, as a side effect, sets paginationManager.
        reader.progressObserver().addListeners(createProgressListeners())

        // Each night mode state emission is copied into the view state; the subscription is held
        // in disposables with the view model's other Rx work.
        disposables.addDisposable(
            nightModeManager.observeState()
                .subscribe { state ->
                    scope.update { it.copy(nightModeState = state) }
                }
        )

        // distinctUntilChanged skips repeated equal impressions, so the state is not rewritten for
        // them.
        getImpressionsUsecase.observeMyImpression(viewState.book.uuid).distinctUntilChanged()
            .onEach { myImpression ->
                scope.update { it.copy(myImpression = myImpression) }
            }
            .catch {
                // After an error the impression is cleared to null and this collection ends; no
                // later impressions are received.
                scope.update { it.copy(myImpression = null) }
            }
            .launchIn(viewModelScope)

        disposables.addDisposable(
            privacySettingsUsecase.observeIsContentPrivate()
                .subscribe { isPrivate ->
                    scope.update { it.copy(contentIsPrivate = isPrivate) }
                }
        )

        // Any throwable from the block goes to the handler below instead of crashing.
        viewModelScope.launchSafe({
            // Loads the series data off the main thread
            withContext(Dispatchers.IO) {
                // Ends the block early when the screen did not start with a serial.
                val serialBook = initialSerial ?: return@withContext
                // Starts a collection in viewModelScope that continues after this block returns.
                loadSerialImpression(serialBook.uuid)
                followSeriesState.value = followSeriesUsecase.isFollowing(serialBook.uuid)
            }
        }) { throwable ->
            val tag = logTag
            if (tag != null) {
                Logger.log(Logger.Priority.ERROR, tag, null, throwable)
            }
        }
    }

    // Uses viewState as it is at the time of the call, which during init is the initial book and
    // serial. The document's source is chosen by epubSourceInfo.
    private fun addUpdates(
        bookReader: BookReaderSourceViewModel,
        imageLoader: ImageLoader,
        tracker: ReaderTracker
    ) {
        val book = viewState.book
        val serialBook = viewState.serialInfo?.serialBook
        val document = createDocument(epubSourceInfo(book), book, serialBook)
        val contentProcessor = ContentProcessor(DefaultContentFilter())
        val pageNumerations = LorleVikProvider(lorleVikFilesUsecase)
        bookReader.setEnvironment(ReaderEnvironment(imageLoader, contentProcessor, document, pageNumerations, tracker))
    }

    // A serial already in the library loads its episodes without a server call and without writing
    // to the library; otherwise both are done. The episodes are merged into serialInfo, which is
    // created if missing. onLoaded runs after that update, so it can read the new state. On error
    // only an error event is sent, and onLoaded is not called.
    private fun loadEpisodes(serialBook: Book, onLoaded: ((EpisodeList) -> Unit)? = null) {
        val isSerialInLibrary = viewState.serialInfo?.serialBook?.isInLibrary() == true
        disposables.addDisposable(
            toV2Single(
                getSerialEpisodesUsecase.getEpisodes(
                    serialBook.uuid,
                    serialBook.episodesCount(),
                    loadFromServer = !isSerialInLibrary,
                    updateLibrary = !isSerialInLibrary
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { episodes ->
                        scope.update { state ->
                            val serialInfo = state.serialInfo?.copy(episodes = episodes)
                                ?: ViewState.SerialInfo(episodes = episodes)
                            state.copy(serialInfo = serialInfo)
                        }
                        onLoaded?.invoke(episodes)
                    },
                    { sendEvent(ViewEvent.ShowErrorEvent(it)) }
                )
        )
    }

    // A book in the library with a card has its hidden flag flipped. Any other book goes to
    // addBook with hidden set, which acts on the current viewState book; for an episode that adds
    // the episode together with the serial.
    private fun toggleVisibility(book: Book) {
        val libraryCard = book.libraryCard()
        if (book.isInLibrary() && libraryCard != null) {
            onChangeBookState(book, isHidden = !libraryCard.isHidden())
            return
        }
        addBook(isHidden = true)
    }

    // The episode list is rebuilt with the current episode replaced by viewState.book, so the add
    // or change carries its latest data. isHidden applies to both the episode and the serial.
    private fun onChangeSerialEpisodeState(
        state: ICard.State? = null,
        isHidden: Boolean? = null,
        showAddedEvent: Boolean = false
    ) {
        val book = viewState.book
        val serialBook = viewState.serialInfo?.serialBook
        val episodes = viewState.serialInfo?.episodes
            ?.map { episode ->
                if (episode.uuid == viewState.book.uuid) {
                    viewState.book
                } else {
                    episode
                }
            }
            ?.toList()
            ?: emptyList()
        onChangeBookState(book, serialBook, state, isHidden, isSerialHidden = isHidden, showAddedEvent = showAddedEvent, episodes = episodes)
    }

    // Does nothing for a book without a serial link. Every emission of the serial refreshes
    // serialInfo, saves its watch status and reloads its episodes, and updateBook runs this again
    // for each book update.
    private fun loadSerial(book: Book) {
        val serialUuid = book.serialLink()?.uuid ?: return
        disposables.addDisposable(
            toV2Observable(getBooksUsecase.getBook(serialUuid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { serialBook ->
                        scope.update { state ->
                            val serialInfo = state.serialInfo?.copy(serialBook = serialBook)
                                ?: ViewState.SerialInfo(serialBook = serialBook)
                            state.copy(serialInfo = serialInfo)
                        }
                        saveWatchStatus(serialBook)
                        loadEpisodes(serialBook)
                    },
                    { sendEvent(ViewEvent.ShowErrorEvent(it)) }
                )
        )
    }

    // Bookmarks are keyed by both the book uuid and its document id.
    private fun createChaptersBookmark(book: Book): BookmarksSource {
        return BookmarksSource(
            book.uuid,
            book.documentId(),
            getBookmarkUsecase,
            saveBookmarkUsecase,
            removeBookmarkUsecase
        )
    }

    // Combines three parts: the content source, the quotes from createChaptersProgress and the
    // bookmarks.
    private fun createDocument(
        accessibilityInfo: BookAccessibilityInfo,
        book: Book,
        serialBook: Book?
    ): EpubDocument {
        return EpubDocument(
            createEpubSource(accessibilityInfo, book),
            createChaptersProgress(book, serialBook),
            createChaptersBookmark(book)
        )
    }

    // The local files are used only when the book is fully downloaded and the user has access. For
    // example, a downloaded book without access still reads from the remote source.
    private fun createEpubSource(accessibilityInfo: BookAccessibilityInfo, book: Book): EpubSource {
        if (accessibilityInfo.isOffline) {
            return LocalEpubSource(book, bookFilesUsecase, bookEndText)
        }
        return RemoteEpubSource(book, bookMetadataUsecase, getDocumentContentUsecase, bookEndText)
    }

    // Only books whose library card asks for it are saved. The result is only logged, and the view
    // state does not change.
    private fun saveWatchStatus(book: Book) {
        val libraryCard = book.libraryCard()
        if (libraryCard != null && libraryCard.shouldSaveWatchStatus()) {
            disposables.addDisposable(
                saveWatchStatusForBookUsecase.save(book)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            val tag = logTag
                            if (tag != null) {
                                val priority = Logger.Priority.DEBUG
                                // The message is built and logged only when DEBUG meets the
                                // logger's minimum priority.
                                if (priority >= Logger.minPriority()) {
                                    Logger.log(
                                        priority,
                                        tag,
                                        "Watch status for bookUuuid = ${book.uuid} has been saved to DB",
                                        null
                                    )
                                }
                            }
                        },
                        { throwable ->
                            val tag = logTag
                            if (tag != null) {
                                val priority = Logger.Priority.ERROR
                                if (priority >= Logger.minPriority()) {
                                    Logger.log(
                                        priority,
                                        tag,
                                        "Error saving watch state for bookUuuid = ${book.uuid} to DB",
                                        throwable
                                    )
                                }
                            }
                        }
                    )
            )
        }
    }

    // Does nothing once the view model is destroyed, because bookReader is then null.
    private fun refreshProgressObserver() {
        bookReader?.progressObserver()?.refresh()
    }

    private fun createChaptersProgress(book: Book, serialBook: Book?): QuotesSource {
        return QuotesSource(
            book,
            serialBook,
            getQuotesUsecase,
            saveQuoteUsecase,
            syncQuoteUsecase,
            removeQuoteUsecase,
            observeQuoteChangesUsecase
        )
    }

    // Updates for any other uuid, such as a serial returned by a library call, are ignored. For
    // the current book the state gets the new book and a recomputed button, and then the serial is
    // reloaded.
    private fun updateBook(book: Book) {
        if (book.uuid == viewState.book.uuid) {
            scope.update { it.copy(book = book, buttonType = ButtonTypeOf(book)) }
            loadSerial(book)
            onBookUpdated(book)
        }
    }

    // Each listener reads the book through lambdas, so it always sees the current viewState rather
    // than a copy from creation time. Updates they report go back through updateBook.
    private fun createProgressListeners(): List<ProgressObserver.Listener> {
        val pagination = PaginationManager(
            { viewState.book },
            saveBookProgressUsecase,
            { updateBook(it) },
            { updateBook(it) },
            saveEpisodeProgressUsecase,
            readerProgressPreferences,
            isFromQuoteOrChapterOrAudioSync,
            progressJumpsCollector
        ).also { paginationManager = it }

        val autoAddListener = AutoAddToLibraryListener(
            { viewState.book },
            { viewState.serialInfo?.serialBook },
            { viewState.serialInfo?.episodes ?: emptyList() },
            addBookUsecase,
            addEpisodeWithSerialUsecase,
            { book ->
                updateBook(book)
                // Added episodes do not open the book screen, while other added books do.
                if (book.type() != "serial_episode") {
                    sendEvent(ViewEvent.ShowBookEvent(book))
                }
            },
            saveEpisodeProgressUsecase = saveEpisodeProgressUsecase,
            saveBookProgressUsecase = saveBookProgressUsecase,
            progressJumpsCollector = progressJumpsCollector
        )

        val listeners = mutableListOf<ProgressObserver.Listener>(
            pagination,
            autoAddListener,
            BookStateListener({ viewState.book }, changeBookStateUsecase, { updateBook(it) }, changeEpisodeStateUsecase),
            BookFinishListener(
                { viewState.book },
                changeBookStateUsecase,
                changeEpisodeStateUsecase,
                downloadBookUsecase,
                finishSyncedAudiobookUsecase
            ) { book ->
                updateBook(book)
                // After a finished book, a serial episode gets navigation with its serial and the
                // next available episode, and an html book gets navigation alone. Other types get
                // no event.
                when (book.type()) {
                    "serial_episode" -> {
                        val serialInfo = viewState.serialInfo
                        if (serialInfo != null) {
                            val availableEpisodes = serialInfo.episodes
                                ?.sortedBy { it.episodePosition() }
                                ?.filter { it.isAvailable() }
                            // With no episodes loaded or none available, nothing is sent for a
                            // finished episode.
                            if (!availableEpisodes.isNullOrEmpty()) {
                                val currentEpisode = viewState.book
                                val serialBook = serialInfo.serialBook
                                // Example: available episodes sorted by position are e1, e2, e3.
                                // If the current episode is e2, its index 1 gives nextIndex 2 and
                                // e3 comes next. If it is e3, nextIndex 3 equals the size, so
                                // nextEpisode is null. If it is absent, the index -1 gives
                                // nextIndex 0.
                                val nextIndex = availableEpisodes.indexOfFirst { it.uuid == currentEpisode.uuid } + 1
                                // Index 0 means the current episode is not among the available ones
                                val nextEpisode = if (nextIndex != 0 && nextIndex < availableEpisodes.size) {
                                    availableEpisodes.getOrNull(nextIndex)
                                } else {
                                    null
                                }
                                sendEvent(ViewEvent.ShowBookNavigationEvent(book, nextEpisode, serialBook))
                            }
                        }
                    }

                    "html" -> sendEvent(ViewEvent.ShowBookNavigationEvent(book))
                }
            },
            ReadingSessionListener(
                viewState.book.uuid,
                saveReadingUsecase,
                isNewCfiReadingsEnabled = {
                    getFeatureToggleUsecase.isEnabled(FeaturesRepository.FeatureTogglesConfig.NEW_CFI_READINGS)
                }
            )
        )
        // The debug listener is added only in debug builds.
        if (AppConfig.get().isDebug()) {
            listeners.add(DebugProgressListener())
        }
        return listeners
    }

    // Swaps the content source in place after access or download status changes. Only documents
    // that implement EpubSourceChangeable are changed; others keep their source.
    private fun updateEpubSource() {
        val bookReader = bookReader ?: return
        val book = viewState.book
        val accessibilityInfo = epubSourceInfo(book)
        val document = bookReader.documentHolder().document()
        (document as? EpubSourceChangeable)?.changeEpubSource(createEpubSource(accessibilityInfo, book))
    }

    // Works like the book impression collection but writes into serialInfo, creating it if
    // missing. After an error the impression is cleared and collection stops.
    private fun loadSerialImpression(serialUuid: String) {
        getImpressionsUsecase.observeMySerialImpression(serialUuid).distinctUntilChanged()
            .onEach { myImpression ->
                scope.update { state ->
                    val serialInfo = state.serialInfo?.copy(myImpression = myImpression)
                        ?: ViewState.SerialInfo(myImpression = myImpression)
                    state.copy(serialInfo = serialInfo)
                }
            }
            .catch {
                scope.update { state ->
                    val serialInfo = state.serialInfo?.copy(myImpression = null)
                        ?: ViewState.SerialInfo(myImpression = null)
                    state.copy(serialInfo = serialInfo)
                }
            }
            .launchIn(viewModelScope)
    }

    // Each night mode change made here records the current reader settings snapshot in the
    // tracker.
    private fun disableNightModeReader() {
        nightModeManager.turnOffAutoNightMode()
        eventTracker.trackSettingsSnapshot(ReaderPreferences.snapshot)
    }

    // Button rules: an unavailable book gets EMPTY; with access, a book in the library gets EMPTY
    // and one outside it gets ADD; without access the button is BUY.
    private fun ButtonTypeOf(bookModel: Book): ViewState.ButtonType {
        return when {
            !bookModel.isAvailable() -> ViewState.ButtonType.EMPTY
            subscriptionManager.hasAccess(bookModel) -> {
                if (bookModel.isInLibrary()) {
                    ViewState.ButtonType.EMPTY
                } else {
                    ViewState.ButtonType.ADD
                }
            }
            else -> ViewState.ButtonType.BUY
        }
    }

    // isOffline in the result is true only when both flags are true.
    private fun epubSourceInfo(book: Book): BookAccessibilityInfo {
        return BookAccessibilityInfo(isFullyDownloadedUsecase.isFullyDownloaded(book), subscriptionManager.hasAccess(book))
    }

    // serialInfo starts with only the serial book, and episodes and impression are filled later.
    // buttonType stays EMPTY until the first updateBook.
    override fun createInitialState(): ViewState {
        val serialInfo = initialSerial?.let { serialBook -> ViewState.SerialInfo(serialBook = serialBook) }

        return ViewState(
            book = initialBook,
            serialInfo = serialInfo,
            nightModeState = nightModeManager.currentState(),
            isChildProfile = childContentRestrictionManager.isChildProfile()
        )
    }

    // Three paths. An html book not in the library is added alone. Any other book not in the
    // library is added with its serial and episodes. A book already in the library has its state
    // changed, and any argument left null keeps the card's current value. Adds default to visible
    // and IN_PROGRESS.
    private fun onChangeBookState(
        book: Book,
        serialBook: Book? = null,
        state: ICard.State? = null,
        isHidden: Boolean? = null,
        isSerialHidden: Boolean? = null,
        showAddedEvent: Boolean = false,
        episodes: List<Book> = emptyList()
    ) {
        if (!book.isInLibrary()) {
            if (book.type() == "html") {
                addBookUsecase.addBook(
                    book,
                    isHidden ?: false,
                    state = state ?: ICard.State.IN_PROGRESS
                )
                    .doOnSuccess { addedBook ->
                        if (showAddedEvent) {
                            // The event carries the book returned by the add call, not the one
                            // passed in.
                            sendEvent(ViewEvent.ShowBookEvent(addedBook))
                        }
                        // doOnSuccess runs before the subscriber's success callback, so this
                        // reload sees the state from before updateBook.
                        loadSerial(viewState.book)
                    }
                    .doOnError { error ->
                        scope.update { it.copy(buttonType = ButtonTypeOf(it.book)) }
                        sendEvent(ViewEvent.ShowErrorEvent(error))
                    }
                    .subscribe(
                        { addedBook ->
                            updateBook(addedBook)
                            refreshProgressObserver()
                        },
                        { logUnhandledError() }
                    )
                return
            }
            addEpisodeWithSerialUsecase.addEpisode(
                book,
                serialBook,
                isHidden ?: false,
                isSerialHidden ?: false,
                state ?: ICard.State.IN_PROGRESS,
                episodes = episodes
            )
                .doOnSuccess { addedBooks ->
                    if (showAddedEvent) {
                        // The add call returns several books; the last one of type serial is
                        // announced, and nothing is announced if there is none.
                        val addedSerial = addedBooks.lastOrNull { it.type() == "serial" }
                        if (addedSerial != null) {
                            sendEvent(ViewEvent.ShowBookEvent(addedSerial))
                        }
                    }
                    loadSerial(viewState.book)
                }
                .doOnError { error ->
                    scope.update { it.copy(buttonType = ViewState.ButtonType.ADD) }
                    sendEvent(ViewEvent.ShowErrorEvent(error))
                }
                .subscribe(
                    { addedBooks ->
                        val addedBook = addedBooks.lastOrNull { it.uuid == book.uuid }
                        if (addedBook != null) {
                            updateBook(addedBook)
                        }
                        refreshProgressObserver()
                    },
                    { logUnhandledError() }
                )
            return
        }
        // This path assumes a book in the library has a library card; the !! throws if it does
        // not.
        val hidden = isHidden ?: book.libraryCard()!!.isHidden()
        val newState = state ?: book.libraryCard()!!.state
        changeBookStateUsecase.changeState(book, hidden, state = newState)
            .subscribe(
                { updateBook(it) },
                { logUnhandledError() }
            )
    }

    private fun enableNightModeReader() {
        nightModeManager.turnOnAutoNightMode()
        eventTracker.trackSettingsSnapshot(ReaderPreferences.snapshot)
    }

    fun isChildModeFlagEnabled(): Boolean {
        return flagsManager.isEnabled(FlagsManager.Flag.CHILD_MODE)
    }

    // An html book compares the requested state with its own card. An episode compares it with the
    // serial's card and returns at once if the serial is not loaded. The change is made only when
    // the states differ; otherwise a warning is logged.
    fun setBookState(newState: ICard.State) {
        val book = viewState.book
        if (book.type() == "html") {
            if (book.libraryCard()?.state != newState) {
                onChangeBookState(book, state = newState)
                return
            }
            val tag = logTag
            if (tag != null) {
                val priority = Logger.Priority.WARNING
                if (priority >= Logger.minPriority()) {
                    Logger.log(priority, tag, "setBookState(): book has already such state ($newState): $book", null)
                    return
                }
            }
        } else {
            val serialBook = viewState.serialInfo?.serialBook ?: return
            if (serialBook.libraryCard()?.state == newState) {
                val tag = logTag
                if (tag != null) {
                    val priority = Logger.Priority.WARNING
                    if (priority >= Logger.minPriority()) {
                        Logger.log(priority, tag, "setBookState(): book has already such state ($newState): $book", null)
                        return
                    }
                }
            } else {
                onChangeSerialEpisodeState(state = newState)
            }
        }
    }

    fun isContentRestricted(): Boolean {
        return childContentRestrictionManager.isContentRestricted()
    }

    fun isChildModeEnabled(): Boolean {
        return childModeRepository.isChildModeEnabled()
    }

    fun isSynthesisButtonRedesignEnabled(): Boolean {
        return flagsManager.isEnabled(FlagsManager.Flag.SYNTHESIS_BUTTON_REDESIGN)
    }

    // The first stored value of the quote is taken. An unsynced quote is synced first, and sharing
    // happens only when the result is synced. Network failures get the no-network event, and other
    // failures get a share error carrying the marker.
    fun shareMarker(activity: Activity, marker: Marker) {
        disposables.addDisposable(
            getQuotesUsecase.observeQuote(marker.uuid)
                .firstOrError()
                .flatMap { quote ->
                    if (!quote.isNotSynced()) {
                        Single.just(quote)
                    } else {
                        syncQuoteUsecase.sync(quote)
                    }
                }
                .subscribe(
                    { quote ->
                        if (quote != null && !quote.isNotSynced()) {
                            shareManager.shareQuote(activity, quote, ShareDialogTheme.READER)
                        } else {
                            sendEvent(ViewEvent.ShowShareErrorEvent(message = "Could not share marker! marker = $marker"))
                        }
                    },
                    { throwable ->
                        if (isNetworkError(throwable)) {
                            sendEvent(ViewEvent.ShowNoNetworkExceptionEvent)
                        } else {
                            sendEvent(ViewEvent.ShowShareErrorEvent(throwable, "Could not share marker! marker = $marker"))
                        }
                    }
                )
        )
    }

    // The delay keeps the loading flag set for 500 ms after the player handoff returns. On failure
    // the flag is cleared, the error is logged, and a BrisaRenException gets its own event while
    // other errors get the general one.
    fun continueInPlayer() {
        viewModelScope.launchSafe({
            loadingFlow.value = true
            brisaRenManager.continueInPlayer(viewState.book)
            delay(500L)
            loadingFlow.value = false
        }) { throwable ->
            loadingFlow.value = false
            val tag = logTag
            if (tag != null) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority()) {
                    Logger.log(priority, tag, "continueInPlayer", throwable)
                }
            }
            if (throwable is BrisaRenException) {
                sendEvent(ViewEvent.BrisaRenError(throwable))
            } else {
                sendEvent(ViewEvent.ShowErrorEvent(throwable))
            }
        }
    }

    // Child profiles never get a payment request. Callers must not pass ReaderScreenEndOfPreview,
    // because the event's constructor rejects it with IllegalArgumentException.
    fun showPayment(paymentPlace: PaymentPlace, user: Boolean = false, force: Boolean = false) {
        if (viewState.isChildProfile) {
            sendEvent(ViewEvent.ChildProfilePaymentRestrictedEvent)
            return
        }
        sendEvent(ViewEvent.ShowPaymentRequestEvent(paymentPlace, user, force))
    }

    fun onExit(activity: AppCompatActivity, finishActivity: () -> Unit) {
        ExitFlowController.from(activity).handleExit(currentBook, finishActivity)
    }

    // For an episode the serial's visibility is toggled instead, and nothing happens until the
    // serial is loaded.
    fun toggleBookPrivacy() {
        val book = viewState.book
        if (book.type() == "serial_episode") {
            val serialBook = viewState.serialInfo?.serialBook
            if (serialBook != null) {
                toggleVisibility(serialBook)
            }
            return
        }
        toggleVisibility(book)
    }

    // Opens the recap for the current book at the given CFI position.
    fun check(context: Context, cfi: Cfi) {
        recapNavigator.openRecap(context, viewState.book, cfi)
    }

    // Both series actions navigate using currentBook, which is the serial for an episode, and then
    // update the mini panel with it.
    fun showSeriesRead() {
        router.navigate(destinations.bookScreen(currentBook))
        miniPanelSharedController.update(currentBook)
    }

    fun showSeriesPlay() {
        // Does nothing when the book has no linked content; only the first one is used.
        val linkedContent = currentBook.linkedContents().firstOrNull() ?: return
        router.navigate(destinations.linkedContentScreen(linkedContent))
        miniPanelSharedController.update(currentBook)
    }

    // Picking the current theme again does nothing. The checks run in order, and the first one
    // that matches handles the change.
    fun onThemeSelected(newTheme: ReaderPreferences.Theme) {
        val preferences = ReaderPreferences
        if (newTheme == preferences.theme) {
            return
        }
        val nightModeState = viewState.nightModeState
        val isAuto = nightModeState is NightModeManager.State.Auto
        // Example: auto mode at night, with a switch from a light theme to a dark one. This case
        // goes here even though the turn-on check below also matches.
        val shouldProposeAuto = isAuto
                && ((nightModeState as NightModeManager.State.Auto).isNightNow ?: false)
                && newTheme.isLight != preferences.theme.isLight
        val isNightModeOn = nightModeState is NightModeManager.State.On
        val shouldTurnOnNightMode = !isNightModeOn && !newTheme.isLight && preferences.theme.isLight
        val shouldTurnOffNightMode = isNightModeOn && newTheme.isLight && !preferences.theme.isLight

        if (shouldProposeAuto) {
            // The dialog is shown only the first time and the flag is stored in Preferences; the
            // theme is not applied then, and the dialog result decides. Later times apply the
            // theme to its day or night slot and leave auto mode.
            if (!Preferences.autoNightModeProposedOnChangeTheme) {
                Preferences.autoNightModeProposedOnChangeTheme = true
                sendEvent(ViewEvent.ShowAutoNightModeDialogEvent(newTheme))
                return
            }
            preferences.theme = newTheme
            if (newTheme.isLight) {
                nightModeManager.setDayTheme(newTheme)
            } else {
                nightModeManager.setNightTheme(newTheme)
            }
            nightModeManager.turnOffAutoNightMode()
            return
        }
        // Going from light to dark while night mode is not on. Under auto mode in the daytime, the
        // first time it proposes auto mode instead.
        if (shouldTurnOnNightMode) {
            if (!Preferences.autoNightModeProposedOnChangeTheme && isAuto
                && (nightModeState as NightModeManager.State.Auto).isNightNow == false
            ) {
                Preferences.autoNightModeProposedOnChangeTheme = true
                sendEvent(ViewEvent.ShowAutoNightModeDialogEvent(newTheme))
                return
            }
            nightModeManager.setNightTheme(newTheme)
            nightModeManager.turnOnNightMode()
            return
        }
        if (shouldTurnOffNightMode) {
            // When the chosen light theme is the same as the night mode theme, the day theme is
            // left unchanged before night mode is turned off.
            if (newTheme != preferences.nightModeTheme) {
                nightModeManager.setDayTheme(newTheme)
            }
            nightModeManager.turnOffNightMode()
            return
        }
        // A change that keeps lightness, or any case not caught above, stores the theme in its day
        // or night slot and as the current theme.
        if (newTheme.isLight) {
            nightModeManager.setDayTheme(newTheme)
        } else {
            nightModeManager.setNightTheme(newTheme)
        }
        preferences.theme = newTheme
    }

    // An episode without loaded episodes loads them first and sends the payment event once they
    // arrive, so a failed load sends only an error. An episode with loaded episodes sends at once.
    // Each episode path returns early if the serial is not loaded, and any other book sends the
    // event with just the book.
    fun showBuy(paymentPlace: PaymentPlace) {
        if (viewState.book.isEpisode() && viewState.serialInfo?.episodes == null) {
            val serialBook = viewState.serialInfo?.serialBook ?: return
            loadEpisodes(serialBook) { episodes ->
                sendEvent(ViewEvent.ShowPaymentEvent(paymentPlace, serialBook, episodes))
            }
            return
        }
        if (viewState.book.isEpisode() && viewState.serialInfo?.episodes != null) {
            val serialBook = viewState.serialInfo?.serialBook ?: return
            sendEvent(ViewEvent.ShowPaymentEvent(paymentPlace, serialBook, viewState.serialInfo?.episodes))
            return
        }
        if (!viewState.book.isEpisode()) {
            sendEvent(ViewEvent.ShowPaymentEvent(paymentPlace, viewState.book))
        }
    }

    fun onNightModeReaderEnabled() {
        enableNightModeReader()
    }

    fun enableNightMode() {
        nightModeManager.turnOnNightMode()
        eventTracker.trackSettingsSnapshot(ReaderPreferences.snapshot)
    }

    fun onSwitchToDisplayMode() {
        miniPanelSharedController.update(currentBook)
    }

    // The first switch-off from auto and the first switch-on from off show a proposal dialog, and
    // a Preferences flag keeps it from showing again. Later presses act directly. From
    // AutoDisabled, auto mode is turned back on.
    fun onNightModeClicked(state: NightModeManager.State) {
        when (state) {
            NightModeManager.State.On -> {
                nightModeManager.turnOffNightMode()
            }
            is NightModeManager.State.Auto -> {
                if (!Preferences.autoNightModeProposedOnSwitchOff) {
                    sendEvent(ViewEvent.ShowAutoNightModeDialogEvent(null))
                    Preferences.autoNightModeProposedOnSwitchOff = true
                } else {
                    disableNightModeReader()
                }
            }
            NightModeManager.State.AutoDisabled -> {
                enableNightModeReader()
            }
            NightModeManager.State.Off -> {
                if (!Preferences.autoNightModeProposedOnSwitchOn) {
                    sendEvent(ViewEvent.ShowEnableNightModeDialogEvent)
                    Preferences.autoNightModeProposedOnSwitchOn = true
                } else {
                    nightModeManager.turnOnNightMode()
                }
            }
        }
    }

    // A theme chosen in the dialog is stored in its day or night slot. Auto night mode is turned
    // off either way.
    fun onNightModeProposalDismissed(theme: ReaderPreferences.Theme?) {
        if (theme != null) {
            ReaderPreferences.theme = theme
            if (theme.isLight) {
                nightModeManager.setDayTheme(theme)
            } else {
                nightModeManager.setNightTheme(theme)
            }
        }

        disableNightModeReader()
    }

    // Adds the current viewState book to the library when the given book is not in it. The
    // download starts right away, without waiting for the add to finish.
    fun downloadBook(book: Book, force: Boolean) {
        if (!book.isInLibrary()) {
            addBook()
        }
        downloadBookUsecase.download(book, force)
    }

    fun onShowTableOfContentClicked() {
        if (isDestroyed) {
            return
        }
        val book = viewState.book
        // Non-html books list episodes: loaded ones are sent at once, sorted by position, and
        // otherwise they are loaded first. Html books list chapters from the reader, and only if
        // its entry has been initialized.
        if (book.type() != "html") {
            val serialInfo = viewState.serialInfo ?: return
            if (serialInfo.episodes != null) {
                sendEvent(
                    ViewEvent.ShowEpisodesEvent(
                        serialInfo.episodes.sortedBy { it.episodePosition() },
                        serialInfo.serialBook
                    )
                )
                return
            }
            val serialBook = serialInfo.serialBook ?: return
            // The serial book in the event comes from serialInfo as captured before the load
            // began.
            loadEpisodes(serialBook) { episodes ->
                sendEvent(
                    ViewEvent.ShowEpisodesEvent(
                        episodes.sortedBy { it.episodePosition() },
                        serialInfo.serialBook
                    )
                )
            }
        } else {
            // Unlike loadChapters, this does not wait for the reader; if it is not initialized
            // yet, only a warning is logged.
            val bookReader = BookReaderSourceViewModel.getIfInitialized(book.uuid)
            if (bookReader != null) {
                disposables.addDisposable(
                    bookReader.navigator().tableOfContents().loadChapters()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { chapters -> sendEvent(ViewEvent.ShowChaptersEvent(chapters)) },
                            { sendEvent(ViewEvent.ShowErrorEvent(it)) }
                        )
                )
                return
            }
            val tag = logTag
            if (tag != null) {
                val priority = Logger.Priority.WARNING
                if (priority >= Logger.minPriority()) {
                    Logger.log(priority, tag, "onShowTableOfContentClicked(): BookReader is not initialized", null)
                }
            }
        }
    }

    fun isAiCometRebrandingEnabled(): Boolean {
        return flagsManager.isEnabled(FlagsManager.Flag.AI_COMET_REBRANDING)
    }

    // whenReady holds the request until the reader for this uuid is ready. Both callbacks run on
    // the main thread.
    fun loadChapters(onChaptersLoaded: (List<*>) -> Unit, onError: (Throwable) -> Unit) {
        if (!isDestroyed) {
            BookReaderSourceViewModel.whenReady(viewState.book.uuid) { bookReader ->
                disposables.addDisposable(
                    bookReader.navigator().tableOfContents().loadChapters()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onChaptersLoaded(it) }, { onError(it) })
                )
            }
        }
    }

    // Public entry point to rebuild the content source; createState calls it after a successful
    // subscription.
    fun refreshEpubSource() {
        updateEpubSource()
    }

    // isDestroyed is set before the registry entry is released, so getter lookups stop returning
    // the entry.
    override fun onCleared() {
        nightModeManager.stop()
        super.onCleared()
        isDestroyed = true

        BookReaderSourceViewModel.release(viewState.book.uuid)
    }

    // An episode needs loaded episodes or a network connection. When it can go on, the button is
    // set to EMPTY at once and put back to ADD if the add fails. Without either, only the
    // no-network event is sent. Other books go straight to onChangeBookState.
    fun addBook(isHidden: Boolean = false, showAddedEvent: Boolean = false) {
        if (viewState.book.type() == "serial_episode") {
            val episodes = viewState.serialInfo?.episodes
            if (!episodes.isNullOrEmpty() || isNetworkConnected()) {
                scope.update { viewState.copy(buttonType = ViewState.ButtonType.EMPTY) }
                onChangeSerialEpisodeState(isHidden = isHidden, showAddedEvent = showAddedEvent)
                return
            }
            sendEvent(ViewEvent.ShowNoNetworkExceptionEvent)
            return
        }
        onChangeBookState(viewState.book, isHidden = isHidden, showAddedEvent = showAddedEvent)
    }

    // On success the current viewState book, not the argument, has its library card cleared and
    // goes through updateBook, which sets the button again. Failures are only logged.
    fun removeBook(book: Book) {
        removeBookUsecase.remove(book)
            .subscribe(
                { updateBook(viewState.book.copy(libraryCard = null)) },
                { logUnhandledError() }
            )
    }

    fun cancelDownload(book: Book) {
        downloadBookUsecase.cancel(book)
    }

    fun isReplayderEnabled(): Boolean {
        return flagsManager.isEnabled(FlagsManager.Flag.REPLAYDER)
    }

    // Holds the two inputs that decide the source. isOffline is computed once when an instance is
    // created.
    private data class BookAccessibilityInfo(
        private val isFullyDownloaded: Boolean,
        private val hasAccess: Boolean
    ) {

        val isOffline: Boolean = isFullyDownloaded && hasAccess
    }

    // One-shot events for the screen; the screen is told what to show but the view model keeps no
    // state for them.
    sealed class ViewEvent : StateViewModel.UiEvent {
        data class BrisaRenError(val throwable: BrisaRenException) : ViewEvent()

        class ShowBookEvent(val book: Book) : ViewEvent()

        class ShowBookWithFlagEvent(val book: Book, val setAsListenedPart: Boolean) : ViewEvent()

        class ShowBookNavigationEvent(
            val book: Book,
            val nextEpisode: Book? = null,
            val serialBook: Book? = null
        ) : ViewEvent()

        class ShowPaymentEvent(
            val paymentPlace: PaymentPlace,
            val book: Book,
            val episodes: List<Book>? = null
        ) : ViewEvent()

        data object ShowEnableNightModeDialogEvent : ViewEvent()

        class ShowErrorEvent(val throwable: Throwable) : ViewEvent()

        class ShowAutoNightModeDialogEvent(val theme: ReaderPreferences.Theme?) : ViewEvent()

        data object ShowNoNetworkExceptionEvent : ViewEvent()

        class ShowPaymentRequestEvent(
            val paymentPlace: PaymentPlace,
            val user: Boolean,
            val force: Boolean
        ) : ViewEvent() {
            /**
             * Creating this event with ReaderScreenEndOfPreview throws; that place is handled
             * through createState's subscription path instead.
             */
            init {
                require(paymentPlace != PaymentPlace.ReaderScreenEndOfPreview)
            }
        }

        object ChildProfilePaymentRestrictedEvent : ViewEvent()

        class ShowEpisodesEvent(
            val episodes: List<Book>,
            val book: Book?
        ) : ViewEvent()

        class ShowChaptersEvent(val chapters: List<*>) : ViewEvent()

        class ShowShareErrorEvent(
            val throwable: Throwable? = null,
            val message: String? = null
        ) : ViewEvent()
    }

    // Assisted factory. Each parameter's @Assisted name pairs it with the matching constructor
    // parameter, so names and types must stay the same in both places.
    fun interface ViewModelFactory {
        fun create(
            @Assisted("initialBook")
            initialBook: Book,
            @Assisted("initialSerial")
            initialSerial: Book?,
            @Assisted("imageLoader")
            imageLoader: ImageLoader,
            @Assisted("eventTracker")
            eventTracker: ReaderTracker,
            @Assisted("makeSureUserSubscribed")
            makeSureUserSubscribed: (PaymentPlace) -> Single<Boolean>,
            @Assisted("applicationFeatureBridge")
            applicationFeatureBridge: ApplicationFeatureBridge,
            @Assisted("isFromQuoteOrChapterOrAudioSync")
            isFromQuoteOrChapterOrAudioSync: Boolean
        ): BookReaderActivityViewModel
    }

    // Immutable screen state, replaced as a whole through copy in scope.update.
    data class ViewState(
        val book: Book,
        val serialInfo: SerialInfo? = null,
        val nightModeState: NightModeManager.State,
        val buttonType: ButtonType = ButtonType.EMPTY,
        val myImpression: Impression? = null,
        val showSeriesFollowDialog: Boolean = false,
        val contentIsPrivate: Boolean = false,
        val isChildProfile: Boolean = false
    ) : StateViewModel.UiState {

        enum class ButtonType {
            BUY,
            ADD,
            EMPTY
        }

        /**
         * Every field may be null because the serial, its episodes and the impression arrive from
         * separate loads, and each load fills in only its own field.
         */
        data class SerialInfo(
            val serialBook: Book? = null,
            val episodes: List<Book>? = null,
            val myImpression: Impression? = null
        )
    }
}
