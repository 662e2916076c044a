/*
 * Wraps a downstream collector of ComicCard so that each ComicCardEntity it receives is converted
 * with CardMapper.toCard and passed on in order.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.local.entity.table.ComicCardEntity
import com.lanvivan.core.data.mapper.CardMapper
import comics.ComicCard
import kotlinx.coroutines.flow.FlowCollector

class ComicbookEntityFlowCollector(
    private val downstream: FlowCollector<ComicCard>,
) : FlowCollector<ComicCardEntity> {
    override suspend fun emit(value: ComicCardEntity) {
        downstream.emit(CardMapper.toCard(value))
    }
}
