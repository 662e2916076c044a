/*
 * Drives a book search screen: on start it loads and groups every book, then answers typed queries
 * either with a server search or, when offline, by filtering books kept from the last online
 * result. Typed text goes from onQueryChanged through querySubject's 300 ms debounce into
 * performSearch and executeSearch, and each run writes its outcome into ViewState. The search
 * running at any moment is held in searchSubscription. A failed query search falls back to
 * reloading all books, and errors that are not network errors also send a ShowError event. When
 * connectivity returns after a stored error, the last query is pushed through the debounce again.
 */
package com.lanvivan.app.viewmodels.bookshelf

import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.android.ErrorUtils
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import app.usecase3.GetUserContextUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.FilterBooksUsecase
import com.lanvivan.core.domain.usecase.search.SearchBookUsecase
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Book3
import com.lanvivan.core.model.ExportedBook
import com.lanvivan.core.model.SearchResult
import com.lanvivan.core.model.SearchResult.Section.AuthorsGroup
import com.lanvivan.core.model.SearchResult.Section.BooksGroup
import com.lanvivan.core.model.SearchResult.Section.CollectionsGroup
import com.lanvivan.core.model.SearchResult.Section.OtherGroup
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import rx.Single
import rx.Subscription
import rx.subjects.BehaviorSubject

