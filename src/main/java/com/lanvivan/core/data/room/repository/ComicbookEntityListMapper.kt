/*
 * Turns each ComicbookWithCard pair into a domain comic from its comicbook and card, and marks the
 * resulting list with hasMore false.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.comicbookToDomain
import db.create
import entities.ComicbookCardEntities.ComicbookWithCard

internal class ComicbookEntityListMapper {
    fun mapEntities(it: List<ComicbookWithCard>) = it
        .map { comicbookToDomain(it.comicbook, it.card) }
        .let { list -> list.create(hasMore = false) }
}
