/*
 * Presents a paged list of quote groups, either the current user's own quotes or those of the user
 * passed in the saved state, and handles the actions on them: editing a quote's comment, liking,
 * removing, reporting, adding a book to the library, downloading and opening books. Every new
 * groups list goes through setGroups into quotesSubject, is joined with the latest privacy flag in
 * combineLatest, and only then reaches viewState.groups in applyGroups. Change-bus subscriptions
 * patch the list when quotes or books are edited elsewhere. A removed quote triggers a reload from
 * page 1. Comment edits are applied locally first, sent remotely, and rolled back on failure.
 */
package app.quote

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.notifier.ChangeBus
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel.SimpleLoadState
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.invokeNotNull
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.QuoteRepository.GroupKind
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import com.lanvivan.common.logger.logError
import com.lanvivan.feature.main.api.MainScreen
import com.lanvivan.utils.addPrivacySettingsToQuoteGroup
import app.platform.launchSafe as launchSafeWith
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import usecase.DownloadUsecase
import extensions.toIndexOrNull
import extensions.nullIfBlank
import extensions.plusAssign
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Likable
import app.book.model.applyUpdate
import app.book.model.Reportable
import navigation.Router
import nullsafety.requireNotNull
import app.usecase4.PrivacySettingsUsecase
import app.quotes.GetQuotesUsecase
import app.quotes.RemoveQuoteUsecase
import app.quotes.SaveQuoteUsecase
import app.social.CreateReportUsecase
import app.social.LikeUsecase

