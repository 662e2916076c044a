/*
 * Runs a book detail screen. It works out which book to show, loads its card, episodes, related
 * books, impressions, quotes, ratings and purchase button, and keeps it all in one immutable
 * ViewState that the UI reads. init starts flows for download state, subscription changes, two
 * feature flags and market links, plus a one-shot quote and impression fetch that waits for a book
 * to appear in state. load() then runs the full fetch on the IO dispatcher and starts the card,
 * episode, quote and impression observers. User actions either update state, send a ViewEvent, or
 * go through bookUpdate_for_delta, which adds the book or changes its card depending on whether it
 * is already added.
 */
package com.lanvivan.app.book2

import androidx.lifecycle.viewModelScope
import app.usecase2.GetBooksUsecase
import bookshelf.filter.BookshelfFilter
import childmode.ChildModeRepository
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.invokeNotNull
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.usecase.serial.ObserveEpisodesChangesUsecase
import com.lanvivan.core.domain.utils.notifier.BookNotifier
import com.lanvivan.core.model.AudioTextSyncable
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Comicbook
import com.lanvivan.core.model.IBook
import com.lanvivan.core.model.ICard
import app.book.model.Impression
import com.lanvivan.core.model.LibraryOwner
import app.book.model.Likable
import com.lanvivan.core.model.Quote
import app.book.model.Reportable
import com.lanvivan.core.model.ShowcaseTopic
import com.lanvivan.core.model.isSyncable
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.ui.compose.components.snippets.MarketType
import com.lanvivan.core.ui.utils.UiText
import com.lanvivan.downloader.base.utils.logger.logDebug
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import dagger.Lazy
import downloadbutton.DownloadButtonState
import usecase.DownloadUsecase
import episodes.withBook
import app.error2.NoNetworkException
import app.features.GetFeatureToggleUsecase
import app.bookload.AddBookInteractor
import app.bookload.BookLoader
import app.bookload.BookRemover
import app.bookload.BookUpdateFlows
import app.bookload.ChangeBookStateInteractor
import ibook.LoadResult
import app.bookload.RelatedBooksLoader
import app.bookload.ShowcaseNavigationLoader
import impressions.GetEmotionRatingUsecase
import impression.GetImpressionsUsecase
import impression.ImpressionListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import market.Market
import app.market.MarketDialogState
import navigation.navigateTo
import offers.OfferDetails
import offertext.OfferTextMapper
import sync.progress2.PagedList
import paging.toPagedList
import payment.PaymentResult
import app.player2.PlayerConnectionTypeHolder
import plus.OfferManager
import payment2.PaymentLauncher
import app.quotes.GetQuotesUsecase
import app.content.ContentAccess
import app.navigation3.Router
import scopes.launchCatching
import scopes.launchSafely
import app.navigation5.Navigation
import showcaseargs.ShowcaseArgs
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import subscription.AccessStatus
import app.subscription.access.SubscriptionManager
import utils.jobHolder
import utils.plusAssign

/**
 * Several use cases come wrapped in dagger Lazy and are only built on their first get() call. Of
 * book, bookUuid, bookUuidArgument and uuid, at least one must supply an identifier, or
 * construction fails in resolvedBookUuid.
 */
