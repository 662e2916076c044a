/*
 * Holds the paged list of bookshelves shown on the list screen and keeps it current. load fetches
 * the next page through GetBookshelvesUsecase and appends it to ViewState. follow calls
 * FollowBookshelfUsecase, replaces the affected entry and then announces the edit. The init block
 * listens on ChangeBus for edited bookshelves and swaps them in by uuid. Load failures land in
 * ViewState.error, while follow failures are emitted as one-off ErrorEvents.
 */
package com.lanvivan.app.bookshelf.list

import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.feature.main.api.MainScreen
import navigation.Router
import app.notifier.ChangeBus
import com.lanvivan.architecture.viewmodel.invokeNotNull
import extensions.plusAssign
import sync.progress2.PagedList
import rx.Single
import app.bookshelf.usecase.FollowBookshelfUsecase
import app.bookshelf.usecase.GetBookshelvesUsecase
import utils.addTo
import utils.toIndexOrNull
import utils.withReplacedAt

class BookshelfListViewModel(
    private val getBookshelvesUsecase: GetBookshelvesUsecase,
    private val followBookshelfUsecase: FollowBookshelfUsecase,
    private val router: Router,
    private val destinations: MainScreen,
    private val params: BookshelfRepository.Params
) : LoadableStateViewModel<BookshelfListViewModel.ViewState, BookshelfListViewModel.Event>() {

    init {
        compositeSubscription += ChangeBus.observe(Bookshelf::class.java, ChangeType.EDITED, this).subscribe { change ->
            val bookshelf = change?.first ?: return@subscribe
            // An edited bookshelf that is not already in the list is ignored. Matching is by uuid,
            // so a changed copy still finds its slot.
            val index = viewState.bookshelves.indexOfFirst { it.uuid == bookshelf.uuid }.toIndexOrNull() ?: return@subscribe
            updateState {
                it.copy(
                    bookshelves = it.bookshelves.withReplacedAt(
                        index = index,
                        element = bookshelf
                    )
                )
            }
        }
    }

    fun follow(bookshelf: Bookshelf) {
        // indexOf matches by equality, not by uuid. A caller passing a copy that differs from the
        // entry in state gets a null index. The index is captured before the request, and later
        // appends from load do not shift it.
        invokeNotNull(
            viewState.bookshelves.indexOf(bookshelf).toIndexOrNull(),
            "bookshelf is not found viewState.bookshelves"
        ) { index ->
            followBookshelfUsecase.follow(bookshelf, true)
                .subscribe(
                    { updatedBookshelf -> updateBookshelf(index, updatedBookshelf) },
                    { e -> acceptLoadError(e) }
                )
                .addTo(compositeSubscription)
        }
    }

    private fun requestBookshelves(): Single<PagedList<Bookshelf>> {
        // Requests the page currently held in page. The cast narrows the usecase result to
        // PagedList<Bookshelf>.
        return getBookshelvesUsecase
            .getList2(params, page)
            .map { it as PagedList<Bookshelf> }
    }

    /**
     * Follow errors go out as an event rather than into ViewState.error, so they leave isLoading
     * and the list untouched.
     */
    private fun acceptLoadError(e: Throwable) {
        sendEvent(Event.ErrorEvent(throwable = e))
    }

    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val bookshelves: List<Bookshelf>,
        val hasMore: Boolean
    ) : LoadableStateViewModel.ViewState, StateViewModel.UiState {

        /**
         * Prints the list size instead of every bookshelf, which keeps logged state short.
         */
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, bookshelves.size=${bookshelves.size}, hasMore=$hasMore)"
    }

    sealed class Event : StateViewModel.UiEvent {
        class ErrorEvent(val throwable: Throwable) : Event()
    }

    /**
     * Each created instance uses the given params for every page request.
     */
    interface Factory {
        fun create(params: BookshelfRepository.Params): BookshelfListViewModel
    }

    private var loadState by createLoadStateDelegate()

    /**
     * The next page to request, starting at 1. It advances only on success, so a failed load
     * retries the same page.
     */
    private var page = 1

    /**
     * hasMore starts true so the first page is treated as available before any request.
     */
    override fun createInitialState(): ViewState =
        ViewState(
            isLoading = false,
            error = null,
            bookshelves = emptyList(),
            hasMore = true
        )

    /**
     * Example: the first call requests page 1. If it returns 20 shelves and has a next page, page
     * becomes 2, the 20 shelves are appended, hasMore is true and loadState is ITEMS. A last page
     * sets COMPLETED and hasMore to false.
     */
    override fun load() {
        // Clearing the error here hides a previous failure while the retry is loading.
        updateState { it.copy(error = null, isLoading = true) }
        // doOnSuccess runs before the success lambda, so page has already advanced when state is
        // updated.
        requestBookshelves()
            .doOnSuccess { page++ }
            .subscribe(
                { nextBooks ->
                    loadState = if (nextBooks.hasNextPage()) {
                        SimpleLoadState.ITEMS
                    } else {
                        SimpleLoadState.COMPLETED
                    }

                    // Appends rather than replaces, so earlier pages stay and indices captured by
                    // follow remain valid.
                    updateState {
                        it.copy(
                            bookshelves = it.bookshelves + nextBooks,
                            hasMore = nextBooks.hasNextPage(),
                            isLoading = false
                        )
                    }
                },
                { e ->
                    updateState { it.copy(error = e, isLoading = false) }
                }
            )
            .addTo(compositeSubscription)
    }

    private fun updateBookshelf(index: Int, bookshelf: Bookshelf) {
        updateState {
            it.copy(
                bookshelves = it.bookshelves.withReplacedAt(
                    index = index,
                    element = bookshelf
                )
            )
        }
        // Called after the replacement, so this screen's state already holds the updated bookshelf
        // when the edit is announced.
        notifyEdited(bookshelf)
    }

    fun openMainScreen() {
        // Navigates to the main screen without animation.
        router.navigateTo(
            destinations.MainScreen(animated = false)
        )
    }
}
