/*
 * Shows a paged list of impressions for one of five list kinds, taken from saved state together
 * with an optional book or user. loadPage picks a request by kind and page number, appends each
 * loaded page to the state through setImpressions, which applies privacy settings, and advances
 * the page counter. After the first successful page, loadImpressionsForKind subscribes to streams
 * that decide whether the add-impression button is shown. Change subscriptions for Impression and
 * Book2 edits, creations and removals keep the displayed list in step with changes made elsewhere.
 * User actions such as liking, deleting, adding to library and opening call use cases and write
 * their results back into the same state flow.
 */
package com.lanvivan.app.viewmodels.impression

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.common.clearSubscriptions
import com.lanvivan.common.insertAt
import com.lanvivan.common.logError
import com.lanvivan.common.plusAssign
import com.lanvivan.common.removeAt
import com.lanvivan.common.replaceAt
import com.lanvivan.common.validIndexOrNull
import com.lanvivan.core.data.room.repository.ImpressionRepository
import com.lanvivan.core.data.room.repository.ImpressionRepository.ListKind.AUDIOBOOK
import com.lanvivan.core.data.room.repository.ImpressionRepository.ListKind.BOOK
import com.lanvivan.core.data.room.repository.ImpressionRepository.ListKind.COMICBOOK
import com.lanvivan.core.data.room.repository.ImpressionRepository.ListKind.MY
import com.lanvivan.core.data.room.repository.ImpressionRepository.ListKind.USER
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import impression.GetImpressionsUsecase
import impression.RemoveImpressionUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.GetMixedBooksUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import app.usecase4.PrivacySettingsUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.Book3
import com.lanvivan.core.model.Impression
import com.lanvivan.core.model.ImpressionListMerger
import com.lanvivan.core.model.ImpressionResource
import com.lanvivan.core.model.Likable
import com.lanvivan.core.model.Reportable
import com.lanvivan.core.model.UserProfile
import com.lanvivan.downloader.base.utils.logger.DownloaderLogger
import com.lanvivan.utils.addPrivacySettingsToImpression
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import usecase.DownloadUsecase
import feedback.CreateReportUseCase
import feedback.LikeUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import rx.Single

