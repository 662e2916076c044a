/*
 * Drives a paged list of impressions for one book, one user or the local user's own list, with the
 * list kind and its subject read from saved state. load() fetches pages from
 * getImpressionsUsecase, appends each chunk and advances currentPage. On the first page it also
 * starts watching whether the add-impression button should show. ChangesBus events for created,
 * edited and removed impressions and edited books patch the same ViewState list, so the screen
 * follows changes made elsewhere. Opening, refreshing, downloading, liking, removing and reporting
 * go to their use cases, and results are written back into that list by uuid or sent as
 * ViewEvents.
 */
package com.lanvivan.app.viewmodels.impression

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import changes.ChangesBus
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.logTag
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.ImpressionRepository
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.domain.usecase.mixedbooks.GetMixedBooksUseCase
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.UserProfile
import com.lanvivan.common.logger.logError
import com.lanvivan.feature.main.api.MainScreen
import com.lanvivan.utils.addPrivacySettingsToImpression
import common.handleError
import extensions.insertedAt as inserted
import extensions.plusAssign
import extensions.removedAt
import extensions.withReplacedAt as replaced
import common.toIndexOrNull
import com.lanvivan.common.unexpectedState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import usecase.DownloadUsecase
import impression.GetImpressionsUsecase
import impression.RemoveImpressionUsecase
import interop.toV1Observable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asObservable
import app.book.model.Book
import model.Impression
import app.book.model.Likable
import app.book.model.Reportable
import model.TextBook
import rx.Subscription
import app.book.model.applyUpdate
import routing.Router
import app.usecase4.PrivacySettingsUsecase
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import sync.progress2.asPagedList

/**
 * Publishes ViewState through LoadableStateViewModel and one-off ViewEvents. The Lazy like and
 * report use cases are only built on their first get().
 */
