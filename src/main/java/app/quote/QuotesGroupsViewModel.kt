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
import com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksLoader
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import com.lanvivan.downloader.base.utils.logger.logError
import com.lanvivan.feature.main.api.MainScreen
import com.lanvivan.utils.withContentPrivacy
import coroutine.launchSafeWith
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import download.DownloadUsecase
import extensions.indexOfOrNull
import extensions.nullIfBlank
import extensions.plusAssign
import hk.b_2
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle
import app.book.model.Book
import model.BookItem
import app.book.model.Likable
import app.book.model.ListUpdates
import app.book.model.Reportable
import navigation.Router
import nullsafety.notNull
import app.usecase4.PrivacySettingsUsecase
import quoteusecases.GetQuotesUsecase
import quoteusecases.RemoveQuoteUsecase
import quoteusecases.SaveQuoteUsecase
import app.social.CreateReportUsecase
import app.social.LikeUsecase

@HiltViewModel
class QuotesGroupsViewModel @Inject constructor(
    private val getQuotesUsecase: GetQuotesUsecase,
    private val saveQuoteUsecase: Lazy<SaveQuoteUsecase>,
    private val addToLibraryUsecase: MixedBooksLoader,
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
     * The screen cannot work without a group kind, so a missing argument fails at creation rather
     * than later.
     */
    val groupKind = savedStateHandle.get<GroupKind>("group_kind")
        ?: throw IllegalStateException("No groupKind is specified for QuotesGroupsListActivity intent")
    /**
     * Only needed for GroupKind.USER; a null profile there makes loadNextPage fail through
     * notNull.
     */
    val userProfile = savedStateHandle.get<UserProfile>("user")

    private var loadState: SimpleLoadState by loadStateDelegate()

    private var page = 1
    private val quotesSubject = b_2.c<List<Quote.Group>>()

    init {
        subscriptions += ChangeBus.observe(Quote::class.java, ChangeType.EDITED, this)
            .subscribe { (quote) ->
                ListUpdates.applyUpdate(viewState.groups, quote)?.let(::setGroups)
            }

        subscriptions += ChangeBus.observe(Book::class.java, ChangeType.EDITED, this)
            .subscribe { (book) ->
                if (book.sourceType != "serial_episode") {
                    updateBookInQuotes(book)
                }
            }

        subscriptions += ChangeBus.observe(Quote::class.java, ChangeType.REMOVED, this)
            .subscribe { (quote) ->
                if (groupKind == GroupKind.MY
                    && viewState.groups.any { group -> group.quote.uuid == quote.uuid }
                ) {
                    // Reloading from page 1 with an emptied list is needed because the removed
                    // quote may sit on any loaded page. Clearing groups first stops loadNextPage
                    // from appending the fresh result to the stale list.
                    page = 1
                    loadState = SimpleLoadState.ITEMS
                    updateState { it.copy(groups = emptyList()) }
                    loadMore()
                }
            }

        // Groups are never written to the state directly: every writer pushes a list into
        // quotesSubject, and this pipeline re-applies the current content-privacy flag before the
        // list reaches viewState.groups. A list pushed before the first privacy value arrives
        // waits here, and a privacy change re-emits the last list.
        disposables += Flowable.combineLatest(
            quotesSubject.toFlowable(BackpressureStrategy.LATEST),
            privacySettingsUsecase.observeContentPrivacy(),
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
        tag()?.let { Logger.log(Logger.Priority.ERROR, it, null, error) }
    }

    private fun combineGroups(groups: List<Quote.Group>, contentIsPrivate: Boolean) = groups.map { group ->
        group.withContentPrivacy(contentIsPrivate)
    }

    private fun onBookAdded(book: Book) {
        updateBookInQuotes(book)
        notifyChanged(book)
    }

    private fun onQuoteSaved(quote: Quote) {
        notifyChanged(quote)
    }

    private fun onLikedQuote(quote: Quote) {
        val updatedGroupsList = ListUpdates.applyUpdate(viewState.groups, quote)
        updatedGroupsList?.let(::setGroups)
        notifyChanged(quote)
    }

    private fun onLikeError(error: Throwable) {
        sendEvent(ViewEvent.ErrorOccurred(error))
    }

    private fun updateBookInQuotes(book: Book) {
        setGroups(viewState.groups.map { group ->
            when {
                // The book branch wins, so a quote whose book and serial share a uuid only gets
                // its book replaced.
                group.quote.book.uuid == book.uuid -> group.copy(quote = group.quote.copy(book = book))
                group.quote.serial?.uuid == book.uuid -> group.copy(quote = group.quote.copy(serial = book))
                else -> group
            }
        })
    }

    override fun loadNextPage() {
        updateState { it.copy(isLoading = true, error = null) }

        viewModelScope.launchSafeWith(
            {
                val list = when (groupKind) {
                    GroupKind.MY -> getQuotesUsecase.getMyQuotes()
                    GroupKind.USER -> {
                        // A missing login is turned into an error by notNull, which ends up in
                        // applyLoadError.
                        userProfile?.login?.let { getQuotesUsecase.getUserQuotes(it, page) }.notNull()
                    }
                }
                // The page counter only advances after a successful load, so a failed request
                // retries the same page on the next loadMore.
                page++
                loadState = if (list.hasMore()) SimpleLoadState.ITEMS else SimpleLoadState.COMPLETED
                // The concatenation reads viewState.groups, which only changes after the privacy
                // pipeline emits on the computation scheduler. Two pages finishing before that
                // emission could both append to the same older list.
                setGroups(viewState.groups + list)
                updateState { it.copy(isLoading = false, hasMore = list.hasMore()) }
            },
            { applyLoadError(it) })
    }

    fun removeQuote(quote: Quote) {
        // After removal the whole list is replaced by a fresh fetch of the user's own quotes,
        // whatever groupKind this screen shows.
        disposables += removeQuoteUsecase.remove(quote.uuid)
            .andThen(rxSingle { getQuotesUsecase.getMyQuotes() })
            .subscribe(
                { setGroups(it) },
                { error ->
                    tag()?.let {
                        if (Logger.Priority.ERROR >= Logger.minPriority) {
                            Logger.log(Logger.Priority.ERROR, it, "error removing quote $quote", error)
                        }
                    }
                }
            )
    }

    fun addBookToLibrary(book: Book) {
        val groups = viewState.groups

        // Serial episodes are matched by their serial's uuid, so adding a serial finds quotes
        // whose book is an episode of it.
        val index = indexOfOrNull(groups.indexOfFirst { (it.quote.serial?.uuid ?: it.quote.book.uuid) == book.uuid })
        invokeNotNull(index, "group not found by index $index") {
            addToLibraryUsecase.addToLibrary(book)
                .subscribe(
                    { onBookAdded(it) },
                    { handleBookError(book, it) }
                )
        }
    }

    private fun handleBookError(book: Book, error: Throwable) {
        sendEvent(ViewEvent.ErrorOccurred(error))
        // Serials are re-announced after a failed add so other screens can reset any state they
        // changed for it.
        if (book.sourceType == "serial") notifyChanged(book)
    }

    fun downloadBook(book: Book) {
        downloadUsecase.download(book)
    }

    fun downloadBookWithCellular(book: Book, isCellularAllowed: Boolean) {
        downloadUsecase.startDownload(book, isCellularAllowed)
    }

    fun onBookClick(book: BookItem) {
        // Serials need their episode list fetched before opening; when that fails nothing is sent
        // and only a log entry remains.
        if ((book as? Book)?.sourceType == "serial") {
            val serial = book as Book
            getSerialEpisodesUsecase
                .getEpisodes(serial.uuid, serial.episodesKey)
                .subscribe(
                    { sendEvent(ViewEvent.BookOpened(book, it)) },
                    { logEpisodesError() }
                )
        } else {
            sendEvent(ViewEvent.BookOpened(book))
        }
    }

    private fun logEpisodesError() {
        logError(tag()) { "Error getting episodes for book = book.uuid" }
    }

    fun startEditingQuote(quote: Quote) {
        val groupIndex = indexOfOrNull(viewState.groups.indexOfFirst { it.quote.uuid == quote.uuid })
        invokeNotNull(groupIndex, "quote is not found in viewState.groups") { editingIndex ->
            setGroups(viewState.groups.mapIndexed { index, group ->
                if (index == editingIndex) group.copy(quote = group.quote.copy(isEditing = true)) else group
            })
            updateState { it.copy(editingQuoteGroupIndex = editingIndex) }
        }
    }

    fun saveQuoteComment(newComment: String?) {
        val groupIndex = viewState.editingQuoteGroupIndex
        // A null editing index becomes -1 so getOrNull returns null and the save is skipped
        // instead of throwing.
        val quote = viewState.groups.getOrNull(groupIndex ?: -1)?.quote
        invokeNotNull(quote, "quote is not found in viewState.groups") { editedQuote ->
            val comment = newComment?.trim()
            val newQuote = editedQuote.copy(comment = comment?.nullIfBlank())

            // update locally
            ListUpdates.applyUpdate(viewState.groups, newQuote)?.let {
                setGroups(it)
                updateState { state -> state.copy(editingQuoteGroupIndex = null) }
            }

            // then update remotely
            saveQuoteUsecase.get().save(
                quote = editedQuote,
                comment = comment
            )
                .subscribe(
                    { onQuoteSaved(it) },
                    { onQuoteSaveError(editedQuote, groupIndex, it) })
        }
    }

    /**
     * On failure the quote as it was before the edit is written back and the editing index
     * restored, so the user can retry with the field still open.
     */
    private fun onQuoteSaveError(quote: Quote, groupIndex: Int?, error: Throwable) {
        // apply local update back again
        ListUpdates.applyUpdate(viewState.groups, quote)?.let {
            setGroups(it)
            updateState { state -> state.copy(editingQuoteGroupIndex = groupIndex) }
        }
        sendEvent(ViewEvent.ErrorOccurred(error))
    }

    fun navigateToMain() {
        router.navigate(destinations.showMainScreenWithDefaults(false))
    }

    fun reportItem(reportable: Reportable) {
        // Report errors are swallowed on purpose, so a failed report shows the user nothing.
        createReportUsecase.get().report(reportable).onErrorComplete().subscribe()
    }

    fun likeQuote(likable: Likable) {
        disposables += likeUsecase.get().like(likable)
            .map { it as Quote }
            .subscribe(
                { onLikedQuote(it) },
                { onLikeError(it) }
            )
    }

    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val groups: List<Quote.Group>,
        val hasMore: Boolean,
        val editingQuoteGroupIndex: Int?
    ) : LoadableStateViewModel.ViewState {
        /**
         * Only the group count is printed so logged state does not include quote contents.
         */
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, groups.size=${groups.size}, hasMore=$hasMore, " +
                "editingQuoteGroupIndex=$editingQuoteGroupIndex)"
    }

    sealed class ViewEvent : StateViewModel.UiEvent {
        class BookOpened(val book: BookItem, val list: List<*>? = null) : ViewEvent()
        class ErrorOccurred(val throwable: Throwable) : ViewEvent()
    }

    companion object
}
