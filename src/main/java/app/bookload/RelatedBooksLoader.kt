/*
 * Collects the books related to a given book, either from a single repository call or by combining
 * three loads that run at the same time. When the flag check reports GraphQL unavailable,
 * loadCombined starts the variant, series and related-book loads in parallel and packs their
 * results into BookRelations in that fixed order. Series parts come from the book's first
 * category, with the book itself removed.
 */
package app.bookload

import app.book.content.BookContentRepository
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.BookRelations
import app.book.model.Comicbook
import app.book.model.SeriesPart
import app.book.model.TextBook
import app.rx.adapt
import app.usecase2.BooksVariantsUsecase
import com.lanvivan.core.domain.usecase.series.GetSeriesUseCase
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class RelatedBooksLoader @Inject constructor(
    private val seriesUsecase: GetSeriesUseCase,
    private val getBooksVariantsUsecase: BooksVariantsUsecase,
    private val loadRelatedBooksUsecase: LoadRelatedBooksUsecase,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker,
    private val bookRelationsRepository: BookContentRepository,
) {

    suspend fun loadBooks(book: Book): BookRelations {
        // A false flag selects the combined path; otherwise the repository supplies all relations
        // at once.
        return if (!graphqlAvailabilityFlag.isGraphqlAvailable()) {
            loadCombined(book)
        } else {
            bookRelationsRepository.fetchItemResources(book)
        }
    }

    private suspend fun loadCombined(book: Book): BookRelations = coroutineScope {
        // Inside coroutineScope, a failure in any of the three loads cancels the others and is
        // rethrown from loadCombined.
        val typed = async { loadTyped(book) }
        val series = async { loadOtherSeriesBooks(book) }
        val related = async { loadRelated(book) }
        BookRelations(typed.await(), series.await(), related.await())
    }

    private suspend fun loadTyped(book: Book): List<Book> = coroutineScope {
        // Both requests start before the type check, so coroutineScope waits for them even when a
        // Comicbook gets an empty list.
        val bookDeferred = async { getBooksVariantsUsecase.loadRelated(book) }
        val audiobookDeferred = async { getBooksVariantsUsecase.loadVariants(book) }
        when (book) {
            is TextBook -> {
                // A null result counts as empty, and this book's results come before its variants.
                val b = bookDeferred.await() ?: emptyList()
                val a = audiobookDeferred.await() ?: emptyList()
                return@coroutineScope b + a
            }
            is Audiobook -> {
                // Audiobooks reverse the order, so variants come first.
                val a = audiobookDeferred.await() ?: emptyList()
                val b = bookDeferred.await() ?: emptyList()
                return@coroutineScope a + b
            }
            is Comicbook -> return@coroutineScope emptyList()
        }
    }

    private suspend fun loadRelated(book: Book): List<Book> {
        return loadRelatedBooksUsecase.loadRelatedBooks(book)
    }

    private suspend fun loadOtherSeriesBooks(book: Book): List<SeriesPart> {
        // A book without categories has no series, so no request is made.
        val seriesIssue = book.categories.firstOrNull()
            ?: return emptyList()
        val uuid = seriesIssue.uuid
        // Uses the next part's position as the page, or 0 when there is no next part.
        val page = seriesIssue.nextPart?.position ?: 0
        val items = seriesUsecase
            .execute(uuid, page)
            .adapt()
            .await()
        // Drops the current book from its own series by matching uuid.
        return items.filter { it.resource.uuid != book.uuid }
    }
}
