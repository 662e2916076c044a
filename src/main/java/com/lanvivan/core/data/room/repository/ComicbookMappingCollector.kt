/*
 * Maps each raw value from an upstream flow to a domain Comicbook, or to null, and forwards it to
 * the wrapped collector.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.local.entity.table.ComicbookEntity
import com.lanvivan.core.data.mapper.comicbookToDomain
import com.lanvivan.core.model.Comicbook
import kotlinx.coroutines.flow.FlowCollector
import relations.ComicbookCardEntities

internal class ComicbookMappingCollector(private val collector: FlowCollector<Comicbook?>) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // This is an unchecked cast: null passes through, but a value of any other type throws
        // ClassCastException and ends collection.
        val cbWithCard: ComicbookCardEntities.ComicbookWithCard? = value as ComicbookCardEntities.ComicbookWithCard?
        val comicbookEntity: ComicbookEntity? = cbWithCard?.comicbookEntity

        // A missing row or a missing entity still emits null downstream rather than skipping the
        // emission.
        val comicbook: Comicbook? = if (cbWithCard != null && comicbookEntity != null) {
            comicbookToDomain(comicbookEntity, cbWithCard.card)
        } else {
            null
        }

        collector.emit(comicbook)
    }
}
