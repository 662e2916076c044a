package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.mapper.LibraryCardMapper
import com.lanvivan.core.model.LibraryCard
import kotlinx.coroutines.flow.FlowCollector

class CardEntityCollector(private val downstream: FlowCollector<LibraryCard?>) : FlowCollector<LibraryCardEntity?> {

  override suspend fun emit(value: LibraryCardEntity?) {
    // Null handling is left to LibraryCardMapper.entityToCard, whose result may be null.
    downstream.emit(LibraryCardMapper.entityToCard(value))
  }
}
