package app.mybooks

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lanvivan.data.sync.LanvivanSyncWorker.Companion.observeSyncState
import kotlinx.coroutines.flow.filterNotNull
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.sharing.ShareDialogLauncher
import app.plaque8.PlaqueController
import android.content.ActivityNotFoundException
import androidx.fragment.app.Fragment
import com.lanvivan.core.plus.home.plaque.PlaqueScreen
import usecase.DownloadUsecase
import com.lanvivan.core.storage.preferences.base.Preferences
import app.cooking.CookingState
import app.restriction2.AccountProvider
import app.rx.RxConverter
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.flags.api.domain.FlagsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.awaitFirst
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.book.model.Comicbook
import app.bookshelf.usecase.GetBookshelvesUsecase
import app.content.ContentAccess
import app.usecase2.SaveWatchStatusForBookUsecase
import app.usecase2.SyncWatchStatusesUsecase
import app.subscription.access.SubscriptionManager
import auth.SessionManager
import com.lanvivan.app.views.ProfileNavigationView
import com.lanvivan.app.views.UpdateBannerView
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.domain.usecase.audiobook.AudiobookRepository2
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.utils.UploadBookHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.reactive.asFlow as publisherAsFlow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag
import kotlinx.coroutines.flow.collect

/**
 * The My-books tab: the profile counters, the books in progress (the current one and the others),
 * the user's bookshelves and the account state, kept up to date from the repositories.
 */
