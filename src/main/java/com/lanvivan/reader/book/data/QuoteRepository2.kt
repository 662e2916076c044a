/*
 * Adapts the quote usecases to MarkerSource for one book and its optional reference book,
 * converting between reader Marker values and stored quotes. Adding and updating return the quote
 * the usecase yields, mapped back through toReader. An update first reads the current quote by
 * uuid and then saves the changed fields over it. The change stream becomes a Flowable of current
 * and previous markers. Only the constructor arguments are held.
 */
package com.lanvivan.reader.book.data

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import data.repo.MarkerSource
import model.Book
import app.quotes.GetBookQuotesRxUsecase
import app.quotes.GetQuotesUsecase
import app.quotes.RemoveQuoteUsecase
import app.quotes.SaveQuoteUsecase
import app.quotes.SyncQuoteUsecase
import app.marker3.Marker
import rxinterop.rxObservable

/**
 * Marker source for a book's quotes, backed by the quote usecases.
 */
class QuoteRepository2(
    private val book: Book,
    private val bookReference: Book?,
    private val getQuotesUsecase: GetQuotesUsecase,
    private val saveQuoteUsecase: SaveQuoteUsecase,
    private val syncQuoteUsecase: SyncQuoteUsecase,
    private val removeQuoteUsecase: RemoveQuoteUsecase,
    private val observeQuoteChangesUsecase: GetBookQuotesRxUsecase,
) : MarkerSource {

    /**
     * The marker's uuid is not sent, and its color goes as a numeric code. The returned Marker is
     * built from the quote the sync usecase emits.
     */
    override fun addMarker(marker: Marker): Single<Marker> {
        return syncQuoteUsecase
            .syncQuote(
                book,
                bookReference,
                marker.content,
                marker.cfi,
                marker.progress,
                marker.comment,
                marker.color.colorCode,
                marker.isHidden,
            )
            .map { it.toReader() }
    }

    /**
     * The result is the same marker instance that was passed in, emitted once the removal
     * completes.
     */
    override fun removeMarker(marker: Marker): Single<Marker> {
        return removeQuoteUsecase
            .removeQuote(marker.uuid)
            .toSingleDefault(marker)
    }

    /**
     * Only the first quote observed for the uuid is used. If the stream completes without one, the
     * Single fails with NoSuchElementException. The marker's progress is not passed to
     * updateQuote.
     */
    override fun updateMarker(updated: Marker): Single<Marker> {
        return getQuotesUsecase
            .observeQuote(updated.uuid, true)
            .firstElement()
            .flatMapSingle { quote ->
                saveQuoteUsecase.updateQuote(
                    quote,
                    updated.content,
                    updated.cfi,
                    updated.color.colorCode,
                    updated.comment,
                    updated.isHidden,
                )
            }
            .map { it.toReader() }
    }

    /**
     * BUFFER keeps every change when the subscriber is slow, so the buffer can grow without bound.
     */
    override fun observeMarkerChanges(): Flowable<Pair<Marker, Marker?>> {
        return observeQuoteChangesUsecase
            .getQuotesByBook(book, bookReference)
            .rxObservable()
            .toFlowable(BackpressureStrategy.BUFFER)
            .map {
                // The previous quote may be null, and it stays null after mapping instead of being
                // dropped.
                val (current, previous) = it

                Pair(
                    first = current.toReader(),
                    second = previous?.toReader(),
                )
            }
    }

    /**
     * The book's isHtml result is forwarded together with its uuid.
     */
    override fun getMarkers(): Single<List<Marker>> {
        return getQuotesUsecase
            .getMyQuotesForBook(book.uuid, book.isHtml())
            .map { it.mapNotNullSafely { quote -> quote.toReader() } }
    }
}
