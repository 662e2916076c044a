/*
 * Runs the second reader screen. It builds and registers a shared BookReader for the opened book
 * and gives it content, quote, bookmark and page-numbering sources, error and payment resolvers,
 * and reading trackers. It then exposes a ViewState and one-shot Events to the screen. Tracker
 * callbacks and library actions all lead into updateBook, which accepts only a book with the
 * opened uuid, recomputes the button type and reloads the serial and its episodes, so serialInfo
 * stays current for episode navigation, payment and the episode list. Night mode and theme changes
 * go to NightModeManager, and each auto-night-mode proposal is sent only while its preference flag
 * is unset. Because the book uuid never changes after creation, every BookReader lookup uses one
 * key, from getOrCreate in init to release in onCleared.
 */
package com.lanvivan.feature.reader2

import access.AccessErrorHandler
import android.app.Activity
import androidx.lifecycle.viewModelScope
import audiobook.FinishSyncedAudiobookUsecase
import audiosync.AudioTextSyncManager
import app.reader.ui.ApplicationFeatureBridge
import buildinfo.BuildInfo
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.common.android.isNetworkError
import com.lanvivan.common.android.launchSafe
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.noop
import com.lanvivan.common.plusAssign
import com.lanvivan.core.data.repository.FeaturesRepository
import app.usecase2.AddBookUsecase
import app.usecase2.BookFilesUsecase
import app.usecase2.BookMetadataUsecase
import app.usecase2.ChangeBookStateUsecase
import app.usecase2.GetBooksUsecase
import app.usecase2.GetDocumentContentUsecase
import com.lanvivan.core.domain.usecase.book.LorleVikFilesUsecase
import app.usecase2.RemoveBookUsecase
import app.usecase2.SaveBookProgressUsecase
import app.usecase2.SaveReadingUsecase
import app.usecase2.SaveWatchStatusForBookUsecase
import com.lanvivan.core.domain.usecase.bookmark.GetBookmarkUsecase
import com.lanvivan.core.domain.usecase.bookmark.RemoveBookmarkUsecase
import com.lanvivan.core.domain.usecase.bookmark.SaveBookmarkUsecase
import app.features.GetFeatureToggleUsecase
import com.lanvivan.core.domain.usecase.feature.IsSynthesisAvailableUsecase
import impression.GetImpressionsUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.IsFullyDownloadedUsecase
import com.lanvivan.core.domain.usecase.serial.AddEpisodeWithSerialUsecase
import com.lanvivan.core.domain.usecase.serial.ChangeEpisodeStateUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.domain.usecase.serial.SaveEpisodeProgressUsecase
import com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase
import app.usecase4.PrivacySettingsUsecase
import com.lanvivan.core.domain.utils.subscription.SubscriptionManager
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.Impression
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.feature.reader2.data.BookmarkSource
import com.lanvivan.feature.reader2.data.LocalContentSource
import com.lanvivan.feature.reader2.data.QuoteSource
import com.lanvivan.feature.reader2.data.RemoteContentSource
import com.lanvivan.feature.reader2.tracker.AutoAddTracker
import com.lanvivan.feature.reader2.tracker.BookFinishTracker
import com.lanvivan.feature.reader2.tracker.BookStateTracker
import com.lanvivan.feature.reader2.tracker.DebugTracker
import app.bookprogress.ProgressTracker
import com.lanvivan.feature.reader2.tracker.ReadingSessionTracker
import com.lanvivan.feature.reader2.ui.presenter.exception.base.ErrorResolvingResult
import com.lanvivan.feature.reader2.utils.shareColors
import content.ContentSource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import download.DownloadBookUsecase
import episodes.EpisodeList
import events.EventTracker
import image.ImageLoader
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import marker.Marker
import nightmode.NightModeManager
import pagination.PageNumerationSource
import quote.GetQuotesUsecase
import quote.ObserveQuoteChangesUsecase
import quote.RemoveQuoteUsecase
import quote.SaveQuoteUsecase
import quote.SyncQuoteUsecase
import resolvers.AccessErrorResolver
import resolvers.PaymentErrorResolver
import rxinterop.toV2Observable
import rxinterop.toV2Single
import serials.findCurrentEpisode
import settings.DefaultReaderSettings
import settings.ReaderSettingsProvider
import share.ShareManager
import sharestyle.QuoteShareStyle
import source.ReaderSources
import source.SwitchableContentProvider
import syncerrors.AudioTextSyncException
import tracking.ReadingTrackerManager

/**
 * Dagger injects the use cases, and the assisted parameters are supplied per screen through
 * Factory. initialBook seeds viewState.book, whose uuid keys the shared BookReader for this view
 * model's whole life.
 */
