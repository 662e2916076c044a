/*
 * BookContentRepository runs BookRelationsQuery through Apollo and turns the relation lists it
 * returns (in-series, recommendations, variants) into BookList pages. Each fetch switches on the
 * query branch for one book type, then reads the first non-null branch among textBook, textSerial,
 * audioBook and comicBook. A missing branch or list becomes an empty page instead of an error.
 * dataAssertNoErrors throws when the response carries GraphQL errors, so callers see failures as
 * exceptions.
 */
package app.book.content

import com.apollographql.apollo3.ApolloClient

import app.books2.BookItemsFragment
import app.books2.BookSeriesItemsFragment
import app.books2.RelationsFragment

import app.book.model.Book
import app.book.model.Book2
import app.book.model.BookRelations
import app.book.model.Audiobook
import app.book.model.Comicbook

import app.mapper.toBookFromItem
import app.mapper.toBookFromRecord
import app.mapper.toBookSummary
import app.mapper.toComicSummary
import app.mapper.toResource

import app.queries.BookRelationsQuery

import com.lanvivan.core.model.BookType

import javax.inject.Inject

import sync.progress2.BookList
import sync.progress2.Cursor2
import sync.progress2.emptyPage

class BookContentRepository @Inject constructor(private val client: ApolloClient) {

    /**
     * Pages through a book's series listing. The query requests only in-series items, so
     * recommendations and variants are never read here.
     */
    suspend fun fetchBookContent(
        uuid: String,
        type: BookType,
        seriesFromStart: Boolean,
        cursor: Cursor2 = Cursor2.Start,
        step: Int = BOOK_CONTENT_PAGE_STEP
    ): BookList {
        // Each include flag is true only for its own type. For a type outside these four, every
        // flag is false, every branch comes back null and the result is an empty page.
        val response = client
            .query(
                BookRelationsQuery(
                    uuid = uuid,
                    cursor = cursor.value,
                    step = step,
                    seriesFromStart = seriesFromStart,
                    includeTextBook = type == BookType.TEXTBOOK,
                    includeTextSerial = type == BookType.TEXTSERIAL,
                    includeAudiobook = type == BookType.AUDIOBOOK,
                    includeComicbook = type == BookType.COMICBOOK,
                    includeInSeries = true,
                    includeRecommendations = false,
                    includeVariants = false
                )
            )
            .execute()
        val data = response.dataAssertNoErrors

        // The elvis chain takes the first branch that has series items. Normally only one branch
        // is requested, so at most one is non-null.
        val inSeries =
            data.textBook?.book?.relationsFragment?.relations?.inSeries?.bookSeriesItems
                ?: data.textSerial?.book?.relationsFragment?.relations?.inSeries?.bookSeriesItems
                ?: data.audioBook?.book?.relationsFragment?.relations?.inSeries?.bookSeriesItems
                ?: data.comicBook?.book?.relationsFragment?.relations?.inSeries?.bookSeriesItems

        return inSeries?.mapSeriesItems() ?: emptyPage()
    }

    /**
     * Loads the first page of all three relation lists for a book already in hand, with a fixed
     * page size and series paging from the start.
     */
    suspend fun fetchItemResources(
        book: Book
    ): BookRelations {
        val response = client
            .query(
                BookRelationsQuery(
                    uuid = book.uuid,
                    cursor = "",
                    step = BOOK_ITEMS_INITIAL_PAGE_STEP,
                    seriesFromStart = true,
                    includeTextBook = book is Book2 && book.isHtml,
                    includeTextSerial = book is Book2 && book.isSerial,
                    includeAudiobook = book is Audiobook,
                    includeComicbook = book is Comicbook,
                    includeInSeries = true,
                    includeRecommendations = true,
                    // Variants are not requested for comics
                    includeVariants = book !is Comicbook
                )
            )
            .execute()
        val data = response.dataAssertNoErrors

        val relations =
            data.textBook?.book?.relationsFragment
                ?: data.textSerial?.book?.relationsFragment
                ?: data.audioBook?.book?.relationsFragment
                ?: data.comicBook?.book?.relationsFragment

        // Three empty lists stand in when no branch returned relations.
        return relations?.mapResources() ?: BookRelations(emptyList(), emptyList(), emptyList())
    }

    /**
     * Pages only the recommendations list, with the caller supplying the cursor and page size. The
     * series and variant lists are switched off in the query.
     */
    suspend fun fetchBookResources(
        uuid: String,
        type: BookType,
        cursor: Cursor2,
        step: Int
    ): BookList {
        val response = client
            .query(
                BookRelationsQuery(
                    uuid = uuid,
                    cursor = cursor.value,
                    step = step,
                    seriesFromStart = false,
                    includeTextBook = type == BookType.TEXTBOOK,
                    includeTextSerial = type == BookType.TEXTSERIAL,
                    includeAudiobook = type == BookType.AUDIOBOOK,
                    includeComicbook = type == BookType.COMICBOOK,
                    includeInSeries = false,
                    includeRecommendations = true,
                    includeVariants = false
                )
            )
            .execute()
        val data = response.dataAssertNoErrors

        val variants =
            data.textBook?.book?.relationsFragment?.relations?.recommendations?.bookItems
                ?: data.textSerial?.book?.relationsFragment?.relations?.recommendations?.bookItems
                ?: data.audioBook?.book?.relationsFragment?.relations?.recommendations?.bookItems
                ?: data.comicBook?.book?.relationsFragment?.relations?.recommendations?.bookItems

        // The value in variants holds recommendation items, mapped the same way as the other item
        // pages.
        return variants?.mapItems() ?: emptyPage()
    }

    /**
     * Each list falls back to its own empty page, so one missing list does not hide the other two.
     */
    private fun RelationsFragment.mapResources(): BookRelations =
        BookRelations(
            variants = relations.variants?.bookItems?.mapItems() ?: emptyPage(),
            inSeries = relations.inSeries?.bookSeriesItems?.mapSeriesItems() ?: emptyPage(),
            recommendations = relations.recommendations?.bookItems?.mapItems() ?: emptyPage()
        )

    /**
     * Items where no snippet maps to a book are dropped by mapNotNull, so a page can hold fewer
     * items than the requested step. The next cursor is parsed from the response.
     */
    private fun BookItemsFragment.mapItems() =
        BookList(
            items = this.page.mapNotNull {
                val textBookSnippet = it.textBookSnippet
                val textSerialSnippet = it.textSerialSnippet
                val audioBookSnippet = it.audioBookSnippet
                val comicBookSnippet = it.comicBookSnippet
                // The first snippet that maps to a book is used
                textBookSnippet?.toBookFromItem()
                    ?: textSerialSnippet?.toBookFromRecord()
                    ?: audioBookSnippet?.toBookSummary()
                    ?: comicBookSnippet?.toComicSummary()
            },
            cursor = Cursor2.fromString(this.cursor)
        )

    /**
     * Series entries whose resource maps to null are skipped. The cursor is carried over for the
     * next request.
     */
    private fun BookSeriesItemsFragment.mapSeriesItems() =
        BookList(
            items = this.page.mapNotNull { it.seriesItemFragment.toResource()?.resource },
            cursor = Cursor2.fromString(this.cursor)
        )

    /**
     * Both defaults request 20 items per page.
     */
    companion object {
        private const val BOOK_CONTENT_PAGE_STEP = 20
        private const val BOOK_ITEMS_INITIAL_PAGE_STEP = 20
    }
}