@HiltViewModel
class QuotesGroupsViewModel @Inject internal constructor(
    private val getQuotesUsecase: GetQuotesUsecase,
    private val saveQuoteUsecase: Lazy<SaveQuoteUsecase>,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val likeUsecase: Lazy<LikeUsecase>,
    private val createReportUsecase: Lazy<CreateReportUsecase>,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    private val removeQuoteUsecase: RemoveQuoteUsecase,
    private val router: Router,
    private val destinations: MainScreen,
    privacySettingsUsecase: PrivacySettingsUsecase,
    savedStateHandle: SavedStateHandle
) : LoadableStateViewModel<QuotesGroupsViewModel.ViewState, QuotesGroupsViewModel.ViewEvent>() {

    /**
     * Missing group kind fails construction of the view model at once, before any subscription is
     * set up.
     */
    val groupKind = savedStateHandle.get<GroupKind>("group_kind")
        ?: throw IllegalStateException("No groupKind is specified for QuotesGroupsListActivity intent")
    /**
     * Only needed for GroupKind.USER; a null profile there makes load fail through
     * requireNotNull.
     */
    val userProfile = savedStateHandle.get<UserProfile>("user")

    private var loadState: SimpleLoadState by createLoadStateDelegate()

    /**
     * Page number for USER loads; it goes up only after a successful load, so a failed page is
     * requested again on retry.
     */
    private var page = 1
    /**
     * Holds the latest raw groups before the privacy flag is applied. Reading viewState.groups
     * right after setGroups may not show the new list yet, because state is only written by the
     * combineLatest chain.
     */
    private val quotesSubject = BehaviorRelay.create<List<Quote.Group>>()

    init {
        compositeSubscription += ChangeBus.observe(Quote::class.java, ChangeType.EDITED, this)
            .subscribe { change ->
                val quote = change?.first ?: return@subscribe
                // A null result from applyUpdate leaves the list untouched.
                viewState.groups.applyUpdate(quote)?.filterIsInstance<Quote.Group>()?.let(::setGroups)
            }

        compositeSubscription += ChangeBus.observe(Book::class.java, ChangeType.EDITED, this)
            .subscribe { change ->
                val book = change?.first ?: return@subscribe
                // Serial episodes are skipped, so only standalone books and serials are matched
                // against groups.
                if ((book as? Book2)?.isSerialEpisode != true) {
                    updateBookInQuotes(book)
                }
            }

        compositeSubscription += ChangeBus.observe(Quote::class.java, ChangeType.REMOVED, this)
            .subscribe { change ->
                val quote = change?.first ?: return@subscribe
                if (groupKind == GroupKind.MY
                    && viewState.groups.any { group -> group.quote.uuid == quote.uuid }
                ) {
                    // Reloading from page 1 with an emptied list is needed because the removed
                    // quote may sit on any loaded page. Clearing groups first stops load
                    // from appending the fresh result to the stale list.
                    page = 1
                    loadState = SimpleLoadState.ITEMS
                    updateState { it.copy(groups = emptyList()) }
                    loadMore()
                }
            }

        // combineLatest emits nothing until the privacy flowable has produced a value. After that,
        // each privacy change re-applies the flag to the last groups list, and each groups list is
        // combined with the last flag.
        disposables += Flowable.combineLatest(
            quotesSubject.toFlowable(BackpressureStrategy.LATEST),
            privacySettingsUsecase.contentIsPrivateFlowable,
            BiFunction { groups: List<Quote.Group>, contentIsPrivate: Boolean -> combineGroups(groups, contentIsPrivate) })
            .subscribeOn(Schedulers.computation())
            .subscribe(
                { applyGroups(groups = it) },
                { logGroupsError(it) }
            )
    }

    override fun createInitialState() = ViewState(
        isLoading = false,
        error = null,
        groups = listOf(),
        hasMore = true,
        editingQuoteGroupIndex = null
    )

    private fun setGroups(groups: List<Quote.Group>) = quotesSubject.accept(groups)

    private fun applyLoadError(throwable: Throwable) {
        updateState { it.copy(isLoading = false, error = throwable) }
    }

    private fun applyGroups(groups: List<Quote.Group>) {
        updateState { it.copy(groups = groups) }
    }

    private fun logGroupsError(error: Throwable) {
        Logger.log(Logger.Priority.ERROR, TAG, null, error)
    }

    /**
     * Applies the privacy flag to each group, keeping the list order.
     */
    private fun combineGroups(groups: List<Quote.Group>, contentIsPrivate: Boolean) = groups.map { group ->
        group.addPrivacySettingsToQuoteGroup(contentIsPrivate)
    }

    /**
     * Updates the local list and then broadcasts the edit, which also reaches this view model's
     * own Book subscription.
     */
    private fun onBookAdded(book: Book) {
        updateBookInQuotes(book)
        notifyEdited(book)
    }

    private fun onQuoteSaved(quote: Quote) {
        notifyEdited(quote)
    }

    private fun onLikedQuote(quote: Quote) {
        val updatedGroupsList = viewState.groups.applyUpdate(quote)?.filterIsInstance<Quote.Group>()
        updatedGroupsList?.let(::setGroups)
        notifyEdited(quote)
    }

    private fun onLikeError(error: Throwable) {
        sendEvent(ViewEvent.ErrorOccurred(error))
    }

    /**
     * The book's uuid is checked against the quote's book first and then against its serial. A
     * group matching both takes the book branch only.
     */
    private fun updateBookInQuotes(book: Book) {
        setGroups(viewState.groups.map { group ->
            when {
                group.quote.book.uuid == book.uuid -> group.copy(quote = group.quote.copy(book = book))
                group.quote.serial?.uuid == book.uuid -> group.copy(quote = group.quote.copy(serial = book))
                else -> group
            }
        })
    }

    override fun load() {
        // Clearing error here means a retry hides the previous failure while loading.
        updateState { it.copy(isLoading = true, error = null) }

        viewModelScope.launchSafeWith(
            {
                val list = when (groupKind) {
                    GroupKind.MY -> getQuotesUsecase.loadMyQuotes()
                    GroupKind.USER -> {
                        // A missing login is turned into an error by requireNotNull, which ends up in
                        // applyLoadError.
                        userProfile?.login?.let { getQuotesUsecase.loadQuotes(it, page) }.requireNotNull()
                    }
                }
                page++
                loadState = if (list.hasNextPage()) SimpleLoadState.ITEMS else SimpleLoadState.COMPLETED
                // New results are appended to the groups already shown, not merged by uuid.
                setGroups(viewState.groups + list)
                updateState { it.copy(isLoading = false, hasMore = list.hasNextPage()) }
            },
            { applyLoadError(it) })
    }

    fun removeQuote(quote: Quote) {
        // After removal the whole list is replaced by a fresh loadMyQuotes result rather than by
        // dropping one group. Failures are only logged, and only when ERROR passes the logger's
        // minimum priority.
        disposables += removeQuoteUsecase.execute(quote.uuid)
            .andThen(rxSingle { getQuotesUsecase.loadMyQuotes() })
            .subscribe(
                { setGroups(it) },
                { error ->
                    if (Logger.Priority.ERROR >= Logger.minPriority) {
                        Logger.log(Logger.Priority.ERROR, TAG, "error removing quote $quote", error)
                    }
                }
            )
    }

    fun addBookToLibrary(book: Book) {
        val groups = viewState.groups

        // A group matches by its serial's uuid when it has a serial, otherwise by its book's uuid.
        // The index only guards the call; the use case receives the book itself.
        val index = groups.indexOfFirst { (it.quote.serial?.uuid ?: it.quote.book.uuid) == book.uuid }.toIndexOrNull()
        invokeNotNull(index, "group not found by index $index") {
            addToLibraryUsecase.execute(book)
                .subscribe(
                    { onBookAdded(it) },
                    { handleBookError(book, it) }
                )
        }
    }

    private fun handleBookError(book: Book, error: Throwable) {
        sendEvent(ViewEvent.ErrorOccurred(error))
        // On failure for a serial, the unchanged book is broadcast as edited again, so listeners
        // reapply its old state.
        if ((book as? Book2)?.isSerial == true) notifyEdited(book)
    }

    fun downloadBook(book: Book) {
        downloadUsecase.startDownload(book, false)
    }

    fun downloadBookWithCellular(book: Book, isCellularAllowed: Boolean) {
        downloadUsecase.startDownload(book, isCellularAllowed)
    }

    fun onBookClick(book: Book) {
        // Serials need their episode list before opening, so the event is sent only after
        // getEpisodes succeeds. On failure nothing opens and the error is logged.
        if ((book as? Book2)?.isSerial == true) {
            val serial = book as Book2
            compositeSubscription += getSerialEpisodesUsecase
                .getEpisodes(serial.uuid, serial.episodesCount)
                .subscribe(
                    { sendEvent(ViewEvent.BookOpened(book, it)) },
                    { logEpisodesError(book, it) }
                )
        } else {
            sendEvent(ViewEvent.BookOpened(book))
        }
    }

    private fun logEpisodesError(book: Book, error: Throwable) {
        logError(TAG, error) { "Error getting episodes for book = ${book.uuid}" }
    }

    fun startEditingQuote(quote: Quote) {
        // At most one group is marked editing afterwards, because any other group with isEditing
        // is reset in the same pass.
        val groupIndex = viewState.groups.indexOfFirst { it.quote.uuid == quote.uuid }.toIndexOrNull()
        invokeNotNull(groupIndex, "quote is not found in viewState.groups") { editingIndex ->
            setGroups(viewState.groups.mapIndexed { index, group ->
                if (index == editingIndex) group.copy(quote = group.quote.copy(isEditing = true))
                else if (group.quote.isEditing) group.copy(quote = group.quote.copy(isEditing = false))
                else group
            })
            updateState { it.copy(editingQuoteGroupIndex = editingIndex) }
        }
    }

    fun saveQuoteComment(newComment: String?) {
        val groupIndex = viewState.editingQuoteGroupIndex
        // A null editing index maps to -1, which getOrNull turns into null, so nothing is saved
        // when no edit is in progress.
        val quote = viewState.groups.getOrNull(groupIndex ?: -1)?.quote
        invokeNotNull(quote, "quote is not found in viewState.groups") { editedQuote ->
            val comment = newComment?.trim()
            val newQuote = editedQuote.copy(comment = comment?.nullIfBlank(), isEditing = false)

            // update locally
            viewState.groups.applyUpdate(newQuote)?.filterIsInstance<Quote.Group>()?.let {
                setGroups(it)
                updateState { state -> state.copy(editingQuoteGroupIndex = null) }
            }

            // then update remotely
            saveQuoteUsecase.get().update(
                oldQuote = editedQuote,
                newComment = comment
            )
                .subscribe(
                    { onQuoteSaved(it) },
                    { onQuoteSaveError(editedQuote, groupIndex, it) })
        }
    }

    /**
     * Re-applies the quote as it was before the edit, which still has isEditing true, and restores
     * the editing index, so the user is back in edit mode with the old comment.
     */
    private fun onQuoteSaveError(quote: Quote, groupIndex: Int?, error: Throwable) {
        // apply local update back again
        viewState.groups.applyUpdate(quote)?.filterIsInstance<Quote.Group>()?.let {
            setGroups(it)
            updateState { state -> state.copy(editingQuoteGroupIndex = groupIndex) }
        }
        sendEvent(ViewEvent.ErrorOccurred(error))
    }

    fun navigateToMain() {
        router.navigateTo(destinations.MainScreen(animated = false))
    }

    fun reportItem(reportable: Reportable) {
        // Report failures are dropped by onErrorComplete, and the subscription is not kept in
        // disposables.
        createReportUsecase.get().reportSpam(reportable).onErrorComplete().subscribe()
    }

    fun likeQuote(likable: Likable) {
        // The toggled result is cast to Quote. Any other Likable type would throw in map and reach
        // onLikeError as a ClassCastException.
        disposables += likeUsecase.get().toggle2(likable)
            .map { it as Quote }
            .subscribe(
                { onLikedQuote(it) },
                { onLikeError(it) }
            )
    }

    /**
     * editingQuoteGroupIndex is a position in groups, so it is only valid as long as the list
     * order is unchanged.
     */
    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val groups: List<Quote.Group>,
        val hasMore: Boolean,
        val editingQuoteGroupIndex: Int?
    ) : LoadableStateViewModel.ViewState {
        /**
         * Only the groups count is printed, which keeps state logs short however many quotes are
         * loaded.
         */
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, groups.size=${groups.size}, hasMore=$hasMore, " +
                "editingQuoteGroupIndex=$editingQuoteGroupIndex)"
    }

    sealed class ViewEvent : StateViewModel.UiEvent {
        /**
         * list carries the serial's episodes when a serial was opened and is null for a plain
         * book.
         */
        class BookOpened(val book: Book, val list: List<*>? = null) : ViewEvent()
        class ErrorOccurred(val throwable: Throwable) : ViewEvent()
    }

    companion object
}
