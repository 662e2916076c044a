/*
 * Adapts a downstream LibraryCard collector to accept LibraryCardEntity values, converting each
 * entity with LibraryCardMapper.entityToCard before emitting it onward.
 */
package com.lanvivan.core.data.room.repository.book.text

import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.mapper.LibraryCardMapper
import com.lanvivan.core.model.LibraryCard
import kotlinx.coroutines.flow.FlowCollector

class EntityModelCollector(private val collector: FlowCollector<LibraryCard?>) : FlowCollector<LibraryCardEntity> {
	override suspend fun emit(value: LibraryCardEntity) {
		collector.emit(LibraryCardMapper.entityToCard(value))
	}
}