@HiltViewModel
class ImpressionsListViewModel @Inject constructor(
    private val getImpressionsUsecase: GetImpressionsUsecase,
    private val removeImpressionUsecase: RemoveImpressionUsecase,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val getMixedBooksUsecase: GetMixedBooksUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val likeUsecase: Lazy<LikeUseCase>,
    private val createReportUsecase: Lazy<CreateReportUseCase>,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    savedStateHandle: SavedStateHandle,
) : LoadableStateViewModel<ViewState, ViewEvent>() {

    /**
     * Required. If the key is missing, construction throws, so the view model cannot be created
     * without a list kind.
     */
    private val listKind: ImpressionRepository.ListKind =
        savedStateHandle.get<ImpressionRepository.ListKind>("list_kind")
            ?: error("No listKind is specified for ImpressionsListActivity intent")

    /**
     * Both are optional here. loadPage needs book for BOOK, COMICBOOK and AUDIOBOOK and
     * userProfile for USER. If the needed one is null, the request becomes an
     * IllegalArgumentException that ends up in ViewState.error.
     */
    private val book: Book2? = savedStateHandle.get<Book2>("book")
    private val userProfile: UserProfile? = savedStateHandle.get<UserProfile>("user")

    /**
     * Set after every successful page: ITEMS while the page reports more items, COMPLETED
     * otherwise.
     */
    private var loadState by createLoadStateProperty()

    /**
     * Number of the next page to request. It starts at 1 and is incremented only after a
     * successful load, so it is 2 once the first page has arrived.
     */
    private var page = 1

    override fun createInitialState() = ViewState(
        loading = false,
        error = null,
        impressions = emptyList(),
        hasMore = true,
        showAddImpressionButton = false,
    )

    init {
        // Resets the state to the initial values and the counter to 1 before the first request, so
        // the first loadPage always asks for page 1.
        launchCoroutine {
            page = 1
            stateFlow().update {
                it.copy(
                    loading = false,
                    error = null,
                    impressions = emptyList(),
                    hasMore = true,
                    showAddImpressionButton = false,
                )
            }
            loadPage()
        }

        // Each edited Impression or Book2 is handed to ImpressionListMerger.merge. A null result
        // leaves the state untouched; otherwise the merged list replaces the current one.
        listOf(Impression::class, Book2::class).forEach { kc ->
            addSubscription(kc.java, ChangeType.EDITED) { (impressionReview, _) ->
                ImpressionListMerger.merge(currentState().impressions, impressionReview)
                    ?.let {
                        stateFlow().update { state -> state.copy(impressions = it) }
                    }
            }
        }

        addSubscription(Book2::class.java, ChangeType.EDITED) { (book, _) ->
            ImpressionListMerger.merge(currentState().impressions, book)
                ?.let {
                    stateFlow().update { state -> state.copy(impressions = it) }
                }
        }

        // Replaces the entry with the same uuid. validIndexOrNull turns the -1 of a miss into
        // null, so edits to impressions not in this list are ignored.
        addSubscription(Impression::class.java, ChangeType.EDITED) { (impression, _) ->
            currentState().impressions
                .indexOfFirst { it.uuid == impression.uuid }
                .validIndexOrNull()
                ?.let { index ->
                    stateFlow().update { state ->
                        state.copy(impressions = state.impressions.replaceAt(index, impression))
                    }
                }
        }
        // New impressions are put at the top of the list, before any sync completes.
        addSubscription(Impression::class.java, ChangeType.CREATED) { (impression, _) ->
            stateFlow().update { state ->
                state.copy(impressions = state.impressions.insertAt(0, impression))
            }
            // The uuid of the pending entry is captured so that replaceSyncedImpression can drop
            // exactly that entry once the synced copy arrives.
            if (impression.isPending()) {
                val oldUuid = impression.uuid
                if (impression.book is Book2) {
                    val book = impression.book as Book2
                    // Wait for the synced version of the pending impression and swap it in
                    getImpressionsUsecase
                        .observeBook(book)
                        .skipWhile { it == null || it.isPending() }
                        .first()
                        .subscribe { impressionSync ->
                            if (impressionSync != null) replaceSyncedImpression(
                                impressionSync,
                                oldUuid
                            )
                        }
                } else {
                    // Only pending impressions whose book is a Book2 can be tracked; any other
                    // resource type throws.
                    error("unsupported impression type")
                }
            }
        }
        // A removal event for an impression that is not in the list is ignored; otherwise its
        // index is passed to removeImpressionAt.
        addSubscription(Impression::class.java, ChangeType.REMOVED) { (impression, _) ->
            currentState().impressions
                .indexOfFirst { it.uuid == impression.uuid }
                .validIndexOrNull()
                ?.let(::removeImpressionAt)
        }
    }

    /**
     * Controls showAddImpressionButton. For MY, the button is shown when the FINISHED subset of
     * mixed books is not empty. For the book kinds, the by-uuid stream and the per-book stream are
     * merged, and the button is shown only while neither reports a review. For USER, subscriptions
     * are cleared instead.
     */
    private fun loadImpressionsForKind() {
        when (listKind) {
            MY -> {
                subscriptions += getMixedBooksUsecase
                    .getBooks(MixedBooksRepository.Subset.FINISHED)
                    .subscribe({ mixedBooks ->
                        stateFlow().update { it.copy(showAddImpressionButton = mixedBooks.isNotEmpty()) }
                    }, ::logError)
            }
            BOOK, COMICBOOK, AUDIOBOOK -> {
                // Without a book nothing is subscribed, and the button keeps its current value.
                if (book == null) return@loadImpressionsForKind
                subscriptions += getImpressionsUsecase
                    .observeByUuid(book.uuid, listKind, true)
                    .mergeWith(getImpressionsUsecase.observeBook(book))
                    .distinctUntilChanged()
                    .subscribe({ review ->
                        stateFlow().update { it.copy(showAddImpressionButton = review == null) }
                    }, ::logError)
            }
            else -> clearSubscriptions()
        }
    }

    /**
     * Replaces the whole list. Each entry is passed through addPrivacySettingsToImpression with
     * settings fetched per item, so every entry reflects the privacy settings current at the time
     * of the call.
     */
    private fun setImpressions(impressions: List<Impression>) {
        stateFlow().update {
            it.copy(impressions = impressions.map { impressions ->
                addPrivacySettingsToImpression(impressions, privacySettingsUsecase.getSettings())
            })
        }
    }

    private fun removeImpressionAt(index: Int) {
        when (listKind) {
            // For the book kinds, removing an entry also shows the add button again.
            AUDIOBOOK, BOOK, COMICBOOK -> {
                setImpressions(currentState().impressions.removeAt(index))
                stateFlow().update { it.copy(showAddImpressionButton = true) }
            }
            else -> setImpressions(currentState().impressions.removeAt(index))
        }
    }

    /**
     * Drops the entry with the pre-sync uuid and puts the synced one first. If that entry was
     * already gone, the synced impression is still inserted.
     */
    private fun replaceSyncedImpression(impression: Impression, idBeforeSync: String) {
        stateFlow().update { state ->
            val nextImpressions = state.impressions.filterNot { it.uuid == idBeforeSync }
            val impressions = nextImpressions.insertAt(0, impression)
            state.copy(impressions = impressions)
        }
    }

    fun downloadBook(book: Book2, isCellularAllowed: Boolean) {
        downloadUsecase.download(book, isCellularAllowed)
    }

    fun getBook(): Book2? = book

    fun getListKind() = listKind

    fun getUserProfile() = userProfile

    /**
     * Finds the first impression whose book has the same uuid. If none is found, invokeNotNull is
     * called with a message and nothing else happens. The found index is reused in both callbacks.
     */
    fun addBookToLibrary(book: Book2) {
        val indexOfBook = currentState().impressions.indexOfFirst { it.book.uuid == book.uuid }
            .validIndexOrNull() ?: return invokeNotNull {
            "book not found"
        }
        addToLibraryUsecase.execute(book)
            .doOnError { postEvent(ViewEvent.ErrorEvent(it)) }
            .subscribe({ authedBook2 ->
                val impressions = currentState().impressions
                    .mapIndexed { index, impression ->
                        when (index) {
                            // On success the library-added book replaces the book of the
                            // impression at that index. On failure the passed book is written back
                            // and an ErrorEvent is posted through doOnError.
                            indexOfBook -> impression.copy(book = authedBook2 as ImpressionResource)
                            else -> impression
                        }
                    }
                setImpressions(impressions)
            }, {
                val impressions = currentState().impressions
                    .mapIndexed { index, impression ->
                        when (index) {
                            indexOfBook -> impression.copy(book = book)
                            else -> impression
                        }
                    }
                setImpressions(impressions)
            })
    }

    fun deleteImpression(impression: Impression) {
        // Looks the impression up with indexOf, which uses equality rather than the uuid match
        // used elsewhere.
        val index = currentState().impressions
            .indexOf(impression)
            .validIndexOrNull()
            ?: return invokeNotNull { "impression not found" }
        removeImpressionUsecase.removeImpression(impression.uuid)
            .doOnError { postEvent(ViewEvent.ErrorEvent(it)) }
            .subscribe({
                // The entry leaves the list only after the removal call succeeds. On failure an
                // ErrorEvent is posted and the error is logged.
                removeImpressionAt(index)
                onImpressionRemoved(impression)
            }, ::logError)
    }

    fun openBook(book: Book2) {
        // A Book3 of kind "serial" is opened only after its episodes load, and the episodes are
        // passed with the event. If loading fails, the error is only logged and no event is
        // posted. All other books open immediately with episodes null.
        if ((book as? Book3)?.kind == "serial") {
            getSerialEpisodesUsecase.getEpisodes(book.uuid, (book as Book3).serialId)
                .subscribe({
                    postEvent(ViewEvent.OpenBookEvent(book, it))
                }, {
                    DownloaderLogger.d(logTag()) { "Error getting episodes for book = ${book.uuid}" }
                })
        } else {
            postEvent(ViewEvent.OpenBookEvent(book))
        }
    }

    /**
     * Report failures are swallowed by onErrorComplete, so the screen gets no feedback either way.
     */
    override fun sendReport(reportable: Reportable) {
        createReportUsecase.get()
            .createReport(reportable)
            .onErrorComplete()
            .subscribe()
    }

    override fun loadPage() {
        stateFlow().update { it.copy(loading = true, error = null) }

        // MY ignores the page number, and USER is keyed by the profile login. When a needed book
        // or profile is null, the let yields null and the elvis supplies Single.error.
        subscriptions += (when (listKind) {
            MY -> getImpressionsUsecase.getMyImpressions()
            BOOK -> book?.uuid?.let { getImpressionsUsecase.getBookImpressions(it, page = page) }
            COMICBOOK -> book?.uuid?.let {
                getImpressionsUsecase.getComicbookImpressions(
                    it,
                    page = page
                )
            }
            AUDIOBOOK -> book?.uuid?.let {
                getImpressionsUsecase.getAudiobookImpressions(
                    it,
                    page = page
                )
            }
            USER -> userProfile?.login?.let { getImpressionsUsecase.getUserImpressions(it, page = page) }
        }
            ?: Single.error(IllegalArgumentException("No book or user are specified for this screen")))
            .doOnSuccess { if (page == 1) loadImpressionsForKind() }
            .doOnSuccess { page++ }
            .subscribe({ page ->
                loadState = when {
                    // This parameter shadows the page counter. It refers to the loaded result,
                    // whose hasMore() drives both loadState and ViewState.hasMore.
                    page.hasMore() -> SimpleLoadState.ITEMS
                    else -> SimpleLoadState.COMPLETED
                }
                // Appends the new items after the ones already shown, for example 20 shown plus 20
                // loaded gives 40.
                setImpressions(currentState().impressions + page)
                stateFlow().update { it.copy(loading = false, hasMore = page.hasMore()) }
            }, {
                stateFlow().update { state -> state.copy(loading = false, error = it) }
            })
    }

    fun cancelBookDownload(book: Book2) {
        downloadUsecase.cancel(book)
    }

    /**
     * The liked result is cast to Impression and written back at the index of the entry with the
     * same uuid. Errors post an ErrorEvent.
     */
    override fun like(likable: Likable) {
        disposables += likeUsecase.get()
            .like(likable)
            .map { it as Impression }
            .subscribe({ like ->
                val impressions = currentState().impressions
                val index = impressions.indexOfFirst { it.uuid == like.uuid }
                setImpressions(impressions.replaceAt(index, like))
            }, { postEvent(ViewEvent.ErrorEvent(it)) })
    }

    /**
     * isLoading exposes loading to LoadableStateViewModel. toString prints only the size of the
     * list instead of every impression.
     */
    data class ViewState(
        val loading: Boolean,
        override val error: Throwable?,
        val impressions: List<Impression>,
        val hasMore: Boolean,
        val showAddImpressionButton: Boolean,
    ) : LoadableStateViewModel.LoadableViewState {
        override val isLoading: Boolean
            get() = loading

        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, impressions.size=${impressions.size}, hasMore=$hasMore, " +
                "showAddImpressionButton=$showAddImpressionButton)"
    }

    /**
     * Events posted by openBook and by failing like, delete and add-to-library calls. episodes is
     * non-null only for serial books.
     */
    sealed class ViewEvent : BaseViewModel.ViewModelEvent {
        class OpenBookEvent(val book: Book2, val episodes: List<*>? = null) : ViewEvent()
        class ErrorEvent(val throwable: Throwable) : ViewEvent()
    }

    companion object
}
