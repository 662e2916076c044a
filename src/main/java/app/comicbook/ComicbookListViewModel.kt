/*
 * Keeps a paged list of comicbooks in view state, loading one page per load() call and patching
 * single entries when they change. The first page comes from the cached list if it is not empty,
 * and later pages come from the use case. New items are appended only when their uuid is not
 * already listed. After the initial state, every change to the list goes through updateComicbooks,
 * which reapplies the current privacy setting to each item.
 */
package app.comicbook

import app.book.model.Comicbook
import app.notifier.ChangeBus
import app.usecase4.PrivacySettingsUsecase
import util.addTo
import extensions.plusAssign
import app.util6.toIndexOrNull
import app.util6.withReplacedAt
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.invokeNotNull
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.domain.usecase.comicbook.GetComicbooksUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.utils.addPrivacySettingsToIBook
import usecase.DownloadUsecase
import rx.Single
import sync.progress2.PagedList

class ComicbookListViewModel(
    private val getComicbooksUsecase: GetComicbooksUsecase,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    private val params: ComicbookRepository.Params,
    private val cachedUserComicbooks: PagedList<Comicbook>
) : LoadableStateViewModel<ComicbookListViewModel.ComicbookListViewState, ComicbookListViewModel.ComicbookListEvent>() {

    private var loadState: LoadableStateViewModel.SimpleLoadState by createLoadStateDelegate()
    /**
     * The 1-based number of the next page to request; for example, after the cached first page is
     * served it becomes 2, so the next load asks the use case for page 2.
     */
    private var page: Int = 1

    override fun createInitialState(): ComicbookListViewState =
        ComicbookListViewState(
            isLoading = false,
            error = null,
            comicbooks = emptyList(),
            hasMore = true,
            isResultsOnlyOnOtherLanguages = false
        )

    init {
        // Entries are matched by uuid rather than equality, so an edited copy replaces the old
        // item at the same position; a null change, or a comicbook not in the list, is ignored.
        compositeSubscription += ChangeBus.observe(Comicbook::class.java, ChangeType.EDITED, this).subscribe { change ->
            val comicbook = change?.first ?: return@subscribe
            val index = viewState.comicbooks.indexOfFirst {
                it.uuid == comicbook.uuid
            }.toIndexOrNull()
            if (index != null) {
                updateComicbooks(
                    viewState.comicbooks.withReplacedAt(index, comicbook)
                )
            }
        }

    }

    override fun load() {
        // Clears any earlier error, so a retry starts without it.
        updateState { it.copy(isLoading = true, error = null) }

        compositeSubscription.addTo(
            loadComicbooks()
                .doOnSuccess { page++ }
                .subscribe({
                    loadState = if (it.hasNextPage()) {
                        LoadableStateViewModel.SimpleLoadState.ITEMS
                    } else {
                        LoadableStateViewModel.SimpleLoadState.COMPLETED
                    }
                    // Keeps existing order and appends the new ones: with A,B listed and a page of
                    // B,C, the result is A,B,C.
                    val merged = mergeComicbooks(it)
                    updateComicbooks(merged)
                    updateState { state ->
                        state.copy(
                            isLoading = false,
                            hasMore = it.hasNextPage(),
                            isResultsOnlyOnOtherLanguages = false
                        )
                    }
                }, { error ->
                    updateState { it.copy(isLoading = false, error = error) }
                })
        )
    }

    // Appends only the received comicbooks that are not in the list yet
    private fun mergeComicbooks(receivedComicbooks: PagedList<Comicbook>) : List<Comicbook> {
        val oldIds = viewState.comicbooks.map { it.uuid }
        // Only ids already in the list are filtered out, so a duplicate inside the received page
        // itself is kept.
        val filteredReceivedComicbookList = receivedComicbooks.filterNot { oldIds.contains(it.uuid) }
        return viewState.comicbooks + filteredReceivedComicbookList
    }

    // The first page is taken from the cached list when it is not empty
    private fun loadComicbooks(): Single<PagedList<Comicbook>> =
        when {
            // Single.just always succeeds and then advances page, so the cached list is served at
            // most once; with an empty cache even page 1 comes from the use case.
            page != 1 || cachedUserComicbooks.isEmpty() -> getComicbooksUsecase.getComicbookList(params, page)
            else -> Single.just(cachedUserComicbooks)
        }


    fun addToLibrary(comicbook: Comicbook) {
        // indexOf relies on equality, not uuid, and the index is taken before the async call, so
        // the result is written back to that captured position.
        val comicbookIndex = viewState.comicbooks.indexOf(comicbook).toIndexOrNull()
        invokeNotNull(comicbookIndex, "comicbook is not found viewState.comicbooks") { index ->
            addToLibraryUsecase.execute(comicbook)
                .subscribe({
                    updateComicbooks(viewState.comicbooks.withReplacedAt(index, it))
                    notifyEdited(it)
                }, { sendEvent(ComicbookListEvent.ErrorEvent(it)) })
        }
    }

    fun downloadComicbook(comicbook: Comicbook, isDemo: Boolean) {
        downloadUsecase.startDownload(comicbook, isDemo)
    }

    fun removeDownload(comicbook: Comicbook) {
        downloadUsecase.stopAndRemove2(comicbook)
    }

    private fun updateComicbooks(comicbooks: List<Comicbook>) {
        // The setting is read once per update and applied to all items, so a changed setting shows
        // on the next list update.
        val isContentPrivate = privacySettingsUsecase.isContentPrivate()
        updateState { state -> state.copy(comicbooks = comicbooks.map { it.addPrivacySettingsToIBook(isContentPrivate) as Comicbook }) }
    }

    // region UI State
    data class ComicbookListViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val comicbooks: List<Comicbook>,
        val hasMore: Boolean,
        val isResultsOnlyOnOtherLanguages: Boolean
    ) : LoadableStateViewModel.ViewState {

        /**
         * Prints only the list size instead of every comicbook.
         */
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, comicbooks.size=${comicbooks.size}, hasMore=" +
                "$hasMore, isResultsOnlyOnOtherLanguages=$isResultsOnlyOnOtherLanguages)"
    }
    // endregion

    // region UI Events
    sealed class ComicbookListEvent : StateViewModel.UiEvent {
        /**
         * Sent only when addToLibrary fails; load failures go into the state's error field
         * instead.
         */
        class ErrorEvent(val throwable: Throwable) : ComicbookListEvent()
    }
    // endregion

    interface ComicbookListViewModelFactory {
        fun create(params: ComicbookRepository.Params, cachedAuthorsStoryBooks: PagedList<Comicbook>): ComicbookListViewModel
    }
}