@HiltViewModel
class MyBooksViewModel @Inject constructor(
    private val mixedBooksRepository: MixedBooksRepository,
    private val bookRepository: BookRepository,
    private val audiobookRepository: AudiobookRepository,
    private val audiobookRepository2: AudiobookRepository2,
    private val comicbookRepository: ComicbookRepository,
    private val saveWatchStatusForBookUsecase: SaveWatchStatusForBookUsecase,
    private val syncWatchStatusesUsecase: SyncWatchStatusesUsecase,
    private val uploadBookHelper: UploadBookHelper,
    private val getBookshelvesUsecase: GetBookshelvesUsecase,
    private val sessionManager: SessionManager,
    private val contentAccess: ContentAccess,
    private val subscriptionManager: SubscriptionManager,
    private val flagsManager: FlagsManager,
    workManager: WorkManager,
    private val downloadUsecase: DownloadUsecase,
    private val shareManager: ShareDialogLauncher,
) : StateViewModel<MyBooksViewModel.ViewState, MyBooksViewModel.OneTimeEvent>(TAG) {

    data class AccountState(
        val isOffline: Boolean = false,
        val isChild: Boolean = false,
        val hasChildren: Boolean = false,
        val displayName: String? = null,
    )

    data class ViewState(
        val isRefreshing: Boolean = false,
        val isLoading: Boolean = true,
        val allBooksCount: Int = 0,
        val addedCount: Int = 0,
        val finishedCount: Int = 0,
        val impressionsCount: Int = 0,
        val quotesCount: Int = 0,
        val seriesCounter: ProfileNavigationView.Counters.Counter = ProfileNavigationView.Counters.Counter(0, false),
        val personsCount: Int? = null,
        val currentBook: Book? = null,
        val bookTitle: String? = null,
        val seledkaBooks: List<Book> = emptyList(),
        val bookshelves: List<Bookshelf> = emptyList(),
        val bannerState: UpdateBannerView.BannerState = UpdateBannerView.BannerState.BannerStateHidden,
        val accountState: AccountState = AccountState(),
        val accountProvider: AccountProvider = AccountProvider(),
        val subtitle: String? = null,
        val isPlusActive: Boolean = false,
        val isSyncEnabled: Boolean = false,
        val isReleasing: Boolean = false,
        val isRecentSyncing: Boolean = false,
        val isKidsProfileFeatureEnabled: Boolean = false,
        val itemsMenuCatalog: Boolean = false,
        /** How many of the user's books are fully downloaded. */
        val shortBooks: Int = 0,
        val recapText: String = "",
        val recentSyncedBook: Book? = null,
        val isPlaqueVisible: Boolean = false,
        /** The screen the Plus plaque shows on this tab. */
        val plaque: PlaqueScreen = PlaqueScreen.MyBooks,
        val isSynthesisAvailable: Boolean = false,
        /** The profile counters shown on the tab: only while the kids-profile flag is set. */
        val appliedCounters: UserProfile.Counters? = null,
        /** The last counters of the session's profile. */
        val counters: UserProfile.Counters? = null,
    ) : StateViewModel.UiState {
        val hasPlus: Boolean get() = isPlusActive
    }

    sealed class OneTimeEvent : StateViewModel.UiEvent {
        data object ShowSyncError : OneTimeEvent()
        class ShowBrisaRenError(val throwable: Throwable) : OneTimeEvent()
        class ShowError(val throwable: Throwable) : OneTimeEvent()
        class ShowUploadEvent(val uploadEvent: UploadBookHelper.UploadEvent) : OneTimeEvent()
        data object RequestUpdatePermission : OneTimeEvent()
        class ShowSynthesisDialog(val book: Book) : OneTimeEvent()
        class SyncedVersionIsUnavailable(val book: Book) : OneTimeEvent()
        data object ShowSynthesisAliceInfo : OneTimeEvent()
        data object ShowPlusRequiredForChildAccount : OneTimeEvent()
        /** The screen opens the book: the reader, the player or the comics reader. */
        class OpenBook(val book: Book) : OneTimeEvent()
        /** The screen opens the text book's reader with the speech synthesis started. */
        class StartSynthesis(val book: Book) : OneTimeEvent()
    }

    /** The extra section under the header hides while the list scrolls and shows again at the top. */
    private val extraSectionVisibility = MutableStateFlow(true)

    private var loadJob: Job? = null

    private var plusJob: Job? = null

    val logTag: String? = TAG

    /** The state of the library sync work while one is scheduled. */
    val syncWorkerFlow: Flow<WorkInfo.State> = workManager.observeSyncState().filterNotNull()

    /** The user's books (all subsets) as the store holds them. */
    val mixedBooksUseCase: MixedBooksRepository get() = mixedBooksRepository

    /** Whether every file of the book is on the device. */
    val isFullyDownloadedUseCase: suspend (Book) -> Boolean = { book ->
        when (book) {
            is Book2 -> book.uuid in bookRepository.getDownloadedBookUuids().await()
            is Audiobook -> audiobookRepository2.isAudiobookOffline(book)
            // The comic book's files are looked up in the database: off the main thread.
            is Comicbook -> withContext(Dispatchers.IO) { comicbookRepository.isComicbookDownloaded(book.uuid) }
            else -> false
        }
    }

    override fun createInitialState(): ViewState = ViewState()

    init {
        load()
        observeToggles()
        launchSafe {
            uploadBookHelper.events.publisherAsFlow().collect { sendEvent(OneTimeEvent.ShowUploadEvent(it)) }
        }
    }

    /** Uploads the files the user picked; progress and results come back as ShowUploadEvent. */
    fun onUploadBooks(uris: List<Uri>, contentResolver: ContentResolver) {
        uploadBookHelper.uploadBooks(uris, contentResolver)
    }

    override fun onCleared() {
        uploadBookHelper.dispose()
        super.onCleared()
    }

    fun getExtraSectionVisibility(): Flow<Boolean> = extraSectionVisibility.asStateFlow()

    /**
     * The Plus plaque's controller. The plaque comes from the Plus SDK's plaque feature, which the
     * app does not hold: there is none, so the plaque container stays empty (and hidden, as
     * isPlaqueVisible stays false).
     */
    fun getPlaqueController(): PlaqueController? = null

    /**
     * The list's content appeared: the screen stopped scrolled to the top (the fragment scrolls
     * it back on stop), so the extra section shows.
     */
    fun onViewAppeared() {
        extraSectionVisibility.value = true
    }

    /** The unavailable-book info (asking to add the book to the library) was shown and answered. */
    fun onAddBookInfoShown() {
        Preferences.isAddBookInfoShown = true
    }

    /**
     * The update banner's update, once installing apps is permitted: the app's download page
     * (the APP_UPDATE_LINK flag) opens; with nothing to open it the banner shows the error.
     */
    fun startUpdate(fragment: Fragment) {
        val link = flagsManager.getString(Flag.APP_UPDATE_LINK)
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (error: ActivityNotFoundException) {
            logw("startUpdate: nothing opens $link")
            updateState { copy(bannerState = UpdateBannerView.BannerState.BannerStateError) }
        }
    }

    /** Pull to refresh: every source is subscribed afresh. */
    fun refresh() {
        updateState { copy(isRefreshing = true) }
        load()
    }

    fun onStartScroll() {
        extraSectionVisibility.value = false
    }

    fun onScrolledToTop() {
        extraSectionVisibility.value = true
    }

    /**
     * The header's synced-book button: the recent book's synced version opens; without one, the
     * screen is told the version is unavailable.
     */
    fun openSyncedBook() {
        val syncedBook = state.recentSyncedBook
        val currentBook = state.currentBook
        if (syncedBook != null) {
            sendEvent(OneTimeEvent.OpenBook(syncedBook))
        } else if (currentBook != null) {
            sendEvent(OneTimeEvent.SyncedVersionIsUnavailable(currentBook))
        }
    }

    /**
     * The synthesis button: a child account without Plus is told it needs Plus; the first time,
     * the synthesis info is shown (the screen starts the synthesis from there); after that the
     * synthesis starts at once.
     */
    fun onSynthesisButtonClick(book: Book2) {
        when {
            state.accountState.isChild && !state.isPlusActive -> sendEvent(OneTimeEvent.ShowPlusRequiredForChildAccount)
            !Preferences.isSynthesisInfoShown -> sendEvent(OneTimeEvent.ShowSynthesisDialog(book))
            else -> startSynthesis(book, false)
        }
    }

    /** Opens the book's reader with the synthesis started ([afterInfo]: from the synthesis info dialog). */
    fun startSynthesis(book: Book, afterInfo: Boolean) {
        logd("startSynthesis ${book.uuid}, afterInfo = $afterInfo")
        sendEvent(OneTimeEvent.StartSynthesis(book))
    }

    /** Shares a book from the list (its share dialog). */
    fun getShareManager(): ShareDialogLauncher = shareManager

    /** The download dialog's download action: the book's files start downloading (over cellular when allowed). */
    fun onBookAction(book: Book, isCellularAllowed: Boolean) {
        downloadUsecase.startDownload(book, isCellularAllowed)
    }

    /** A stopped screen comes back scrolled to the top, so the extra section shows again. */
    fun onScreenStopped() {
        extraSectionVisibility.value = true
    }

    /** The screen shown again (its activity resumed): every source is read afresh, without the refresh spinner. */
    fun setVisible(isVisible: Boolean) {
        if (isVisible && !state.isLoading) {
            load()
        }
    }

    /** The install-unknown-apps permission the in-app update needs (always granted before API 26). */
    fun hasUpdatePermission(activity: Activity): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.packageManager.canRequestPackageInstalls()

    fun openUpdatePermissionSettings(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.packageName))
            )
        }
    }

    fun setBookState(book: Book, state: ICard.State) = changeCard(book, state = state)

    fun setBookHidden(book: Book, isHidden: Boolean) = changeCard(book, isHidden = isHidden)

    fun setBookChildLibrary(book: Book, isInChildLibrary: Boolean) = changeCard(book, isInChildLibrary = isInChildLibrary)

    /**
     * Changes the library card of the book; a value left null keeps the card's own (private means
     * hidden, archived means in the child library).
     */
    private fun changeCard(
        book: Book,
        state: ICard.State? = null,
        isHidden: Boolean? = null,
        isInChildLibrary: Boolean? = null,
    ) = launchWithError {
        val card = book.card
        val newState = state ?: card?.state ?: ICard.State.PENDING
        val hidden = isHidden ?: card?.isPrivate ?: false
        val inChildLibrary = isInChildLibrary ?: card?.isArchived ?: false
        when (book) {
            is Book2 -> bookRepository.changeLibraryCardState2(book, hidden, inChildLibrary, newState).await()
            is Audiobook -> audiobookRepository.changeState3(book.uuid, newState, hidden, inChildLibrary)
            is Comicbook -> comicbookRepository.changeComicCardState(book, hidden, inChildLibrary, newState).await()
            else -> logw("changeCard: no library card for ${book.uuid}")
        }
    }

    /** Takes the book out of the library. */
    fun removeIBook(book: Book) = launchWithError {
        when (book) {
            is Book2 -> bookRepository.removeBookFromLibrary2(book).await()
            is Audiobook -> audiobookRepository.removeFromLibrary(book.uuid)
            is Comicbook -> comicbookRepository.removeComicbookFromLibrary(book).await()
            else -> logw("removeIBook: no library card for ${book.uuid}")
        }
    }

    /** Deletes the downloaded files of the book; it stays in the library. */
    fun onBookDeleteRequested(book: Book) = launchWithError {
        when (book) {
            is Book2 -> bookRepository.removeFiles2(listOf(book.uuid)).await()
            is Audiobook -> audiobookRepository2.deleteOfflineData(book.uuid)
            is Comicbook -> comicbookRepository.removeComicbooks(listOf(book.uuid)).await()
            else -> logw("onBookDeleteRequested: no files for ${book.uuid}")
        }
    }

    /**
     * A serial shown with new episodes counts as watched: the status is saved, then synced.
     */
    fun sendWatchStatus(book: Book) {
        if (book is Book2 && book.card?.hasNewEpisodes == true) {
            // A failure is only logged (by launchSafe): the status is sent again next time.
            launchSafe {
                saveWatchStatusForBookUsecase.execute(book)
                    .andThen(syncWatchStatusesUsecase.execute())
                    .await()
                logd("Watch status for bookUuid = ${book.uuid} has been sent to server")
            }
        }
    }

    private fun launchWithError(action: suspend () -> Unit) = launchSafe {
        try {
            action()
        } catch (error: Exception) {
            if (error is kotlinx.coroutines.CancellationException) throw error
            error.logError("book action failed")
            sendEvent(OneTimeEvent.ShowError(error))
        }
    }

    private fun load() {
        plusJob?.cancel()
        plusJob = launchSafe {
            // observeState emits only on changes, so the current value goes first.
            subscriptionManager.observeState()
                .onStart { emit(subscriptionManager.isAvailable()) }
                .collect { isPlusActive -> updateState { copy(isPlusActive = isPlusActive) } }
        }
        loadJob?.cancel()
        loadJob = launchSafe {
            combine(
                observeCounters(),
                observeBooksInProgress(),
                observeBookshelves(),
                contentAccess.getAccessFlow(),
                sessionManager.getSessionFlow(),
            ) { counters, books, bookshelves, access, session ->
                ScreenData(counters, books, bookshelves, access, session)
            }
                .catch { error ->
                    updateState { copy(isRefreshing = false, isLoading = false) }
                    sendEvent(OneTimeEvent.ShowError(error))
                }
                .collect { data -> applyData(data) }
        }
    }

    /** The flags and counts the tab shows beside the screen data. */
    private fun observeToggles() {
        launchSafe { flagsManager.observeFlag(Flag.CHILD_MODE).collect(FlagUpdateCollector(this)) }
        launchSafe { flagsManager.observeFlag(Flag.RELEASING).collect { isReleasing -> updateState { copy(isReleasing = isReleasing) } } }
        launchSafe {
            val bookCount = BookCountLambda(this)
            // The count is taken again whenever the library's size or the child mode changes.
            combine(
                mixedBooksRepository.observeUserBooks(MixedBooksRepository.Subset.ALL).asFlow().map { },
                ToggleFlow(contentAccess.getAccessFlow()),
            ) { unit, isChildMode -> bookCount.invokeWithUnitAndBoolean(unit, isChildMode) }
                .collect(ItemCountUpdater(this))
        }
        launchSafe {
            RunningStateFlow(syncWorkerFlow).collect { isRunning -> updateState { copy(isRecentSyncing = isRunning) } }
        }
        launchSafe {
            val countersLambda = CountersLambda(this)
            combine(
                CountersFlow(sessionManager.getSessionFlow()),
                flagsManager.observeFlag(Flag.CHILD_MODE),
            ) { counters, isKidsProfile -> countersLambda.combine(counters, isKidsProfile) }
                .collect { }
        }
    }

    fun applyCounters(counters: UserProfile.Counters?) {
        updateState { copy(appliedCounters = counters) }
    }

    fun updateCounters(counters: UserProfile.Counters) {
        updateState { copy(counters = counters) }
    }

    // No recap source (repository.RecapRepository) is built yet: a book's recap stays in preparation.
    private fun saveReadingPosition(book: Book2): CookingState = CookingState.Cooking

    private fun saveRecentBook(book: Audiobook): CookingState = CookingState.Cooking

    private class ScreenData(
        val counters: UserProfile.Counters?,
        val books: List<Book>,
        val bookshelves: List<Bookshelf>,
        val access: AccountProvider,
        val session: SessionInfo?,
    )

    /** The server's counters of the signed-in profile; null while there is no session. */
    private fun observeCounters(): Flow<UserProfile.Counters?> =
        sessionManager.getSessionFlow().map { session: SessionInfo? -> session?.profile?.counters }

    private fun observeBooksInProgress(): Flow<List<Book>> =
        mixedBooksRepository.getUserBooksFlow(MixedBooksRepository.Subset.IN_PROGRESS)

    private fun observeBookshelves(): Flow<List<Bookshelf>> =
        RxConverter.toObservable(getBookshelvesUsecase.observeBookshelves()).asFlow()

    private fun applyData(data: ScreenData) {
        val access = data.access
        val counters = data.counters
        // The first book in progress is the current one; the rest go to the slider.
        val currentBook = data.books.firstOrNull()
        val otherBooks = data.books.drop(1)
        val profile = data.session?.profile
        updateState {
            copy(
                isRefreshing = false,
                isLoading = false,
                allBooksCount = counters?.libraryCardsCount ?: allBooksCount,
                addedCount = counters?.readLaterLibraryCardsCount ?: addedCount,
                finishedCount = counters?.finishedLibraryCardsCount ?: finishedCount,
                impressionsCount = counters?.impressionsCount ?: impressionsCount,
                quotesCount = counters?.quotesCount ?: quotesCount,
                seriesCounter = if (counters != null) {
                    ProfileNavigationView.Counters.Counter(counters.followingSeriesCount, counters.newSeriesCount > 0)
                } else {
                    seriesCounter
                },
                personsCount = counters?.followingPersonsCount ?: personsCount,
                currentBook = currentBook,
                bookTitle = currentBook?.title,
                seledkaBooks = otherBooks,
                bookshelves = data.bookshelves,
                accountProvider = access,
                accountState = AccountState(
                    // A restricted (child) account cannot reach the catalogue: the screen treats it as offline.
                    isOffline = access.isActive,
                    isChild = access.isChildMode,
                    displayName = profile?.anyName,
                ),
            )
        }
    }

    companion object {
        private const val TAG = "MyBooksViewModel"
    }

    // Counts the user's books that are fully downloaded.
    private class BookCountLambda(private val viewModel: MyBooksViewModel) {
        /**
         * Both arguments are ignored, and every call re-reads the book list.
         */
        suspend fun invokeWithUnitAndBoolean(_unit: Unit, _enabled: Boolean): Int {
            val mixedBooksUseCase = viewModel.mixedBooksUseCase
            // awaitFirst takes only the first emission as a snapshot, suspends until it arrives,
            // and throws if the source completes empty.
            val books = mixedBooksUseCase.getUserBooksObservable(MixedBooksRepository.Subset.ALL).awaitFirst()
            val isFullyDownloadedUseCase = viewModel.isFullyDownloadedUseCase
            // An empty book list gives 0.
            return books.count { book -> isFullyDownloadedUseCase(book) }
        }
    }

    private class FlagUpdateCollector(private val viewModel: MyBooksViewModel) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val isKidsProfileFeatureEnabled = value
            // Each emission replaces only this field of the state and leaves the others unchanged.
            viewModel.updateState {
                copy(isKidsProfileFeatureEnabled = isKidsProfileFeatureEnabled)
            }
        }
    }

    private class OptionUpdateCollector(private val viewModel: MyBooksViewModel) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val itemsMenuCatalog = value
            viewModel.updateState {
                copy(itemsMenuCatalog = itemsMenuCatalog)
            }
        }
    }

    private class ItemCountUpdater(private val viewModel: MyBooksViewModel) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val shortBooks = value
            viewModel.updateState {
                copy(shortBooks = shortBooks)
            }
        }
    }

    private class ToggleFlow(private val upstream: Flow<AccountProvider>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ToggleCollector(collector))
        }

        private class ToggleCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<AccountProvider> {
            override suspend fun emit(value: AccountProvider) {
                // One value is emitted per account emission, and repeated equal values are not
                // filtered.
                val nextValue = value.isChildMode
                collector.emit(nextValue)
            }
        }
    }

    private class CountersFlow(private val upstream: Flow<SessionInfo?>) : Flow<UserProfile.Counters?> {
        override suspend fun collect(collector: FlowCollector<UserProfile.Counters?>) {
            upstream.collect(SessionCountersCollector(collector))
        }
    }

    private class DisabledFlagFlow(private val upstream: Flow<FlagsManager.FlagValue>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(DisabledFlagCollector(collector))
        }

        private class DisabledFlagCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<FlagsManager.FlagValue> {
            override suspend fun emit(value: FlagsManager.FlagValue) {
                // Only an int value of 0 maps to true, and any other value maps to false.
                val isDisabled = value.asInt() == 0
                collector.emit(isDisabled)
            }
        }
    }

    private class RunningStateFlow(private val upstream: Flow<WorkInfo.State>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(RunningStateCollector(collector))
        }

        private class RunningStateCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<WorkInfo.State> {
            override suspend fun emit(value: WorkInfo.State) {
                // Only RUNNING maps to true, and ENQUEUED, BLOCKED and finished states all map to
                // false.
                val isRunning = value == WorkInfo.State.RUNNING
                collector.emit(isRunning)
            }
        }
    }

    // Counters are applied only when the flag is set; the counters state is updated either way.
    private class CountersLambda(private val viewModel: MyBooksViewModel) {
        suspend fun combine(counters: UserProfile.Counters?, isKidsProfile: Boolean): Unit? {
            // A null counter set returns null before either update runs, so neither the applied
            // counters nor the stored counters change.
            val nonNullCounters = counters ?: return null
            // Outside the flag, null is passed on, but the real counters still reach
            // updateCounters below.
            val visibleCounters = if (isKidsProfile) nonNullCounters else null
            viewModel.applyCounters(visibleCounters)
            viewModel.updateCounters(nonNullCounters)
            return Unit
        }
    }

    private class SessionCountersCollector(private val collector: FlowCollector<UserProfile.Counters?>) : FlowCollector<SessionInfo?> {
        override suspend fun emit(value: SessionInfo?) {
            // A null session or profile emits null counters rather than skipping the emission.
            val profile = value?.profile
            val counters = profile?.counters
            collector.emit(counters)
        }
    }

    private class RecapTextFlow(
        private val upstream: Flow<Result<CookingState>>,
        private val viewModel: MyBooksViewModel
    ) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            upstream.collect(RecapTextCollector(collector, viewModel))
        }

        private class RecapTextCollector(
            private val collector: FlowCollector<Unit>,
            private val viewModel: MyBooksViewModel
        ) : FlowCollector<Result<CookingState>> {
            override suspend fun emit(value: Result<CookingState>) {
                val exception = value.exceptionOrNull()
                // On failure only a log entry is written, and recapText keeps its previous value.
                if (exception == null) {
                    val state = value.getOrThrow()
                    val recapText = (state as? CookingState.Ready)
                        ?.recap
                        ?.text
                        ?: ""
                    viewModel.updateState {
                        copy(recapText = recapText)
                    }
                } else {
                    val tag = viewModel.logTag
                    // Without a log tag the failure is dropped with no record.
                    if (tag != null) {
                        val priority = Logger.Priority.ERROR
                        // The priority is checked first so nothing is logged below the Logger's
                        // minimum level.
                        if (priority >= Logger.minPriority) {
                            Logger.log(priority, tag, "loadRecapText()", exception)
                        }
                    }
                }

                // Unit is emitted after success and after failure alike, so one failed load never
                // ends the downstream flow.
                collector.emit(Unit)
            }
        }
    }

    private class ContentDispatchLambda(
        private val book: Book,
        private val viewModel: MyBooksViewModel
    ) {
        suspend fun invoke(): CookingState {
            // Book2 is checked before Audiobook, and any other book type returns Cooking without
            // saving anything.
            return when {
                book is Book2 -> viewModel.saveReadingPosition(book)
                book is Audiobook -> viewModel.saveRecentBook(book)
                else -> CookingState.Cooking
            }
        }
    }
}
