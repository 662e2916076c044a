package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.local.entity.table.BookCardEntity
import com.lanvivan.core.model.LibraryCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Delegate [kotlinx.coroutines.flow.Flow] and map [BookCardEntity] to [LibraryCard]. */
class CardFlow(private val upstream: Flow<BookCardEntity?>) : Flow<LibraryCard?> {

  /**
   * Every upstream entity, including null, yields one mapped emission downstream.
   */
  override suspend fun collect(collector: FlowCollector<LibraryCard?>) {
    upstream.collect(CardEntityCollector(collector))
  }
}
