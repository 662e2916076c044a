/*
 * Saves a reader quote's edits locally as pending sync, either updating the row found by book uuid
 * and cfi or inserting a new one, then requests a flush.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.toQuoteEntity
import app.book.model.ContentValidator
import app.book.model.ReaderQuote
import app.util6.SyncRequests

internal suspend fun QuoteRepository.pendingSyncAction(reader: ReaderQuote) {
    val existing = this.localStore.awaitQuoteByCfi(reader.bookUuid, reader.cfi)
    // An existing row keeps its other fields and takes only the editable ones; a new row is built
    // only if the content passes validation, otherwise the function returns without saving or
    // flushing.
    val updated = existing?.quoteEntity?.copy(
        comment = reader.comment,
        note = reader.note,
        isLiked = reader.isLiked,
        progress = reader.progress,
        syncStatus = "pending"
    ) ?: reader.takeIf { ContentValidator.isValidContent(it.content) }
        ?.let { it.toQuoteEntity("pending", 0L) }
        ?: return
    this.localStore.insertSuspending(updated)
    SyncRequests.requestFlush()
}
