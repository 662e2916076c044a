/*
 * Soft-deletes the stored quote matching a reader quote's book uuid and cfi by flagging it removed
 * and pending, then requests a sync flush.
 */
package com.lanvivan.core.data.room.repository

import app.book.model.ReaderQuote
import app.util6.SyncRequests

internal suspend fun QuoteRepository.markPendingAction(reader: ReaderQuote) {
    // With no stored row, it returns without requesting a flush.
    val local = this.localStore.awaitQuoteByCfi(reader.bookUuid, reader.cfi)?.quoteEntity ?: return
    val pending = local.copy(isRemoved = true, syncStatus = "pending")
    this.localStore.insertSuspending(pending)
    SyncRequests.requestFlush()
}
