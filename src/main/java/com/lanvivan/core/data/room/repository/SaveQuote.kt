/*
 * Converts a remote quote model to both an entity and a domain quote, inserts the entity, then
 * passes any attached book and serial to the book store as updates.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.toBookEntity
import com.lanvivan.core.data.mapper.toQuote
import com.lanvivan.core.data.mapper.toQuoteEntity
import com.lanvivan.core.data.remote.model.QuoteModel
import com.lanvivan.core.model.Quote

/**
 * Stores [model] quote to local store.
 * Also updates the linked book and serial entities, if present.
 */
suspend fun QuoteRepository.saveQuote(model: QuoteModel): Quote {
    // Both conversions run before the insert, so a model that fails either one throws and nothing
    // is written.
    val quoteEntity = model.toQuoteEntity() ?: error("can not convert $model to entity")
    val savedQuote = model.toQuote() ?: error("can not convert $model to domain")
    localStore.insertSuspending(quoteEntity)

    model.book
        ?.toBookEntity()
        ?.let { bookLocalStore.updateSuspending(it) }

    model.serial
        ?.toBookEntity()
        ?.let { bookLocalStore.updateSuspending(it) }

    return savedQuote
}
