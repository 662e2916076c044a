/*
 * Exposes a LibraryCardEntity flow as a nullable LibraryCard flow; each collect subscribes to the
 * source through a new EntityModelCollector that maps every emission.
 */
package com.lanvivan.core.data.room.repository.book.text

import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.model.LibraryCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EntityModelFlow(private val source: Flow<LibraryCardEntity>) : Flow<LibraryCard?> {
	override suspend fun collect(collector: FlowCollector<LibraryCard?>) = source.collect(EntityModelCollector(collector))
}
