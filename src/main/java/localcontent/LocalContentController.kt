/*
 * Publishes the state of a screen that shows local content through a StateFlow, which starts out
 * as LoadingState. startInitialLoad builds book sections from the local mixed library.
 * loadLocalUsers fills the state with one ALL section holding the first page of followed users.
 * loadMoreLocalUsers then appends the following pages to that state, and currentPage records how
 * far paging has reached. Load-more changes the state only while it is a LoadedState, so it relies
 * on an earlier successful load.
 */
package localcontent

import app.book.model.Audiobook
import book.Book
import app.book.model.Comicbook
import model.TextBook
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.domain.usecase.mixedbooks.GetMixedBooksUseCase
import com.lanvivan.core.model.search.SearchFilter
import com.lanvivan.feature.search.ui.FilteredResult
import concurrency.launchSafe
import app.content.ContentAccess
import delegates.closableDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import sync.progress2.Cursor2 as Cursor
import sync.progress2.PagedList
import paging.toPagedList
import interop.toV2Single
import javax.inject.Inject

class LocalContentController @Inject constructor(
    private val getMixedBooksUsecase: GetMixedBooksUseCase,
    private val userRepository: UserRepository,
    private val coroutineScope: CoroutineScope,
    private val childContentRestrictionManager: ContentAccess,
) {
    private var loadInitialUsersJob: Job? by closableDelegate()
    /**
     * Lets loadMoreLocalUsers ignore a call while an earlier load-more is still running.
     */
    private var loadMoreJob: Job? = null
    /**
     * Last page loaded without error. It is reset to 1 on a fresh load and raised only after a
     * load-more succeeds, so a failed load-more retries the same page.
     */
    private var currentPage = 1

    private val stateFlow = MutableStateFlow<LocalContentState>(
        value = LocalContentState.LoadingState,
    )

    val state: StateFlow<LocalContentState> = stateFlow.asStateFlow()

    fun startInitialLoad() {
        coroutineScope.launchSafe {
            // Moves the fetch, sorting and grouping onto the Default dispatcher.
            withContext(Dispatchers.Default) {
                loadInitialUsers()
            }
        }
    }

    fun loadLocalUsers() {
        loadInitialUsersJob = coroutineScope.launchSafe {
            stateFlow.value = LocalContentState.LoadingState

            // Reset before the request, so a reload always starts paging from page one.
            currentPage = 1
            runCatching {
                loadUsersPage(currentPage)
            }.onSuccess { result ->
                val cursor = if (result.hasNextPage()) {
                    // The cursor holds the page number just loaded, as a string, or End when the
                    // result reports no next page.
                    Cursor.of(currentPage.toString())
                } else Cursor.End
                stateFlow.value = LocalContentState.LoadedState(
                    results = listOf(
                        FilteredResult(
                            filter = SearchFilter.ALL,
                            content = result,
                            cursor = cursor,
                        )
                    ),
                    isChildMode = childContentRestrictionManager.isOwned(),
                )
            }.onFailure {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, TAG, "loadLocalUsers():", it)
                }
                // A failure replaces the whole state, dropping any content shown before.
                stateFlow.value = LocalContentState.ErrorState(it)
            }
        }
    }

    fun loadMoreLocalUsers() {
        // Example: a second call while page 3 is still loading returns at once, so no page is
        // requested twice.
        if (loadMoreJob?.isActive == true) return
        loadMoreJob = coroutineScope.launchSafe {
            // Clears the error left by an earlier attempt before a retry.
            updateLoadMoreError(null)
            runCatching {
                // Example: with currentPage 2 this asks for page 3, and currentPage becomes 3 only
                // on success.
                loadUsersPage(currentPage + 1)
            }.onSuccess { result ->
                currentPage++
                val newCursor = if (result.hasNextPage()) {
                    Cursor.of("$currentPage")
                } else {
                    Cursor.End
                }

                appendLoadedResult(result = result, newCursor = newCursor)
            }.onFailure { error ->
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, TAG, "onLoadMoreLocalUsers():", error)
                }
                // The error is stored on each section and the loaded content stays.
                updateLoadMoreError(error)
            }
        }
    }

    /**
     * Loads every local mixed book, sorts them newest first and splits them into sections for each
     * kind of book.
     */
    private suspend fun loadInitialUsers() {
        val initialContent = getMixedBooksUsecase
            .firstBook(subset = MixedBooksRepository.Subset.ALL)
            .toV2Single()
            .await()
            .sortedWith(CardSortComparator())

        // TextBooks are split by isSerial. A book of any other class appears only in the ALL
        // section.
        val textCards = initialContent
            .filterIsInstance<TextBook>()
            .filterNot { it.isSerial }

        val serialCards = initialContent
            .filterIsInstance<TextBook>()
            .filter { it.isSerial }

        val audioCards = initialContent.filterIsInstance<Audiobook>()
        val comicsCards = initialContent.filterIsInstance<Comicbook>()

        // An empty library gives EmptyState instead of a LoadedState with no sections.
        if (initialContent.isEmpty()) {
            stateFlow.value = LocalContentState.EmptyState
            return
        }

        // Every section is complete at once, so each gets Cursor.End. Example: 3 plain text books
        // and 2 audiobooks give ALL(5), TEXTBOOKS(3) and AUDIOBOOKS(2); the empty serial and comic
        // sections are dropped.
        val results = listOf(
            FilteredResult(
                filter = SearchFilter.ALL,
                content = initialContent.toPagedList(false),
                cursor = Cursor.End,
            ),
            FilteredResult(
                filter = SearchFilter.TEXTBOOKS,
                content = textCards.toPagedList(false),
                cursor = Cursor.End,
            ),
            FilteredResult(
                filter = SearchFilter.SERIALS,
                content = serialCards.toPagedList(false),
                cursor = Cursor.End,
            ),
            FilteredResult(
                filter = SearchFilter.AUDIOBOOKS,
                content = audioCards.toPagedList(false),
                cursor = Cursor.End,
            ),
            FilteredResult(
                filter = SearchFilter.COMICBOOKS,
                content = comicsCards.toPagedList(false),
                cursor = Cursor.End,
            ),
        ).filterNot { it.content.isEmpty() }
            .sortedWith(SearchSectionSizeComparator())

        stateFlow.value = LocalContentState.LoadedState(
            results = results,
            isChildMode = childContentRestrictionManager.isOwned(),
        )
    }

    private suspend fun loadUsersPage(
        page: Int,
    ): PagedList<UserProfile> {
        // Requests the list of users followed by the current profile's login, for the given page.
        return userRepository.getUsers(
            UserRepository.ListParams(
                kind = UserRepository.ListKind.MY_FOLLOWING,
                login = ProfileInfoManager.profile.login,
            ),
            page,
        ).toV2Single().await()
    }

    private fun appendLoadedResult(
        result: PagedList<UserProfile>,
        newCursor: Cursor,
    ) {
        // update applies the change atomically. Any state other than LoadedState is returned
        // unchanged, so the page is not shown.
        stateFlow.update { state ->
            if (state is LocalContentState.LoadedState) {
                state.copy(
                    results = state.results.map {
                        (it as FilteredResult).copy(
                            content = (it.content + result).toPagedList(newCursor.isEnd),
                            cursor = newCursor,
                        )
                    },
                )
            } else {
                state
            }
        }
    }

    private fun updateLoadMoreError(error: Throwable?) {
        stateFlow.update { state ->
            if (state is LocalContentState.LoadedState) {
                state.copy(
                    results = state.results.map { (it as FilteredResult).copy(onLoadMoreError = error) },
                )
            } else {
                state
            }
        }
    }

    companion object {
        private const val TAG = "LocalContentController"
    }

    // Newest cards first
    private class CardSortComparator : Comparator<Book> {

        override fun compare(
            o1: Book,
            o2: Book,
        ): Int {
            // The arguments are read in swapped order, which sorts in descending order. Example:
            // createdAt 200 comes before 100, and a book with a null card counts as 0, so it goes
            // last.
            val createdAtA = o2.card?.createdAt ?: 0L
            val createdAtB = o1.card?.createdAt ?: 0L
            return createdAtA compareTo createdAtB
        }
    }

    // Largest sections first
    private class SearchSectionSizeComparator : Comparator<FilteredResult> {

        override fun compare(
            o1: FilteredResult,
            o2: FilteredResult,
        ): Int {
            // Swapped in the same way, so larger sections come first. sortedWith is stable, so
            // sections of equal size keep their listed order.
            val scoreA = o2.content.size
            val scoreB = o1.content.size
            return scoreA compareTo scoreB
        }
    }
}
