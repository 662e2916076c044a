/*
 * Runs a book reader screen: it keeps one ViewState (book, serial data, night mode, action button,
 * impressions, series-follow and privacy flags) and sends one-shot BookReaderEvent values to the
 * view. initialize must run before any other call, because it sets the first state, creates the
 * BookReader registered under the book uuid, attaches the EPUB document, error resolvers and
 * trackers, and subscribes to streams that keep rewriting the state. Trackers and library actions
 * report changed books through updateBook, which recomputes the button, reloads serial data and
 * passes the book to notifyChanged. When access or progress changes, refreshBookSource swaps the
 * local or remote EPUB source on the live document. destroy releases the reader, after which
 * bookReader returns null.
 */
package com.lanvivan.app.presenters.reader

import android.app.Activity
import android.content.Intent
import androidx.work.WorkManager
import appconfig.AppConfig
import changes.ChangeNotifier
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.app.base.BasePresenter
import com.lanvivan.app.base.BaseSubscriber
import destinations.Destinations
import com.lanvivan.app.reader.data.BookSourceData
import com.lanvivan.app.reader.data.LocalEpubSource
import com.lanvivan.app.reader.data.ReaderSource
import com.lanvivan.reader.book.data.RemoteEpubSource
import com.lanvivan.app.reader.exception.AccessExceptionResolver
import app.paywall.SubscriptionExceptionResolver
import com.lanvivan.app.reader.tracker.AddToLibraryTracker
import com.lanvivan.app.reader.tracker.BookFinishedTracker
import com.lanvivan.app.reader.tracker.BookStateTracker
import com.lanvivan.app.reader.tracker.DebugTracker
import app.bookprogress.ProgressTracker
import com.lanvivan.app.reader.tracker.ReadingTracker
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.addDisposable
import com.lanvivan.common.addSubscription
import com.lanvivan.common.android.isNoNetworkError
import com.lanvivan.common.android.launchCatching
import com.lanvivan.common.ignore
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.replaceableJob
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import app.usecase2.AddBookUsecase
import app.usecase2.BookFilesUsecase
import app.usecase2.BookMetadataUsecase
import app.usecase2.ChangeBookStateUsecase
import com.lanvivan.core.domain.usecase.book.GetBookUseCase
import app.usecase2.GetDocumentContentUsecase
import com.lanvivan.core.domain.usecase.book.LorleVikFilesUsecase
import app.usecase2.RemoveBookUsecase
import app.usecase2.SaveBookProgressUsecase
import app.usecase2.SaveReadingUsecase
import app.usecase2.SaveWatchStatusForBookUsecase
import com.lanvivan.core.domain.usecase.bookmark.GetBookmarkUsecase
import com.lanvivan.core.domain.usecase.bookmark.RemoveBookmarkUsecase
import com.lanvivan.core.domain.usecase.bookmark.SaveBookmarkUsecase
import impression.GetImpressionsUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.IsFullyDownloadedUsecase
import com.lanvivan.core.domain.usecase.serial.AddEpisodeWithSerialUsecase
import com.lanvivan.core.domain.usecase.serial.ChangeEpisodeStateUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.domain.usecase.serial.SaveEpisodeProgressUsecase
import com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase
import app.usecase4.PrivacySettingsUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.domain.utils.notifier.BookProgressNotifier
import com.lanvivan.core.domain.utils.subscription.AccessLevelsNotifier
import com.lanvivan.core.domain.utils.subscription.SubscriptionManager
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.Impression
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.payment.AccessLevels
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.datasync.LanvivanSyncWorker
import com.lanvivan.reader.book.BookReader
import com.lanvivan.reader.book.ReaderConfig
import com.lanvivan.reader.book.model.document.Document
import com.lanvivan.reader.book.model.document.EpubDocument
import com.lanvivan.reader.book.model.document.EpubSourceChangeable
import com.lanvivan.reader.book.model.epub.EpubSource
import com.lanvivan.reader.book.preferences.ReaderPreferences
import com.lanvivan.reader.book.ui.presenter.exception.base.ErrorResolvingResult
import usecase.DownloadUsecase as DownloadUseCase
import app.episodes.EpisodesList
import eventtracking.EventTracker
import app.reader.ui.ApplicationFeatureBridge
import imageloading.ImageLoader
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import markers.MarkerResult
import nightmode.NightModeManager
import lorlevik.LorleVikProvider
import app.quotes.GetQuotesUsecase
import quotes.ObserveQuoteChangesUsecase
import app.quotes.RemoveQuoteUsecase
import app.quotes.SaveQuoteUsecase
import quotes.SyncQuoteUsecase
import readertracking.TrackerManager
import app.navigation3.Router
import rx.Observable
import rxinterop.toV2Observable
import rxinterop.toV2Single
import subscriptioncheck.SubscriptionChecker
import textlayout.DefaultTextLayout
import textlayout.TextLayoutProvider

/**
 * Every collaborator is injected; bookEndText is handed to whichever EPUB source createEpubSource
 * builds, so local and remote reading get the same end text.
 */
