/*
 * Collecting wraps the caller's collector in a CardEntityCollector, which does the per-item
 * mapping.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.model.LibraryCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Delegate [kotlinx.coroutines.flow.Flow] and map [LibraryCardEntity] to [LibraryCard]. */
class CardFlow(private val upstream: Flow<LibraryCardEntity?>) : Flow<LibraryCard?> {

  override suspend fun collect(collector: FlowCollector<LibraryCard?>) {
    // A fresh wrapper is made on every collect, so each collection gets its own.
    upstream.collect(CardEntityCollector(collector))
  }
}