class BookReader2ActivityViewModel @AssistedInject constructor(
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
    @Named("bookEndText") private val bookEndText: String,
    @Assisted("initialBook") private val initialBook: Book,
    @Assisted("initialSerial") private val initialSerial: Book?,
    @Assisted("imageLoader") private val imageLoader: ImageLoader,
    @Assisted("eventTracker") private val eventTracker: EventTracker,
    @Assisted("makeSureUserSubscribed")
    private val makeSureUserSubscribed: (PaymentPlace) -> Single<Boolean>,
    @Assisted("applicationFeatureBridge")
    private val applicationFeatureBridge: ApplicationFeatureBridge,
) : StateViewModel<BookReader2ActivityViewModel.ViewState, BookReader2ActivityViewModel.Event>("BookReaderActivityViewModel") {

    // Assisted factory whose qualifier strings must match the @Assisted names on the constructor,
    // because two of the parameters share the Book type and are told apart only by qualifier.
    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("initialBook") initialBook: Book,
            @Assisted("initialSerial") initialSerial: Book?,
            @Assisted("imageLoader") imageLoader: ImageLoader,
            @Assisted("eventTracker") eventTracker: EventTracker,
            @Assisted("makeSureUserSubscribed")
            makeSureUserSubscribed: (PaymentPlace) -> Single<Boolean>,
            @Assisted("applicationFeatureBridge") applicationFeatureBridge: ApplicationFeatureBridge,
        ): BookReader2ActivityViewModel
    }

    // Screen state. book always keeps the uuid of initialBook, because the only path that replaces
    // it, updateBook, rejects other uuids.
    data class ViewState(
        val book: Book,
        val serialInfo: SerialInfo? = null,
        val nightModeState: NightModeManager.State,
        val buttonType: ButtonType = ButtonType.EMPTY,
        val myImpression: Impression? = null,
        val showSeriesFollowDialog: Boolean = false,
        val contentIsPrivate: Boolean = false,
    ) : StateViewModel.UiState {

        /**
         * BUY when the book is available without access, ADD when it is accessible but not yet in
         * the library, and EMPTY otherwise. getButtonType makes the choice.
         */
        enum class ButtonType {
            BUY, ADD, EMPTY,
        }

        /**
         * Each field is filled by a separate load (the serial, its episodes, the serial
         * impression), so any mix of them can be null. The copy-or-create pattern in the loaders
         * keeps fields that were loaded earlier.
         */
        data class SerialInfo(
            val serialBook: Book? = null,
            val episodes: List<Book>? = null,
            val myImpression: Impression? = null,
        )
    }

    // One-shot signals passed to the screen through sendEvent, as opposed to the persistent
    // ViewState.
    sealed class Event : StateViewModel.UiEvent {
        data class BrisaRenError(val throwable: AudioTextSyncException) : Event()

        class ShowBookAddedEvent(val book: Book) : Event()

        class ShowBookSavedEvent(val book: Book, val isAddedToLibrary: Boolean) : Event()

        /**
         * For episodes, nextEpisode is null when the finished episode is the last available one or
         * is not among the available episodes. For html books, only book is set.
         */
        class BookFinishedEvent(
            val book: Book,
            val nextEpisode: Book? = null,
            val serial: Book? = null,
        ) : Event()

        /**
         * For episodes, book holds the serial and episodes holds its episode list, so the payment
         * screen can offer the whole serial.
         */
        class ShowPaymentScreenEvent(
            val paymentPlace: PaymentPlace,
            val book: Book,
            val episodes: List<Book>? = null,
        ) : Event()

        data object ShowEnableNightModeDialogEvent : Event()

        class ShowErrorEvent(val throwable: Throwable) : Event()

        class ShowAutoNightModeDialogEvent(val theme: ReaderPreferences.Theme?) : Event()

        data object ShowNoNetworkExceptionEvent : Event()

        /**
         * Constructing this event with ReaderScreenEndOfPreview throws IllegalArgumentException,
         * so callers must route that place elsewhere, as paymentGateFn does.
         */
        class ShowPaywallEvent(
            val paymentPlace: PaymentPlace,
            val hasReaderMenuButton: Boolean = false,
            val hasActionMode: Boolean = false,
        ) : Event() {
            init {
                require(paymentPlace != PaymentPlace.ReaderScreenEndOfPreview)
            }
        }

        class ShowEpisodesEvent(
            val episodes: List<Book>,
            val serial: Book?,
        ) : Event()

        /**
         * Chapters come straight from the reader's table of contents untyped, so the screen has to
         * know their element type.
         */
        class ShowTableOfContentsEvent(val chapters: List<*>) : Event()

        /**
         * Carries a throwable when sharing failed with an error, or only a message when the quote
         * could not be synced.
         */
        class ShareErrorEvent(
            val throwable: Throwable? = null,
            val message: String? = null,
        ) : Event()
    }

    private var readerInitialized: Boolean = false
    private var isCleared = false
    private var pageListener: ReaderPreferences.PageListener? = null
    // Reads viewState.book through a lambda, so the handler always sees the latest book state
    // rather than the book at creation.
    private val loadingState by lazy {
        AccessErrorHandler({ viewState.book }, subscriptionManager)
    }
    // Both resolver lists are lazy. The init block first reads them after paymentGateFn, which is
    // declared below, has been assigned.
    private val primaryTrackers by lazy {
        listOf(AccessErrorResolver(loadingState))
    }
    private val secondaryTrackers by lazy {
        listOf(PaymentErrorResolver(paymentGateFn))
    }
    // Payment resolver. It acts only when the book is available but the user lacks access, and it
    // reports RESOLVED in every branch, including when the user declines to subscribe.
    private val paymentGateFn: (PaymentPlace) -> Single<ErrorResolvingResult> = { paymentPlace ->
        val book = viewState.book
        if (book.isAvailable && !subscriptionManager.hasAccess(book)) {
            // Any place other than end-of-preview just shows the paywall. End-of-preview is
            // excluded here because ShowPaywallEvent's require rejects it.
            if (paymentPlace != PaymentPlace.ReaderScreenEndOfPreview) {
                sendEvent(Event.ShowPaywallEvent(paymentPlace))
                Single.just(ErrorResolvingResult.RESOLVED)
            } else {
                // At the end of the preview the user is asked to subscribe. On success the content
                // source is rebuilt, so a fully downloaded book can switch from remote to local
                // content.
                makeSureUserSubscribed(paymentPlace)
                    .doOnSuccess { isSubscribed ->
                        if (isSubscribed) {
                            updateReaderPagination()
                        }
                    }
                    .map { ErrorResolvingResult.RESOLVED }
            }
        } else {
            Single.just(ErrorResolvingResult.RESOLVED)
        }
    }
    // Loading flag for continueInPlayer. It is exposed read-only through loadingStateFlow.
    private val loadingStateMutable = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = loadingStateMutable.asStateFlow()

    init {
        nightModeManager.attach()
        launchJob { reading2PeriodicSender.run() }

        // The reader is registered under the book uuid, which is the same key later used by find,
        // get, doWhenReady and release.
        val bookReader = BookReader.getOrCreate(
            viewState.book,
            viewState.serialInfo?.serialBook,
            applicationFeatureBridge,
        )
        // Sources are installed first, then resolvers and trackers are attached to the same reader
        // instance.
        configureReader(bookReader, imageLoader, eventTracker)
        bookReader.errorResolvers += primaryTrackers
        bookReader.paymentResolvers += secondaryTrackers
        bookReader.trackerManager.setTrackers(createTrackers())

        disposables += nightModeManager.observeState()
            .subscribe(::updateNightState)

        // distinctUntilChanged drops repeated equal impressions, so the state is not updated with
        // identical values.
        subscriptions += getImpressionsUsecase.observeImpression(viewState.book.uuid)
            .distinctUntilChanged()
            .subscribe(::updateImpression, ::impressionFailed)

        disposables += privacySettingsUsecase.observeContentPrivacy()
            .subscribe(::updateContentPrivacy)

        // Decides off the main thread whether to offer the series follow dialog. Any failure is
        // only logged, leaving showSeriesFollowDialog false.
        viewModelScope.launchSafe(
            {
                withContext(Dispatchers.IO) {
                    val showFollowDialog = followSeriesUsecase.shouldShowFollowDialog(initialBook)
                    scope.update { it.copy(showSeriesFollowDialog = showFollowDialog) }
                }
            },
            { throwable ->
                logTag?.let { Logger.log(Logger.Priority.ERROR, it, null, throwable) }
            },
        )
    }

    // Every tracker receives lambdas such as { viewState.book } rather than values, so each one
    // reads the latest state after updateBook has replaced the book.
    private fun createTrackers(): List<ReadingTrackerManager.Tracker> {
        val trackers = mutableListOf<ReadingTrackerManager.Tracker>(
            ProgressTracker(
                { viewState.book },
                saveBookProgressUsecase,
                { updateBook(it) },
                { updateBook(it) },
                saveEpisodeProgressUsecase,
            ),
            AutoAddTracker(
                { viewState.book },
                { viewState.serialInfo?.serialBook },
                { viewState.serialInfo?.episodes ?: emptyList() },
                addBookUsecase,
                addEpisodeWithSerialUsecase,
                { book ->
                    updateBook(book)
                    // Newly added episodes update state silently. Only standalone books trigger
                    // the added notice.
                    if (book.type != "serial_episode") {
                        sendEvent(Event.ShowBookAddedEvent(book))
                    }
                },
                saveEpisodeProgressUsecase = saveEpisodeProgressUsecase,
                saveBookProgressUsecase = saveBookProgressUsecase,
            ),
            BookStateTracker(
                { viewState.book },
                changeBookStateUsecase,
                { updateBook(it) },
                changeEpisodeStateUsecase,
            ),
            BookFinishTracker(
                { viewState.book },
                changeBookStateUsecase,
                changeEpisodeStateUsecase,
                downloadBookUsecase,
                finishSyncedAudiobookUsecase,
                { book ->
                    updateBook(book)
                    // Example: available episodes numbered 3, 1, 2 sort to 1, 2, 3. Finishing
                    // episode 2 gives index 1, so nextIndex 2 points to episode 3. Finishing
                    // episode 3 gives nextIndex 3, which equals the size, so the event carries a
                    // null next episode. Books of types other than serial_episode and html send no
                    // finish event.
                    when (book.type) {
                        "serial_episode" -> {
                            val serialInfo = viewState.serialInfo
                            if (serialInfo != null) {
                                val availableEpisodes = serialInfo.episodes
                                    ?.sortedBy { it.episodeNumber }
                                    ?.filter { it.isAvailable }
                                // When serialInfo or its episode list is missing or empty, no
                                // finish event is sent for an episode.
                                if (!availableEpisodes.isNullOrEmpty()) {
                                    val currentBook = viewState.book
                                    val serial = serialInfo.serialBook
                                    // -1 from indexOfFirst turns into 0 here, which means there is no next episode
                                    val nextIndex = availableEpisodes.indexOfFirst { it.uuid == currentBook.uuid } + 1
                                    val nextEpisode = if (nextIndex != 0 && nextIndex < availableEpisodes.size) {
                                        availableEpisodes.getOrNull(nextIndex)
                                    } else {
                                        null
                                    }
                                    sendEvent(Event.BookFinishedEvent(book, nextEpisode, serial))
                                }
                            }
                        }
                        "html" -> sendEvent(Event.BookFinishedEvent(book))
                    }
                },
            ),
            ReadingSessionTracker(
                viewState.book.uuid,
                saveReadingUsecase,
                isNewCfiEnabled = {
                    getFeatureToggleUsecase.isEnabled(FeaturesRepository.FeatureTogglesConfig.NEW_CFI_READINGS)
                },
            ),
        )
        // The debug tracker is added only in debug builds.
        if (BuildInfo.get().isDebug) {
            trackers.add(DebugTracker())
        }
        return trackers
    }

    private fun configureReader(
        bookReader: BookReader,
        imageLoader: ImageLoader,
        eventTracker: EventTracker,
    ) {
        val book = viewState.book
        val serial = viewState.serialInfo?.serialBook
        // The content source is chosen once here from the access state at creation.
        // updateReaderPagination swaps it later when access changes.
        val readerSource = createReaderSource(loadingStateFor(book), book, serial)
        val settingsProvider = ReaderSettingsProvider(DefaultReaderSettings())
        val lorleVikSource = PageNumerationSource(lorleVikFilesUsecase)
        bookReader.initialize(
            ReaderDependencies(imageLoader, settingsProvider, readerSource, lorleVikSource, eventTracker),
        )
    }

    private fun createReaderSource(
        loadingState: BookAccessibilityInfo,
        book: Book,
        serial: Book?,
    ): ReaderSources = ReaderSources(
        createContentSource(loadingState, book),
        createQuoteSource(book, serial),
        createBookDataStore(book),
    )

    private fun createContentSource(
        loadingState: BookAccessibilityInfo,
        book: Book,
    ): ContentSource =
        if (loadingState.isAccessible) {
            // Local files are used only when the book is both fully downloaded and accessible. For
            // example, a downloaded book without access still reads remote content.
            LocalContentSource(book, bookFilesUsecase, bookEndText)
        } else {
            RemoteContentSource(book, bookMetadataUsecase, getDocumentContentUsecase, bookEndText)
        }

    private fun createQuoteSource(book: Book, serial: Book?): QuoteSource = QuoteSource(
        book,
        serial,
        getQuotesUsecase,
        saveQuoteUsecase,
        syncQuoteUsecase,
        removeQuoteUsecase,
        observeQuoteChangesUsecase,
    )

    private fun createBookDataStore(book: Book) = BookmarkSource(
        book.uuid,
        getBookmarkUsecase,
        saveBookmarkUsecase,
        removeBookmarkUsecase,
    )

    private fun loadingStateFor(book: Book) = BookAccessibilityInfo(
        isFullyDownloadedUsecase.isFullyDownloaded(book),
        subscriptionManager.hasAccess(book),
    )

    // A snapshot: isAccessible is computed once at construction, so a new instance is needed after
    // download or access changes, as loadingStateFor provides.
    private data class BookAccessibilityInfo(
        private val isFullyDownloaded: Boolean,
        private val hasAccess: Boolean,
    ) {
        val isAccessible: Boolean = isFullyDownloaded && hasAccess
    }

    private fun updateNightState(nightModeState: NightModeManager.State) =
        scope.update { it.copy(nightModeState = nightModeState) }

    private fun updateImpression(impression: Impression) =
        scope.update { it.copy(myImpression = impression) }

    // An error ends the observation, so the impression stays cleared until a new subscription is
    // made.
    private fun impressionFailed(throwable: Throwable) =
        scope.update { it.copy(myImpression = null) }

    private fun updateContentPrivacy(isPrivate: Boolean) =
        scope.update { it.copy(contentIsPrivate = isPrivate) }

    // Books without a serialLink, such as standalone books, return here. Because updateBook calls
    // this on every update, the serial and its episodes are fetched again each time.
    private fun loadSerial(book: Book) {
        val serialUuid = book.serialLink?.uuid ?: return
        disposables += getBooksUsecase.getBook(serialUuid)
            .toV2Observable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { serial ->
                    scope.update { state ->
                        state.copy(
                            serialInfo = state.serialInfo?.copy(serialBook = serial)
                                ?: ViewState.SerialInfo(serialBook = serial),
                        )
                    }
                    // The watch status is saved before the episode reload. Neither step waits for
                    // the other.
                    saveWatchStatus(serial)
                    loadEpisodes(serial)
                },
                { sendEvent(Event.ShowErrorEvent(it)) },
            )
    }

    private fun saveWatchStatus(serial: Book) {
        // A serial is saved only when its library card exists and has watch enabled. A null card
        // skips the save.
        if (serial.libraryCard?.isWatchEnabled == true) {
            disposables += saveWatchStatusForBookUsecase.save(serial)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        logTag?.let { tag ->
                            val priority = Logger.Priority.DEBUG
                            // The message is built only when DEBUG passes Logger.minPriority.
                            if (priority >= Logger.minPriority) {
                                Logger.log(
                                    priority,
                                    tag,
                                    "Watch status for bookUuuid = ${serial.uuid} has been saved to DB",
                                    null,
                                )
                            }
                        }
                    },
                    { throwable ->
                        logTag?.let { tag ->
                            val priority = Logger.Priority.ERROR
                            if (priority >= Logger.minPriority) {
                                Logger.log(
                                    priority,
                                    tag,
                                    "Error saving watch state for bookUuuid = ${serial.uuid} to DB",
                                    throwable,
                                )
                            }
                        }
                    },
                )
        }
    }

    private fun loadSerialImpression(serialUuid: String) {
        subscriptions += getImpressionsUsecase.observeImpression(serialUuid)
            .distinctUntilChanged()
            .subscribe(
                { impression ->
                    scope.update { state ->
                        state.copy(
                            serialInfo = state.serialInfo?.copy(myImpression = impression)
                                ?: ViewState.SerialInfo(myImpression = impression),
                        )
                    }
                },
                {
                    scope.update { state ->
                        state.copy(
                            serialInfo = state.serialInfo?.copy(myImpression = null)
                                ?: ViewState.SerialInfo(myImpression = null),
                        )
                    }
                },
            )
    }

    // Returns the episode to open together with its serial, or the book itself when it has no episodes
    private suspend fun getEpisodeWithSerial(serial: Book): Pair<Book?, Book?> {
        val episodes = getSerialEpisodesUsecase.fetchEpisodes(serial)
        return episodes?.let { it.findCurrentEpisode(serial) to serial } ?: (serial to null)
    }

    private fun disableAutoNightMode() {
        nightModeManager.resetMode()
        eventTracker.trackNightMode(ReaderPreferences.nightModeSettings)
    }

    private fun resetNightModeSetting() {
        nightModeManager.disableAutoMode()
        eventTracker.trackNightMode(ReaderPreferences.nightModeSettings)
    }

    fun getPageListener(): ReaderPreferences.PageListener? = pageListener

    fun setPageListener(listener: ReaderPreferences.PageListener?) {
        this.pageListener = listener
    }

    fun isReaderInitialized(): Boolean = readerInitialized

    // Both the feature toggle and a linked audiobook are required. Either one missing disables the
    // synced-audio option.
    fun isSyncAudioTextAvailable(): Boolean =
        getFeatureToggleUsecase.isEnabled(FeaturesRepository.FeatureTogglesConfig.SYNC_AUDIO_TEXT) &&
            viewState.book.linkedAudiobook != null

    // Checks the active book, which is the serial for an episode once the serial has loaded.
    fun isSynthesisAvailable(): Boolean = isSynthesisAvailableUsecase.isAvailable(getActiveBook())

    fun getCurrentBook(): Book =
        viewState.book

    // Falls back to the book itself when no serial is loaded. This also covers a SerialInfo
    // created by loadEpisodes with no serialBook.
    fun getActiveBook(): Book =
        viewState.serialInfo?.serialBook ?: viewState.book

    // Returns null after onCleared, or when no reader is registered for the uuid.
    fun getBookReader(): BookReader? =
        if (isCleared) null else BookReader.find(viewState.book.uuid)

    fun refreshPages() = updateReaderPagination()

    // Recomputes access for the current book and installs a new local or remote source. It does
    // nothing when the provider is not switchable or no reader exists.
    private fun updateReaderPagination() {
        val reader = getBookReader() ?: return
        val book = viewState.book
        val loadingState = loadingStateFor(book)
        val contentProvider = reader.sources.contentProvider as? SwitchableContentProvider
        contentProvider?.setContentSource(createContentSource(loadingState, book))
    }

    private fun refreshTrackers() {
        getBookReader()?.trackerManager?.refresh()
    }

    // A null theme leaves the stored theme untouched but still runs resetNightModeSetting.
    fun applyTheme(theme: ReaderPreferences.Theme?) {
        if (theme != null) {
            ReaderPreferences.theme = theme
            if (theme.isLight) nightModeManager.setLightTheme(theme) else nightModeManager.setDarkTheme(theme)
        }
        resetNightModeSetting()
    }

    // Picks one outcome from the current night-mode state and the lightness of the old and new
    // themes. The cases are checked in order, so an Auto state at night with a lightness change
    // never reaches switchesToDark. An isNight of null counts as not night.
    fun onThemeChanged(newTheme: ReaderPreferences.Theme) {
        if (newTheme == ReaderPreferences.theme) return
        val nightModeState = viewState.nightModeState
        val isAuto = nightModeState is NightModeManager.State.Auto
        // Example: the state is Auto with isNight true and the theme changes from dark to light.
        // The first time, the auto-mode dialog is proposed. Afterwards the theme is applied
        // directly and auto mode is turned off.
        val lightnessChangedInAutoMode = if (isAuto) {
            ((nightModeState as NightModeManager.State.Auto).isNight ?: false) &&
                newTheme.isLight != ReaderPreferences.theme.isLight
        } else {
            false
        }
        val isNightModeEnabled = nightModeState is NightModeManager.State.Enabled
        // Example: the state is Auto with isNight false and the theme changes from light to dark.
        // lightnessChangedInAutoMode is false, so this flag is true and the first such change
        // proposes auto night mode.
        val switchesToDark = !isNightModeEnabled && !newTheme.isLight && ReaderPreferences.theme.isLight
        val switchesToLight = isNightModeEnabled && newTheme.isLight && !ReaderPreferences.theme.isLight
        when {
            lightnessChangedInAutoMode -> {
                if (!Preferences.autoNightModeProposedOnChangeTheme) {
                    Preferences.autoNightModeProposedOnChangeTheme = true
                    sendEvent(Event.ShowAutoNightModeDialogEvent(newTheme))
                } else {
                    ReaderPreferences.theme = newTheme
                    if (newTheme.isLight) {
                        nightModeManager.setLightTheme(newTheme)
                    } else {
                        nightModeManager.setDarkTheme(newTheme)
                    }
                    nightModeManager.disableAutoMode()
                }
            }
            switchesToDark -> {
                // isNight == false excludes null, so an unknown night state skips the dialog and
                // enables night mode directly.
                if (!Preferences.autoNightModeProposedOnChangeTheme && isAuto &&
                    (nightModeState as NightModeManager.State.Auto).isNight == false
                ) {
                    Preferences.autoNightModeProposedOnChangeTheme = true
                    sendEvent(Event.ShowAutoNightModeDialogEvent(newTheme))
                } else {
                    nightModeManager.setDarkTheme(newTheme)
                    nightModeManager.enableNightMode()
                }
            }
            switchesToLight -> {
                // Writes the light theme only when it differs from the stored one, then leaves
                // night mode.
                if (newTheme != ReaderPreferences.lightTheme) {
                    nightModeManager.setLightTheme(newTheme)
                }
                nightModeManager.disableNightMode()
            }
            else -> {
                if (newTheme.isLight) {
                    nightModeManager.setLightTheme(newTheme)
                } else {
                    nightModeManager.setDarkTheme(newTheme)
                }
                ReaderPreferences.theme = newTheme
            }
        }
    }

    // For an episode, acts on the serial. If the serial has not loaded yet, nothing happens.
    fun openCurrentBook() {
        val book = viewState.book
        if (book.type == "serial_episode") {
            viewState.serialInfo?.serialBook?.let { openNextBookFor(it) }
        } else {
            openNextBookFor(book)
        }
    }

    // A book already in the library gets a state change with isFullyLoaded set from its card's
    // hidden flag. Otherwise it goes through openNextBook with isFullyLoaded true.
    private fun openNextBookFor(nextBook: Book) {
        val libraryCard = nextBook.libraryCard
        if (nextBook.isInLibrary && libraryCard != null) {
            addOrUpdateBook(nextBook, isFullyLoaded = !libraryCard.isHidden)
        } else {
            openNextBook(true)
        }
    }

    // On success, clears the library card of the current state's book rather than of the argument.
    // Failures are ignored.
    fun refreshBook(book: Book) {
        removeBookUsecase.removeBook(book)
            .subscribe(
                { updateBook(viewState.book.copy(libraryCard = null)) },
                { noop() },
            )
    }

    // Updates for other uuids, such as a serial or a neighbouring episode passed back by trackers,
    // are ignored, which keeps the reader key stable.
    fun updateBook(book: Book) {
        if (book.uuid == viewState.book.uuid) {
            updateBookState(book)
            loadSerial(book)
            onDataUpdated(book)
        }
    }

    // The button type is recomputed on every book update, so it follows library and access
    // changes.
    private fun updateBookState(book: Book) = scope.update {
        it.copy(book = book, buttonType = getButtonType(book))
    }

    fun downloadBook(book: Book) {
        downloadBookUsecase.download(book)
    }

    // Adds the book to the library only when it is absent, then requests the download in either
    // case.
    fun addAndDownloadBook(book: Book, force: Boolean) {
        if (!book.isInLibrary) {
            openNextBook()
        }
        downloadBookUsecase.requestDownload(book, force)
    }

    // Order matters: the manager is detached and the base class cleared before isCleared is set,
    // which makes getBookReader return null. The reader is then released under the same uuid it
    // was created with.
    override fun onCleared() {
        nightModeManager.detach()
        super.onCleared()
        isCleared = true
        BookReader.release(viewState.book.uuid)
    }

    // An html book shows its chapters. Any other type shows the serial's episodes sorted by
    // number, loading them first if needed. Without serialInfo, or without a serial when episodes
    // are missing, nothing is shown.
    fun showTableOfContents() {
        if (isCleared) return
        val currentBook = viewState.book
        if (currentBook.type != "html") {
            val serialInfo = viewState.serialInfo ?: return
            if (serialInfo.episodes != null) {
                sendEvent(
                    Event.ShowEpisodesEvent(serialInfo.episodes.sortedBy { it.episodeNumber }, serialInfo.serialBook),
                )
            } else {
                val serial = serialInfo.serialBook
                if (serial != null) {
                    loadEpisodes(serial) { episodes ->
                        sendEvent(
                            Event.ShowEpisodesEvent(episodes.sortedBy { it.episodeNumber }, serialInfo.serialBook),
                        )
                    }
                }
            }
        } else {
            // Without a registered reader, only a warning is logged and no event reaches the
            // screen.
            BookReader.get(currentBook.uuid)?.let { reader ->
                disposables += reader.navigation.tableOfContents.loadChapters()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { sendEvent(Event.ShowTableOfContentsEvent(it)) },
                        { sendEvent(Event.ShowErrorEvent(it)) },
                    )
            } ?: run {
                logTag?.let { tag ->
                    val priority = Logger.Priority.WARNING
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "onShowTableOfContentClicked(): BookReader is not initialized", null)
                    }
                }
            }
        }
    }

    // Episodes are paid for through their serial: the episodes are loaded first when they are
    // unknown. If no serial has loaded, the request is dropped without an event.
    fun processPaymentRequest(paymentPlace: PaymentPlace) {
        when {
            viewState.book.isEpisode && viewState.serialInfo?.episodes == null -> {
                val serial = viewState.serialInfo?.serialBook ?: return
                loadEpisodes(serial) { episodes ->
                    sendEvent(Event.ShowPaymentScreenEvent(paymentPlace, serial, episodes))
                }
            }
            viewState.book.isEpisode && viewState.serialInfo?.episodes != null -> {
                val serial = viewState.serialInfo?.serialBook ?: return
                sendEvent(Event.ShowPaymentScreenEvent(paymentPlace, serial, viewState.serialInfo?.episodes))
            }
            !viewState.book.isEpisode -> sendEvent(Event.ShowPaymentScreenEvent(paymentPlace, viewState.book))
        }
    }

    // paymentPlace must not be ReaderScreenEndOfPreview, because the event's constructor rejects
    // it.
    fun sendPaymentEvent(
        paymentPlace: PaymentPlace,
        hasReaderMenuButton: Boolean = false,
        hasActionMode: Boolean = false,
    ) {
        sendEvent(
            Event.ShowPaywallEvent(paymentPlace, hasReaderMenuButton, hasActionMode),
        )
    }

    // An episode whose serial episode list is unknown cannot be added offline, so a network check
    // comes first. Standalone books go straight to addOrUpdateBook.
    fun openNextBook(isFullyLoaded: Boolean = false, isAddedToLibrary: Boolean = false) {
        if (viewState.book.type == "serial_episode") {
            if (viewState.serialInfo?.episodes.isNullOrEmpty() && !isNetworkAvailable()) {
                sendEvent(Event.ShowNoNetworkExceptionEvent)
            } else {
                clearButtonType()
                applyBookState(isFullyLoaded = isFullyLoaded, isAddedToLibrary = isAddedToLibrary)
            }
        } else {
            addOrUpdateBook(viewState.book, isFullyLoaded = isFullyLoaded, isAddedToLibrary = isAddedToLibrary)
        }
    }

    private fun clearButtonType() = scope.update {
        viewState.copy(buttonType = ViewState.ButtonType.EMPTY)
    }

    // Passes the serial's episodes with the current episode replaced by its latest state
    private fun applyBookState(
        state: ICard.State? = null,
        isFullyLoaded: Boolean? = null,
        isAddedToLibrary: Boolean = false,
    ) {
        val book = viewState.book
        val serial = viewState.serialInfo?.serialBook
        val episodes = viewState.serialInfo?.episodes
            ?.map { episode -> if (episode.uuid == viewState.book.uuid) viewState.book else episode }
            ?.toList()
            ?: emptyList()
        addOrUpdateBook(book, serial, state, isFullyLoaded, isAddedToLibrary, episodes)
    }

    // Three paths. An html book not in the library is added. Any other type not in the library is
    // added as an episode together with its serial. A book already in the library has its card
    // state changed. Missing state defaults to IN_PROGRESS and missing isFullyLoaded to false, or
    // in the library branch to the card's current values.
    private fun addOrUpdateBook(
        book: Book,
        serial: Book? = null,
        state: ICard.State? = null,
        isFullyLoaded: Boolean? = null,
        isAddedToLibrary: Boolean = false,
        episodes: List<Book> = emptyList(),
    ) {
        if (!book.isInLibrary) {
            if (book.type == "html") {
                // The saved event is sent in doOnSuccess, so the screen hears about the addition
                // before updateBook replaces the state.
                addBookUsecase.addBook(book, isFullyLoaded ?: false, state ?: ICard.State.IN_PROGRESS)
                    .doOnSuccess { addedBook -> sendEvent(Event.ShowBookSavedEvent(addedBook, isAddedToLibrary)) }
                    .subscribe(
                        { addedBook ->
                            updateBook(addedBook)
                            refreshTrackers()
                        },
                        { throwable ->
                            scope.update { it.copy(buttonType = ViewState.ButtonType.ADD) }
                            sendEvent(Event.ShowErrorEvent(throwable))
                        },
                    )
            } else {
                // The call returns the stored episodes. The last entry with the opened uuid
                // becomes the new book state.
                addEpisodeWithSerialUsecase.addEpisode(
                    book,
                    serial,
                    isFullyLoaded ?: false,
                    state ?: ICard.State.IN_PROGRESS,
                    episodes = episodes,
                )
                    .doOnSuccess { sendEvent(Event.ShowBookSavedEvent(viewState.book, isAddedToLibrary)) }
                    .doOnError { throwable ->
                        scope.update { it.copy(buttonType = ViewState.ButtonType.ADD) }
                        sendEvent(Event.ShowErrorEvent(throwable))
                    }
                    .subscribe(
                        { addedEpisodes ->
                            addedEpisodes.lastOrNull { it.uuid == book.uuid }?.let { updateBook(it) }
                            refreshTrackers()
                        },
                        { noop() },
                    )
            }
        } else {
            changeBookStateUsecase.changeState(
                book,
                isFullyLoaded ?: book.libraryCard!!.isHidden,
                state ?: book.libraryCard!!.state,
            )
                .subscribe(
                    { updateBook(it) },
                    { noop() },
                )
        }
    }

    // Reads from remote and forces a refresh whenever the serial is not known to be in the
    // library, including when no serial has loaded yet (null is not true).
    private fun loadEpisodes(serial: Book, onLoaded: ((EpisodeList) -> Unit)? = null) {
        disposables += getSerialEpisodesUsecase.getEpisodes(
            serial.uuid,
            serial.episodesCount,
            isRemote = viewState.serialInfo?.serialBook?.isInLibrary != true,
            forceRefresh = viewState.serialInfo?.serialBook?.isInLibrary != true,
        )
            .toV2Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { episodes ->
                    scope.update { state ->
                        state.copy(
                            serialInfo = state.serialInfo?.copy(episodes = episodes)
                                ?: ViewState.SerialInfo(episodes = episodes),
                        )
                    }
                    // The callback runs only after the episodes are stored, so callers can rely on
                    // serialInfo.episodes being set.
                    onLoaded?.invoke(episodes)
                },
                { sendEvent(Event.ShowErrorEvent(it)) },
            )
    }

    // Skipped after onCleared. Otherwise the chapter load is handed to BookReader.doWhenReady
    // under the same uuid.
    fun loadChapters(onChaptersLoaded: (List<*>) -> Unit, onError: (Throwable) -> Unit) {
        if (isCleared) return
        BookReader.doWhenReady(viewState.book.uuid) { bookReader ->
            disposables += bookReader.navigation.tableOfContents.loadChapters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onChaptersLoaded(it) },
                    { onError(it) },
                )
        }
    }

    fun continueInPlayer() {
        viewModelScope.launchSafe(
            {
                // The flag stays raised for 500 ms after the player opens before it is cleared.
                // The error path clears it immediately.
                loadingStateMutable.value = true
                brisaRenManager.openSyncedAudiobook(viewState.book)
                delay(500L)
                loadingStateMutable.value = false
            },
            { throwable ->
                loadingStateMutable.value = false
                logTag?.let { tag ->
                    val priority = Logger.Priority.ERROR
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "continueInPlayer", throwable)
                    }
                }
                // Sync failures get their own event so the screen can treat them apart from
                // generic errors.
                if (throwable is AudioTextSyncException) {
                    sendEvent(Event.BrisaRenError(throwable))
                } else {
                    sendEvent(Event.ShowErrorEvent(throwable))
                }
            },
        )
    }

    // first() takes only the current quote. A quote that still needs syncing is synced before
    // sharing. rx.Single matches the RxJava 1 stream returned by getQuote, and the subscription is
    // kept in subscriptions.
    fun shareMarker(activity: Activity, marker: Marker) {
        subscriptions += getQuotesUsecase.getQuote(marker.uuid)
            .first()
            .flatMapSingle { quote ->
                if (quote != null && !quote.needsSync) rx.Single.just(quote) else syncQuoteUsecase.syncQuote(quote!!)
            }
            .subscribe({ quote ->
                if (quote != null && !quote.needsSync) {
                    shareManager.shareQuote(
                        activity,
                        quote,
                        ReaderPreferences.shareColors(),
                        if (ReaderPreferences.hideSystemUi) SystemUiTheme.HIDE else SystemUiTheme.CURRENT_THEME,
                        QuoteShareStyle.create(ReaderPreferences.textFont, ReaderPreferences.textSize),
                    )
                } else {
                    sendEvent(Event.ShareErrorEvent(message = "Could not share marker! marker = $marker"))
                }
            }, {
                notifyShareFailure(marker, it)
            })
    }

    private fun notifyShareFailure(marker: Marker, throwable: Throwable) {
        // Network failures map to the no-network event. Every other failure carries its throwable.
        if (throwable.isNetworkError()) {
            sendEvent(Event.ShowNoNetworkExceptionEvent)
        } else {
            sendEvent(Event.ShareErrorEvent(throwable, "Could not share marker! marker = $marker"))
        }
    }

    // An html book compares its own card state. An episode compares the serial's card state and
    // returns when no serial has loaded. A matching state only logs a warning. Otherwise the state
    // is written, and for episodes the serial's episode list is passed along.
    fun setBookState2(state: ICard.State) {
        val book = viewState.book
        if (book.type == "html") {
            if (book.libraryCard?.state == state) {
                logTag?.let { tag ->
                    val priority = Logger.Priority.WARNING
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "setBookState(): book has already such state ($state): $book", null)
                    }
                }
            } else {
                addOrUpdateBook(book, state = state)
            }
        } else {
            val serial = viewState.serialInfo?.serialBook ?: return
            if (serial.libraryCard?.state == state) {
                logTag?.let { tag ->
                    val priority = Logger.Priority.WARNING
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "setBookState(): book has already such state ($state): $book", null)
                    }
                }
            } else {
                applyBookState(state)
            }
        }
    }

    // state is the current night-mode state being toggled from. Auto and Disabled propose their
    // dialog only while the matching preference flag is unset, and that flag is set when the
    // dialog is proposed.
    fun switchNightMode(state: NightModeManager.State) {
        when (state) {
            NightModeManager.State.Enabled -> nightModeManager.disableNightMode()
            is NightModeManager.State.Auto -> {
                if (!Preferences.autoNightModeProposedOnSwitchOff) {
                    sendEvent(Event.ShowAutoNightModeDialogEvent(null))
                    Preferences.autoNightModeProposedOnSwitchOff = true
                } else {
                    resetNightModeSetting()
                }
            }
            NightModeManager.State.Unavailable -> disableAutoNightMode()
            NightModeManager.State.Disabled -> {
                if (!Preferences.autoNightModeProposedOnSwitchOn) {
                    sendEvent(Event.ShowEnableNightModeDialogEvent)
                    Preferences.autoNightModeProposedOnSwitchOn = true
                } else {
                    nightModeManager.enableNightMode()
                }
            }
            else -> Unit
        }
    }

    fun onAutoNightModeDisabled() {
        disableAutoNightMode()
    }

    fun enableNightMode() {
        nightModeManager.enableNightMode()
        eventTracker.trackNightMode(ReaderPreferences.nightModeSettings)
    }

    // Example: an available book without access gives BUY. With access and not in the library it
    // gives ADD. An unavailable book gives EMPTY regardless of access.
    private fun getButtonType(book: Book): ViewState.ButtonType = when {
        !book.isAvailable -> ViewState.ButtonType.EMPTY
        subscriptionManager.hasAccess(book) ->
            if (book.isInLibrary) ViewState.ButtonType.EMPTY
            else ViewState.ButtonType.ADD
        else -> ViewState.ButtonType.BUY
    }

    // buttonType keeps its EMPTY default here and is computed only once updateBook runs.
    // serialInfo holds only the serial book until its episodes load.
    override fun createInitialState() = ViewState(
        book = initialBook,
        serialInfo = initialSerial?.let { ViewState.SerialInfo(serialBook = it) },
        nightModeState = nightModeManager.currentState(),
    )
}