@HiltViewModel
class SearchBookViewModel @Inject constructor(
    private val searchBookUsecase: SearchBookUsecase,
    private val filterBookUsecase: FilterBooksUsecase,
    private val getUserContextUsecase: GetUserContextUsecase
) : BaseViewModel<SearchBookViewModel.ViewState>() {

    data class ViewState(
        val isLoading: Boolean,
        val error: Throwable?,
        val result: SearchResult?,
        val query: String?
    ) : ViewModelState {
        /**
         * The query is left out and only the presence of a result is printed, so the result's
         * contents never appear in logs.
         */
        override fun toString() =
            "ViewState(isLoading=$isLoading, error=$error, result exists=${result != null})"
    }

    sealed class SearchEffect : ViewModelEvent {
        class ShowError(val error: Throwable) : SearchEffect()
    }

    override fun createInitialState(): ViewState = ViewState(
        isLoading = false,
        error = null,
        result = null,
        query = null
    )

    /**
     * A BehaviorSubject keeps the latest query, so the reconnect collector can read it back
     * through value.
     */
    private val querySubject = BehaviorSubject.create<String>()
    /**
     * executeSearch and the empty-query path unsubscribe it before starting another search, so a
     * late result from an abandoned query cannot overwrite newer state.
     */
    private var searchSubscription: Subscription? = null
    private var querySubscription: Subscription? = null
    /**
     * Set only when an online search succeeds, and read by offline searches as the list to filter.
     */
    private var books: List<ExportedBook> = emptyList()

    fun isAdultContentAllowed() = getUserContextUsecase.isAdultContentAllowed()
    fun isPremiumUser() = getUserContextUsecase.isPremiumUser()

    init {
        // Only the last query after a 300 ms pause reaches performSearch; typing "ab" then "abc"
        // within 300 ms searches just "abc".
        querySubscription = querySubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribe {
                performSearch(it)
            }
        // Repeats the last query once the connection is back after a failed search
        launch {
            // drop(1) skips the first emitted value, so only a later connectivity change can
            // trigger a retry.
            isOnlineFlow.drop(1)
                .collect {
                    if (it && currentViewState.error != null) {
                        val query = querySubject.value
                        if (query != null) {
                            // The re-emitted query passes through the debounce again and skips the
                            // equal-query check in onQueryChanged.
                            querySubject.onNext(query)
                        }
                    }
                }
        }
        search()
    }

    private fun search() {
        mutableViewState.update {
            it.copy(
                isLoading = true,
                error = null
            )
        }

        searchSubscription = searchBookUsecase
            .getBooks(MixedBooksRepository.Subset.ALL)
            .map { groupResults(it) }
            .subscribe(
                { result ->
                    mutableViewState.update {
                        it.copy(
                            isLoading = false,
                            result = result
                        )
                    }
                },
                { handleError(it, false) }
            )
    }

    /**
     * Items are split by runtime type: Book goes to BooksGroup, Book3 to CollectionsGroup and
     * Audiobook to AuthorsGroup, and any other type is dropped. Each group's count is its own
     * size, so 3 books and 2 audiobooks give counts 3, 0 and 2.
     */
    private fun groupResults(
        items: List<ExportedBook>,
        query: String = "",
        page: Int = 0,
        matchesUserLang: Boolean = true
    ): SearchResult {
        val booksGroup = items.filterIsInstance<Book>().let {
            BooksGroup(
                OtherGroup(
                    it.size,
                    page,
                    false,
                    query,
                    matchesUserLang
                ),
                it
            )
        }
        val collectionsGroup = items.filterIsInstance<Book3>().let {
            CollectionsGroup(
                OtherGroup(
                    it.size,
                    page,
                    false,
                    query,
                    matchesUserLang
                ),
                it
            )
        }
        val authorsGroup = items.filterIsInstance<Audiobook>().let {
            AuthorsGroup(
                OtherGroup(
                    it.size,
                    page,
                    false,
                    query,
                    matchesUserLang
                ),
                it
            )
        }

        return SearchResult(
            booksGroup = booksGroup,
            collectionsGroup = collectionsGroup,
            authorsGroup = authorsGroup
        )
    }

    /**
     * With cacheIfError true, as executeSearch passes, the error is not stored and all books are
     * reloaded instead. Only the false path, used by search(), records the error that the
     * reconnect collector checks.
     */
    private fun handleError(throwable: Throwable, cacheIfError: Boolean) {
        if (cacheIfError) {
            search()
        } else {
            mutableViewState.update {
                it.copy(
                    isLoading = false,
                    error = throwable
                )
            }
        }

        // Network errors send no event; any other error sends ShowError in both branches.
        if (!ErrorUtils.isNetworkError(throwable)) {
            sendEvent(SearchEffect.ShowError(throwable))
        }
    }

    private fun executeSearch(query: String) {
        searchSubscription?.unsubscribe()
        mutableViewState.update {
            it.copy(
                isLoading = true,
                error = null
            )
        }
        // Offline: filter the locally known books instead of querying the server
        if (query.isNotEmpty() && !isOnline) {
            // An empty cache falls back to loading every book; otherwise the list kept from the
            // last online search is filtered again.
            val booksSource = if (books.isEmpty()) {
                searchBookUsecase.getBooks(MixedBooksRepository.Subset.ALL)
            } else {
                Single.just(books)
            }
            // The filter result is regrouped locally with page 1, unlike the page 0 that search()
            // uses.
            searchSubscription = booksSource
                .flatMap {
                    filterBookUsecase.filter(
                        books = it,
                        query = query,
                        subset = MixedBooksRepository.Subset.ALL,
                        booksType = MixedBooksRepository.BooksType.ALL,
                        sorting = MixedBooksRepository.Sorting.LAST_OPENED,
                        downloadStatus = MixedBooksRepository.DownloadStatus.ALL
                    )
                }
                .subscribe(
                    { localBooks ->
                        mutableViewState.update {
                            it.copy(
                                isLoading = false,
                                result = groupResults(localBooks, query, 1, true),
                                query = query
                            )
                        }
                    },
                    { handleError(it, true) }
                )
        } else {
            // The server result is shown as is, and its books and audiobooks replace the offline
            // cache.
            searchSubscription = searchBookUsecase.search(query)
                .subscribe(
                    { result ->
                        books = result.books() + result.audiobooks()
                        mutableViewState.update {
                            it.copy(
                                isLoading = false,
                                result = result,
                                query = query
                            )
                        }
                    },
                    { handleError(it, true) }
                )
        }
    }

    /**
     * An empty query clears the result and reloads all books at once, bypassing the debounce.
     */
    fun onQueryChanged(query: String) {
        if (query.isEmpty()) {
            searchSubscription?.unsubscribe()
            mutableViewState.update {
                it.copy(
                    isLoading = false,
                    result = null,
                    query = query
                )
            }
            search()
            return
        }
        // currentViewState.query changes only when a search succeeds or the query is cleared, so
        // retyping the text already shown sends nothing.
        if (query == currentViewState.query) {
            return
        }
        querySubject.onNext(query)
    }

    fun performSearch(query: String) {
        // The length is checked on trimmed text, but the untrimmed query is searched. " a " trims
        // to "a", which has length 1, so no search runs.
        if (query.trim().length >= 2) {
            executeSearch(query)
        }
    }

    override fun onCleared() {
        // Both the debounce subscription from init and the current search are cancelled.
        querySubscription?.unsubscribe()
        // This unsubscribe cancels whichever search is still running when the view model is
        // cleared.
        searchSubscription?.unsubscribe()
        super.onCleared()
    }

    companion object
}
