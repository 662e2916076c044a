/*
 * Converts a stored comic book row with its joined card into a domain Comicbook by passing the
 * card to comicbookToDomain.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.comicbookToDomain
import com.lanvivan.core.model.Comicbook
import relations.ComicbookCardEntities

internal object LocalCardToDomain :
    (ComicbookCardEntities.ComicbookWithCard) -> Comicbook {
    override fun invoke(it: ComicbookCardEntities.ComicbookWithCard): Comicbook {
        return it.comicbook().comicbookToDomain(it.card())
    }
}
