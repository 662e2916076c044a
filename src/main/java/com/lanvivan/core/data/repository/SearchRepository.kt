/*
 * Runs paged search through the GraphQL SearchQuery and puts the people, bookshelves and series
 * from the returned page into their caches; popular search suggestions come from a separate REST
 * API. searchWithRetry calls searchRemote, which builds the input and maps the response with
 * SearchMapper. It may call it again with the advanced cursor, then passes the final page to
 * cacheResults.
 */
package com.lanvivan.core.data.repository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.network.http.HttpInfo
import com.lanvivan.core.data.cache2.BookshelfCache
import com.lanvivan.core.data.cache2.UserProfileCache
import com.lanvivan.core.data.cache2.UuidItemCache
import com.lanvivan.core.data.remote.rest.SearchRestApi
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.model.search.SearchFilter
import app.graphql.input.SearchParamsInput
import app.mapper.SearchMapper
import app.book.model.Series
import sync.progress2.Cursor2
import app.queries.SearchQuery
import app.mapper2.toPopularSearchQuery
import app.search.model.SearchResult
import javax.inject.Inject

class SearchRepository @Inject constructor(
    private val apollo: ApolloClient,
    private val userCache: UserProfileCache,
    private val bookshelfCache: BookshelfCache,
    private val seriesCache: UuidItemCache,
    private val searchRestApi: SearchRestApi,
) {

    /** Основной поиск с пагинацией.
     *
     * @param query Строка поиска
     * @param noMisspell Не корректировать опечатки
     * @param cursor Курсор пагинации
     * @param filter Фильтр типов
     * @return Страница результатов + следующий курсор */
    suspend fun searchWithRetry(
        query: String,
        noMisspell: Boolean,
        cursor: Cursor2 = Cursor2.Start,
        filter: SearchFilter = SearchFilter.ALL,
    ) = searchRemote(query, noMisspell, cursor, filter)
        .let { result ->
            var attempts = 10
            // Each retry uses the cursor of the previous result, so it moves forward. attempts--
            // tests the old value, allowing at most 10 retries after the first request. For
            // example, if page one is empty and page two is not, the loop runs once and returns
            // page two. The empty pages skipped on the way are discarded.
            var finalResult = result
            // Повторяем, пока страница пустая и у курсора не выставлен isEnd, но не больше 10 раз
            while (attempts-- > 0 && finalResult.page.isEmpty() && !finalResult.cursor.isEnd) {
                finalResult = searchRemote(query, noMisspell, finalResult.cursor, filter)
            }
            // Only the last result is cached; any skipped pages were empty, so nothing is lost.
            cacheResults(finalResult)
        }

    /** GraphQL поисковый запрос. */
    private suspend fun searchRemote(
        query: String,
        noMisspell: Boolean,
        cursor: Cursor2,
        filter: SearchFilter,
    ): SearchResult {
        // noMisspell and the type list are wrapped in Optional.present, so both are always sent.
        // The filter is turned into the raw values of the mapped search types.
        return SearchParamsInput(
            query = query,
            cursor = cursor.value,
            noMisspell = Optional.present(noMisspell),
            types = Optional.present(SearchMapper.toTypes(filter).map { it.rawValue }),
        ).let {
            val response = apollo.query(SearchQuery(it)).execute()
            // Идентификатор запроса из заголовков ответа, пустая строка если его нет
            val resultId = response.executionContext[HttpInfo]?.headers?.firstOrNull { header -> header.name == "x-request-id" }?.value ?: ""

            // dataAssertNoErrors throws on GraphQL errors; the retry loop does not catch this, so
            // it ends the whole search call.
            SearchMapper.toSearchResult(response.dataAssertNoErrors, query, resultId)
        }
    }

    /** Кэширование результатов поиска. */
    private fun cacheResults(result: SearchResult): SearchResult {
        // filterIsInstance picks items of each type; page items of other types are not cached.
        userCache.putAll(result.page.filterIsInstance<UserProfile>())
        bookshelfCache.putAll(result.page.filterIsInstance<Bookshelf>())
        seriesCache.putAll(result.page.filterIsInstance<Series>())
        return result
    }

    /** Популярные запросы поиска через REST API. */
    suspend fun fetchPopularSearches(
        query: String,
        limit: Int,
    ) = searchRestApi.getPopularSearchQueries(query, limit).let { resource ->
        resource.popularSearches.resources.map { it.toPopularSearchQuery().title }
    }
}