@HiltViewModel
class ImpressionsViewModel @Inject constructor(
    private val getImpressionsUsecase: GetImpressionsUsecase,
    private val removeImpressionUsecase: RemoveImpressionUsecase,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val getMixedBooksUsecase: GetMixedBooksUseCase,
    private val downloadUsecase: DownloadUsecase,
    private val likeUsecase: Lazy<LikeUsecase>,
    private val createReportUsecase: Lazy<CreateReportUsecase>,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    private val router: Router,
    private val destinations: MainScreen,
    savedStateHandle: SavedStateHandle
) : LoadableStateViewModel<ImpressionsViewModel.ViewState, ImpressionsViewModel.ViewEvent>() {

    /**
     * A missing list kind throws here, so the view model cannot be created without one. book and
     * user may be null; load() turns a missing one into an error state for the kinds that need it.
     */
    private val listKind = savedStateHandle.get<ImpressionRepository.ListKind>(KEY_LIST_KIND)
        ?: error("No listKind is specified for ImpressionsListActivity intent")
    private val book = savedStateHandle.get<Book>(KEY_BOOK)
    private val user = savedStateHandle.get<UserProfile>(KEY_USER)

    /**
     * Set to ITEMS while more pages remain and to COMPLETED after the last chunk arrives.
     */
    private var loadState: LoadableStateViewModel.SimpleLoadState by createLoadStateDelegate()

    /**
     * The next page to request, starting at 1. It advances after each successful load and returns
     * to 1 on refresh; for example, after pages 1 and 2 have loaded it holds 3.
     */
    private var currentPage = 1

    /**
     * Held so a later call of updateAddImpressionButton can cancel the previous flow collection
     * before starting a new one.
     */
    private var addButtonJob: Job? = null

    /**
     * Kept so it can be taken out of compositeSubscription when the MY list watcher is restarted.
     */
    private var addButtonSubscription: Subscription? = null

    init {
        // Refresh empties the list and goes back to page 1 before loading. This keeps the first
        // chunk from being appended to stale items, and the add button stays hidden until the new
        // first page decides it again.
        setRefreshAction {
            currentPage = 1
            updateState {
                copy(
                    isLoading = false,
                    error = null,
                    impressions = emptyList(),
                    hasMore = true,
                    showAddImpressionButton = false
                )
            }
            load()
        }

        // When applyUpdate yields null, the state is left untouched. Otherwise only the Impression
        // entries of its result are kept as the new list.
        arrayOf(Impression::class, Book::class).forEach { itemClass ->
            compositeSubscription += ChangesBus.observe(itemClass.java, ChangeType.EDITED, this).subscribe { change ->
                val changed = change?.first ?: return@subscribe
                currentState.impressions.applyUpdate(changed)?.filterIsInstance<Impression>()?.let { impressions ->
                    updateState { copy(impressions = impressions) }
                }
            }
        }

        compositeSubscription += ChangesBus.observe(Book::class.java, ChangeType.EDITED, this).subscribe { change ->
            val changedBook = change?.first ?: return@subscribe
            currentState.impressions.applyUpdate(changedBook)?.filterIsInstance<Impression>()?.let { impressions ->
                updateState { copy(impressions = impressions) }
            }
        }

        // An edited impression replaces the entry with the same uuid in place; an impression that
        // is not in the list is ignored.
        compositeSubscription += ChangesBus.observe(Impression::class.java, ChangeType.EDITED, this).subscribe { change ->
            val impression = change?.first ?: return@subscribe
            currentState.impressions.indexOfFirst { it.uuid == impression.uuid }.toIndexOrNull()?.let { index ->
                updateState { copy(impressions = impressions.replaced(index, impression)) }
            }
        }

        // A newly created impression is put at the top of the list as it arrives.
        compositeSubscription += ChangesBus.observe(Impression::class.java, ChangeType.CREATED, this).subscribe { change ->
            val impression = change?.first ?: return@subscribe
            updateState { copy(impressions = impressions.inserted(0, impression)) }
            if (impression.isUnsynced) {
                // A locally created impression gets a new uuid once synced; swap it in when that happens
                val idBeforeSync = impression.uuid
                // Only book impressions can be watched for sync, so any other resource type throws
                // inside this subscriber.
                val resource = impression.resource as? Book
                    ?: throw IllegalStateException("unsupported impression type")
                // Watches the user's impression for that book and skips emissions while there is
                // none or it is still unsynced. It takes the first synced one and then stops.
                compositeSubscription += getImpressionsUsecase.observeBookImpressions(resource)
                    .map { Optional.ofNullable(it) }
                    .asObservable()
                    .toV1Observable()
                    .map { it.getOrNull() }
                    .skipWhile { it == null || it.isUnsynced }
                    .first()
                    .subscribe { synced ->
                        if (synced != null) {
                            swapImpression(synced, idBeforeSync)
                        }
                    }
            }
        }

        // Removal from another screen is matched by uuid. removeImpressionAt also resets the add
        // button for book lists.
        compositeSubscription += ChangesBus.observe(Impression::class.java, ChangeType.REMOVED, this).subscribe { change ->
            val impression = change?.first ?: return@subscribe
            currentState.impressions.indexOfFirst { it.uuid == impression.uuid }.toIndexOrNull()?.let { index ->
                removeImpressionAt(index)
            }
        }
    }

    companion object {
        private const val KEY_LIST_KIND = "list_kind"
        private const val KEY_BOOK = "book"
        private const val KEY_USER = "user"
    }

    fun getBook(): Book? {
        return book

    }

    fun getListKind(): ImpressionRepository.ListKind {
        return listKind
    }

    fun getUser(): UserProfile? {
        return user
    }

    override fun createInitialState() = ViewState(
        isLoading = false,
        error = null,
        impressions = emptyList(),
        hasMore = true,
        showAddImpressionButton = false
    )

    override fun load() {
        updateState { copy(isLoading = true, error = null) }

        // Book, audiobook and comic lists need book, and the user list needs a login. When either
        // is missing the branch yields null, and the request becomes a failing Single that ends in
        // the error state.
        val single = when (listKind) {
            ImpressionRepository.ListKind.AUDIOBOOK,
            ImpressionRepository.ListKind.BOOK,
            ImpressionRepository.ListKind.COMICBOOK -> book?.let {
                getImpressionsUsecase.getBookImpressions2(it, currentPage)
            }
            // The MY list is the local one, fetched whole without currentPage: one last chunk.
            ImpressionRepository.ListKind.MY -> getImpressionsUsecase.getMyImpressions2().map { it.asPagedList(hasNextPage = false) }
            ImpressionRepository.ListKind.USER -> user?.login?.let {
                getImpressionsUsecase.getUserImpressions2(it, currentPage)
            }
        } ?: io.reactivex.Single.error(IllegalArgumentException("No book or user are specified for this screen"))

        disposables += single
            .doOnSuccess {
                // The button check runs only on the first page and never for another user's list,
                // since updateAddImpressionButton treats USER as an unexpected state. Both
                // doOnSuccess steps run before the subscriber, so currentPage has already advanced
                // when the chunk is applied.
                if (currentPage == 1 && listKind != ImpressionRepository.ListKind.USER) {
                    updateAddImpressionButton()
                }
            }
            .doOnSuccess { currentPage++ }
            .subscribe({ chunk ->
                loadState = if (chunk.hasNextPage) {
                    LoadableStateViewModel.SimpleLoadState.ITEMS
                } else {
                    LoadableStateViewModel.SimpleLoadState.COMPLETED
                }
                // The chunk is appended to the current items. For example, with 20 items shown and
                // a 20-item second page, the list grows to 40, and all 40 pass through
                // updateImpressions again.
                updateImpressions(currentState.impressions + chunk)
                updateState { copy(isLoading = false, hasMore = chunk.hasNextPage) }
            }, { e ->
                updateState { copy(isLoading = false, error = e) }
            })
    }

    /**
     * Rebuilds the whole list, applying the current content privacy setting to each impression;
     * the setting is read again on every call.
     */
    private fun updateImpressions(listChunk: List<Impression>) {
        updateState {
            copy(impressions = listChunk.map { it.addPrivacySettingsToImpression(privacySettingsUsecase.isContentPrivate()) })
        }
    }

    /**
     * A serial TextBook needs its episodes before the OpenBook event. If fetching them fails, only
     * a log line is written and no event is sent. Other books open at once.
     */
    fun openBook(book: Book) {
        if ((book as? TextBook)?.isSerial == true) {
            val serialBook = book as TextBook
            compositeSubscription += getSerialEpisodesUsecase.getEpisodes(serialBook.uuid, serialBook.episodesCount)
                .subscribe({ episodes ->
                    sendEvent(ViewEvent.OpenBook(book, episodes))
                }, {
                    logError(TAG) { "Error getting episodes for book = ${book.uuid}" }
                })
            return
        }
        sendEvent(ViewEvent.OpenBook(book))
    }

    /**
     * Adds the book to the library and puts the returned book into the matching impression. For a
     * book that is not in the list, the only effect is an error log.
     */
    fun refreshBook(book: Book) {
        val index = currentState.impressions.indexOfFirst { it.resource.uuid == book.uuid }.toIndexOrNull()
        if (index != null) {
            // On failure, doOnError sends ShowError first. The error callback then resets the
            // entry's resource to the book passed in.
            addToLibraryUsecase.execute(book)
                .doOnError { sendEvent(ViewEvent.ShowError(it)) }
                .subscribe({ updatedBook ->
                    var impressions = currentState.impressions
                    // The entry is looked up again, since the list may have changed during the request.
                    val currentIndex = impressions.indexOfFirst { it.resource.uuid == book.uuid }
                    if (currentIndex != -1) {
                        impressions = impressions.mapIndexed { i, impression ->
                            if (i == currentIndex) impression.copy(resource = updatedBook) else impression
                        }
                    }
                    // The copy goes to the entry found when the response arrives.
                    updateImpressions(impressions)
                }, {
                    var impressions = currentState.impressions
                    val currentIndex = impressions.indexOfFirst { it.resource.uuid == book.uuid }
                    if (currentIndex != -1) {
                        impressions = impressions.mapIndexed { i, impression ->
                            if (i == currentIndex) impression.copy(resource = book) else impression
                        }
                    }
                    updateImpressions(impressions)
                })
            return
        }
        // The first frame of a new Throwable is this method, so the message names it.
        val message = "${logTag()}." + "${Throwable().stackTrace.first().methodName}(): " + "book not found"
        // Logged with an exception object but not thrown, so the caller carries on.
        Logger.log(Logger.Priority.ERROR, "invokeNotNull", null, IllegalArgumentException(message))
    }

    /**
     * Starts the download with cellular use not allowed.
     */
    fun downloadBook(book: Book) {
        downloadUsecase.startDownload(book, false)
    }

    /**
     * Leaves the cellular choice to the caller, such as after the user agrees to it.
     */
    fun downloadBookOverCellular(book: Book, isCellularAllowed: Boolean) {
        downloadUsecase.startDownload(book, isCellularAllowed)
    }

    /**
     * The toggled result is cast to Impression and replaces the entry with the same uuid, going
     * through updateImpressions.
     */
    fun likeImpression(likable: Likable) {
        disposables += likeUsecase.get().toggle2(likable)
            .map { it as Impression }
            .subscribe({ impression ->
                val impressions = currentState.impressions
                val index = currentState.impressions.indexOfFirst { it.uuid == impression.uuid }
                updateImpressions(impressions.replaced(index, impression))
            }, {
                sendEvent(ViewEvent.ShowError(it))
            })
    }

    /**
     * The first lookup uses equality, so an impression whose fields differ from the listed copy is
     * only logged as not found.
     */
    fun removeImpression(impression: Impression) {
        val index = currentState.impressions.indexOf(impression).toIndexOrNull()
        if (index != null) {
            removeImpressionUsecase.removeImpression(impression.uuid)
                .doOnError { sendEvent(ViewEvent.ShowError(it)) }
                .subscribe({
                    // Removes by uuid when the response arrives. A later REMOVED event for
                    // the same uuid finds nothing and does nothing.
                    currentState.impressions.indexOfFirst { it.uuid == impression.uuid }.toIndexOrNull()?.let { removeImpressionAt(it) }
                    // Runs even when the entry was already gone from this list.
                    notifyRemoved(impression)
                }, ::handleError)
            return
        }
        val message = "${logTag()}." + "${Throwable().stackTrace.first().methodName}(): " + "impression not found"
        Logger.log(Logger.Priority.ERROR, "invokeNotNull", null, IllegalArgumentException(message))
    }

    fun openDestination() {
        router.navigateTo(destinations.MainScreen(animated = false))
    }

    fun reportImpression(reportable: Reportable) {
        // Errors from the report are dropped, so the user gets no feedback either way.
        createReportUsecase.get().reportSpam(reportable).onErrorComplete().subscribe()
    }

    /**
     * Decides whether the add button shows, using one source for book lists and another for the MY
     * list.
     */
    private fun updateAddImpressionButton() {
        when (listKind) {
            ImpressionRepository.ListKind.AUDIOBOOK,
            ImpressionRepository.ListKind.BOOK,
            ImpressionRepository.ListKind.COMICBOOK -> {
                val book = book ?: return
                // Cancelled first, so that after a refresh only one collector writes
                // showAddImpressionButton.
                addButtonJob?.cancel()
                addButtonJob = getImpressionsUsecase.observeBookImpressions(book)
                    .distinctUntilChanged()
                    .onEach { impression ->
                        updateState {
                            // The button appears only when the user has no impression for this
                            // book yet and the book accepts impressions (it is not unavailable).
                            copy(showAddImpressionButton = impression == null && book.isVisible)
                        }
                    }
                    .launchIn(viewModelScope)
            }
            ImpressionRepository.ListKind.MY -> {
                // The old subscription is taken out of compositeSubscription before the new one is
                // added, for the same reason.
                addButtonSubscription?.let { compositeSubscription.remove(it) }
                // On the MY list, the button shows while at least one book is in the FINISHED
                // subset.
                val subscription = getMixedBooksUsecase.observeSubset(MixedBooksRepository.Subset.FINISHED)
                    .subscribe({ books ->
                        updateState { copy(showAddImpressionButton = books.isNotEmpty()) }
                    }, ::handleError)
                addButtonSubscription = subscription
                compositeSubscription += subscription
            }
            else -> unexpectedState()
        }
    }

    /**
     * Removes the entry at index through updateImpressions; callers pass an index they have just
     * found in the current list.
     */
    private fun removeImpressionAt(index: Int) {
        when (listKind) {
            ImpressionRepository.ListKind.AUDIOBOOK,
            ImpressionRepository.ListKind.BOOK,
            ImpressionRepository.ListKind.COMICBOOK -> {
                updateImpressions(currentState.impressions.removedAt(index))
                // For a single book's list, deleting an impression means the user has none left
                // there, so adding one becomes possible again, if the book accepts
                // impressions.
                updateState { copy(showAddImpressionButton = book?.isVisible == true) }
            }
            else -> updateImpressions(currentState.impressions.removedAt(index))
        }
    }

    /**
     * Drops the entry holding the pre-sync uuid wherever it sits, then puts the synced impression,
     * with its new uuid, at the top.
     */
    private fun swapImpression(impression: Impression, idBeforeSync: String) {
        updateState {
            copy(impressions = impressions.filter { it.uuid != idBeforeSync }.inserted(0, impression))
        }
    }

    /**
     * One-off events. OpenBook carries episodes only for serial text books, and ShowError carries
     * a failed like, refresh or remove; load failures go into ViewState instead.
     */
    sealed class ViewEvent : StateViewModel.UiEvent {

        class OpenBook(val book: Book, val episodes: List<TextBook>? = null) : ViewEvent()

        class ShowError(val throwable: Throwable) : ViewEvent()
    }

    /**
     * isLoading and error come from the loadable base. hasMore mirrors the last chunk's
     * hasNextPage, so it is false after the single MY chunk.
     */
    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val impressions: List<Impression>,
        val hasMore: Boolean,
        val showAddImpressionButton: Boolean
    ) : LoadableStateViewModel.ViewState {

        /**
         * Prints only the list size, which keeps log output short however many impressions are
         * loaded.
         */
        override fun toString(): String {
            return "ViewState(isLoading=$isLoading, error=$error, impressions.size=${impressions.size}, " +
                "hasMore=$hasMore, showAddImpressionButton=$showAddImpressionButton)"
        }
    }

}
