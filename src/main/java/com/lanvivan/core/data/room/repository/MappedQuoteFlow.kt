/*
 * Wraps an entity-list flow so collectors get reader quote lists; collecting it collects the
 * source through MappedQuoteCollector, so mapping runs on each emission for each collector.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.local.entity.table.QuoteEntity
import app.book.model.ReaderQuote
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps flow of [QuoteEntity] lists into [Quote] lists. */
class MappedQuoteFlow(
    private val source: Flow<List<QuoteEntity>>
) : Flow<List<ReaderQuote>> {
    override suspend fun collect(collector: FlowCollector<List<ReaderQuote>>) {
        source.collect(MappedQuoteCollector(collector))
    }
}
