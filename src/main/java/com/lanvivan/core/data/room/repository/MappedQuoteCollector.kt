/*
 * Lets a collector of reader quotes receive lists of quote entities: each incoming list is mapped
 * item by item with toQuoteSummary and passed on in the same order.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.local.entity.table.QuoteEntity
import com.lanvivan.core.data.mapper.toQuoteSummary
import app.book.model.ReaderQuote
import kotlinx.coroutines.flow.FlowCollector

class MappedQuoteCollector(
    private val target: FlowCollector<List<ReaderQuote>>
) : FlowCollector<List<QuoteEntity>> {
    override suspend fun emit(value: List<QuoteEntity>) {
        val quotes = value.map { it.toQuoteSummary() }
        target.emit(quotes)
    }
}
