/*
 * A Flow of ComicCard built on a Flow of ComicCardEntity: every collect call collects the source
 * afresh through ComicbookEntityFlowCollector, which maps each entity.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.local.entity.table.ComicCardEntity
import comics.ComicCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComicbookFlowMapper(
    private val source: Flow<ComicCardEntity>,
) : Flow<ComicCard> {
    override suspend fun collect(collector: FlowCollector<ComicCard>) {
        source.collect(ComicbookEntityFlowCollector(collector))
    }
}
