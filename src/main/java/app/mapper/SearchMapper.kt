/*
 * Maps search responses and filters between the GraphQL types and app models. toSearchResult turns
 * each page item into one model, builds the cursor, and lists the filter tabs through
 * toSearchFilter. toTypes goes the other way, expanding a filter into the types sent with a query.
 */
package app.mapper

import app.queries.SearchQuery
import app.search.model.SearchResult
import app.util6.nullIfEmpty
import com.lanvivan.core.model.search.SearchFilter
import com.lanvivan.graphql.schema.type.CorrectionType
import com.lanvivan.graphql.schema.type.Type
import sync.progress2.Cursor2

object SearchMapper {

    /**
     * TOP, TOPIC and unknown types have no filter and give null, so they never appear among the
     * ranked filters.
     */
    fun toSearchFilter(type: Type): SearchFilter? =
        when (type) {
            Type.TOP,
            Type.TOPIC,
            Type.UNKNOWN__ -> null
            Type.TEXTBOOK -> SearchFilter.TEXTBOOKS
            Type.AUDIOBOOK -> SearchFilter.AUDIOBOOKS
            Type.COMICBOOK -> SearchFilter.COMICBOOKS
            Type.SERIAL -> SearchFilter.SERIALS
            Type.AUTHOR -> SearchFilter.AUTHORS
            Type.SERIES -> SearchFilter.SERIES
            Type.PUBLISHER -> SearchFilter.PUBLISHERS
            Type.NARRATOR -> SearchFilter.NARRATORS
            Type.BOOKSHELF -> SearchFilter.BOOKSHELVES
            Type.USER -> SearchFilter.USERS
        }

    /**
     * A misspell is returned only when the corrected text gets through nullIfEmpty, and isReplaced
     * is true only for the REPLACE correction type.
     */
    fun toCorrection(correction: SearchQuery.Misspell, query: String): SearchResult.Misspell? {
        return correction.correctedText?.nullIfEmpty()?.let {
            SearchResult.Misspell(
                correctedText = it,
                originalQuery = query,
                isReplaced = correction.correctionType == CorrectionType.REPLACE
            )
        }
    }

    fun toSearchResult(data: SearchQuery.Data, query: String, requestId: String): SearchResult {
        // Fragments are tried in a fixed order and the first one present picks the mapper. Items
        // with none of them are dropped, and a missing search or page gives an empty list.
        val items = data.search?.page?.map { item ->
            item.searchSnippetTextBookFragment?.let(BookMappers::toBookSummary)
                ?: item.searchSnippetAudioBookFragment?.let(BookMapper::toBookFromShelf)
                ?: item.searchSnippetComicBookFragment?.let(ComicMappers::toComicSummaryFromRecord)
                ?: item.searchSnippetTextSerialFragment?.let(BookMappers::toBookSummaryFromRecord)
                ?: item.seriesFragment?.let(SeriesMapper::toSeries)
                ?: item.personFragment?.let(PersonMapper::toPersonBasic)
                ?: item.publisherFragment?.let(PublisherMapper::toPublisherFromBook)
                ?: item.bookshelfFragment?.toBookshelf()
                ?: item.userFragment?.toUserProfile()
                ?: item.topicFragment?.toNavigation()
        }.orEmpty().filterNotNull()
        val cursor = Cursor2.CursorFactory.fromString(data.search?.cursor ?: "")
        // ALL always comes first, followed by the ranked filters in server order, so ranked [TOP,
        // AUTHOR] gives [ALL, AUTHORS].
        val counters = listOf(SearchFilter.ALL) + data.search?.rankedFilter?.mapNotNull {
            toSearchFilter(it.filterType)
        }.orEmpty()
        return SearchResult(
            requestId = requestId,
            page = items,
            cursor = cursor,
            rankedFilters = counters,
            misspell = data.search?.misspell?.let { toCorrection(it, query) }
        )
    }

    /**
     * Each single filter maps back to its one type. ALL_BOOKS expands to the four book kinds, and
     * ALL sends no types.
     */
    fun toTypes(filter: SearchFilter): List<Type> =
        when (filter) {
            SearchFilter.TEXTBOOKS -> listOf(Type.TEXTBOOK)
            SearchFilter.AUDIOBOOKS -> listOf(Type.AUDIOBOOK)
            SearchFilter.COMICBOOKS -> listOf(Type.COMICBOOK)
            SearchFilter.SERIALS -> listOf(Type.SERIAL)
            SearchFilter.AUTHORS -> listOf(Type.AUTHOR)
            SearchFilter.BOOKSHELVES -> listOf(Type.BOOKSHELF)
            SearchFilter.NARRATORS -> listOf(Type.NARRATOR)
            SearchFilter.PUBLISHERS -> listOf(Type.PUBLISHER)
            SearchFilter.SERIES -> listOf(Type.SERIES)
            SearchFilter.USERS -> listOf(Type.USER)
            SearchFilter.ALL_BOOKS -> listOf(
                Type.TEXTBOOK,
                Type.AUDIOBOOK,
                Type.COMICBOOK,
                Type.SERIAL
            )
            SearchFilter.ALL -> emptyList()
        }
}
