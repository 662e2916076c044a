/*
 * Collects the uuid of each pair's comicbook, keeping the input's order.
 */
package com.lanvivan.core.data.room.repository

import entities.ComicbookCardEntities.ComicbookWithCard

internal class ComicbookUuidsExtractor {
    fun extract(it: List<ComicbookWithCard>) = it.map { it.comicbook.uuid }
}
