/*
 * Coordinates a title screen that can switch between a book and its other version, exposing one
 * combined view state and one event stream. A main IBookViewModel is built from the saved-state
 * arguments. Once its state reports an otherVersionBook, a second IBookViewModel is created and
 * its states are mirrored into otherVersionViewStateFlow. currentItemFlow picks which of the two
 * models feeds the screen, and that model's state is merged with both models' states and the
 * loader state to compute the read/listen button. Opening the reader or player first tries a
 * forced reload for progress sync, then navigates.
 */
package com.lanvivan.app.book2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.usecase2.GetBooksUsecase
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.logger.Logger
import app.auth.passport.PassportWrapper
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import app.book.model.Comicbook
import com.lanvivan.core.model.IBook
import com.lanvivan.core.model.SyncableBook
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommonConsumer
import com.lanvivan.feature.flags.api.domain.FlagsManager
import coroutines.launchCatching
import com.lanvivan.feature.crmCommunication.api.domain.usecase.CrmCommunicationLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import delegates.jobDelegate
import episodes.findEpisode
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.analytics.events.AppScreenRouter
import player.OpenPlayerHelper
import app.navigation3.Router
import app.features.GetFeatureToggleUsecase
import usecase.IsSynthesisAvailableUsecase
import web.WebViewArgs

