/*
 * Wraps the quote REST API. Create and update return RxJava 1 singles, and their suspend variants
 * adapt and await those singles. The suspend fetches unwrap each response and pass the extracted
 * field through NullChecks.requireNotNull. Deletion ignores 404 errors, which a file-private
 * Throwable check recognises.
 */
package com.lanvivan.core.data.remote.store

import app.nullsafety.NullChecks
import rxinterop.RxSingleAdapter
import responses.ResponseUnwrapper
import com.lanvivan.core.data.remote.model.QuoteModel
import com.lanvivan.core.data.remote.results.QuoteResult
import com.lanvivan.core.data.remote.rest.QuoteRestApi
import kotlinx.coroutines.rx2.await
import retrofit2.HttpException
import rx.Completable
import rx.Single

class QuoteStore(
    private val quoteApi: QuoteRestApi,
) {

    /**
     * The DTO is spread into positional arguments with the color sent in its string form, and the
     * unwrapped result is mapped to its quote.
     */
    fun createQuote(bookUuid: String, dto: QuoteModel.Dto): Single<QuoteModel> {
        return ResponseUnwrapper.unwrapSingle(quoteApi.createQuote(
            bookUuid,
            dto.content,
            dto.comment,
            dto.cfi,
            dto.color.toString(),
            dto.isHidden,
            dto.progress,
        ))
            .map(QuoteResult::quote)
    }

    // The quote API is RxJava 1, so the single is adapted to RxJava 2 before awaiting it.
    suspend fun awaitCreateQuote(bookUuid: String, newQuote: QuoteModel.Dto): QuoteModel {
        return RxSingleAdapter.toV2(createQuote(bookUuid, newQuote)).await()
    }

    /**
     * Unlike creation, no progress value is sent on update.
     */
    fun updateQuote(quoteUuid: String, dto: QuoteModel.Dto): Single<QuoteModel> {
        return ResponseUnwrapper.unwrapSingle(quoteApi.updateQuote(
            quoteUuid,
            dto.content,
            dto.comment,
            dto.cfi,
            dto.color.toString(),
            dto.isHidden,
        ))
            .map(QuoteResult::quote)
    }

    suspend fun awaitUpdateQuote(quoteUuid: String, newQuote: QuoteModel.Dto): QuoteModel {
        return RxSingleAdapter.toV2(updateQuote(quoteUuid, newQuote)).await()
    }

    /**
     * A 404 is treated as success, so deleting a quote that is already gone still completes.
     */
    fun deleteQuote(quoteUuid: String): Completable {
        return quoteApi.deleteQuote(quoteUuid)
            .onErrorComplete { it.isNotFound() }
    }

    suspend fun fetchQuote(quoteUuid: String): QuoteModel =
        NullChecks.requireNotNull<QuoteModel>(
            ResponseUnwrapper.unwrap(quoteApi.getQuote(quoteUuid))
                .quote
        )

    /**
     * Paging is by offset and limit, passed straight to the API, and hidden is forwarded as given.
     */
    suspend fun fetchBookQuotes(
        bookUuid: String,
        hidden: Boolean,
        offset: Int,
        limit: Int,
    ): List<QuoteModel> =
        NullChecks.requireNotNull<List<QuoteModel>>(
            ResponseUnwrapper.unwrap(quoteApi.getBookQuotes(bookUuid, hidden, offset, limit))
                .quotes
        )

    suspend fun fetchQuoteGroups(
        userUuid: String,
        offset: Int,
        limit: Int,
    ): List<QuoteModel.Group> =
        NullChecks.requireNotNull<List<QuoteModel.Group>>(
            ResponseUnwrapper.unwrap(quoteApi.getGroupedUserQuotes(userUuid, offset, limit))
                .quotes
        )

    /**
     * The API call takes the user before the query, the reverse of this method's parameter order.
     */
    suspend fun searchQuotes(
        query: String,
        userUuid: String,
        offset: Int,
        limit: Int,
    ): List<QuoteModel> =
        NullChecks.requireNotNull<List<QuoteModel>>(
            ResponseUnwrapper.unwrap(quoteApi.getBookQuotesByUser(userUuid, query, offset, limit))
                .quotes
        )

}

/**
 * Only an HttpException with status 404 matches, and any other throwable yields false.
 */
private fun Throwable.isNotFound() = (this as? HttpException)?.code() == 404