class BookViewModel(
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val getBooksUsecase: GetBooksUsecase,
    private val loadIBookWithLocalCardUsecase: BookLoader,
    private val observeCardChangesUsecase: BookUpdateFlows,
    private val observeEpisodesChangesUsecase: ObserveEpisodesChangesUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val removeImpressionUsecase: Lazy<ImpressionListUseCase>,
    private val likeUsecase: Lazy<LikeUsecase>,
    private val createReportUsecase: Lazy<CreateReportUsecase>,
    private val plusOfferManager: OfferManager,
    private val subscriptionManager: SubscriptionManager,
    private val plusPaymentLauncher: PaymentLauncher,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    private val getFeatureToggleUsecase: GetFeatureToggleUsecase,
    private val removeIBookUsecase: BookRemover,
    private val getEmotionRatingUsecase: GetEmotionRatingUsecase,
    private val getQuotesUsecase: GetQuotesUsecase,
    private val getImpressionsUsecase: GetImpressionsUsecase,
    private val addIBookUsecase: AddBookInteractor,
    private val changeIBookStateUsecase: ChangeBookStateInteractor,
    private val loadIBookShowcaseNavigationUsecase: ShowcaseNavigationLoader,
    private val getBookRelationsUsecase: RelatedBooksLoader,
    private val playerConnectionTypeHolder: PlayerConnectionTypeHolder,
    private val childContentValidator: BookshelfFilter,
    private val childContentRestrictionManager: ContentAccess,
    private val childModeRepository: ChildModeRepository,
    private val flagsManager: FlagsManager,
    private val router: Router,
    private val showcaseGraph: Navigation,
    private val marketController: MarketDialogState,
    private val book: IBook?,
    private val bookUuid: String?,
    private val bookUuidArgument: String?,
    private val uuid: String?,
) : StateViewModel<BookViewModel.ViewState, BookViewModel.ViewEvent>(TAG) {

    // Every change goes through mutableState.update with copy, so any field not named in a copy
    // keeps its value. isLoading starts true, so the screen shows progress until loadBookData or
    // onLoadError clears it.
    data class ViewState(
        val isLoading: Boolean = true,
        private val hasMore: Boolean = true,
        val error: Throwable? = null,
        val showEpisodes: Boolean = false,
        val selectedTab: Int = 0,
        val book: IBook? = null,
        val showcaseNavigations: List<Any> = emptyList(),
        val parentBook: IBook? = null,
        val linkedBook: IBook? = null,
        val series: List<IBook> = emptyList(),
        val relatedBooks: List<IBook> = emptyList(),
        val quotes: List<Quote> = emptyList(),
        val myImpression: Impression? = null,
        val impressions: List<Impression> = emptyList(),
        val readListenButtonState: ReadListenButtonState? = null,
        val isAvailable: Boolean = false,
        val downloadButtonState: DownloadButtonState = DownloadButtonState.Idle,
        val emotionsRating: List<Any> = emptyList(),
        val episodes: PagedList<IBook>? = null,
        val isExpanded: Boolean = false,
        val buttonType: ButtonType = ButtonType.Hidden,
        val bookVariants: List<IBook> = emptyList(),
        val showMarketLinks: Boolean = false,
        private val marketLinks: List<Market.Link> = emptyList(),
        val isChildMode: Boolean = false,
        val isContentAllowed: Boolean = true,
        val loadingTopicId: String? = null,
        private val isChildModeFlagEnabled: Boolean = false,
        private val libraryOwner: LibraryOwner? = null,
        val isUsersRatingEnabled: Boolean = false,
        val isBookLoaded: Boolean = false,
    ) : StateViewModel.State {

        // This is a property initializer, so it is recomputed each time copy builds a new state,
        // and it follows the private marketLinks list. It holds the first link of the MarketType
        // it filters on, or null when there is none.
        val yandexMarketLink: Market.Link? = marketLinks.firstOrNull { it.type == MarketType.YANDEX }

        // Returns false when no book has been set yet.
        fun isAudioSyncable(): Boolean = book?.isSyncable() ?: false

        // Prints list sizes instead of list contents and leaves out most fields.
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, book=$book, relatedBooks.size=${relatedBooks.size}" +
                ", quotes.size=${quotes.size}, myImpression=$myImpression, impressions.size=${impressions.size}" +
                ", hasMore=$hasMore, episodes.size=${episodes?.size}"
    }

    // getButtonType picks the value from the book's access status. Adult carries offer text and
    // the offer result for payment, Child asks for a subscription without an offer, Hidden shows
    // no button, and ReadListen means access is granted.
    sealed interface ButtonType {
        sealed interface Subscription : ButtonType {
            /**
             * Only loadPlusOffer builds this, from the offer it loaded and that offer's
             * description.
             */
            data class Adult(
                val buttonTitle: UiText,
                val buttonSubtitle: UiText,
                val disclaimer: String?,
                val offerResult: OfferResult,
                private val offerDescription: OfferDetails
            ) : Subscription

            data object Child : Subscription
        }

        data object Hidden : ButtonType

        data object ReadListen : ButtonType
    }

    // One-shot events sent through sendEvent. Every error routed through handleError, and the
    // no-network case in updateBookState, arrives as ErrorEvent.
    sealed class ViewEvent : StateViewModel.Event {
        object ShowBookDetails : ViewEvent()
        class StartSynthesis(val book: Book, val autoStart: Boolean) : ViewEvent()
        class OpenEpisode(val episode: Book) : ViewEvent()
        class ShowBookPaywall(val book: IBook) : ViewEvent()
        object CloseScreen : ViewEvent()
        object Idle : ViewEvent()
        class ShowErrorMessage(val throwable: Throwable) : ViewEvent()
        class ErrorEvent(val throwable: Throwable) : ViewEvent()
        class ShowPaymentScreen(
            val book: Book,
            private val paymentPlace: PaymentPlace,
            private val showPurchaseDialog: Boolean
        ) : ViewEvent()
        object ShowChildModeRestriction : ViewEvent()
        object ShowSynthesisInfo : ViewEvent()
        object ShowSynthesisUnavailable : ViewEvent()
    }

    // All arguments default to null. A factory call that passes none of them produces a view model
    // whose construction throws IllegalStateException.
    interface Factory {
        fun create(
            book: IBook? = null,
            bookUuid: String? = null,
            bookUuidArgument: String? = null,
            uuid: String? = null
        ): BookViewModel
    }

    companion object {
        private const val TAG = "IBookViewModel"
    }

    // Seeding state with the caller's book lets the observers that wait for a non-null book start
    // right away. isChildMode is read only here; nothing in this class updates it afterwards.
    private val initialViewState = ViewState(
        book = book,
        isChildMode = childContentRestrictionManager.isChildMode(),
        libraryOwner = book?.libraryOwner
    )

    // Precedence runs book.uuid, then bookUuid, then bookUuidArgument, then uuid. For example,
    // with no book, bookUuid null and bookUuidArgument "a", the result is "a".
    private val resolvedBookUuid: String = book?.uuid
        ?: bookUuid
        ?: bookUuidArgument
        ?: uuid
        ?: throw IllegalStateException("bookUuid cannot be null")

    // Each observer job lives in its own jobHolder slot, and the observe methods assign to the
    // same slot every time they run.
    private var observeCardJob: Job? by jobHolder()
    private var observeEpisodesJob: Job? by jobHolder()
    private var observeQuotesJob: Job? by jobHolder()
    private var observeImpressionsJob: Job? by jobHolder()
    private var observeMyImpressionJob: Job? by jobHolder()
    private var observeTopicUuidLoadingJob: Job? by jobHolder()

    // Holds links apart from ViewState so that updateMarketLinks can toggle a single link's
    // loading flag without copying the whole state.
    private val marketLinks = MutableStateFlow<List<Market.Link>>(emptyList())

    // Re-emits the links on every state change, and starts eagerly at construction. Because a
    // StateFlow drops values equal to its current one, copying these links back into ViewState
    // does not set off an endless loop.
    val marketLinksState: StateFlow<List<Market.Link>> = combine(viewStateFlow, marketLinks) { _, links -> links }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // When no book was passed, isInIBookshelf returns true, so content stays allowed until
        // loadBookData sets the real value.
        mutableState.update { it.copy(isContentAllowed = isInIBookshelf(book)) }
        // Waits for the first non-null book, which is immediate if the caller passed one and
        // otherwise comes after loadBookData stores it. It then fills quotes and the impressions
        // list, which leaves out the current user's own impression.
        execute {
            val loadedBook = viewStateFlow.mapNotNull { it.book }.first()
            mutableState.update { it.copy(quotes = getQuotes(loadedBook), impressions = getImpressions(loadedBook)) }
        }
        observeDownloadState()
        observeSubscription()
        observeChildModeFlag()
        observeUsersRatingFlag()
        // Mirrors the link list into ViewState so that yandexMarketLink is recomputed whenever a
        // link or its loading flag changes.
        viewModelScope.launch {
            marketLinksState.collect { links ->
                mutableState.update { it.copy(marketLinks = links) }
            }
        }
    }

    override fun createInitialState(): ViewState = initialViewState

    // Returns the identifier resolved at construction. observeEpisodes uses it as the serial's id.
    fun getBookUuid2(): String = resolvedBookUuid

    // Reads the flag live, while ViewState.isChildModeFlagEnabled holds the last observed value.
    fun getChildFeatureToggle(): Boolean = flagsManager.isEnabled(FlagsManager.Flag.CHILD_MODE)

    fun isBookOwner(): Boolean = childContentRestrictionManager.isOwned()

    // Reads the repository live. ViewState.isChildMode, by contrast, was taken once from
    // childContentRestrictionManager at construction.
    fun isChildMode(): Boolean = childModeRepository.isEnabled()

    fun IBook2_showSyncAudioText(): Boolean =
        getFeatureToggleUsecase.isEnabled(FeaturesRepository.FeatureTogglesConfig.SYNC_AUDIO_TEXT)

    fun isSerialBook(): Boolean {
        val currentBook = viewState.book
        return currentBook != null && currentBook.isSerial()
    }

    // Differs from isSerialBook only in that it also returns false for deleted serials.
    fun showEpisodes(): Boolean {
        val currentBook = viewState.book
        return currentBook != null && currentBook.isSerial() && !currentBook.isDeleted()
    }

    // Takes the snapshot as a parameter, so the UI can check the exact state it is drawing. True
    // only after loading ends, when the user has no impression yet and the book is neither hidden
    // nor deleted.
    fun canWriteImpression(viewState: ViewState): Boolean =
        viewState.book != null && !viewState.isLoading && viewState.myImpression == null &&
            !viewState.book.isHidden() && !viewState.book.isDeleted()

    // Returns false while loading or before a book exists. It asks for the access status directly
    // instead of reading buttonType.
    fun isSubscriptionRequired(): Boolean {
        val currentBook = viewStateFlow.value.book ?: return false
        return needsSubscription(currentBook) && !viewStateFlow.value.isLoading
    }

    // Order matters here. loadBookData has to finish first, because the observers read the book,
    // episodes, quotes and impressions it stored. If it throws, including for a local-only result,
    // none of the observers start and onLoadError records the error.
    fun load() {
        viewModelScope.launchCatching({
            withContext(Dispatchers.IO) {
                loadBookData()
                observeCardChanges()
                observeEpisodes()
                observeQuotes()
                observeImpressions()
                observeMyImpression()
            }
        }) { e -> onLoadError(e) }
    }

    fun setIBookIsHidden2(isHidden: Boolean) {
        // takeIf yields null both when there is no book and when the card already has this flag. A
        // book with no card gets through, because null != isHidden.
        val currentBook = viewState.book?.takeIf { it.card?.isHidden != isHidden }
        invokeNotNull(
            currentBook,
            "setIBookIsHidden(): book == null or book has already such isHidden flag ($isHidden): $currentBook"
        ) {
            bookUpdate_for_delta(it, isHidden = isHidden)
        }
    }

    fun setIBookIsInChildLibrary2(isInChildLibrary: Boolean) {
        // The same no-op filter as setIBookIsHidden2. Here the update runs without a notification.
        val currentBook = viewState.book?.takeIf { it.card?.isInChildLibrary != isInChildLibrary }
        invokeNotNull(
            currentBook,
            "setIBookIsInChildLibrary(): book == null or book has already such isInChildLibrary flag " +
                "($isInChildLibrary): $currentBook"
        ) {
            bookUpdate_for_delta(it, isInChildLibrary = isInChildLibrary, showNotification = false)
        }
    }

    fun setIBookState(state: ICard.State) {
        // Skips the update when the card is already in the requested state.
        val currentBook = viewState.book?.takeIf { it.card?.state != state }
        invokeNotNull(
            currentBook,
            "setIBookState(): book == null or book has already such state ($state): $currentBook"
        ) {
            bookUpdate_for_delta(it, state = state)
        }
    }

    fun setChildLibraryOwner() {
        // libraryOwner in state is set right away, even when the card update was skipped because
        // the flag already matched.
        setIBookIsInChildLibrary2(true)
        mutableState.update { it.copy(libraryOwner = LibraryOwner.IN_CHILD_LIBRARY) }
    }

    fun setMainLibraryOwner() {
        setIBookIsInChildLibrary2(false)
        mutableState.update { it.copy(libraryOwner = LibraryOwner.IN_MAIN_LIBRARY) }
    }

    fun expand() {
        mutableState.update { it.copy(isExpanded = true) }
    }

    fun onRemoveDownloadedFileClick2() {
        // Calls the download use case's cancel on the current book; does nothing to state here.
        invokeNotNull(viewState.book, "onRemoveDownloadedFileClick(): book == null") {
            downloadUsecase.cancel(it)
        }
    }

    fun removeImpression2() {
        // Errors reach handleError as an ErrorEvent. State is not changed here; myImpression
        // changes only through observeMyImpression or updateLikedState.
        invokeNotNull(viewState.myImpression, "removeImpression(): my impression == null") {
            removeImpressionUsecase.get().delete(it.uuid).subscribe({}, { error -> handleError(error) })
        }
    }

    fun stopDownloadBook2() {
        invokeNotNull(viewState.book, "stopDownloadBook(): book == null") {
            downloadUsecase.stop(it)
        }
    }

    fun downloadBook2(isChecked: Boolean) {
        // A book that is not yet added is added first, without a notification. The download is
        // requested even when updateBookState bails out because there is no network.
        invokeNotNull(viewState.book, "downloadBook(): book == null") {
            if (!it.isAdded()) {
                updateBookState(showNotification = false)
            }
            downloadUsecase.download(it, isChecked)
        }
    }

    // Adds the current book to the library unless it is already there.
    fun updateBookState(
        isHidden: Boolean = false,
        isInChildLibrary: Boolean = isBookOwner(),
        showNotification: Boolean = true
    ) {
        // The network check comes before the null book check, so the no-network error is sent even
        // when no book has loaded.
        if (!isNetworkAvailable()) {
            sendEvent(ViewEvent.ErrorEvent(NoNetworkException()))
            return
        }

        // The default for isInChildLibrary is evaluated per call, so it reflects ownership at the
        // moment of the call.
        val currentBook = viewState.book ?: return
        // An already-added book is ignored, so this never changes the flags of an existing card;
        // the set* methods do that. A serial is added with its loaded episodes, or an empty list
        // when they are null.
        val bookToAdd = if (currentBook.isAdded()) null else currentBook
        if (bookToAdd != null) {
            bookUpdate_for_delta(
                book = bookToAdd,
                isHidden = isHidden,
                isInChildLibrary = isInChildLibrary,
                showNotification = showNotification,
                episodes = viewState.episodes ?: emptyList()
            )
        }
    }

    fun removeBook(removeFiles: Boolean = true) {
        // Takes the book snapshot before launching. A book that is missing or not added leads to
        // nothing being removed.
        val currentBook = viewState.book
        val addedBook = if (currentBook == null || !currentBook.isAdded()) null else currentBook
        launchJob {
            if (addedBook != null) {
                removeIBookUsecase.remove(addedBook, removeFiles)
            }
        }
    }

    fun onEpisodeClick(episode: Book) {
        // Only serial episodes are handled. With access, the episode opens. Without access and
        // with an unavailable book, child mode gets the restriction and everyone else gets the
        // paywall with no purchase dialog. Without access but with an available book, nothing
        // happens.
        if (episode.isSerial()) {
            if (subscriptionManager.hasAccess(episode)) {
                sendEvent(ViewEvent.OpenEpisode(episode))
                return
            }
            if (!viewState.isAvailable) {
                if (viewState.isChildMode) {
                    sendEvent(ViewEvent.ShowChildModeRestriction)
                    return
                }
                sendEvent(
                    ViewEvent.ShowPaymentScreen(
                        book = episode,
                        paymentPlace = PaymentPlace.TitleScreenEpisodes,
                        showPurchaseDialog = false
                    )
                )
            }
        }
    }

    fun onMarketLinkClick(link: Market.Link) {
        // marketController handles the click, sends any events through sendEvent, and reports
        // loading so that only the matching link shows progress.
        marketController.click(link, ::sendEvent) { isLoading ->
            updateMarketLinks(link, isLoading)
        }
    }

    fun openShowcaseTopic(topic: ShowcaseTopic, onNavigatedAction: (String) -> Unit) {
        // Does nothing while the subscription manager reports a block.
        if (subscriptionManager.isBlocked()) return

        logDebug(logTag) { "loadTopicUuidAndOpenShowcase(): topic = $topic" }
        // If the topic already carries a showcase uuid, navigation goes straight there as a known
        // topic. Otherwise the uuid is loaded first. Either way the finally block clears
        // loadingTopicId on both success and failure, and errors go to handleError.
        observeTopicUuidLoadingJob = viewModelScope.launchCatching({
            try {
                mutableState.update { it.copy(loadingTopicId = null) }
                val topicUuid = topic.showcase.uuid
                if (topicUuid != null) {
                    openShowcase(topicUuid, true)
                    onNavigatedAction(topicUuid)
                } else {
                    loadTopicUuidAndOpenShowcaseV2(topic, onNavigatedAction)
                }
            } finally {
                mutableState.update { it.copy(loadingTopicId = null) }
            }
        }) { error -> handleError(error) }
    }

    fun onSynthesizeClick(book: Book) {
        // Without a subscription there are three outcomes. An available book does nothing, child
        // mode shows the restriction, and anything else opens the paywall with the purchase
        // dialog.
        if (!subscriptionManager.isSubscribed()) {
            if (viewState.isAvailable) return
            if (viewState.isChildMode) {
                sendEvent(ViewEvent.ShowChildModeRestriction)
                return
            }
            sendEvent(
                ViewEvent.ShowPaymentScreen(
                    book = book,
                    paymentPlace = PaymentPlace.TitleScreenSynthesize,
                    showPurchaseDialog = true
                )
            )
            return
        }
        // A subscribed user connected to a remote player cannot synthesize.
        if (playerConnectionTypeHolder.isRemote()) {
            sendEvent(ViewEvent.ShowSynthesisUnavailable)
            return
        }
        // The info screen appears only until it has been marked shown, and only while the redesign
        // flag is off. Otherwise synthesis starts right away with autoStart true.
        if (!Preferences.isSynthesisInfoShown && !flagsManager.isEnabled(FlagsManager.Flag.SYNTHESIS_BUTTON_REDESIGN)) {
            sendEvent(ViewEvent.ShowSynthesisInfo)
            return
        }
        sendEvent(ViewEvent.StartSynthesis(book, true))
    }

    fun launchPayment(
        offer: BelveRenCompositeOffers.Offer,
        paymentPlace: PaymentPlace,
        showPurchaseDialog: Boolean,
        onResult: (PaymentResult) -> Unit
    ) {
        launchJob {
            // Passes the book from current state, which may be null, and hands the result to
            // onResult from inside the launched job.
            val result = plusPaymentLauncher.launch(offer, paymentPlace, showPurchaseDialog, viewState.book)
            onResult(result)
        }
    }

    fun reportBook(reportable: Reportable) {
        // onErrorComplete swallows report errors, so a failure leaves no trace in state or events.
        createReportUsecase.get()
            .reportSpam(reportable)
            .onErrorComplete()
            .subscribe()
    }

    fun toggleLike(likable: Likable) {
        // The subscription goes into compositeDisposable. A successful toggle only changes state
        // when the result is the user's own impression.
        compositeDisposable += likeUsecase.get().toggle2(likable)
            .subscribe({ result -> updateLikedState(result) }, { error -> sendEvent(ViewEvent.ErrorEvent(error)) })
    }

    override fun handleError(e: Throwable) {
        sendEvent(ViewEvent.ErrorEvent(e))
    }

    // Cancelling viewModelScope stops every observer and job started in it before super.onCleared
    // runs.
    fun clear() {
        viewModelScope.cancel()
        super.onCleared()
    }

    private fun isInIBookshelf(book: IBook?): Boolean {
        // A null book counts as allowed. Otherwise the filter has to accept the book, and child
        // mode also requires a serial. For example, child mode on with a single non-serial book
        // gives false.
        if (book != null) {
            return childContentValidator.isAllowed(book) &&
                (!childContentRestrictionManager.isChildMode() || book.isSerial())
        }
        return true
    }

    private fun isMyImpression(impression: Impression): Boolean =
        ProfileInfoManager.isCurrentUser(impression.creator)

    private fun needsSubscription(book: IBook): Boolean =
        subscriptionManager.getAccessStatus(book) is AccessStatus.Denied.SubscriptionRequired

    private fun onLoadError(exception: Throwable) {
        // Logs only when a log tag exists and ERROR meets the logger's minimum priority.
        logTag?.let { tag ->
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, tag, "load()", exception)
            }
        }
        // Clears loading and stores the error. Any book stored earlier by loadBookData stays, so
        // the UI can show the error over it.
        mutableState.update { it.copy(isLoading = false, hasMore = false, error = exception) }
    }

    private suspend fun loadBook(): LoadResult =
        loadIBookWithLocalCardUsecase.load(book, bookUuid, bookUuidArgument, uuid)

    private suspend fun getButtonType(book: IBook): ButtonType =
        when (subscriptionManager.getAccessStatus(book)) {
            AccessStatus.Granted, AccessStatus.Owned -> ButtonType.ReadListen
            AccessStatus.Denied.Unavailable -> ButtonType.Hidden
            is AccessStatus.Denied.SubscriptionRequired -> {
                if (viewState.isChildMode) ButtonType.Subscription.Child else loadPlusOffer()
            }
        }

    private suspend fun getEmotionRating(book: IBook): List<Any> {
        // Hidden or deleted books get an empty rating list without calling the use case.
        if (!book.isHidden() && !book.isDeleted()) {
            return getEmotionRatingUsecase.getEmotionRating(book)
        }
        return emptyList()
    }

    private suspend fun getImpressions(book: IBook): List<Impression> {
        if (book.isHidden() || book.isDeleted()) return emptyList()
        // Drops the current user's own impression, since state keeps that one separately in
        // myImpression.
        return getImpressionsUsecase.getImpressions(book, 1, 4).filter { !isMyImpression(it) }
    }

    private suspend fun loadBookData() = coroutineScope {
        // Resets loading and clears any earlier error, so a retried load starts clean.
        mutableState.update { it.copy(isLoading = true, error = null) }
        val result = loadBook()
        val loadedBook = result.book
        val episodes = getEpisodes(loadedBook)
        val contentAllowed = isInIBookshelf(loadedBook)
        // The first update publishes the book, its availability, its episodes, the button and
        // isBookLoaded before the slower fetches, which releases every coroutine waiting for a
        // non-null book.
        mutableState.update {
            it.copy(
                book = loadedBook,
                isAvailable = loadedBook.isAvailable(),
                episodes = episodes,
                buttonType = getButtonType(loadedBook),
                isContentAllowed = contentAllowed,
                isBookLoaded = true
            )
        }
        // Hidden or deleted books stop here without an error, even when the result was local-only.
        if (loadedBook.isHidden() || loadedBook.isDeleted()) {
            mutableState.update { it.copy(isLoading = false, hasMore = false) }
            return@coroutineScope
        }
        // A local-only result is thrown after the book is already shown, so onLoadError ends up
        // showing the error together with the local card.
        if (result is LoadResult.LocalOnly) {
            throw result.error
        }
        // Relations start before the content check. Because this runs inside coroutineScope, an
        // early return still waits for that fetch to finish.
        val relations = async { getBookRelationsUsecase.load(loadedBook) }
        if (!contentAllowed) {
            mutableState.update { it.copy(isLoading = false, hasMore = false) }
            return@coroutineScope
        }

        // These fetches run in parallel. linkedBook waits on relations because it falls back to
        // the related variants.
        val showcaseNavigations = async { getShowcaseNavigations(loadedBook) }
        val linkedBook = async { findLinkedBook(loadedBook, relations.await().bookVariants) }
        val emotionsRating = async { getEmotionRating(loadedBook) }
        val impressions = async { getImpressions(loadedBook) }
        val myImpression = async { getMyImpression(loadedBook) }
        // Market links are fetched while the async jobs run. They also go into the separate flow
        // so that updateMarketLinks can edit them later.
        val links = marketController.getLinks(loadedBook)
        marketLinks.value = links
        // Market links stay hidden in child mode, even when some exist.
        val showMarketLinks = !viewState.isChildMode && links.isNotEmpty()
        mutableState.update {
            it.copy(
                isLoading = false,
                hasMore = false,
                showEpisodes = loadedBook.isSerial() && !loadedBook.isDeleted(),
                showcaseNavigations = showcaseNavigations.await(),
                emotionsRating = emotionsRating.await(),
                bookVariants = relations.await().bookVariants,
                linkedBook = linkedBook.await(),
                series = relations.await().series,
                relatedBooks = relations.await().relatedBooks,
                impressions = impressions.await(),
                myImpression = myImpression.await(),
                showMarketLinks = showMarketLinks
            )
        }
        // Quotes are fetched in a separate coroutine, so loadBookData returns without waiting for
        // them.
        reloadQuotes(loadedBook)
    }

    private fun updateLikedState(likable: Likable) {
        // Only the user's own impression is copied into state. Likes on other impressions leave
        // state unchanged.
        if (likable is Impression && isMyImpression(likable)) {
            mutableState.update { it.copy(myImpression = likable) }
        }
    }

    private suspend fun getMyImpression(book: IBook): Impression? {
        if (!book.isHidden() && !book.isDeleted()) {
            // Takes the first emission, or null if the flow completes without one.
            return getImpressionsUsecase.observeMyImpression(book).firstOrNull()
        }
        return null
    }

    // Looks up the paired text or audio edition of the book.
    private suspend fun findLinkedBook(book: IBook, variants: List<IBook>): IBook? {
        // linkedUuid takes precedence. An audiobook looks up the Book with that uuid, and a Book
        // looks up the Audiobook.
        val linkedUuid = book.linkedUuid
        if (linkedUuid != null) {
            val linked = when (book as AudioTextSyncable) {
                is Audiobook -> getBooksUsecase.getBook(linkedUuid)
                is Book -> getAudiobooksUsecase.getAudiobook(linkedUuid)
            }
            if (linked != null) return linked
        }
        // Fallback when there is no linked uuid or the lookup returns null: the first variant of
        // the opposite kind. A Book matches the first Audiobook variant, and a Comicbook never
        // matches.
        return variants.firstOrNull { variant ->
            when (book) {
                is Book -> variant is Audiobook
                is Audiobook -> variant is Book
                is Comicbook -> false
            }
        }
    }

    private suspend fun loadPlusOffer(): ButtonType {
        try {
            // No offer gives a Hidden button with a warning log. Any throwable gives Hidden with
            // an error log, so a failed offer never fails the book load.
            val result = plusOfferManager.loadOffer()
            if (result == null) {
                logTag?.let { tag ->
                    val priority = Logger.Priority.WARNING
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "loadPlusOffer(): no offers", null)
                    }
                }
                return ButtonType.Hidden
            }
            // Both button title and subtitle are derived from the offer's description, which is
            // also kept in the Adult value.
            val description = plusOfferManager.describe(result.offer)
            val buttonTitle = OfferTextMapper.buttonTitle(description)
            val buttonSubtitle = OfferTextMapper.buttonSubtitle(description)
            return ButtonType.Subscription.Adult(
                buttonTitle,
                buttonSubtitle,
                description.disclaimer ?: "",
                result,
                description
            )
        } catch (e: Throwable) {
            logTag?.let { tag ->
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, tag, "loadPlusOffer():", e)
                }
            }
            return ButtonType.Hidden
        }
    }

    private suspend fun getQuotes(book: IBook): List<Quote> {
        // Only Book instances that are neither hidden nor deleted have quotes. The query uses the
        // resolved uuid together with the edition uuid.
        if (book !is Book) return emptyList()
        if (book.isHidden() || book.isDeleted()) return emptyList()
        val quotes = getQuotesUsecase.getQuotes(resolvedBookUuid, book.editionUuid, 1, 3).await()
        // Each quote gets a copy of the book attached, so the UI can show it without another
        // lookup.
        return quotes.map { it.copy(book = book) }
    }

    private fun reloadQuotes(book: IBook) {
        if (book !is Book) return
        viewModelScope.launchSafely {
            // In child mode this replaces any quotes already in state with an empty list.
            val quotes = if (viewState.isChildMode) emptyList() else getQuotes(book)
            mutableState.update { it.copy(quotes = quotes) }
        }
    }

    private suspend fun getEpisodes(book: IBook): PagedList<IBook>? {
        // Returns null for anything that is not a Book, is not a serial, is deleted, or when
        // either the use case or withBook gives null. Otherwise the list is paged with the
        // response cursor.
        if (book !is Book) return null
        if (!book.isSerial() || book.isDeleted()) return null
        val episodes = getSerialEpisodesUsecase.getEpisodes(book) ?: return null
        val list = episodes.withBook(book) ?: return null
        return list.toPagedList(episodes.cursor)
    }

    private suspend fun getShowcaseNavigations(book: IBook): List<Any> =
        loadIBookShowcaseNavigationUsecase.load(book)

    private suspend fun loadTopicUuidAndOpenShowcaseV2(topic: ShowcaseTopic, onNavigatedAction: (String) -> Unit) {
        logDebug(logTag) { "loadTopicUuidAndOpenShowcaseV2(): topic = $topic" }
        // Marks the topic as loading so the UI can show progress on it. openShowcaseTopic's
        // finally block clears the mark.
        mutableState.update { it.copy(loadingTopicId = topic.id) }
        withContext(Dispatchers.IO) {
            val navigation = loadIBookShowcaseNavigationUsecase.loadTopic(topic)
            openShowcase(navigation.uuid, false)
            // The callback runs inside the IO context, not on the caller's dispatcher.
            onNavigatedAction(navigation.uuid)
        }
    }

    private fun openShowcase(uuid: String, isTopicKnown: Boolean) {
        // Always passes null as the third argument to ShowcaseArgs.
        val args = ShowcaseArgs(uuid, isTopicKnown, null)
        navigateTo(showcaseGraph.createShowcaseScreen(args))
    }

    private fun observeCardChanges() {
        // Waits for the first book, then replaces only the book on each card update. buttonType,
        // isAvailable and the other derived fields are not recomputed here.
        observeCardJob = launchJob {
            val loadedBook = viewStateFlow.mapNotNull { it.book }.first()
            observeCardChangesUsecase.observe(loadedBook).collect { updated ->
                mutableState.update { it.copy(book = updated) }
            }
        }
    }

    private fun observeChildModeFlag() {
        flagsManager.observe(FlagsManager.Flag.CHILD_MODE).onEach { enabled ->
            mutableState.update { it.copy(isChildModeFlagEnabled = enabled) }
        }.launchIn(viewModelScope)
    }

    private fun observeDownloadState() {
        // The notifier is bound to the first book only. Combining it with the book stream
        // reapplies the latest download state on every state emission.
        launchJob {
            val loadedBook = viewStateFlow.mapNotNull { it.book }.first()
            combine(viewStateFlow.map { it.book }, BookNotifier.observe(loadedBook)) { _, downloadState ->
                downloadState
            }.collect { downloadState ->
                mutableState.update { it.copy(downloadButtonState = downloadState) }
            }
        }
    }

    private fun observeEpisodes() {
        observeEpisodesJob = launchJob {
            // Does nothing for books without episodes, which covers non-serial, deleted and failed
            // loads.
            val episodes = viewState.episodes ?: return@launchJob
            observeEpisodesChangesUsecase.observe(getBookUuid2(), episodes).collect { updated ->
                mutableState.update { it.copy(episodes = updated) }
            }
        }
    }

    private fun observeSubscription() {
        // Recomputes the button on each subscription change. Changes that arrive before any book
        // exists are ignored.
        subscriptionManager.observeSubscriptionChanges().onEach {
            val currentBook = viewState.book ?: return@onEach
            mutableState.update { it.copy(buttonType = getButtonType(currentBook)) }
        }.launchIn(viewModelScope)
    }

    private fun observeImpressions() {
        observeImpressionsJob = launchJob {
            // Starts from the impressions in state at launch time, which is why load() runs this
            // only after loadBookData.
            getImpressionsUsecase.observeImpressions(viewState.impressions).collect { updated ->
                mutableState.update { it.copy(impressions = updated) }
            }
        }
    }

    private fun observeMyImpression() {
        observeMyImpressionJob = launchJob {
            val loadedBook = viewStateFlow.mapNotNull { it.book }.first()
            // distinctUntilChanged stops equal consecutive impressions from writing state again.
            getImpressionsUsecase.observeMyImpression(loadedBook).distinctUntilChanged().collect { impression ->
                mutableState.update { it.copy(myImpression = impression) }
            }
        }
    }

    private fun observeQuotes() {
        observeQuotesJob = launchJob {
            // Starts from the quotes in state at launch time.
            getQuotesUsecase.observeQuotes(viewState.quotes).collect { updated ->
                mutableState.update { it.copy(quotes = updated) }
            }
        }
    }

    private fun observeUsersRatingFlag() {
        flagsManager.observe(FlagsManager.Flag.USERS_RATING_FLAG).onEach { enabled ->
            mutableState.update { it.copy(isUsersRatingEnabled = enabled) }
        }.launchIn(viewModelScope)
    }

    private fun updateMarketLinks(link: Market.Link, isLoading: Boolean) {
        // Matches on both url and type. For example, clicking a link with url u and type T flips
        // isLoading only on entries equal to (u, T).
        marketLinks.value = marketLinks.value.map {
            if (it.url == link.url && it.type == link.type) it.copy(isLoading = isLoading) else it
        }
    }

    private fun bookUpdate_for_delta(
        book: IBook,
        state: ICard.State? = null,
        isHidden: Boolean? = null,
        isInChildLibrary: Boolean? = book.card?.isInChildLibrary,
        showNotification: Boolean = true,
        episodes: List<IBook> = emptyList()
    ) {
        launchJob {
            // An added book has its card changed. Otherwise it is added, and showNotification and
            // episodes are used only on that add path.
            if (book.isAdded()) {
                changeIBookStateUsecase.change(book, state, isHidden, isInChildLibrary)
            } else {
                addIBookUsecase.add(book, state, isHidden, isInChildLibrary, showNotification, episodes)
            }
        }
    }
}