class BookReaderActivityPresenter @Inject constructor(
    private val workManager: WorkManager,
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
    private val downloadBookUsecase: DownloadUseCase,
    private val isFullyDownloadedUsecase: IsFullyDownloadedUsecase,
    private val subscriptionManager: SubscriptionManager,
    private val followSeriesUsecase: FollowSeriesUsecase,
    private val nightModeManager: NightModeManager,
    private val getBooksUsecase: GetBookUseCase,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    private val saveWatchStatusForBookUsecase: SaveWatchStatusForBookUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val destinations: Destinations,
    private val router: Router,
    @Named("bookEndText")
    private val bookEndText: String
) : BasePresenter<BookReaderActivityPresenter.ViewState, BookReaderActivityPresenter.BookReaderEvent>("BookReaderActivityPresenter") {

    // Set only at the end of destroy; bookReader, loadChapters and onShowTableOfContentClicked
    // check it so they never reach a reader that has been released.
    private var isDestroyed = false
    // Assigned in initialize; subscriptionResolver calls it, so resolving before initialize throws
    // UninitializedPropertyAccessException.
    private lateinit var makeSureUserSubscribed: (EvgenAnalytics.clientPlace) -> Single<Boolean>
    // Assigned in initialize and used by every night mode method that logs a theme change, so
    // those methods also require initialize first.
    private lateinit var eventTracker: EventTracker

    // Built on first use and given refreshBookSource as its callback, so whatever it reports can
    // rebuild the document source with the current access state.
    private val subscriptionChecker by lazy {
        SubscriptionChecker({ refreshBookSource() }, subscriptionManager)
    }

    // Handed to reader.errorResolvers in initialize; lazy so the checker is created only when the
    // resolvers are first needed.
    private val accessExceptionResolvers by lazy {
        listOf(AccessExceptionResolver(subscriptionChecker))
    }

    // Must be lazy: subscriptionResolver is declared below, and Kotlin runs property initializers
    // in declaration order, so an eager initializer here would capture a null resolver.
    private val subscriptionExceptionResolvers by lazy {
        listOf(SubscriptionExceptionResolver(subscriptionResolver))
    }

    // Every branch emits RESOLVED; the branches differ only in side effects. Unavailable books and
    // books the user can access need nothing. Without access, the paywall event is sent for most
    // places, while EndOfPreviewScreen instead waits on makeSureUserSubscribed and refreshes the
    // source when it returns true.
    private val subscriptionResolver: (EvgenAnalytics.clientPlace) -> Single<ErrorResolvingResult> = { clientPlace ->
        val currentBook = viewStateSnapshot().book

        if (currentBook.isAvailable) {
            if (!subscriptionManager.hasAccess(currentBook)) {
                // SubscriptionRequiredEvent rejects EndOfPreviewScreen in its init block, so that
                // place must take the other branch or the event constructor would throw.
                if (clientPlace != EvgenAnalytics.clientPlace.EndOfPreviewScreen) {
                    sendEvent(BookReaderEvent.SubscriptionRequiredEvent(clientPlace))
                    Single.just(ErrorResolvingResult.RESOLVED)
                } else {
                    // The Single comes from the callback supplied to initialize; its Boolean only
                    // decides whether the source is refreshed, never the result.
                    makeSureUserSubscribed(clientPlace)
                        .doOnSuccess { isSubscribed ->
                            if (isSubscribed) {
                                // With access granted, createAccessibilityInfo can now report the
                                // book as available, so a fully downloaded book switches from the
                                // remote source to the local one.
                                refreshBookSource()
                            }
                        }
                        .map { ErrorResolvingResult.RESOLVED }
                }
            } else {
                Single.just(ErrorResolvingResult.RESOLVED)
            }
        } else {
            Single.just(ErrorResolvingResult.RESOLVED)
        }
    }

    // Setting a new job cancels the previous one
    private var syncSubscriptionJob: Job? by replaceableJob()

    // True while the debug audiobook is being opened or while the sync worker reports syncing;
    // exposed read-only through audiobookSyncState.
    private val _audiobookSyncState = MutableStateFlow(false)
    val audiobookSyncState: StateFlow<Boolean> = _audiobookSyncState.asStateFlow()

    // For an episode whose serial book is loaded this is the serial book; otherwise it falls back
    // to the book being read.
    val currentBook: Book2
        get() = viewStateSnapshot().serialInfo?.serialBook ?: viewStateSnapshot().book

    // Looks the reader up by the book uuid it was created under in initialize; returns null once
    // destroy has run.
    val bookReader: BookReader?
        get() = if (isDestroyed) null else BookReader.get(viewStateSnapshot().book.uuid)

    // isAvailable is computed once at construction. Example: downloaded but without access gives
    // isAvailable false, which makes createEpubSource build a remote source.
    private data class BookAccessibilityInfo(val isFullyDownloaded: Boolean, val hasAccess: Boolean) {
        val isAvailable: Boolean = isFullyDownloaded && hasAccess
    }

    // Immutable: every change is a copy passed to setViewState, so handlers must take the latest
    // snapshot just before copying or they overwrite concurrent updates.
    data class ViewState(
        val book: Book2,
        val serialInfo: SerialInfo? = null,
        val nightModeState: NightModeManager.NightModeState,
        val buttonType: ButtonType = ButtonType.EMPTY,
        val myImpression: Impression? = null,
        val showSeriesFollowDialog: Boolean = false,
        val contentIsPrivate: Boolean = false
    ) : Presenter.ViewStateSnapshot {

        /**
         * Chosen by getButtonTypeOf from availability, access and library membership.
         */
        enum class ButtonType {
            BUY,
            ADD,
            EMPTY;
        }

        /**
         * Its three fields are filled independently by loadSerial, loadSerialEpisodes and
         * observeImpressionChanges. episodes == null means the list has not been loaded yet, and
         * showSerialEpisodes and onShowTableOfContentClicked use that to decide whether to load
         * it.
         */
        data class SerialInfo(
            val serialBook: Book2? = null,
            val episodes: List<Book2>? = null,
            val myImpression: Impression? = null
        )
    }

    sealed class BookReaderEvent : Presenter.ViewEvent {

        class BookUpdatedEvent(val book: Book2) : BookReaderEvent()

        class BookFlagEvent(val book: Book2, val flag: Boolean) : BookReaderEvent()

        /**
         * nextEpisode is null when the current episode is the last available one or is not among
         * the available episodes; html books send neither nextEpisode nor serialBook.
         */
        class BookNeighborsEvent(val book: Book2, val nextEpisode: Book2? = null, val serialBook: Book2? = null) : BookReaderEvent()

        /**
         * episodes is null for books that are not serial episodes.
         */
        class SerialEpisodesEvent(val book: Book2, val episodes: List<Book2>? = null) : BookReaderEvent()

        data object ShowEnableNightModeDialogEvent : BookReaderEvent()

        class ErrorEvent(val throwable: Throwable) : BookReaderEvent()

        class ThemeChangeEvent(val theme: ReaderPreferences.Theme?) : BookReaderEvent()

        data object ShowNoNetworkExceptionEvent : BookReaderEvent()

        /**
         * The dismissed flag is passed through from showSubscriptionRequired.
         */
        class SubscriptionRequiredEvent(val clientPlace: EvgenAnalytics.clientPlace, val dismissed: Boolean = false) : BookReaderEvent() {
            init {
                // Throws IllegalArgumentException for EndOfPreviewScreen, which therefore can only
                // be handled by subscriptionResolver's makeSureUserSubscribed path.
                require(clientPlace != EvgenAnalytics.clientPlace.EndOfPreviewScreen)
            }
        }

        class EpisodeListEvent(val episodes: List<Book2>, val book: Book2?) : BookReaderEvent()

        /**
         * Chapters are passed on untyped, as returned by the reader's table of contents.
         */
        class ChaptersLoadedEvent(val chapters: List<*>) : BookReaderEvent()

        class ShareErrorEvent(val throwable: Throwable? = null, val message: String? = null) : BookReaderEvent()
    }

    // Binds the bookmark get, save and remove use cases to one book uuid for the document.
    private fun createBookDataSource(book: Book2): BookSourceData {
        return BookSourceData(
            book.uuid,
            getBookmarkUsecase,
            saveBookmarkUsecase,
            removeBookmarkUsecase
        )
    }

    // Combines the text source, the quote source and the bookmark source into the document given
    // to the reader.
    private fun createEpubDocument(accessibilityInfo: BookAccessibilityInfo, book: Book2, serialBook: Book2?): EpubDocument {
        return EpubDocument(
            createEpubSource(accessibilityInfo, book),
            createReaderSource(book, serialBook),
            createBookDataSource(book)
        )
    }

    // Local reading needs both a complete download and access; any other combination reads
    // remotely through the metadata and document content use cases.
    private fun createEpubSource(accessibilityInfo: BookAccessibilityInfo, book: Book2): EpubSource {
        return if (accessibilityInfo.isAvailable) {
            LocalEpubSource(book, bookFilesUsecase, bookEndText)
        } else {
            RemoteEpubSource(
                book,
                bookMetadataUsecase,
                getDocumentContentUsecase,
                bookEndText
            )
        }
    }

    // Carries the optional serial book together with every quote use case, so quotes can be read,
    // saved, synced, removed and observed for this book.
    private fun createReaderSource(book: Book2, serialBook: Book2?): ReaderSource {
        return ReaderSource(
            book,
            serialBook,
            getQuotesUsecase,
            saveQuoteUsecase,
            syncQuoteUsecase,
            removeQuoteUsecase,
            observeQuoteChangesUsecase
        )
    }

    // Each tracker reads the book through a lambda instead of a captured value, so it always sees
    // the book last written by updateBook. Changed books come back through updateBook, which
    // ignores any book whose uuid differs from the one in the state.
    private fun createTrackers(): MutableList<TrackerManager.Tracker> {
        val trackers = mutableListOf<TrackerManager.Tracker>(
            ProgressTracker(
                { viewStateSnapshot().book },
                saveBookProgressUsecase,
                { book -> updateBook(book) },
                { book -> updateBook(book) },
                saveEpisodeProgressUsecase
            ),
            AddToLibraryTracker(
                { viewStateSnapshot().book },
                { viewStateSnapshot().serialInfo?.serialBook },
                { viewStateSnapshot().serialInfo?.episodes ?: emptyList() },
                addBookUsecase,
                addEpisodeWithSerialUsecase,
                { book ->
                    updateBook(book)
                    // Episodes added to the library only update the state; a BookUpdatedEvent is
                    // sent only for other book types.
                    if (book.type != "serial_episode") {
                        sendEvent(BookReaderEvent.BookUpdatedEvent(book))
                    }
                },
                saveEpisodeProgressUsecase = saveEpisodeProgressUsecase,
                saveBookProgressUsecase = saveBookProgressUsecase
            ),
            BookStateTracker(
                { viewStateSnapshot().book },
                changeBookStateUsecase,
                { book -> updateBook(book) },
                changeEpisodeStateUsecase
            ),
            BookFinishedTracker(
                { viewStateSnapshot().book },
                changeBookStateUsecase,
                changeEpisodeStateUsecase,
                downloadBookUsecase,
                { book ->
                    updateBook(book)
                    // Finished html books get a plain neighbors event; finished episodes get the
                    // next available episode by position.
                    val type = book.type
                    if (type == "serial_episode") {
                        val serialInfo = viewStateSnapshot().serialInfo
                        if (serialInfo != null) {
                            val availableEpisodes = serialInfo.episodes
                                ?.sortedBy { it.position }
                                ?.filter { it.isAvailable }
                            // No neighbors event when episodes are not loaded yet or none is
                            // available.
                            if (!availableEpisodes.isNullOrEmpty()) {
                                val currentBook = viewStateSnapshot().book
                                val serialBook = serialInfo.serialBook
                                // indexOfFirst gives -1 when the current episode is not in the
                                // available list, so nextIndex becomes 0. Example with three
                                // available episodes: current at index 1 gives nextIndex 2 and the
                                // third episode; current at index 2 gives nextIndex 3, equal to
                                // size, so null.
                                val nextIndex = availableEpisodes.indexOfFirst { it.uuid == currentBook.uuid } + 1
                                val nextEpisode = if (nextIndex != 0 && nextIndex < availableEpisodes.size) {
                                    availableEpisodes.getOrNull(nextIndex)
                                } else {
                                    null
                                }
                                sendEvent(BookReaderEvent.BookNeighborsEvent(book, nextEpisode, serialBook))
                            }
                        }
                    } else if (type == "html") {
                        sendEvent(BookReaderEvent.BookNeighborsEvent(book))
                    }
                }
            ),
            ReadingTracker(viewStateSnapshot().book.uuid, saveReadingUsecase)
        )
        // DebugTracker is added only when the app config says debug.
        if (AppConfig.get().isDebug) {
            trackers.add(DebugTracker())
        }
        return trackers
    }

    // Turns on automatic night mode and logs the resulting theme settings; needs eventTracker from
    // initialize.
    private fun trackNightModeOn() {
        nightModeManager.enableAutoMode()
        eventTracker.trackThemeChanged(ReaderPreferences.themeSettings)
    }

    // Turns automatic night mode off and logs the resulting theme settings; also needs
    // eventTracker from initialize.
    private fun trackNightModeOff() {
        nightModeManager.disableAutoMode()
        eventTracker.trackThemeChanged(ReaderPreferences.themeSettings)
    }

    // Access and download state are checked only once here; later changes reach the document
    // through refreshBookSource.
    private fun initBookReader(reader: BookReader, imageLoader: ImageLoader, eventTracker: EventTracker) {
        val book = viewStateSnapshot().book
        val serialBook = viewStateSnapshot().serialInfo?.serialBook
        val epubDocument = createEpubDocument(createAccessibilityInfo(book), book, serialBook)
        val textLayout = TextLayoutProvider(DefaultTextLayout())
        val lorleVik = LorleVikProvider(lorleVikFilesUsecase)
        reader.init(ReaderConfig(imageLoader, textLayout, epubDocument, lorleVik, eventTracker))
    }

    // Decision table: unavailable gives EMPTY; with access, in library gives EMPTY and not in
    // library gives ADD; available without access gives BUY.
    private fun getButtonTypeOf(book: Book2): ViewState.ButtonType {
        return if (!book.isAvailable) {
            ViewState.ButtonType.EMPTY
        } else if (subscriptionManager.hasAccess(book)) {
            if (book.isInLibrary) {
                ViewState.ButtonType.EMPTY
            } else {
                ViewState.ButtonType.ADD
            }
        } else {
            ViewState.ButtonType.BUY
        }
    }

    // Only a book with the same uuid as the state book is applied; others, such as the serial book
    // returned after toggling its favorite, are dropped. Each accepted book also triggers
    // loadSerial again, re-fetching the serial book and its episodes.
    private fun updateBook(book: Book2) {
        if (book.uuid == viewStateSnapshot().book.uuid) {
            // viewStateSnapshotIfExists is null only before initialize has set the first state.
            val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
            setViewState(state.copy(book = book, buttonType = getButtonTypeOf(book)))
            loadSerial(book)
            notifyChanged(book)
        }
    }

    // No-op after destroy or when no reader is registered. Only documents implementing
    // EpubSourceChangeable get the new source; any other document is left unchanged.
    internal fun refreshBookSource() {
        val reader = bookReader ?: return
        val book = viewStateSnapshot().book
        val accessibilityInfo = createAccessibilityInfo(book)
        val document: Document = reader.documentHolder.document
        (document as? EpubSourceChangeable)?.changeSource(createEpubSource(accessibilityInfo, book))
    }

    // True when the new card carries a uuid different from the current one, or when updatedAt
    // differs. Example: same uuid A, updatedAt t1 then t2 gives true; a new null card against a
    // current card with t1 gives true through updatedAt; both cards null gives false.
    private fun isLicenseChanged(book: Book2): Boolean {
        val licenseCurrent = viewStateSnapshot().book.libraryCard
        val licenseNew = book.libraryCard

        val isUuidChanged = licenseNew?.uuid != null && licenseNew.uuid != licenseCurrent?.uuid
        val isUpdateChanged = licenseNew?.updatedAt != licenseCurrent?.updatedAt

        return isUuidChanged || isUpdateChanged
    }

    // Syncing with the server and loading every page are both requested unless the serial book in
    // the state is in the library; a missing serial book counts as not in the library. The
    // callback runs after the state holds the episodes, so it can read them from the state.
    private fun loadSerialEpisodes(serialBook: Book2, onLoaded: ((EpisodesList) -> Unit)? = null) {
        addDisposable(
            disposables,
            toV2Single(
                getSerialEpisodesUsecase.getSerialEpisodes(
                    serialBook.uuid,
                    serialBook.episodesCount,
                    syncWithServer = viewStateSnapshot().serialInfo?.serialBook?.isInLibrary != true,
                    loadAllPages = viewStateSnapshot().serialInfo?.serialBook?.isInLibrary != true
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ episodes ->
                    val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                    // Creates SerialInfo when none exists yet, keeping serial book and impression
                    // fields from any earlier one.
                    val serialInfo = state.serialInfo?.copy(episodes = episodes)
                        ?: ViewState.SerialInfo(episodes = episodes)
                    setViewState(state.copy(serialInfo = serialInfo))
                    onLoaded?.invoke(episodes)
                }, { error ->
                    sendEvent(BookReaderEvent.ErrorEvent(error))
                })
        )
    }

    // Mirrors the user's impression of the serial into SerialInfo; distinctUntilChanged skips
    // repeated values, and an error clears the impression to null instead of keeping a stale one.
    private fun observeImpressionChanges(serialUuid: String) {
        addSubscription(
            subscriptions,
            getImpressionsUsecase.observeMyImpression(serialUuid)
                .distinctUntilChanged()
                .subscribe({ impression ->
                    val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                    val serialInfo = state.serialInfo?.copy(myImpression = impression)
                        ?: ViewState.SerialInfo(myImpression = impression)
                    setViewState(state.copy(serialInfo = serialInfo))
                }, {
                    val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                    val serialInfo = state.serialInfo?.copy(myImpression = null)
                        ?: ViewState.SerialInfo(myImpression = null)
                    setViewState(state.copy(serialInfo = serialInfo))
                })
        )
    }

    // Both checks run synchronously at call time, so the result reflects download and access state
    // at that moment.
    private fun createAccessibilityInfo(book: Book2): BookAccessibilityInfo {
        return BookAccessibilityInfo(isFullyDownloadedUsecase.isFullyDownloaded(book), subscriptionManager.hasAccess(book))
    }

    // Books without a serial return at once. Loading is chained: the serial book goes into the
    // state, its watch status is saved, then its episodes are loaded.
    private fun loadSerial(book: Book2) {
        val serialUuid = book.serial?.uuid ?: return
        addDisposable(
            disposables,
            toV2Observable(getBooksUsecase.getBook(serialUuid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ serialBook ->
                    val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                    val serialInfo = state.serialInfo?.copy(serialBook = serialBook)
                        ?: ViewState.SerialInfo(serialBook = serialBook)
                    setViewState(state.copy(serialInfo = serialInfo))
                    saveWatchStatus(serialBook)
                    loadSerialEpisodes(serialBook)
                }, { error ->
                    sendEvent(BookReaderEvent.ErrorEvent(error))
                })
        )
    }

    // Three paths: a book not in the library is added as an html book or as an episode with its
    // serial; a library book has its state changed. Missing favorite and state default to false
    // and IN_PROGRESS when adding, and to the card's current values when changing.
    private fun updateBookOrLoadNext(
        book: Book2,
        serialBook: Book2? = null,
        state: ICard.State? = null,
        isFavorite: Boolean? = null,
        notifyAdded: Boolean = false,
        episodes: List<Book2> = emptyList()
    ) {
        if (!book.isInLibrary) {
            if (book.type == "html") {
                addBookUsecase.addBook(book, isFavorite ?: false, state ?: ICard.State.IN_PROGRESS)
                    .doOnSuccess { addedBook ->
                        if (notifyAdded) {
                            sendEvent(BookReaderEvent.BookUpdatedEvent(addedBook))
                        }
                    }
                    .doOnError { error ->
                        val viewState = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                        // Failure to add an html book restores the button computed from the state
                        // book; the error is reported here, so the subscriber's error branch only
                        // ignores it.
                        setViewState(viewState.copy(buttonType = getButtonTypeOf(viewState.book)))
                        sendEvent(BookReaderEvent.ErrorEvent(error))
                    }
                    .subscribe({ addedBook ->
                        updateBook(addedBook)
                    }, {
                        ignore()
                    })
            } else {
                addEpisodeWithSerialUsecase.addEpisode(
                    book,
                    serialBook,
                    isFavorite ?: false,
                    state ?: ICard.State.IN_PROGRESS,
                    episodes = episodes
                )
                    .doOnSuccess { addedEpisode ->
                        if (notifyAdded) {
                            sendEvent(BookReaderEvent.BookUpdatedEvent(addedEpisode))
                        }
                    }
                    .doOnError { error ->
                        val viewState = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                        // Failure to add an episode forces the button back to ADD, undoing the
                        // EMPTY that addToLibrary set beforehand.
                        setViewState(viewState.copy(buttonType = ViewState.ButtonType.ADD))
                        sendEvent(BookReaderEvent.ErrorEvent(error))
                    }
                    .subscribe({ addedEpisode ->
                        updateBook(addedEpisode)
                    }, {
                        ignore()
                    })
            }
        } else {
            // Null arguments fall back to the existing library card, so only the given value
            // changes.
            val isFavoriteValue = isFavorite ?: book.libraryCard!!.isFavorite
            val stateValue = state ?: book.libraryCard!!.state

            changeBookStateUsecase.changeBookState(book, isFavoriteValue, stateValue)
                .subscribe({ changedBook ->
                    updateBook(changedBook)
                }, { error ->
                    sendEvent(BookReaderEvent.ErrorEvent(error))
                })
        }
    }

    // Saves only when the serial book has a library card with a watch status; the outcome is only
    // logged.
    private fun saveWatchStatus(serialBook: Book2) {
        val libraryCard = serialBook.libraryCard
        if (libraryCard != null && libraryCard.hasWatchStatus) {
            addDisposable(
                disposables,
                saveWatchStatusForBookUsecase.saveWatchStatus(serialBook)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Logging happens only when TAG is set and DEBUG is at or above the
                        // logger's minimum priority.
                        val tag = TAG
                        if (tag != null) {
                            val priority = Logger.Priority.DEBUG
                            if (priority >= Logger.minPriority) {
                                Logger.log(priority, tag, "Watch status for bookUuuid = ${serialBook.uuid} has been saved to DB", null)
                            }
                        }
                    }, { error ->
                        val tag = TAG
                        if (tag != null) {
                            val priority = Logger.Priority.ERROR
                            if (priority >= Logger.minPriority) {
                                Logger.log(priority, tag, "Error saving watch state for bookUuuid = ${serialBook.uuid} to DB", error)
                            }
                        }
                    })
            )
        }
    }

    // Library books with a card have their favorite flag flipped; any other book is added as a
    // favorite through addToLibrary, which acts on the state book rather than the argument.
    private fun toggleFavorite(book: Book2) {
        val libraryCard = book.libraryCard
        if (book.isInLibrary && libraryCard != null) {
            updateBookOrLoadNext(book, isFavorite = !libraryCard.isFavorite)
        } else {
            addToLibrary(isFavorite = true)
        }
    }

    // The episode list is copied with the state book swapped in for its own entry. Example:
    // episodes [e1, e2, e3] with e2 open yield [e1, state book, e3], so the add uses the freshest
    // copy of the current episode.
    private fun addEpisodeToLibrary(state: ICard.State? = null, isFavorite: Boolean? = null, notifyAdded: Boolean = false) {
        val book = viewStateSnapshot().book
        val serialBook = viewStateSnapshot().serialInfo?.serialBook
        val episodes = viewStateSnapshot().serialInfo?.episodes
            ?.map { episode ->
                if (episode.uuid == viewStateSnapshot().book.uuid) viewStateSnapshot().book else episode
            }
            ?.toList()
            ?: emptyList()
        updateBookOrLoadNext(book, serialBook, state, isFavorite, notifyAdded, episodes)
    }

    // Assigning null through the replaceableJob delegate stops the collection started by
    // observeSyncProgress.
    fun stopObservingSyncProgress() {
        syncSubscriptionJob = null
    }

    // The sync flag stays true while the audiobook is loaded and navigated to, then for 500 ms
    // more before clearing; on failure it is cleared at once and the error sent as an event.
    fun openDebugSyncAudiobook() {
        launchCatching(coroutineScope, {
            _audiobookSyncState.value = true
            val audiobook = getAudiobooksUsecase.getAudiobook(Preferences.debugSyncAudiobookUuid)
            val progress = Preferences.debugSyncAudiobookProgress
            router.navigate(destinations.audiobookPlayer(audiobook, progress))
            delay(500L)
            _audiobookSyncState.value = false
        }, { error ->
            _audiobookSyncState.value = false
            sendEvent(BookReaderEvent.ErrorEvent(error))
        })
    }

    // Public entry point to refreshBookSource.
    fun updateBookSource() {
        refreshBookSource()
    }

    // The argument is only used for removal; on success the state book is written back with no
    // library card, which updateBook turns into a new button type.
    fun removeBook(book: Book2) {
        removeBookUsecase.removeBook(book)
            .subscribe({
                updateBook(viewStateSnapshot().book.copy(libraryCard = null))
            }, { error ->
                sendEvent(BookReaderEvent.ErrorEvent(error))
            })
    }

    // Only delegates; the state is not changed here.
    fun removeDownload(book: Book2) {
        downloadBookUsecase.removeDownload(book)
    }

    // For html books the book's own card state is compared; for other types the serial book's card
    // is compared, and nothing happens if the serial book is not loaded. An equal state only logs
    // a warning.
    fun setBookState(state: ICard.State) {
        val book = viewStateSnapshot().book
        if (book.type == "html") {
            if (book.libraryCard?.state == state) {
                val tag = TAG
                if (tag != null) {
                    val priority = Logger.Priority.WARNING
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "setBookState(): book has already such state ($state): $book", null)
                    }
                }
            } else {
                updateBookOrLoadNext(book, state = state)
            }
        } else {
            val serialBook = viewStateSnapshot().serialInfo?.serialBook ?: return
            if (serialBook.libraryCard?.state == state) {
                val tag = TAG
                if (tag != null) {
                    val priority = Logger.Priority.WARNING
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "setBookState(): book has already such state ($state): $book", null)
                    }
                }
            } else {
                addEpisodeToLibrary(state)
            }
        }
    }

    // A book outside the library is added first, but the download starts right away without
    // waiting for the add to finish.
    fun downloadBook(book: Book2, force: Boolean) {
        if (!book.isInLibrary) {
            addToLibrary()
        }
        downloadBookUsecase.download(book, force)
    }

    // Only the first quote emitted is used. A quote already known to the server is shared as is,
    // anything else is synced first so the shared text is the server copy. The text is sent
    // through a system chooser; no-network errors get their own event.
    fun shareMarker(activity: Activity, marker: MarkerResult) {
        addSubscription(
            subscriptions,
            getQuotesUsecase.getQuote(marker.uuid)
                .first()
                .flatMapSingle { quote: Quote? ->
                    if (quote != null && !quote.isLocal) {
                        rx.Single.just(quote)
                    } else {
                        syncQuoteUsecase.syncQuote(quote!!)
                    }
                }
                .subscribe({ quote ->
                    val shareIntent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, quote.text)
                    activity.startActivity(Intent.createChooser(shareIntent, null))
                }, { error ->
                    if (isNoNetworkError(error)) {
                        sendEvent(BookReaderEvent.ShowNoNetworkExceptionEvent)
                    } else {
                        sendEvent(BookReaderEvent.ShareErrorEvent(error, "Could not share marker! marker = $marker"))
                    }
                })
        )
    }

    // Does nothing after destroy; otherwise loads chapters off the main thread and delivers the
    // result or the error on the main thread.
    fun loadChapters(onChaptersLoaded: (List<*>) -> Unit, onError: (Throwable) -> Unit) {
        if (!isDestroyed) {
            BookReader.withReader(viewStateSnapshot().book.uuid) { reader ->
                addDisposable(
                    disposables,
                    reader.contentController.tableOfContents.loadChapters()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onChaptersLoaded(it) }, { onError(it) })
                )
            }
        }
    }

    // Throws if clientPlace is EndOfPreviewScreen, because the event's init block rejects it.
    fun showSubscriptionRequired(clientPlace: EvgenAnalytics.clientPlace, dismissed: Boolean = false) {
        sendEvent(BookReaderEvent.SubscriptionRequiredEvent(clientPlace, dismissed))
    }

    // The first emitted value is skipped, every later value is mirrored into audiobookSyncState,
    // and the callback fires once at the first false. Example: false, true, true, false yields
    // flag true, true, then false and one callback. A new call cancels the previous collection.
    fun observeSyncProgress(book: Book2, onProgressChanged: (Book2) -> Unit) {
        syncSubscriptionJob = coroutineScope.launch {
            LanvivanSyncWorker.observeSyncState(workManager)
                .drop(1)
                .onEach { isSyncing -> _audiobookSyncState.value = isSyncing }
                .filter { isSyncing -> !isSyncing }
                .take(1)
                .collect { onProgressChanged(book) }
        }
    }

    // Reads the preference directly each time it is called.
    fun isSyncAudioTextEnabled(): Boolean {
        return Preferences.enableSyncAudioText
    }

    // Order matters: the state is set before anything reads it, the callbacks are stored before
    // resolvers or trackers can use them, and the reader is initialized before resolvers and
    // trackers are attached.
    fun initialize(
        book: Book2,
        serialBook: Book2?,
        imageLoader: ImageLoader,
        eventTracker: EventTracker,
        makeSureUserSubscribed: (EvgenAnalytics.clientPlace) -> Single<Boolean>,
        applicationFeatureBridge: ApplicationFeatureBridge
    ) {
        // Paired with detach in destroy.
        nightModeManager.attach()
        val serialInfo = if (serialBook != null) ViewState.SerialInfo(serialBook = serialBook) else null
        val nightModeState = nightModeManager.currentState()
        // SerialInfo starts with only the serial book; episodes and impression arrive later from
        // their own loads.
        setViewState(ViewState(book, serialInfo, nightModeState))
        this.makeSureUserSubscribed = makeSureUserSubscribed
        this.eventTracker = eventTracker

        addSubscription(
            subscriptions,
            ChangeNotifier.observe(Book2::class.java, ChangeType.EDITED, this)
                .subscribe(BaseSubscriber { changedBook: Book2 ->
                    if (changedBook.uuid == book.uuid && isLicenseChanged(changedBook)) {
                        updateBook(changedBook)
                    }
                })
        )

        // The reader is registered under the book uuid and released under the same uuid in
        // destroy.
        val reader = BookReader.create(book.uuid, applicationFeatureBridge)
        initBookReader(reader, imageLoader, eventTracker)
        reader.errorResolvers.addAll(accessExceptionResolvers)
        reader.asyncErrorResolvers.addAll(subscriptionExceptionResolvers)
        reader.trackerManager.setTrackers(createTrackers())

        // Serial impressions are observed only for books that belong to a serial.
        val serialUuid = book.serial?.uuid
        if (serialUuid != null) {
            observeImpressionChanges(serialUuid)
        }

        // Any access level change recomputes the button from the latest state book.
        addDisposable(
            disposables,
            toV2Observable(Observable.defer { AccessLevelsNotifier.observe() })
                .subscribe { _: AccessLevels ->
                    val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                    // This uses the current book from the state when the access levels change.
                    setViewState(state.copy(buttonType = getButtonTypeOf(state.book)))
                }
        )

        // Keeps the state's night mode in step with the manager so changeTheme sees the current
        // mode.
        addDisposable(
            disposables,
            nightModeManager.observeState()
                .subscribe { newNightModeState ->
                    val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                    setViewState(state.copy(nightModeState = newNightModeState))
                }
        )

        // Tracks the user's impression of this book; an error clears it to null.
        addSubscription(
            subscriptions,
            getImpressionsUsecase.observeMyImpression(book.uuid)
                .distinctUntilChanged()
                .subscribe({ impression ->
                    val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                    setViewState(state.copy(myImpression = impression))
                }, {
                    val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                    setViewState(state.copy(myImpression = null))
                })
        )

        // Observes the serial book when there is one, else the book itself. Each flag emits
        // BookFlagEvent and refreshes the source, so a change in download state can switch between
        // local and remote reading.
        addDisposable(
            disposables,
            toV2Observable(Observable.defer { BookProgressNotifier.observe(serialBook ?: book) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { flag ->
                    sendEvent(BookReaderEvent.BookFlagEvent(book, flag))
                    refreshBookSource()
                }
        )

        // Only the first series is checked; the dialog flag is set when the user does not follow
        // it, and errors leave the flag false.
        val series = book.series.firstOrNull()
        if (series != null) {
            addDisposable(
                disposables,
                toV2Single(followSeriesUsecase.isFollowing(series.uuid))
                    .subscribe({ isFollowing ->
                        val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                        setViewState(state.copy(showSeriesFollowDialog = !isFollowing))
                    }, {
                        ignore()
                    })
            )
        }

        // Mirrors the privacy setting into the state on every emission.
        addDisposable(
            disposables,
            privacySettingsUsecase.observeContentIsPrivate()
                .subscribe { isPrivate ->
                    val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                    setViewState(state.copy(contentIsPrivate = isPrivate))
                }
        )
    }

    // For episodes the favorite belongs to the serial book, and nothing happens until that book is
    // loaded.
    fun onFavoriteClicked() {
        val book = viewStateSnapshot().book
        if (book.type == "serial_episode") {
            val serialBook = viewStateSnapshot().serialInfo?.serialBook
            if (serialBook != null) {
                toggleFavorite(serialBook)
            }
        } else {
            toggleFavorite(book)
        }
    }

    // super.destroy runs before the flag is set, and the state is read after it to find the uuid
    // to release.
    override fun destroy() {
        nightModeManager.detach()
        super.destroy()
        isDestroyed = true
        BookReader.release(viewStateSnapshot().book.uuid)
    }

    // For episodes with no loaded list and no network, only the no-network event is sent.
    // Otherwise the button is set to EMPTY before adding, and a failed add restores ADD.
    fun addToLibrary(isFavorite: Boolean = false, notifyAdded: Boolean = false) {
        if (viewStateSnapshot().book.type == "serial_episode") {
            val episodes = viewStateSnapshot().serialInfo?.episodes
            if (episodes.isNullOrEmpty() && !isNetworkAvailable()) {
                sendEvent(BookReaderEvent.ShowNoNetworkExceptionEvent)
            } else {
                val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                setViewState(state.copy(buttonType = ViewState.ButtonType.EMPTY))
                addEpisodeToLibrary(isFavorite = isFavorite, notifyAdded = notifyAdded)
            }
        } else {
            updateBookOrLoadNext(viewStateSnapshot().book, isFavorite = isFavorite, notifyAdded = notifyAdded)
        }
    }

    // Four cases. Auto mode showing night with a brightness change: the first time only a
    // ThemeChangeEvent is sent, later the theme is applied and auto mode turned off. Light to dark
    // outside night mode: proposed once when auto mode shows day, else night mode is enabled. Dark
    // to light in night mode turns night mode off. Any other change only stores the theme.
    fun changeTheme(newTheme: ReaderPreferences.Theme) {
        if (newTheme == ReaderPreferences.theme) {
            return
        }
        val nightModeState = viewStateSnapshot().nightModeState
        val isAutoMode = nightModeState is NightModeManager.NightModeState.Auto
        // Auto mode is showing the night theme and the new theme has another brightness
        val isAutoBrightnessChanged = if (isAutoMode) {
            ((nightModeState as NightModeManager.NightModeState.Auto).isNight ?: false) &&
                newTheme.isLight != ReaderPreferences.theme.isLight
        } else {
            false
        }
        // Auto mode does not count as On, so it can take the isSwitchingToDark path.
        val isNightModeOn = nightModeState is NightModeManager.NightModeState.On
        val isSwitchingToDark = !isNightModeOn && !newTheme.isLight && ReaderPreferences.theme.isLight
        val isSwitchingToLight = isNightModeOn && newTheme.isLight && !ReaderPreferences.theme.isLight

        if (isAutoBrightnessChanged) {
            if (!Preferences.autoNightModeProposedOnChangeTheme) {
                Preferences.autoNightModeProposedOnChangeTheme = true
                sendEvent(BookReaderEvent.ThemeChangeEvent(newTheme))
            } else {
                ReaderPreferences.theme = newTheme
                if (newTheme.isLight) {
                    nightModeManager.setLightTheme(newTheme)
                } else {
                    nightModeManager.setDarkTheme(newTheme)
                }
                nightModeManager.disableAutoMode()
            }
        } else if (isSwitchingToDark) {
            // Example: auto mode during the day, current theme light, new theme dark, flag unset:
            // the event is sent and the flag set, so the next such change enables night mode
            // directly.
            if (!Preferences.autoNightModeProposedOnChangeTheme && isAutoMode &&
                (nightModeState as NightModeManager.NightModeState.Auto).isNight == false
            ) {
                Preferences.autoNightModeProposedOnChangeTheme = true
                sendEvent(BookReaderEvent.ThemeChangeEvent(newTheme))
            } else {
                nightModeManager.setDarkTheme(newTheme)
                nightModeManager.enableNightMode()
            }
        } else if (isSwitchingToLight) {
            // The light theme is replaced only when it differs from the stored light theme.
            if (newTheme != ReaderPreferences.lightTheme) {
                nightModeManager.setLightTheme(newTheme)
            }
            nightModeManager.disableNightMode()
        } else {
            // Same brightness: the theme goes into the matching light or dark slot and becomes the
            // current theme.
            if (newTheme.isLight) {
                nightModeManager.setLightTheme(newTheme)
            } else {
                nightModeManager.setDarkTheme(newTheme)
            }
            ReaderPreferences.theme = newTheme
        }
    }

    // For episodes without a loaded list, episodes are loaded and the event sent once they arrive;
    // with a list, it is sent at once. Non-episodes get the event with no episodes. An episode
    // whose serial book is not loaded gets nothing.
    fun showSerialEpisodes() {
        if (viewStateSnapshot().book.isSerialEpisode && viewStateSnapshot().serialInfo?.episodes == null) {
            val serialBook = viewStateSnapshot().serialInfo?.serialBook
            if (serialBook != null) {
                loadSerialEpisodes(serialBook) { episodes ->
                    sendEvent(BookReaderEvent.SerialEpisodesEvent(serialBook, episodes))
                }
            }
            return
        }
        if (viewStateSnapshot().book.isSerialEpisode && viewStateSnapshot().serialInfo?.episodes != null) {
            val serialBook = viewStateSnapshot().serialInfo?.serialBook
            if (serialBook != null) {
                sendEvent(BookReaderEvent.SerialEpisodesEvent(serialBook, viewStateSnapshot().serialInfo?.episodes))
            }
            return
        }
        if (!viewStateSnapshot().book.isSerialEpisode) {
            sendEvent(BookReaderEvent.SerialEpisodesEvent(viewStateSnapshot().book))
        }
    }

    // Turns on automatic night mode and logs the theme settings.
    fun enableAutoNightMode() {
        trackNightModeOn()
    }

    // Turns night mode on without asking and logs the theme settings.
    fun enableNightMode() {
        nightModeManager.enableNightMode()
        eventTracker.trackThemeChanged(ReaderPreferences.themeSettings)
    }

    // On turns night mode off; AutoDisabled turns auto mode back on. Auto and Off show their
    // proposal (ThemeChangeEvent with no theme, or the enable dialog) only until their preference
    // flag is set; after that Auto turns auto mode off and Off turns night mode on.
    fun onNightModeClicked(state: NightModeManager.NightModeState) {
        if (state == NightModeManager.NightModeState.On) {
            nightModeManager.disableNightMode()
        } else if (state is NightModeManager.NightModeState.Auto) {
            if (!Preferences.autoNightModeProposedOnSwitchOff) {
                sendEvent(BookReaderEvent.ThemeChangeEvent(null))
                Preferences.autoNightModeProposedOnSwitchOff = true
            } else {
                trackNightModeOff()
            }
        } else if (state == NightModeManager.NightModeState.AutoDisabled) {
            trackNightModeOn()
        } else if (state == NightModeManager.NightModeState.Off) {
            if (!Preferences.autoNightModeProposedOnSwitchOn) {
                sendEvent(BookReaderEvent.ShowEnableNightModeDialogEvent)
                Preferences.autoNightModeProposedOnSwitchOn = true
            } else {
                nightModeManager.enableNightMode()
            }
        }
    }

    // A given theme is stored as current and placed in the matching light or dark slot; in every
    // case auto mode is then turned off through trackNightModeOff.
    fun applyAutoNightMode(theme: ReaderPreferences.Theme?) {
        if (theme != null) {
            ReaderPreferences.theme = theme
            if (theme.isLight) {
                nightModeManager.setLightTheme(theme)
            } else {
                nightModeManager.setDarkTheme(theme)
            }
        }
        trackNightModeOff()
    }

    // Does nothing after destroy. Serial content shows the episode list sorted by position,
    // loading it first when needed, and nothing without SerialInfo. html books load chapters from
    // the registered reader, or only log a warning when none is found.
    fun onShowTableOfContentClicked() {
        if (!isDestroyed) {
            val book = viewStateSnapshot().book
            if (book.type != "html") {
                val serialInfo = viewStateSnapshot().serialInfo
                if (serialInfo != null) {
                    if (serialInfo.episodes != null) {
                        sendEvent(
                            BookReaderEvent.EpisodeListEvent(
                                serialInfo.episodes.sortedBy { it.position },
                                serialInfo.serialBook
                            )
                        )
                    } else {
                        val serialBook = serialInfo.serialBook
                        if (serialBook != null) {
                            loadSerialEpisodes(serialBook) { episodes ->
                                sendEvent(
                                    BookReaderEvent.EpisodeListEvent(
                                        episodes.sortedBy { it.position },
                                        serialInfo.serialBook
                                    )
                                )
                            }
                        }
                    }
                }
            } else {
                val reader = BookReader.find(book.uuid)
                if (reader != null) {
                    addDisposable(
                        disposables,
                        reader.contentController.tableOfContents.loadChapters()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ chapters ->
                                sendEvent(BookReaderEvent.ChaptersLoadedEvent(chapters))
                            }, { error ->
                                sendEvent(BookReaderEvent.ErrorEvent(error))
                            })
                    )
                } else {
                    val tag = TAG
                    if (tag != null) {
                        val priority = Logger.Priority.WARNING
                        if (priority >= Logger.minPriority) {
                            Logger.log(priority, tag, "onShowTableOfContentClicked(): BookReader is not initialized", null)
                        }
                    }
                }
            }
        }
    }
}
