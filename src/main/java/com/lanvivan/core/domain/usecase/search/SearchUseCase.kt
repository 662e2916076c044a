/*
 * Turns the repository's suspending user search into an RxJava 1 Single. The result keeps only the
 * user profiles from the page and wraps them as one complete page.
 */
package com.lanvivan.core.domain.usecase.search

import com.lanvivan.core.data.repository.SearchRepository
import com.lanvivan.core.model.SearchResult
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.model.search.SearchFilter
import interop.toV1Single
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle
import rx.Single

/** Finds people by a query: the first page of the search, as the users of a search result. */
class SearchUseCase @Inject constructor(
    private val searchRepository: SearchRepository,
) {

    /**
     * rxSingle runs the suspending search when the Single is subscribed to, as an RxJava 2 Single.
     * toV1Single then bridges it to the rx.Single type that callers get.
     */
    fun search(query: String): Single<SearchResult> =
        rxSingle { searchRepository.searchWithRetry(query, noMisspell = false, filter = SearchFilter.USERS) }
            .toV1Single()
            .map { result ->
                val users = result.page.filterIsInstance<UserProfile>()
                // The meta counts only the users that were kept, and it always says page 1 and
                // complete. For example, a page of 3 users and 2 other items gives total 3.
                val meta = SearchResult.AbstractPagedResults.SimpleMeta(
                    total = users.size,
                    page = 1,
                    isPartial = false,
                    query = query,
                    isComplete = true,
                )
                SearchResult(users = SearchResult.AbstractPagedResults.UserList(meta, users))
            }
}