/**
 * Owns both inner view models and releases them in onCleared; stateFlow and eventsFlow follow
 * whichever model currentItemFlow selects.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class IBookActivityViewModel @Inject constructor(
    private val iBookViewModelFactory: IBookViewModel.Factory,
    private val isSynthesisAvailableUsecase: IsSynthesisAvailableUsecase,
    private val crmCommunicationLoader: CrmCommunicationLoader,
    private val getBooksUsecase: GetBooksUsecase,
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val router: Router,
    private val destinations: AppScreenRouter,
    private val getFeatureToggleUsecase: GetFeatureToggleUsecase,
    private val openPlayerHelper: OpenPlayerHelper,
    private val flagsManager: FlagsManager,
    private val passportWrapper: PassportWrapper,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<IBookViewModel.ViewState, IBookViewModel.ViewEvent>("IBookActivityViewModel") {

    /**
     * Holds the CRM loading started from init; stopCrmCommunication clears it by assigning null
     * through the same delegate.
     */
    private var crmJob: Job? by jobDelegate()
    /**
     * Stays null until the main state first reports an otherVersionBook, so selecting a
     * non-initial item before that makes the selection mapping throw.
     */
    private var otherVersionViewModel: IBookViewModel? = null

    val hasAudioFlow = MutableStateFlow(false)
    val hasBookFlow = MutableStateFlow(false)
    val isSyncedFlow = MutableStateFlow(false)
    val isFullyLoadedFlow = MutableStateFlow(false)
    val isEmotionsHiddenFlow = MutableStateFlow(false)
    val isInteractiveFlow = MutableStateFlow(false)

    /**
     * Launch arguments are read once and may each be null; all four are handed to the factory
     * unchanged.
     */
    private val bookUuid: String? = savedStateHandle["book_uuid"]
    private val audiobookUuid: String? = savedStateHandle["audiobook_uuid"]
    private val comicbookUuid: String? = savedStateHandle["comicbook_uuid"]
    private val book: IBook? = savedStateHandle["book"]

    // Item shown by the main view model: 1 when opened as an audiobook, 0 otherwise
    private val initialItem: Int = if (book is Audiobook || audiobookUuid != null) 1 else 0
    /**
     * Any value other than initialItem selects the other version, so with initialItem 1, both 0
     * and 2 pick otherVersionViewModel.
     */
    private val currentItemFlow = MutableStateFlow(initialItem)

    /**
     * Created eagerly during construction, so the main model exists before any flow below is built
     * from it.
     */
    private val iBookViewModel = iBookViewModelFactory.create(book, bookUuid, audiobookUuid, comicbookUuid)

    /**
     * Example: opened as an audiobook, initialItem is 1; setCurrentItem(0) then maps to
     * otherVersionViewModel. The initial value is the main model, so value is usable before anyone
     * subscribes.
     */
    private val iBookViewModelStateFlow: StateFlow<IBookViewModel> = currentItemFlow
        .map { item ->
            if (item == initialItem) {
                iBookViewModel
            } else {
                requireNotNull(otherVersionViewModel) { "otherVersionBookViewModel can not be null here" }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), iBookViewModel)

    /**
     * Always tracks the main model regardless of selection; init and CRM loading read it to find
     * the other version and the linked uuids.
     */
    private val mainViewStateFlow = iBookViewModel.stateFlow()

    private val otherVersionViewStateFlow = MutableStateFlow<IBookViewModel.ViewState?>(null)

    /**
     * flatMapLatest drops the previous model's subscription whenever the selection switches, so
     * only the selected model's states reach the screen.
     */
    private val viewStateFlow = iBookViewModelStateFlow.flatMapLatest { it.stateFlow() }

    /**
     * Non-null only while reloadIBook runs with showLoader set; the button state carries it to
     * show which button spins.
     */
    private val readListenLoaderStateFlow = MutableStateFlow<ReadListenButtonState.ReadAndListen.LoaderState?>(null)

    /**
     * combine waits for every source to emit once; otherVersionViewStateFlow starts at null, so
     * the screen gets states before any other version exists.
     */
    private val screenStateFlow = combine(
        currentItemFlow,
        viewStateFlow,
        mainViewStateFlow,
        otherVersionViewStateFlow,
        readListenLoaderStateFlow,
        ::changeCurrentViewState
    )
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialState())

    /**
     * Events from the selected model are switched like its states and merged with this model's own
     * internal events.
     */
    private val eventFlow = merge(
        iBookViewModelStateFlow.flatMapLatest { it.eventsFlow() },
        internalEventsFlow()
    )
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    init {
        viewModelScope.launch {
            // Only the first non-null otherVersionBook is taken, so the second model is built at
            // most once; if none ever arrives, this coroutine just stays suspended.
            val otherVersionBook = mainViewStateFlow.mapNotNull { it.otherVersionBook }.first()
            setOtherVersionBook(otherVersionBook)
        }

        startCrmCommunication()
    }

    private fun startCrmCommunication() {
        crmJob = viewModelScope.launch {
            // Waits for the main model to finish loading; if its state flow ends without doing so,
            // no CRM request is made.
            val viewState = mainViewStateFlow.firstOrNull { !it.isLoading } ?: return@launch
            val syncedUuid = viewState.book?.syncedUuid
            val linkedUuid = viewState.linkedBooks.firstOrNull()?.uuid
            // The synced uuid wins over the first linked book. Example: syncedUuid null and
            // linkedBooks [X] gives uuids [current uuid, X.uuid].
            val otherVersionUuid = syncedUuid ?: linkedUuid
            val uuids = otherVersionUuid?.let { listOf(getCurrentBookUuid(), it) } ?: listOf(getCurrentBookUuid())
            crmCommunicationLoader.load(CommonConsumer.Title, uuids)
        }
    }

    fun stopCrmCommunication() {
        crmJob = null
    }

    /**
     * All three conditions must hold: not restricted, a synced partner, and the sync toggle on.
     */
    private fun canSyncProgress(book: IBook): Boolean =
        !book.isSyncRestricted && book.syncedUuid != null && isSyncProgressEnabled()

    /**
     * Reloads the book to sync its progress; returns null when syncing is unavailable or fails
     */
    private suspend fun reloadIBook(iBook: IBook, showLoader: Boolean): IBook? {
        // A null return tells callers to fall back to the book they already have.
        if (!canSyncProgress(iBook) || iBook !is SyncableBook) return null
        val mainBook = getBookViewModel().stateFlow().value.book
        // mainBook here is the selected model's book. Reloading that same book shows the big
        // button loader, reloading the other one shows the small one, and showLoader false shows
        // none.
        readListenLoaderStateFlow.value = if (!showLoader) {
            null
        } else if (mainBook?.uuid == iBook.uuid) {
            ReadListenButtonState.ReadAndListen.LoaderState.BIG_BUTTON
        } else {
            ReadListenButtonState.ReadAndListen.LoaderState.SMALL_BUTTON
        }
        // A Book is reloaded as a whole object and an Audiobook by its uuid, both with
        // forceRefresh set.
        val deferred = viewModelScope.async {
            when (val syncableBook: SyncableBook = iBook) {
                is Book -> getBooksUsecase.getBook(syncableBook, forceRefresh = true)
                is Audiobook -> getAudiobooksUsecase.getAudiobook(syncableBook.uuid, forceRefresh = true)
            }
        }
        // On failure an ERROR line is logged when a tag exists and the priority passes
        // Logger.minPriority, and null is returned.
        val reloadedIBook = runCatching { deferred.await() }.getOrElse {
            logTag()?.let { tag ->
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, tag, "reloadIBook(): Can't sync progress", null)
                }
            }
            null
        }
        // Cleared on both the success and the failure path so the button stops spinning.
        readListenLoaderStateFlow.value = null
        return reloadedIBook
    }

    private fun startPlayerActivity(audiobook: Audiobook) {
        openPlayerHelper.openPlayer(audiobook)
        logTag()?.let { tag ->
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(
                    priority,
                    tag,
                    "startPlayerActivity(): audiobook.uuid = ${audiobook.uuid}, audiobook.progress = ${audiobook.progress}",
                    null
                )
            }
        }
    }

    /**
     * Bookmark and cfi come from the book's card and may be null; startSynthesis is passed on as
     * isReverseTransition.
     */
    private fun startBookReaderActivity(book: Book, serial: Book?, startSynthesis: Boolean) {
        router.navigate(
            destinations.openBookReader(
                book = book,
                mediaResource = serial,
                globalId = book.card?.bookmark,
                relBookURLPath = book.card?.cfi,
                isReverseTransition = startSynthesis,
                from_block = EvgenAnalytics.StartSynthesisSource.TitleStartSynthesisButton,
                contentProfile = logTag()
            )
        )
        logTag()?.let { tag ->
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(
                    priority,
                    tag,
                    "startBookReaderActivity(): book.uuid = ${book.uuid}, serial.uuid = ${serial?.uuid}, card.bookmark = ${book.card?.bookmark}, progress = ${book.card}",
                    null
                )
            }
        }
    }

    /**
     * Returns false when the current state has no book; otherwise the flag and three book
     * properties must all allow it.
     */
    fun canShowYandexArt(): Boolean {
        val book = currentState().book ?: return false
        return isYandexArtEnabled() && book.isArtAllowed && book.isAvailable && !book.isRestricted
    }

    fun setCurrentItem(item: Int) {
        currentItemFlow.value = item
    }

    /**
     * Callback for the screen combine: it takes the selected model's state and adds the selection
     * index, both books and the computed button.
     */
    private fun changeCurrentViewState(
        currentItem: Int,
        currentViewState: IBookViewModel.ViewState,
        mainViewState: IBookViewModel.ViewState,
        otherVersionViewState: IBookViewModel.ViewState?,
        readListenButtonLoaderState: ReadListenButtonState.ReadAndListen.LoaderState?
    ): IBookViewModel.ViewState {
        val currentScreenIsLoading = currentViewState.isLoading
        val currentBookAppUpdateRequired = currentViewState.isAppUpdateRequired
        val otherBookAppUpdateRequired = otherVersionViewState?.isAppUpdateRequired ?: false
        val mainBook = mainViewState.book
        val otherVersionBook = otherVersionViewState?.book
        val currentBook = currentViewState.book
        val buttonState = buildButtonState(
            currentScreenIsLoading,
            currentBookAppUpdateRequired,
            otherBookAppUpdateRequired,
            currentViewState.isAdditionalInfoGotSuccessfully,
            readListenButtonLoaderState,
            mainBook,
            otherVersionBook,
            currentBook
        )

        return currentViewState.copy(
            currentItem = currentItem,
            mainBook = mainViewState.book,
            otherVersionBook = otherVersionViewState?.book,
            buttonState = buttonState
        )
    }

    /**
     * Order matters: loading, missing additional info and a required update on the current book
     * each hide the button before the combined case is considered.
     */
    private fun buildButtonState(
        currentScreenIsLoading: Boolean,
        currentBookAppUpdateRequired: Boolean,
        otherBookAppUpdateRequired: Boolean,
        additionalInfoGotSuccessfully: Boolean,
        loaderState: ReadListenButtonState.ReadAndListen.LoaderState?,
        mainBook: IBook?,
        otherVersionBook: IBook?,
        currentBook: IBook?
    ): ReadListenButtonState? {
        if (currentScreenIsLoading) return null
        if (!additionalInfoGotSuccessfully) return null
        if (currentBookAppUpdateRequired) return null

        // The combined read-and-listen button needs both versions available and no update required
        // for the other one; otherwise the current book alone decides.
        if (mainBook != null && mainBook.isAvailable &&
            otherVersionBook != null && otherVersionBook.isAvailable &&
            !otherBookAppUpdateRequired
        ) {
            return buildReadAndListenState(mainBook, otherVersionBook, currentBook, loaderState)
        }

        // For each type, an unavailable book yields no button.
        return when (currentBook) {
            is Book -> buildBookButtonState(currentBook)
            is Audiobook -> ReadListenButtonState.AudiobookState(currentBook).takeIf { currentBook.isAvailable }
            is Comicbook -> ReadListenButtonState.ComicbookState(currentBook).takeIf { currentBook.isAvailable }
            else -> null
        }
    }

    private fun buildBookButtonState(book: Book): ReadListenButtonState? {
        return when {
            !book.isAvailable -> null
            // Synthesis is checked only for available books; the legacy flag is true when the
            // redesign flag is off.
            isSynthesisAvailableUsecase.execute(book) -> ReadListenButtonState.BookFlagState(book, isLegacySynthesisButton())
            else -> ReadListenButtonState.BookState(book)
        }
    }

    private fun buildReadAndListenState(
        mainBook: IBook?,
        syncedBook: IBook?,
        currentBook: IBook?,
        loaderState: ReadListenButtonState.ReadAndListen.LoaderState?
    ): ReadListenButtonState.ReadAndListen? {
        // isSynced depends only on the main book, so a linked but unsynced pair still gets the
        // combined button with isSynced false. The other version must be the opposite type, or the
        // cast below throws.
        val isSynced: Boolean = mainBook?.syncedUuid != null
        return when (mainBook) {
            is Book -> ReadListenButtonState.ReadAndListen(
                book = mainBook,
                audiobook = syncedBook as Audiobook,
                isSynced = isSynced,
                isBookCurrent = currentBook is Book,
                loaderState = loaderState
            )
            is Audiobook -> ReadListenButtonState.ReadAndListen(
                book = syncedBook as Book,
                audiobook = mainBook,
                isSynced = isSynced,
                isBookCurrent = currentBook is Book,
                loaderState = loaderState
            )
            else -> null
        }
    }

    /**
     * This flag and the two hidden-block checks below invert their flags, so an enabled flag means
     * the old button or a hidden block.
     */
    private fun isLegacySynthesisButton(): Boolean =
        !flagsManager.isEnabled(FlagsManager.Flag.SYNTHESIS_BUTTON_REDESIGN)

    fun isYandexArtEnabled(): Boolean =
        flagsManager.isEnabled(FlagsManager.Flag.YANDEX_ART)

    fun isTextAudioSegmentsOnTitleShown(): Boolean =
        !flagsManager.isEnabled(FlagsManager.Flag.IS_TEXT_AUDIO_SEGMENTS_ON_TITLE_HIDDEN)

    fun isEmotionsBlockShown(): Boolean =
        !flagsManager.isEnabled(FlagsManager.Flag.IS_EMOTIONS_BLOCK_HIDDEN)

    fun isAiCometRebrandingEnabled(): Boolean =
        flagsManager.isEnabled(FlagsManager.Flag.AI_COMET_REBRANDING)

    fun isDrugsTitleEnabled(): Boolean =
        flagsManager.isEnabled(FlagsManager.Flag.DRUGS_TITLE)

    fun isStaticButtonsOnTitleEnabled(): Boolean =
        flagsManager.isEnabled(FlagsManager.Flag.STATIC_BUTTONS_ON_TITLE_ENABLED)

    fun isMarketLinkInButtonTitleEnabled(): Boolean =
        flagsManager.isEnabled(FlagsManager.Flag.MARKET_LINK_IN_BUTTON_TITLE_EXP)

    private fun isSyncProgressEnabled(): Boolean =
        getFeatureToggleUsecase.isEnabled(FeaturesRepository.FeatureTogglesConfig.SYNC_PROGRESS)

    /**
     * Loads the new model at once and forwards every state it emits into otherVersionViewStateFlow
     * for the lifetime of viewModelScope.
     */
    private fun setOtherVersionBook(otherVersionBook: IBook) {
        otherVersionViewModel = iBookViewModelFactory.create(otherVersionBook)
        otherVersionViewModel?.loadData()
        viewModelScope.launch {
            otherVersionViewModel?.stateFlow()?.collect(otherVersionViewStateFlow)
        }
    }

    /**
     * Uuid of the selected model, which may be the other version rather than the launched book.
     */
    fun getCurrentBookUuid(): String = getBookViewModel().bookUuid

    fun getBookViewModel(): IBookViewModel = iBookViewModelStateFlow.value

    /**
     * The main model's list is used first, and the other version's list is used only when the main
     * one is null.
     */
    fun getSerialsList(): List<Book>? =
        iBookViewModel.stateFlow().value.serialsList
            ?: otherVersionViewModel?.stateFlow()?.value?.serialsList

    /**
     * A failed or skipped reload yields null, so the player opens with the audiobook as passed.
     */
    fun openAudiobook(audiobook: Audiobook, showLoader: Boolean) {
        launchSafely {
            val reloadedAudiobook = reloadIBook(audiobook, showLoader) as? Audiobook
            startPlayerActivity(reloadedAudiobook ?: audiobook)
        }
    }

    fun openBookReader(
        book: Book,
        serial: Book?,
        episode: Book?,
        startSynthesis: Boolean,
        showLoader: Boolean
    ) {
        launchSafely {
            // Serials skip the reload: the given episode is opened, or one is found in the serials
            // list, and nothing opens if no list exists.
            if (book.isSerial) {
                val serials = getSerialsList() ?: return@launchSafely
                val episodeToOpen = episode ?: serials.findEpisode(book)
                startBookReaderActivity(episodeToOpen, serial, startSynthesis)
                return@launchSafely
            }
            // A non-Book result or null falls back to the original book.
            val reloadedBook = reloadIBook(book, showLoader) as? Book
            startBookReaderActivity(reloadedBook ?: book, serial, startSynthesis)
        }
    }

    /**
     * Resets the loader so a failure that escapes the reload cannot leave the button spinning,
     * then reports the error as an event.
     */
    override fun onError(e: Throwable) {
        readListenLoaderStateFlow.value = null
        sendEvent(IBookViewModel.ViewEvent.ErrorEvent(e))
    }

    /**
     * Both read the selected model's raw state, without the button and books added by the combine.
     */
    override fun initialState(): IBookViewModel.ViewState = getBookViewModel().currentState()

    override fun currentState(): IBookViewModel.ViewState = getBookViewModel().currentState()

    override fun eventsFlow(): SharedFlow<IBookViewModel.ViewEvent> = eventFlow

    override fun stateFlow(): StateFlow<IBookViewModel.ViewState> = screenStateFlow

    /**
     * Both inner models are released before the base cleanup; the other one only if it was ever
     * created.
     */
    override fun onCleared() {
        iBookViewModel.release()
        otherVersionViewModel?.release()
        super.onCleared()
    }

    /**
     * Obtains an authorized URL from passportWrapper and navigates to a web screen with it;
     * launchCatching handles failures of either step.
     */
    fun canOpenYandexArt() {
        viewModelScope.launchCatching {
            val url = passportWrapper.getAuthorizedUrl("https://ya.ru/ai/art")
            router.navigate(destinations.openWeb(WebViewArgs(url)))
        }
    }

    companion object
}
